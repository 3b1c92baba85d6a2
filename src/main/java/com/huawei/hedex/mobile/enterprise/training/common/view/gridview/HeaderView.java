package com.huawei.hedex.mobile.enterprise.training.common.view.gridview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hedex.mobile.enterprise.training.R;

/**
 * GridView header.
 */
public class HeaderView extends LinearLayout {

    private static final String TAG = HeaderView.class.getSimpleName();

    private int layoutId = R.layout.refresh_header;

    private View contentView = null;

    private View banner;

    private View typeView;

    private int topHeight = 0;

    private ImageView arrowImage = null;

    private ImageView progressBar = null;

    private TextView statusText = null;

    private RotateAnimation rotateUpAnim = null;

    private RotateAnimation rotateDownAnim = null;

    View parent;

    int extraHeight = 0;

    private int state = 0;

    /**
     * Parameter for the construction method.
     * @param context parameter for the construction method.
     */
    public HeaderView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Initializes GridView header components.
     * @param context parameter.
     */
    private void initView(Context context) {
        // The content is added with height 0, so the header starts closed and setHeaderHeight
        // opens it.
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        addView(contentView, param);

        // Layout Gravity.
        setGravity(Gravity.BOTTOM);

        // The header arrow, progress bar, and Text view are initialized.
        arrowImage = (ImageView) contentView.findViewById(R.id.ivArrow);
        progressBar = (ImageView) contentView.findViewById(R.id.pbWaiting);
        statusText = (TextView) contentView.findViewById(R.id.refresh_tips);

        // Ready turns the arrow to -180°. fillAfter keeps that pose until clearAnimation, and
        // rotateDownAnim turns it back.
        rotateUpAnim = new RotateAnimation(0.0F, -180F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        rotateUpAnim.setDuration(250);
        rotateUpAnim.setFillAfter(true);
        rotateDownAnim = new RotateAnimation(-180F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        rotateDownAnim.setDuration(250);
        rotateDownAnim.setFillAfter(true);
    }

    /**
     * Updates the status of the GridView header component.
     * @param targetState state to be updated.
     */
    private void applyState(int targetState) {
        // The new value is stored even when it matches no case, so getCurrentState can report
        // values outside 0–2.
        switch (targetState) {
        case 0:
            // When the view is released, click the text change.
            arrowImage.startAnimation(rotateDownAnim);
            statusText.setText(R.string.groupspace_common_pull_down_for_refresh);
            break;
        case 1:
            // When set to preparing, the text change.
            arrowImage.startAnimation(rotateUpAnim);
            statusText.setText(R.string.groupspace_common_release_for_refresh);
            break;
        case 2:
            // Data loading.
            statusText.setText(R.string.groupspace_common_refreshing);
            break;
        default:
            break;
        }
        state = targetState;
    }

    public int getCurrentState() {
        return state;
    }

    /**
     * Retrieves the height of the header component.
     * @return height info.
     */
    public int getHeaderHeight() {
        // getHeight reports the last laid-out height, not a height just set on the layout params.
        synchronized (contentView) {
            return contentView.getHeight();
        }
    }

    public int getTopHeight() {
        return topHeight;
    }

    public View getmBanner() {
        return banner;
    }

    public View getmType() {
        return typeView;
    }

    /**
     * Sets the height of the header; the parent is asked to lay out again afterwards.
     *
     * @param height new height.
     */
    public void setHeaderHeight(int height) {
        // Negative heights clamp to 0.
        int headerHeight = height;
        if (height <= 0) {
            headerHeight = 0;
        }

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        lp.height = headerHeight;
        // The params are changed in place and the parent's relayout is posted, so the new height
        // shows on a later frame.
        post(new HeaderRelayoutTask(this));
    }

    /**
     * Sets the header state.
     * @param target new header state.
     */
    public void setHeaderState(int target) {
        // Refresh only when the current state is different from
        // the current state because each animation must be preceded by a call to clearAnimation.
        if (state != target) {
            // Reset the animation each time.
            arrowImage.clearAnimation();
            // Data is being loaded. Displays the circle and hides the arrow.
            if (target == 2) {
                // The progress image is shown only in state 2.
                progressBar.setVisibility(View.VISIBLE);
                arrowImage.setVisibility(View.GONE);
            } else {
                // Hide circles and display arrows.
                progressBar.setVisibility(View.GONE);
                arrowImage.setVisibility(View.VISIBLE);
            }

            applyState(target);
        }
    }

    /**
     * HeaderRelayoutTask calls requestLayout on this view, so it must be set before a posted task
     * runs.
     */
    public void setParent(View parent) {
        this.parent = parent;
    }
}
