package com.huawei.hedex.mobile.enterprise.training.common.view.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.hedex.mobile.enterprise.training.R;

/**
 * GridView footer.
 */
public class FooterView extends LinearLayout {

    /**
     * FooterView content View.
     */
    private View contentView = null;

    /**
     * Footer arrow.
     */
    private ImageView arrowImage = null;

    /**
     * Footer progress bar.
     */
    private ProgressBar progressBar = null;

    /**
     * Footer text description.
     */
    private TextView statusText = null;

    /**
     * Arrow facing up.
     */
    private RotateAnimation rotateUpAnim = null;

    /**
     * Arrow facing down.
     */
    private RotateAnimation rotateDownAnim = null;

    /**
     * UI mode given with the last state change; selects the "no more data" text.
     */
    private int mode = 0;

    /**
     * Current GridView footer state.
     */
    private int state = 0;

    /**
     * Parameter for the construction method.
     * @param context parameter for the construction method.
     */
    public FooterView(Context context) {
        // Delegates so that initView runs exactly once, whichever constructor is used.
        this(context, null);
    }

    /**
     * Parameter for the construction method.
     * @param context parameter for the construction method.
     * @param attrs parameter for the construction method.
     */
    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Initializes GridView footer components.
     * @param context parameter.
     */
    private void initView(Context context) {
        // Footer base attribute.
        LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        // The content is inflated without a parent and added with height 0, so the footer starts
        // collapsed and only setFooterHeight or refreshStateLayout opens it.
        contentView = LayoutInflater.from(context).inflate(R.layout.loader_footer, null);
        addView(contentView, param);

        // The footer arrow, progress bar, and Text view are initialized.
        arrowImage = (ImageView) contentView.findViewById(R.id.ivLoaderArrow);
        progressBar = (ProgressBar) contentView.findViewById(R.id.pbLoaderWaiting);
        statusText = (TextView) contentView.findViewById(R.id.loader_tips);

        // Rotates about the arrow's own centre. fillAfter keeps the final 180° pose after the 250
        // ms run, so the arrow stays flipped until clearAnimation.
        rotateDownAnim = new RotateAnimation(0.0F, 180F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        rotateDownAnim.setDuration(250);
        rotateDownAnim.setFillAfter(true);

        // Reverse of rotateDownAnim. It turns the arrow from 180° back to 0°.
        rotateUpAnim = new RotateAnimation(180F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        rotateUpAnim.setDuration(250);
        rotateUpAnim.setFillAfter(true);

        // Flag 0 runs resetToIdle, so a new footer is collapsed and shows the normal text.
        setFooterViewOptions(0);
    }

    /**
     * Updates the status of the GridView footer component.
     * @param currentState state.
     * @param ui UI mode.
     */
    private void updateStateText(int currentState, int ui) {
        // States follow getCurrentState: 0 idle, 1 ready, 2 loading, 3 no more data, 4 failed. Any
        // other value leaves the views untouched.
        switch (currentState) {
        case 0:
            // When the view is released, click the text change.
            arrowImage.startAnimation(rotateUpAnim);
            statusText.setText(R.string.groupspace_common_pull_up_for_more);
            break;
        case 1:
            // When set to preparing, the text changes.
            arrowImage.startAnimation(rotateDownAnim);
            statusText.setText(R.string.groupspace_common_release_for_more);
            break;
        case 2:
            // Data loading.
            arrowImage.setVisibility(View.GONE);
            statusText.setText(R.string.groupspace_common_loading);
            break;
        case 3:
            // No data.
            arrowImage.setVisibility(View.INVISIBLE);
            // Mode 0 selects the filtered "no more data" text. Any other mode selects the
            // no-filter text.
            if (ui == 0) {
                statusText.setText(R.string.groupspace_error_empty_data);
            } else {
                statusText.setText(R.string.groupspace_error_no_more_data);
            }
            break;
        case 4:
            // Loading failed.
            arrowImage.setVisibility(View.INVISIBLE);
            statusText.setText(R.string.groupspace_error_loading_error);
            break;
        default:
            break;
        }
    }

    /**
     * Resets to the idle state.
     */
    public void resetToIdle() {
        // The animations use fillAfter, so the arrow keeps its rotation unless it is cleared here.
        // Only the views are reset; state and mode keep their values.
        arrowImage.clearAnimation();
        arrowImage.setVisibility(View.VISIBLE);
        statusText.setText(R.string.groupspace_common_pull_up_for_more);
        setFooterHeight(0);
    }

    /**
     * Restores the footer text for the current state and sets the footer height
     * to WRAP_CONTENT so that the content is displayed completely.
     */
    public void refreshStateLayout() {
        // The arrow is hidden in every state here. The text is rebuilt from the saved state and
        // mode.
        arrowImage.clearAnimation();
        arrowImage.setVisibility(View.GONE);

        if (state == 3) {
            // "No data" is displayed for the footer UI.
            if (mode == 0) {
                statusText.setText(R.string.groupspace_error_empty_data);
            } else {
                statusText.setText(R.string.groupspace_error_no_more_data);
            }
        } else if (state == 4) {
            // The footer UI indicates "loading failed".
            statusText.setText(R.string.groupspace_error_loading_error);
        } else if (state == 2) {
            // The footer UI indicates "loading...".
            statusText.setText(R.string.groupspace_common_loading);
        } else {
            statusText.setText(R.string.groupspace_common_pull_up_for_more);
        }

        // Sets the height to WRAP_CONTENT so that the content can be displayed completely.
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        // WRAP_CONTENT replaces any pixel height left over from a pull.
        lp.height = LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(lp);
    }

    /**
     * Returns the current status.
     * @return current GridView footer state.
     * List of states:
     * 0: initial state
     * 1: ready for loading
     * 2: loading
     * 3: no more data
     * 4: loading failed.
     */
    public int getCurrentState() {
        return state;
    }

    /**
     * Returns the height of the GridView footer.
     * @return height of the GridView footer.
     */
    public int getFooterHeight() {
        return contentView.getHeight();
    }

    /**
     * Sets the height for pulling the GridView footer. Header and footer are not refreshed.
     *
     * @param height new footer height.
     */
    public void setFooterHeight(int height) {
        // Negative heights clamp to 0. For example, a pull that yields -15 collapses the footer
        // instead of failing.
        int largerHeight = height;
        if (height <= 0) {
            largerHeight = 0;
        }
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.height = largerHeight;
        contentView.setLayoutParams(lp);
    }

    /**
     * Sets the footer view properties.
     * @param flag identifies the view to be updated.
     */
    public void setFooterViewOptions(int flag) {
        // 0 collapses to idle, 1 expands to show the current state. Other values do nothing.
        switch (flag) {
        case 0:
            resetToIdle();
            break;
        case 1:
            refreshStateLayout();
            break;
        default:
            break;
        }
    }

    /**
     * Sets the footer UI state.
     * @param newState new footer state.
     * @param m UI mode; selects the "no more data" text.
     */
    public void setState(int newState, int m) {
        // The mode is saved even when the state is unchanged, but the text only changes on a state
        // change or in refreshStateLayout.
        this.mode = m;
        // Refresh only when the current state is different from
        // the current state because each animation must be preceded by a call to clearAnimation.
        if (state != newState) {
            // Reset the animation each time.
            arrowImage.clearAnimation();

            // Data is being loaded. Displays the circle and hides the arrow.
            if (newState == 2) {
                // The progress bar is shown only in state 2. Every other state shows the arrow
                // instead.
                progressBar.setVisibility(View.VISIBLE);
                arrowImage.setVisibility(View.GONE);
            } else {
                // Hide circles and display arrows.
                progressBar.setVisibility(View.GONE);
                arrowImage.setVisibility(View.VISIBLE);
            }

            // Update the status.
            updateStateText(newState, m);
            // Save the state.
            state = newState;
        }
    }
}
