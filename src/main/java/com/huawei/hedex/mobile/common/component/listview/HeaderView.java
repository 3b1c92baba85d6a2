/*
 * A pull-to-refresh header showing an arrow, a waiting image and a hint text, resized through
 * setHeaderHeight. The layout is refresh_header unless the headerLayout XML attribute names
 * another @layout resource. An int state drives the display: 0 shows the pull-down hint and
 * rotates the arrow back, 1 shows the release hint and rotates the arrow up, and 2 shows the
 * refreshing text with the waiting image in place of the arrow. ListLayoutListener reads
 * getmBanner and getmType to add their heights to the header total.
 */
package com.huawei.hedex.mobile.common.component.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.R;
import com.huawei.hedex.mobile.common.utility.Logger;

import java.lang.reflect.Field;

/**
 * This class is used to customize a header view.
 */
public class HeaderView extends LinearLayout {

    private static final String TAG = HeaderView.class.getSimpleName();

    /**
     * constant value for the current state.
     */
    private int currentState = 0;

    /**
     * This will be used to hold intermediate value of the header component.
     */
    private View headerView = null;

    /**
     * Height of the header view.
     */
    private int topHeight = 0;

    /**
     * Arrow image for header.
     */
    private ImageView arrowImage = null;

    /**
     * Loading progress.
     */
    private ImageView progressBar = null;

    /**
     * Header prompt text.
     */
    private TextView tipsText = null;

    /**
     * Arrow animation upwards.
     */
    private RotateAnimation rotateUpAnimation = null;

    /**
     * Arrow animation downwards.
     */
    private RotateAnimation rotateDownAnimation = null;

    /**
     * layout id of header.
     */
    private int layoutId = R.layout.refresh_header;

    /**
     * Banner header.
     */
    private View banner;

    /**
     * Type header.
     */
    private View type;

    public HeaderView(Context context) {
        this(context, null);
    }

    /**
     * Constructor.
     * 
     * @param context
     *            Context object
     * @param attrs
     *            AttributeSet object
     */
    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Initialize header.
     * 
     * @param context
     *            Context object
     * @param attrs
     *            AttributeSet object
     */
    private void init(Context context, AttributeSet attrs) {
        String attributeName;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                attributeName = attrs.getAttributeName(i);
                String headerLyt = attrs.getAttributeValue(i);
                // The attribute is matched by its plain name, and only values written as a layout
                // reference are used. For example, "@layout/my_header" gives the name my_header,
                // which is looked up by reflection as a field of R.layout.
                if (attributeName.equals("headerLayout") && headerLyt.startsWith("@layout/")) {
                    String layoutName = headerLyt.split("/")[1];
                    try {
                        Field field = R.layout.class.getDeclaredField(layoutName);
                        if (field.getType() == int.class) {
                            // The new R.layout instance only serves as the receiver for reading
                            // the field. Any failure is logged and the default layout stays.
                            layoutId = field.getInt(R.layout.class.newInstance());
                        }
                    } catch (NoSuchFieldException e) {
                        Logger.logException(TAG, e);
                    } catch (IllegalAccessException e) {
                        Logger.logException(TAG, e);
                    } catch (IllegalArgumentException e) {
                        Logger.logException(TAG, e);
                    } catch (InstantiationException e) {
                        Logger.logException(TAG, e);
                    }
                }
            }
        }
        // The header is inflated without a parent, so the params below decide its size. Height 0
        // keeps it hidden until setHeaderHeight grows it.
        headerView = LayoutInflater.from(context).inflate(layoutId, null);
        LinearLayout.LayoutParams params;
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                0);

        addView(headerView, params);
        setGravity(Gravity.BOTTOM);
        arrowImage = (ImageView) headerView.findViewById(R.id.ivArrow);
        progressBar = (ImageView) headerView.findViewById(R.id.pbWaiting);
        tipsText = (TextView) headerView.findViewById(R.id.refresh_tips);

        // Up turns the arrow from 0 to -180 degrees about its centre in 250 ms, and down turns it
        // back. setFillAfter keeps the end angle after each animation finishes.
        rotateUpAnimation = new RotateAnimation(0.0f, -180.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setDuration(250);
        rotateUpAnimation.setFillAfter(true);
        rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setDuration(250);
        rotateDownAnimation.setFillAfter(true);
    }

    /**
     * Set header state.
     * 
     * @param state
     *            int
     */
    public void setHeaderState(int state) {
        // A repeated state is ignored, so the same state does not restart the arrow animation.
        // States start at 0, so a first call with 0 does nothing.
        if (currentState != state) {
            arrowImage.clearAnimation();
            // State 2 swaps the arrow for the waiting image; every other value, including unknown
            // ones, shows the arrow.
            if (state == 2) {
                progressBar.setVisibility(View.VISIBLE);
                arrowImage.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
                arrowImage.setVisibility(View.VISIBLE);
            }

            applyState(state);
        }
    }

    /**
     * applyState.
     * 
     * @param state
     *            int
     */
    private void applyState(int state) {
        // An unknown state changes no text or animation but is still stored as currentState.
        switch (state) {
        case 0:
            arrowImage.startAnimation(rotateDownAnimation);
            tipsText.setText(R.string.groupspace_common_pull_down_for_refresh);
            break;
        case 1:
            arrowImage.startAnimation(rotateUpAnimation);
            tipsText.setText(R.string.groupspace_common_release_for_refresh);
            break;
        case 2:
            tipsText.setText(R.string.groupspace_common_refreshing);
            break;
        default:
            break;
        }
        currentState = state;
    }

    public int getCurrentState() {
        return currentState;
    }

    public View getmBanner() {
        return banner;
    }

    public View getmType() {
        return type;
    }

    public int getHeaderHeight() {
        // Returns the height last set in the layout params, not the measured height, so it is 0
        // until setHeaderHeight is called with a positive value.
        return headerView.getLayoutParams().height;
    }

    /**
     * Set the height for header view.
     * 
     * @param height
     *            int
     */
    public void setHeaderHeight(int height) {
        // Clamped to 0, so a negative value is never stored as MATCH_PARENT (-1) or WRAP_CONTENT
        // (-2).
        if (height <= 0) {
            height = 0;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerView.getLayoutParams();
        layoutParams.height = height;
        headerView.setLayoutParams(layoutParams);
    }

    public int getTopHeight() {
        return topHeight;
    }
}
