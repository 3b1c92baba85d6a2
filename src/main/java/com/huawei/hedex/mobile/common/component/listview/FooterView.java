/*
 * A load-more footer for a list: an inflated loader_footer layout holding an arrow, a progress bar
 * and a hint text, collapsed or revealed by setting its height directly. An int state picks the
 * hint: 0 and 2 show loading, 3 the empty-data text with the arrow hidden, and 4 the loading-error
 * text with the arrow hidden. setFooterViewOptions(0) collapses the footer with a pull-up hint,
 * and 1 restores its natural height with the text for the current state. The constructor applies
 * option 0.
 */
package com.huawei.hedex.mobile.common.component.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.R;

/**
 * Display footers.
 */
public class FooterView extends LinearLayout {
    /**
     * current state.
     */
    private int currentState = 0;

    /**
     * loader component.
     */
    private View loaderView = null;

    /**
     * Arrow image for footer.
     */
    private ImageView arrowImage = null;

    /**
     * Loading progress.
     */
    private ProgressBar progressBar = null;

    /**
     * Footer hint text.
     */
    private TextView tipsText = null;

    /**
     * Arrow animation downward.
     */
    private RotateAnimation rotateDownAnimation = null;

    /**
     * Arrow animation upward.
     */
    private RotateAnimation rotateUpAnimation = null;

    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // The loader starts at height 0, so the footer takes no space until setFooterHeight or
        // resetHeight grows it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                0);
        loaderView = LayoutInflater.from(context).inflate(R.layout.loader_footer, null);
        addView(loaderView, params);
        arrowImage = (ImageView) loaderView.findViewById(R.id.ivLoaderArrow);
        progressBar = (ProgressBar) loaderView.findViewById(R.id.pbLoaderWaiting);
        tipsText = (TextView) loaderView.findViewById(R.id.loader_tips);
        rotateUpAnimation = new RotateAnimation(0.0f, 180.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setDuration(250);
        rotateUpAnimation.setFillAfter(true);
        rotateDownAnimation = new RotateAnimation(180.0f, 0.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setDuration(250);
        rotateDownAnimation.setFillAfter(true);
        setFooterViewOptions(0);
    }

    private void setFooterStateInternal(int state) {
        switch (state) {
        case 0:
        case 2:
            tipsText.setText(R.string.groupspace_common_loading);
            break;
        // For state 3 this INVISIBLE replaces the GONE just set in setFooterState, so the arrow
        // keeps its space. State 4 likewise hides the arrow after setFooterState made it visible.
        case STATE_EMPTY:
            arrowImage.setVisibility(View.INVISIBLE);
            tipsText.setText(R.string.groupspace_error_empty_data);
            break;
        case 4:
            arrowImage.setVisibility(View.INVISIBLE);
            tipsText.setText(R.string.groupspace_error_loading_error);
            break;
        default:
            break;
        }
    }

    public void setFooterState(int state) {
        // Repeating the current state does nothing. currentState starts at 0, so setFooterState(0)
        // on a new footer changes nothing.
        if (currentState != state) {
            arrowImage.clearAnimation();
            if (state == STATE_EMPTY) {
                arrowImage.setVisibility(View.GONE);
            } else {
                arrowImage.setVisibility(View.VISIBLE);
            }

            setFooterStateInternal(state);
            currentState = state;
        }
    }

    /**
     * showPullUp.
     */
    public void showPullUp() {
        arrowImage.clearAnimation();
        arrowImage.setVisibility(View.VISIBLE);
        tipsText.setText(R.string.groupspace_common_pull_up_for_more);
        // Collapses the loader to height 0 and leaves currentState unchanged.
        setFooterHeight(0);
    }

    /**
     * resetHeight
     * .
     */
    public void resetHeight() {
        arrowImage.clearAnimation();
        arrowImage.setVisibility(View.GONE);
        // The text follows the last state: 3 keeps the empty text, 4 offers a click-for-more text,
        // and any other state shows the arrow with the loading text.
        if (currentState == STATE_EMPTY) {
            tipsText.setText(R.string.groupspace_error_empty_data);
        } else if (currentState == 4) {
            tipsText.setText(R.string.groupspace_common_click_for_more);
        } else {
            arrowImage.setVisibility(View.VISIBLE);
            tipsText.setText(R.string.groupspace_common_loading);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) loaderView.getLayoutParams();
        // WRAP_CONTENT lets the loader take its natural height again after it was collapsed or set
        // to a fixed height.
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        loaderView.setLayoutParams(layoutParams);
    }

    public int getCurrentState() {
        return currentState;
    }

    public int getFooterHeight() {
        // This is the measured height, so it reads 0 before the first layout pass.
        return loaderView.getHeight();
    }

    /**
     * setFooterHeight.
     * 
     * @param height int
     */
    public void setFooterHeight(int height) {
        // Negative heights clamp to 0, so a value such as -1 is never stored and taken as
        // MATCH_PARENT (-1).
        if (height <= 0) {
            height = 0;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) loaderView.getLayoutParams();
        layoutParams.height = height;
        loaderView.setLayoutParams(layoutParams);
    }

    private static final int STATE_EMPTY = 3;

    /**
     * Set the footer options, there are two cases
     * <br>
     * 0: show the pull-up hint and collapse the footer.
     * <br>
     * 1: show the footer at full height with the hint of the current state.
     * 
     * @param viewOptions
     *            0 or 1
     */
    public void setFooterViewOptions(int viewOptions) {
        switch (viewOptions) {
        case 0:
            showPullUp();
            break;
        case 1:
            resetHeight();
            break;
        default:
            break;
        }
    }
}
