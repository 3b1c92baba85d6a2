/*
 * Draws a row of stars as a rating bar from two pre-rendered strips, one of empty stars and one of
 * filled stars. The constructor reads attributes and caches the decoded star images; onMeasure
 * then fixes the view size, builds both strips from the cache and computes clipRect, whose right
 * edge marks how far the filled strip shows. When the bar is not an indicator, touches turn the x
 * position into a number of steps and a rating, while setRating stores a value and posts a
 * RatingBarRunnable. onDraw paints the empty strip and then the part of the filled strip inside
 * clipRect.
 */
package com.huawei.hedex.mobile.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.hedex.mobile.common.R;
import com.huawei.hedex.mobile.common.utility.BitmapCache;
import com.huawei.hedex.mobile.common.utility.BitmapUtils;
import com.huawei.hedex.mobile.common.utility.Logger;

/**
 * 
 * Common view to implement an Android like rating bar
 */

public class CommonRatingBar extends View
{
    private static final String TAG = CommonRatingBar.class.getSimpleName();

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Fraction of a star per step, such as 0.5 for half stars.
     */
    private float stepSize = 1.0f;

    /**
     * Steps per star, (int)(1 / stepSize): 2 for a step size of 0.5.
     */
    private int stepsPerStar = 1;

    private float rating = 0;

    /**
     * Decimal places kept when rounding a touched rating; setStepSize derives it from the step
     * size.
     */
    private int ratingPrecision = 1;

    /**
     * Width of the star row; onMeasure sets it to (itemWidth + itemSpacing) * numStars.
     */
    private int viewWidth = 0;

    private int viewHeight = 0;

    private int itemWidth = 0;

    private int itemHeight = 0;

    private int numStars = 5;

    /**
     * Gap between stars in pixels; -1 means unset, and parseAttrs then uses 40% of itemWidth.
     */
    private int itemSpacing = -1;

    private Matrix scaleMatrix = new Matrix();

    /**
     * Set from the isIndicator attribute; while true, touches leave the rating unchanged.
     */
    private boolean readOnly = true;

    /**
     * This and fillResId are the drawable ids of the empty and filled star; -1 means none, and no
     * image is loaded for it.
     */
    private int baseResId = -1;

    private int fillResId = -1;

    private int orientation = LinearLayout.HORIZONTAL;

    private Bitmap baseBitmap = null;

    private Bitmap fillBitmap = null;

    /**
     * Part of the filled strip to draw; left and top stay 0, while updateFillClip moves right and
     * sets bottom.
     */
    private Rect clipRect = new Rect(0, 0, 0, 0);

    /**
     * Rating in steps from the last touch, used to skip work while a drag stays on the same step.
     */
    private int currentStep = 0;

    public CommonRatingBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        if (getLayoutParams() != null)
        {
            viewWidth = getLayoutParams().width;
            viewHeight = getLayoutParams().height;
            Logger.debug(TAG, "[CommonRatingBar] view width : " + viewWidth + " , height : "
                + viewHeight);
        }
        // getWidth and getHeight return 0 before layout, so both end as 0 here; onMeasure sets
        // them later.
        viewWidth = getWidth();
        viewHeight = getHeight();
        Logger.debug(TAG, "[CommonRatingBar] view width : " + viewWidth + " , height : " + viewHeight);

        parseAttrs(attrs);

        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Builds full-row strips from the cached star images, each star scaled to itemWidth by
     * itemHeight. Star i is drawn at x = (int)((i + 0.5) * itemSpacing) + itemWidth * i, which
     * leaves half a gap before the first star and a full gap between stars: with width 40 and
     * spacing 16 the stars start at 8, 64, 120, 176 and 232 in a 280 px strip.
     */
    private void generateBitmaps()
    {
        Logger.debug(TAG, "[generateBitmap] ");

        Bitmap baseBitmapForOne =
            BitmapCache
            .get(baseResId);
        // A missing star image or star size leaves nothing to scale, so no strip is built.
        baseBitmapForOne = BitmapUtils.isUsable(baseBitmapForOne) && itemWidth > 0 && itemHeight > 0
            ? Bitmap.createScaledBitmap(baseBitmapForOne, itemWidth, itemHeight, false) : null;


        // create base bitmap
        int bitmapWidth = viewWidth;
        int bitmapHeight = itemHeight;

        // Without a known width the strip is sized from the stars alone, or from the view when no
        // star image is usable.
        if (viewWidth <= 0)
        {
            if (BitmapUtils.isUsable(baseBitmapForOne))
            {
                bitmapWidth = (numStars) * baseBitmapForOne.getWidth();
                bitmapHeight = baseBitmapForOne.getHeight();
            }
            else
            {
                bitmapWidth = getWidth();
                bitmapHeight = getHeight();
            }


        }

        // If either size is still 0 no strip is built, and strips from an earlier pass stay as
        // they are.
        if (bitmapWidth > 0 && bitmapHeight > 0)
        {
            if (BitmapUtils.isUsable(baseBitmapForOne))
            {
                baseBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(baseBitmap);
                for (int i = 0; i < numStars; i++)
                {
                    canvas.drawBitmap(baseBitmapForOne, (int)((i + 0.5) * itemSpacing) + itemWidth
                        * i, 0, paint);

                }
            }

            Bitmap fillBitmapForOne =
                BitmapCache.get(fillResId);
            fillBitmapForOne = BitmapUtils.isUsable(fillBitmapForOne) && itemWidth > 0 && itemHeight > 0
                ? Bitmap.createScaledBitmap(fillBitmapForOne, itemWidth, itemHeight, false) : null;
            if (BitmapUtils.isUsable(fillBitmapForOne))
            {
                fillBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(fillBitmap);
                for (int i = 0; i < numStars; i++)
                {
                    canvas.drawBitmap(fillBitmapForOne, (int)((i + 0.5) * itemSpacing) + itemWidth
                        * i, 0, paint);
                }
            }
        }

    }

    private void parseAttrs(AttributeSet attrs)
    {
        Logger.debug(TAG, "[parseAttrs]");
        TypedArray a =
            this.getContext().obtainStyledAttributes(attrs, R.styleable.CommonRatingBar, 0, 0);

        readOnly = a.getBoolean(R.styleable.CommonRatingBar_isIndicator, readOnly);
        // setStepSize runs first so stepsPerStar and ratingPrecision are set; its updateFillClip
        // call does nothing yet, because the strips are built in onMeasure.
        setStepSize(a.getFloat(R.styleable.CommonRatingBar_step_size, stepSize));
        setRating(a.getFloat(R.styleable.CommonRatingBar_rating, rating));

        itemWidth =
            (int)a.getDimension(R.styleable.CommonRatingBar_item_width,
                itemWidth);
        itemHeight =
            (int)a.getDimension(R.styleable.CommonRatingBar_item_height,
                itemHeight);

        // itemWidth is read before this, so the fallback can use it: a 40 px star gives a 16 px
        // gap.
        itemSpacing =
            (int)a.getDimension(R.styleable.CommonRatingBar_margin_between_star, itemSpacing);

        if (itemSpacing == -1)
        {
            itemSpacing = (int)(itemWidth * 0.4);
        }

        numStars = a.getInt(R.styleable.CommonRatingBar_numstart, numStars);

        baseResId =
            a.getResourceId(R.styleable.CommonRatingBar_progress_base, baseResId);

        fillResId =
            a.getResourceId(R.styleable.CommonRatingBar_progress_fill, fillResId);

        a.recycle();

        Logger.debug(TAG, "[parseAttrs]step size : " + stepSize + ",rating : " + rating);
        Logger.debug(TAG, "[parseAttrs]item width : " + itemWidth + ",item height : " + itemHeight);
        Logger.debug(TAG, "[parseAttrs]numStart : " + numStars);

        // Decoded images go into BitmapCache under their resource id, where generateBitmaps reads
        // them; a usable cached image is not decoded again.
        if (baseResId != -1)
        {
            Bitmap bitmap =
                BitmapCache.get(baseResId);
            if (!BitmapUtils.isUsable(bitmap))
            {
                bitmap = BitmapFactory.decodeResource(getResources(), baseResId);
                if (BitmapUtils.isUsable(bitmap))
                {
                    float scale = itemHeight / bitmap.getHeight();
                    Logger.debug(TAG, "[parseAttrs] scale : " + scale);
                    scaleMatrix.setScale(scale, scale);
                    BitmapCache.put(baseResId, bitmap);
                }
            }
        }

        if (fillResId != -1)
        {
            Bitmap bitmap =
                BitmapCache.get(fillResId);
            if (!BitmapUtils.isUsable(bitmap))
            {
                bitmap = BitmapFactory.decodeResource(getResources(), fillResId);
                BitmapCache.put(fillResId, bitmap);
            }

        }

    }

    /**
     * Each star owns a cell of itemWidth + itemSpacing pixels. offset ends as the first cell count
     * whose right edge reaches x, so block = offset - 1 is the cell under the touch; inside it,
     * the distance past half a gap gives the fraction of the star, turned into steps, rounded up
     * when more than 0.1 over a whole step and capped at stepsPerStar.
     */
    private void updateRatingFromTouch(MotionEvent event)
    {
        int x = (int)event.getX();
        if (x < 0 || x > viewWidth)
        {
            return;
        }

        int total = (int)(numStars / stepSize);


        int offset = 1;
        while (((offset) * (itemWidth + itemSpacing)) - x < 0)
        {
            offset++;
        }

        int valueTemp = 0;

        // On an exact cell edge every star up to that edge counts as full.
        if (((offset) * (itemWidth + itemSpacing)) == x)
        {
            valueTemp = offset * stepsPerStar;
        }
        else
        {
            // With width 40, spacing 16 and step 0.5, x = 100 gives offset 2 and block 1; 44 px
            // into the cell minus 8 is 36, and 36 / 40 * 2 = 1.8 becomes 2 steps, plus 2 for block
            // 1, making 4.
            int block = offset - 1;
            int blockOffset = x - block * (itemWidth + itemSpacing);
            float right = (float)(blockOffset - itemSpacing * 0.5); // shift half width of spacing
            if (right > 0)
            {
                valueTemp = (int)(right / itemWidth * stepsPerStar);
                float temp = right / itemWidth * stepsPerStar;
                if (temp - valueTemp > 0.1)
                {
                    valueTemp += 1;
                    if (valueTemp > stepsPerStar)
                    {
                        valueTemp = stepsPerStar;
                    }
                }
            }
            valueTemp += block * stepsPerStar;
        }

        if (valueTemp != currentStep)
        {
            currentStep = valueTemp;
            // Steps become stars, rounded to ratingPrecision places and kept within 0 to numStars:
            // 4 of 10 steps on 5 stars gives 2.0.
            rating = (currentStep / (float)total) * numStars;
            long factor = Math.round(Math.pow(10.0, ratingPrecision));
            rating = Math.round(rating * factor);
            rating = rating / factor;
            if (rating < 0)
            {
                rating = 0;
            }

            if (rating > numStars)
            {
                rating = numStars;
            }

            updateFillClip();
        }

    }

    /**
     * Turns the rating into the x where the filled strip stops, using the cell layout of
     * generateBitmaps: whole stars cover whole cells, and a fraction adds half a gap plus
     * itemWidth / stepsPerStar pixels per step. With width 40, spacing 16 and step 0.5, a rating
     * of 2.5 gives 112 + 8 + 20 = 140, the middle of the third star. It does nothing until
     * onMeasure has built both strips.
     */
    final void updateFillClip()
    {
        if (BitmapUtils.isUsable(baseBitmap) && BitmapUtils.isUsable(fillBitmap))
        {
            int intRating = (int)rating;
            int right = (intRating) * (itemWidth + itemSpacing);
            float decimal = rating - (intRating);
            if (decimal > 0)
            {
                right += itemSpacing * 0.5; // shift spacing
                float temp = decimal / stepSize;
                int decimalRating = (int)temp;
                // A fraction more than 0.1 over a whole step counts as the next step.
                if (temp - decimalRating > 0.1)
                {
                    decimalRating += 1;
                }
                right += (itemWidth / stepsPerStar) * decimalRating;
            }

            Logger.debug(TAG, "[onDraw] rating : " + rating + " , right : " + right
                + " , bitmap width : " + fillBitmap.getWidth());
            // A right edge outside the strip leaves the previous clip in place.
            if (right > fillBitmap.getWidth() || right < 0)
            {
                return;
            }
            clipRect.right = right;
            clipRect.bottom = fillBitmap.getHeight();

            // postInvalidate schedules the redraw and may also be called off the UI thread.
            postInvalidate();
        }

    }

    public int getNumStarts()
    {
        return numStars;
    }

    public float getRating()
    {
        return rating;
    }

    public float getStepSize()
    {
        return stepSize;
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        Logger.debug(TAG, "[onAttachedToWindow]");
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        Logger.debug(TAG, "[onDetachedFromWindow]");
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        if (BitmapUtils.isUsable(baseBitmap))
        {
            Logger.debug(TAG, "[onDraw] draw base bitmap");
            canvas.save();
            canvas.drawBitmap(baseBitmap, 0, 0, paint);
            canvas.restore();
        }

        if (BitmapUtils.isUsable(fillBitmap))
        {
            Logger.debug(TAG, "[onDraw] draw fill bitmap");
            canvas.save();
            // The same rectangle is source and destination, so only the filled part lands, in
            // place, over the empty strip.
            canvas.drawBitmap(fillBitmap, clipRect, clipRect, paint);
            canvas.restore();

        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        Logger.debug(TAG, "[onLayout] " + changed + "," + left + "," + top + "," + right + "," + bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The parent's specs are replaced, so the size follows the stars alone: 5 stars of 40 px
        // with 16 px gaps give 280 by 40.
        viewWidth = (itemWidth + itemSpacing) * numStars;
        viewHeight = itemHeight;
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);

        Logger.debug(TAG, "[onMeasure] measure width : " + MeasureSpec.toString(widthMeasureSpec));
        Logger.debug(TAG, "[onMeasure] measure height : " + MeasureSpec.toString(heightMeasureSpec));

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The strips are rebuilt on every measure pass, after viewWidth is set, and the clip is
        // recomputed against the new strips.
        generateBitmaps();
        updateFillClip();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (!readOnly)
        {
            // Set the rating based on the position touched
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    updateRatingFromTouch(event);
                    break;

                default:
                    break;
            }
        }

        // Returning true for every event keeps this view receiving the MOVE events of a drag,
        // though other actions change nothing.
        return true;
    }

    public void setNumStarts(int numStarts)
    {
        this.numStars = numStarts;
        // stepsPerStar is recomputed from stepSize; generateBitmaps here still uses the old
        // viewWidth until the next measure.
        stepsPerStar = (int)(1 / stepSize);

        generateBitmaps();
        updateFillClip();
        // The measured size follows numStars, so the view is measured again.
        requestLayout();
    }

    public void setOrientation(int orientation)
    {
        if (this.orientation != orientation)
        {
            this.orientation = orientation;
        }
    }

    public void setRating(float rating)
    {
        // The value is stored at once, but the RatingBarRunnable runs later, since View.post
        // queues it for the UI thread.
        this.rating = rating;

        this.post(new RatingBarRunnable(this));
    }

    /**
     * ratingPrecision is the number of digits after the point in the float's text: 0.5 gives 1,
     * 0.25 gives 2 and 1.0 gives 1. stepsPerStar is truncated, so 0.25 gives 4 and 0.3 gives 3;
     * once strips exist, updateFillClip redraws the filled part for the new step.
     */
    public void setStepSize(float stepSize)
    {
        this.stepSize = stepSize;
        String str = String.valueOf(stepSize);

        if (!TextUtils.isEmpty(str))
        {
            int index = str.lastIndexOf(".");
            if (index != -1)
            {
                ratingPrecision = str.length() - (index + 1);
            }
        }
        Logger.debug(TAG, "[setStepSize] ratingPrecision : " + ratingPrecision);

        this.stepsPerStar = (int)(1 / stepSize);

        updateFillClip();
    }
}
