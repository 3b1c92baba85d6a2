/*
 * Image banner built on ViewFlipper. setImages creates one full-size ImageView per requested image
 * and rebuilds a row of radio-button indicators, which sit in the RadioGroup that is child 1 of
 * the RelativeLayout parent. A touch down stops automatic flipping, and up or cancel restarts it
 * when there is more than one image. Every touch event is also fed to a GestureDetector, whose
 * BannerGestureListener turns horizontal flings into showNext or showPrevious. Those overrides
 * pick the slide animations, notify the flip-change listener, and then check the indicator whose
 * id is the displayed index plus 100.
 */
package com.huawei.hedex.mobile.enterprise.training.common.utility;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.huawei.hedex.mobile.enterprise.training.R;

import java.util.ArrayList;

public class BannerFlipper extends ViewFlipper {
    /**
     * Stays -1 until setImages runs. BannerGestureListener reads it and ignores flings unless it
     * is at least 2.
     */
    int imageCount = -1;

    /**
     * Holds the same views, in the same order, as the flipper's children, so list index equals
     * displayed-child index. getImageViews returns this list itself.
     */
    private ArrayList<ImageView> imageViews;

    /**
     * Loaded once in init. showNext and showPrevious each install one in/out pair before
     * delegating to ViewFlipper.
     */
    private Animation nextInAnimation;
    private Animation nextOutAnimation;
    private Animation prevInAnimation;
    private Animation prevOutAnimation;

    private GestureDetector gestureDetector;

    /**
     * Null until setupIndicators runs, which is why showNext and showPrevious check it before
     * calling check.
     */
    private RadioGroup indicators;

    /**
     * Package-private so BannerGestureListener can fire onBannerClick on a single tap.
     */
    BannerFlipperClickListener flipperClickListener;
    private BannerFlipChangeListener flipChangeListener;

    /**
     * A single instance is shared by every image view created in setImages.
     */
    private View.OnClickListener itemClickListener = new BannerClickListener(this);

    public BannerFlipper(Context context) {
        super(context);
        init();
    }

    public BannerFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Both constructors call init, so the detector, the image list and all four animations
        // always exist before setImages.
        gestureDetector = new GestureDetector(getContext(), new BannerGestureListener(this));
        imageViews = new ArrayList<ImageView>();
        nextInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_left);
        nextOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_right);
        prevInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right);
        prevOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_left);
    }

    /**
     * Adds to the view tree and to imageViews together, keeping both in the same order.
     */
    private void addImageView(ImageView view) {
        addView(view);
        imageViews.add(view);
    }

    private boolean hasListener() {
        if (flipChangeListener != null) {
            return true;
        }

        return false;
    }

    /**
     * Precondition: the parent is a RelativeLayout whose child 1 is a RadioGroup; otherwise the
     * casts throw ClassCastException. Old buttons are removed before the count check, so a banner
     * with 0 or 1 image ends up with no indicator dots.
     */
    private void setupIndicators() {
        RelativeLayout parent = (RelativeLayout) getParent();
        indicators = (RadioGroup) parent.getChildAt(1);
        indicators.removeAllViews();

        if (imageCount < 2) {
            return;
        }

        // The margin is dpSize times density, rounded: with the 5.0 fallback at density 2.0, 5 * 2
        // + 0.5 truncates to 10 pixels, giving a side margin of 5. A value found for
        // R.dimen.normal_5dp goes through the same multiplication.
        final float scale = getResources().getDisplayMetrics().density;
        float dpSize = 5.0f;
        try {
            dpSize = getResources().getDimension(R.dimen.normal_5dp);
        } catch (Resources.NotFoundException e) {
            // use default
        }
        int dpSizeInPixels = (int) (dpSize * scale + 0.5f);
        int sideMargin = dpSizeInPixels / 2;

        for (int i = 0; i < imageCount; i++) {
            RadioButton button =
                (RadioButton) LayoutInflater.from(getContext()).inflate(
                        R.layout.flipper_point_radiobutton, indicators, false);
            // Ids start at 100 so showNext and showPrevious can map a displayed index straight to
            // a button: the third image (index 2) checks id 102.
            button.setId(i + 100);

            // Side margins are set by code only below API 17. From 17 on, the spacing comes from
            // the inflated layout as is.
            if (Build.VERSION.SDK_INT < 17) {
                LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) button.getLayoutParams();
                params.leftMargin = sideMargin;
                params.rightMargin = sideMargin;
                button.setLayoutParams(params);
            }

            // The first button starts checked because a rebuilt flipper shows child 0.
            if (i == 0) {
                button.setChecked(true);
            }
            indicators.addView(button);
        }
    }

    /**
     * Replaces all children and list entries with count new views. A count of 0 leaves the flipper
     * empty, and a count below 2 also stops automatic flipping.
     */
    public void setImages(Context context, int count) {
        removeAllViews();
        imageViews.clear();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundColor(Color.BLACK);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            imageView.setOnClickListener(itemClickListener);
            addImageView(imageView);
        }

        // Must be set before setupIndicators, which reads it to decide whether to build dots.
        this.imageCount = count;

        setupIndicators();

        if (count < 2) {
            stopFlipping();
        }
    }

    public ArrayList<ImageView> getImageViews() {
        return imageViews;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Lifting or cancelling a touch clears the in-animation and resumes auto-flip only for
        // multi-image banners. The next showNext installs an animation again. A press stops
        // flipping so the image stays put under the finger.
        if ((ev.getAction() == MotionEvent.ACTION_UP)
                || (ev.getAction() == MotionEvent.ACTION_CANCEL)) {
            setInAnimation(null);

            if (imageCount > 1) {
                startFlipping();
            }
        } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            stopFlipping();
        }

        // Every event, down included, reaches the gesture detector, and its result is what this
        // method returns.
        return gestureDetector.onTouchEvent(ev);
    }

    public void setOnFlipChangeListener(BannerFlipChangeListener listener) {
        flipChangeListener = listener;
    }

    public void setOnFlipperClickListener(BannerFlipperClickListener flipperClickListener) {
        this.flipperClickListener = flipperClickListener;
    }

    /**
     * Automatic flipping from ViewFlipper also goes through this override. The animations are set
     * before super.showNext so the transition uses them. The listener and indicator update come
     * after, so getDisplayedChild already reports the new index.
     */
    @Override
    public void showNext() {
        setInAnimation(nextInAnimation);
        setOutAnimation(nextOutAnimation);
        super.showNext();

        if (hasListener()) {
            flipChangeListener.onFlipNext(this);
        }

        if (null != indicators) {
            indicators.check(getDisplayedChild() + 100);
        }
    }

    /**
     * Mirrors showNext with the previous-direction animations. The indicator is updated after
     * super.showPrevious so it reflects the new index.
     */
    @Override
    public void showPrevious() {
        setInAnimation(prevInAnimation);
        setOutAnimation(prevOutAnimation);
        super.showPrevious();

        if (hasListener()) {
            flipChangeListener.onFlipPrevious(this);
        }

        if (null != indicators) {
            indicators.check(getDisplayedChild() + 100);
        }
    }

}
