package com.huawei.hedex.mobile.common.viewimage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.hedex.mobile.common.R;
import com.huawei.hedex.mobile.common.component.http.HttpClient2;
import com.huawei.hedex.mobile.common.utility.BitmapUtils;
import com.huawei.hedex.mobile.common.utility.StringUtils;

import java.util.TimerTask;

/**
 * Zoomable view can show pictures larger than screen and can show picture of progress when pulling.
 */
public class MyZoomImageView extends View {
    /**
     * Status drives onDraw: PULLING draws the progress ring, RESET fits the image, ZOOM_IN and
     * ZOOM_OUT zoom around the focus, and MOVE pans. Any other value, including RESET_STATUS and
     * -1, redraws with the current matrix.
     */
    static final String TAG = MyZoomImageView.class.getSimpleName();

    // status
    // 6 status ,zoomin-ing zoomout-ing rest regular moving pulling(progress ring)
    static final int RESET = 1;

    private static final int ZOOM_IN = 2;

    private static final int ZOOM_OUT = 3;

    private static final int MOVE = 4;

    static final int PULLING = 0;

    private static final int RESET_STATUS = 100;

    private Paint paint;

    private Matrix matrix;

    private float scale;

    private float scaleFactor;

    private float deltaX;

    private float deltaY;

    private float scaledWidth;

    private float scaledHeight;

    // x and y screen offset from top left of view
    private float offsetX;

    private float offsetY;

    /**
     * -1 means no previous touch point. The first MOVE after a down, up or cancel only records the
     * point, so its delta is zero.
     */
    private float lastX = -1;

    private float lastY = -1;

    // vars for image double tap
    private long firstTapTime = 0;

    // flag for pinch start if this is zoom in,we set it for true
    private boolean zoomedIn = true;

    private float focusX;

    private float focusY;

    private double lastSpan;

    // the Bitmap we're displaying at different sizes
    Bitmap bitmap;

    // bitmap loading progress ring
    private long ringFrameDelay = 10;

    Context context;

    private Bitmap firstRingBitmap;

    private Bitmap secondRingBitmap;

    private Bitmap thirdRingBitmap;

    private Paint ringPaint;

    boolean ready = false;

    // the angle Y moving of drawing progress ring
    private int ringAngle = 0;

    /**
     * Set while the load_fail image is shown. drawFitImage then draws it at half the fit scale,
     * and a quick tap retries the load.
     */
    Boolean showingFallback = false;

    boolean downloaded = false;

    // the Current status of view
    int status = RESET_STATUS;

    String url;

    private String httpUrl;

    // dimensions of the bitmap
    int bitmapWidth = 0;

    int bitmapHeight = 0;

    // the dimensions of the view
    int viewWidth;

    int viewHeight;

    // value Fit image to view
    float initialX = 0;

    float initialY = 0;

    float widthRatio = 0;

    float heightRatio = 0;

    // the smallest scaling allowable (fit)
    private float minScale;

    private long lastDownTime = 0;

    private Handler handler = new Handler();

    private boolean singleTapPending = true;

    /**
     * Posted on the Handler rather than run on a Timer. It finishes the activity 300 ms after a
     * single tap unless a second tap removes it first.
     */
    private TimerTask exitTask = new MyZoomImageViewExitTask(this);

    public MyZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint();
        matrix = new Matrix();
        loadRingDrawables(attrs);
    }

    /**
     * Set up the zoom and translation values so image stays within the bitmap extents.
     * 
     * @param span the distance between the two pointers.
     */
    private void pinchZoom(double span) {
        // Scale stays between minScale (fit) and 4 × minScale. For example, a fit scale of 0.5
        // allows up to 2.0. A pinch only applies while there is room in its direction. scaleFactor
        // is span / lastSpan, e.g. fingers moving from 200 to 240 px apart give 1.2.
        if ((status == ZOOM_IN && scale < minScale * 4) || (status == ZOOM_OUT && scale > minScale)) {
            // calculate the scale factor
            scaleFactor = (float) (span / lastSpan);
            // compute the new scale transform
            scale *= scaleFactor;

            // ensure we can't get too small or too large a scale factor
            if (scale > minScale * 4) {
                scale = minScale * 4;
            } else if (scale < minScale) {
                scale = minScale;
            }
            invalidate();// let system go for draw.drawing
            // save the span for the next delta
            lastSpan = span;
        }
    }

    /**
     * Draw the bitmap scaled and translated for normal fit.
     * 
     * @param canvas the Canvas object to draw into
     */
    private void drawFitImage(Canvas canvas) {
        if (BitmapUtils.isUsable(bitmap)) {
            // Every RESET draw recomputes minScale and scale from the current view size, so any
            // earlier zoom or pan is discarded.
            matrix.reset();
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
            // calculate the top left needed to center image on screen
            widthRatio = (float) viewWidth / bitmapWidth;
            heightRatio = (float) viewHeight / bitmapHeight;

            // The smaller ratio makes the whole image fit. Example: a 1080x1920 view and a
            // 2160x2160 bitmap give ratios 0.5 and about 0.889. minScale is 0.5, the scaled image
            // is 1080x1080, and centerY is (1920 - 1080) / 2 = 420.
            minScale = (widthRatio > heightRatio) ? heightRatio : widthRatio;
            scale = minScale;
            matrix.postScale(scale, scale);

            // Truncated to int. These are the bounds clampTranslation pans against.
            scaledWidth = (int) (bitmapWidth * scale);
            scaledHeight = (int) (bitmapHeight * scale);
            float centerX = (viewWidth - scaledWidth) / 2;
            float centerY = (viewHeight - scaledHeight) / 2;
            matrix.postTranslate(centerX, centerY);
            // The fitted image's position is where a zoom or pan starts from.
            offsetX = centerX;
            offsetY = centerY;
            // The fallback image is drawn centered at half the fit scale. minScale keeps the full
            // fit value.
            if (showingFallback) {
                matrix.reset();
                scale /= 2;
                matrix.postScale(scale, scale);
                centerX = (viewWidth - (bitmapWidth * scale)) / 2;
                centerY = (viewHeight - (bitmapHeight * scale)) / 2;

                matrix.postTranslate(centerX, centerY);
            }
            canvas.drawBitmap(bitmap, matrix, null);
        }
    }

    private void loadRingDrawables(AttributeSet attrs) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CycleProgressBar, 0, 0);
        Drawable first = a.getDrawable(R.styleable.CycleProgressBar_background);
        Drawable second = a.getDrawable(R.styleable.CycleProgressBar_inner_image);
        Drawable third = a.getDrawable(R.styleable.CycleProgressBar_cycle_image);
        // The three ring drawables are read by position 0, 1 and 2 of CycleProgressBar and turned
        // into bitmaps once, at construction.
        firstRingBitmap = drawableToBitmap(first.getCurrent());
        secondRingBitmap = drawableToBitmap(second.getCurrent());
        thirdRingBitmap = drawableToBitmap(third.getCurrent());

        // A TypedArray must be recycled once it has been read.
        a.recycle();
    }

    /**
     * Take action when the user lifts the pointer.
     * 
     * @param event the MotionEvent received
     */
    private void handleTouchUp(MotionEvent event) {
        lastX = -1;
        lastY = -1;
        // A tap is an up within 300 ms of its down. On the fallback image a tap retries the
        // download. Otherwise a tap with no drag schedules exitTask.
        if (System.currentTimeMillis() - lastDownTime < 300) {
            if (showingFallback) {
                reload();
                return;
            }
            if (singleTapPending) {
                handler.postDelayed(exitTask, 300);
            }
        }

        // no previous tap recorded
        if (firstTapTime == 0) {
            // save the time of this (first) tap
            firstTapTime = System.currentTimeMillis();
            return;
        } else if ((System.currentTimeMillis() - firstTapTime) < 300) {
            // Second tap within 300 ms: the pending exit is cancelled and zoom alternates between
            // ×2 and ×0.5 around the tap point, clamped to [minScale, 4 × minScale]. For example,
            // with minScale 0.5 the scale goes 0.5 → 1.0 → 0.5.
            handler.removeCallbacks(exitTask);
            // reset the tap timer so it isn't considered again
            firstTapTime = 0;
            status = zoomedIn ? ZOOM_IN : ZOOM_OUT;
            scaleFactor = zoomedIn ? 2f : 0.5f;
            scale = zoomedIn ? scale * 2f : scale / 2f;
            zoomedIn = !zoomedIn;
            focusX = event.getX();
            focusY = event.getY();
            if (scale > minScale * 4) {
                scale = minScale * 4;
            } else if (scale < minScale) {
                scale = minScale;
            }
            invalidate();
        } else {
            // event was not part of a double tap, save as beginning of a new
            // potential double
            firstTapTime = System.currentTimeMillis();
        }
    }

    /**
     * Draw animated progress ring for pulling the bitmap.
     * 
     * @param canvas the Canvas to draw into
     */
    private void drawLoadingRings(Canvas canvas) {
        // The first two rings are drawn centered and still. The third is rotated about its own
        // center, then centered.
        float middleX = (float) (getWidth() / 2.0);
        float middleY = (float) (getHeight() / 2.0);
        float left = middleX - (float) (firstRingBitmap.getWidth() / 2.0);
        float top = middleY - (float) (firstRingBitmap.getHeight() / 2.0);
        canvas.save();
        matrix.postTranslate(left, top);
        canvas.drawBitmap(firstRingBitmap, matrix, ringPaint);
        // The matrix is shared with image drawing, so it is cleared after each ring.
        matrix.reset();
        canvas.restore();

        left = middleX - (float) (secondRingBitmap.getWidth() / 2.0);
        top = middleY - (float) (secondRingBitmap.getHeight() / 2.0);
        canvas.save();
        matrix.postTranslate(left, top);
        canvas.drawBitmap(secondRingBitmap, matrix, ringPaint);
        matrix.reset();
        canvas.restore();

        float drawableMiddleX = (float) (thirdRingBitmap.getWidth() / 2.0);
        float drawableMiddleY = (float) (thirdRingBitmap.getHeight() / 2.0);
        left = middleX - (float) (thirdRingBitmap.getWidth() / 2.0);
        top = middleY - (float) (thirdRingBitmap.getHeight() / 2.0);
        canvas.save();
        matrix.postRotate(ringAngle, drawableMiddleX, drawableMiddleY);
        matrix.postTranslate(left, top);

        canvas.drawBitmap(thirdRingBitmap, matrix, ringPaint);

        matrix.reset();
        canvas.restore();
        // rotate the third ring by 25 degrees per frame
        ringAngle += 25;
        // Keeps the angle in 0..359. At 25° per frame, a full turn takes about 15 frames.
        ringAngle %= 360;

        // Schedules the next frame about 10 ms later. The animation continues for as long as
        // status stays PULLING.
        postInvalidateDelayed(ringFrameDelay);

    }

    /**
     * Act on a move touch event. You might need to pan or pinch or ignore srubious movement
     * 
     * @param event the MotionEvent received
     */
    private void handleTouchMove(MotionEvent event) {
        // pinch zooming
        if (event.getPointerCount() == 2) {
            computeFocus(event);
            double span = distanceBetweenPointers(event);
            // Compared with lastSpan, which is set at ACTION_POINTER_DOWN and updated only when
            // pinchZoom applies a change.
            status = span > lastSpan ? ZOOM_IN : ZOOM_OUT;
            pinchZoom(span);
        } else if (event.getPointerCount() == 1) {
            status = MOVE;
            // first finger is transformed for more precise tracking when
            // user take two fingers off the screen and back again
            float zx = event.getX();
            float zy = event.getY();
            // The first point of a drag only sets the reference. A later move marks the gesture as
            // a drag, so its up does not schedule exit.
            if (lastX == -1 && lastY == -1) {
                lastX = zx;
                lastY = zy;
            } else {
                // detected moving mind the double tap
                singleTapPending = false;
            }
            // calculate how much,how far we have moved
            deltaX = zx - lastX;
            deltaY = zy - lastY;
            if (Math.abs(deltaX) < 20 && Math.abs(deltaY) < 20) {
                // small movement, nothing special is done
            }
            // The delta is clamped before drawing so that image edges cannot be pulled inside the
            // view.
            clampTranslation();
            invalidate();
            // remember this point for the next delta
            lastX = zx;
            lastY = zy;
        }
    }

    /**
     * Return the distance between the the two touch points of this event. The coordinates used are the ones from
     * getX(0) and getX(1).
     * 
     * @param event the event to calculate points for
     * @return the distance between the two pointers
     */
    private double distanceBetweenPointers(MotionEvent event) {
        float dx = Math.abs(event.getX(0) - event.getX(1));
        float dy = Math.abs(event.getY(0) - event.getY(1));
        // Euclidean distance, e.g. pointers at (0,0) and (30,40) are 50 apart.
        return Math.sqrt((dx * dx) + (dy * dy));
    }

    /**
     * Draw the panned bitmap scaled and translated.
     * 
     * @param canvas the Canvas to draw into
     */

    private void drawPanned(Canvas canvas) {
        matrix.reset();
        // apply the translation
        offsetX += deltaX;
        offsetY += deltaY;

        // find how big the image will be on screen
        float scaleWidth = bitmap.getWidth() * scale;
        float scaleHeight = bitmap.getHeight() * scale;
        // An image narrower or shorter than the view is centered on that axis, and the drag delta
        // on that axis has no effect.
        if (scaleWidth < viewWidth) {
            offsetX = (viewWidth - scaleWidth) / 2;
        }
        if (scaleHeight < viewHeight) {
            offsetY = (viewHeight - scaleHeight) / 2;
        }
        // scale and translate the bitmap
        matrix.postScale(scale, scale);
        matrix.postTranslate(offsetX, offsetY);
        // draw the bitmap
        canvas.drawBitmap(bitmap, matrix, null);
    }

    /**
     * Adjust deltaX and deltaY so The bitmap edge cannot be dragged in to center of display.
     */
    private void clampTranslation() {
        // don't want un-zoomed image to move
        if (offsetX + deltaX > 0) {
            // At a horizontal edge, interception is handed back to the parent so the ViewPager can
            // change pages. The vertical clamps do not do this.
            deltaX = -offsetX;
            getParent().requestDisallowInterceptTouchEvent(false);
        } else if (viewWidth - (offsetX + deltaX) > scaledWidth) {
            deltaX = 0;
            // Example: viewWidth 1080, scaledWidth 2160, offsetX -1000 and deltaX -200 give 1080 +
            // 1200 > 2160. deltaX becomes 1080 - 2160 + 1000 = -80, so the right edge lands on the
            // view edge.
            deltaX = viewWidth - scaledWidth - offsetX;
            getParent().requestDisallowInterceptTouchEvent(false);
        }

        // don't want un-zoomed image to move
        if (offsetY + deltaY > 0) {
            deltaY = -offsetY;
        } else if (viewHeight - (offsetY + deltaY) > scaledHeight) {
            deltaY = viewHeight - scaledHeight - offsetY;
        }
    }

    /**
     * Draw the zoomed bitmap scaled and translated.
     * 
     * @param canvas the Canvas to draw into
     */
    private void drawZoomed(Canvas canvas) {
        // reset the transform matrix
        matrix.reset();
        matrix.postScale(scale, scale);
        // find how big the image will be on screen
        float scaleWidth = bitmap.getWidth() * scale;
        float scaleHeight = bitmap.getHeight() * scale;
        // adjust x and y offsets so zooming occurs around focus points
        if (scaleWidth < viewWidth) {
            // after zoom out,center image if it is smaller than view width
            offsetX = (viewWidth - scaleWidth) / 2;
        } else {
            // Scaling the offset by the factor and shifting by focus × (1 - scaleFactor) keeps the
            // point under the fingers in place. For example, offsetX 0 and focusX 500 with factor 2
            // give -500.
            offsetX = offsetX * scaleFactor + focusX * (1 - scaleFactor);
            // top and left edges are not allowed to cross screen center
            if (offsetX > 0) {
                offsetX = 0;
            } else if (viewWidth - offsetX > scaleWidth) {
                offsetX = viewWidth - scaleWidth;
            }
        }
        if (scaleHeight < viewHeight) {
            // after zoom out,center image if it is smaller than view height
            offsetY = (viewHeight - scaleHeight) / 2;
        } else {
            offsetY = offsetY * scaleFactor + focusY * (1 - scaleFactor);
            // bottom and right edges can't be brought nearer center than
            // scaledWidth
            if (offsetY > 0) {
                offsetY = 0;
            } else if (viewHeight - offsetY > scaleHeight) {
                offsetY = viewHeight - scaleHeight;
            }
        }
        // translate to the needed offsets and draw
        matrix.postTranslate(offsetX, offsetY);
        // Stored for clampTranslation, which bounds panning at the new zoom.
        scaledWidth = scaleWidth;
        scaledHeight = scaleHeight;
        canvas.drawBitmap(bitmap, matrix, null);
    }

    /**
     * Use the touchDown event pointers to set the focus point by which to scale.
     * 
     * @param event the event to check for focus.
     */
    private void computeFocus(MotionEvent event) {
        float ex0 = event.getX(0);
        float ey0 = event.getY(0);
        float ex1 = event.getX(1);
        float ey1 = event.getY(1);
        // set the focus to half way between the two pointers
        focusX = (ex0 + ex1) / 2f;
        focusY = (ey0 + ey1) / 2f;

    }

    final void showFallbackBitmap() {
        int resourceId = R.drawable.load_fail;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoded at half dimensions in RGB_565 to keep the fallback image small.
        options.inPreferredConfig = Bitmap.Config.RGB_565;// default is
        // ARGB_8888.
        options.inSampleSize = 2;// the scaled value default is 1. which mean
        // the same size
        options.inScaled = true;// default is true ,which mean can scale
        bitmap = BitmapFactory.decodeResource(getResources(), resourceId, options);
        // RESET routes drawing through drawFitImage. showingFallback halves its scale there and
        // makes loadImage try again.
        status = RESET;
        showingFallback = true;
        invalidate();
    }

    private void reload() {
        loadImage();
    }

    /**
     * Returns a Bitmap representation of the specified Drawable.
     * 
     * @param drawable Drawable to convert to a Bitmap.
     * @return Bitmap representation of the specified Drawable
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        // Uses the drawable's intrinsic size. Bitmap.createBitmap throws when either dimension is
        // zero or negative.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Only the status and offsets are reset. The next draw recomputes the fit scale.
     */
    public void reset() {
        status = RESET;
        offsetX = 0;
        offsetY = 0;
        invalidate();
    }

    public void setHttpUrl(boolean keeptmp, String url) {
        httpUrl = url;
        invalidate();
    }

    public void loadImage() {

        // Loads only when there is no usable bitmap or the fallback is showing. Only http and
        // https URLs are downloaded, asynchronously; an empty URL or any other scheme shows the
        // fallback.
        if (!BitmapUtils.isUsable(bitmap) || showingFallback) {
            if (StringUtils.isEmpty(httpUrl)) {
                showFallbackBitmap();
            } else {
                String scheme = Uri.parse(httpUrl).getScheme();
                if (StringUtils.isEmpty(scheme)) {
                    showFallbackBitmap();
                } else if (scheme.equalsIgnoreCase("http")
                        || scheme.equalsIgnoreCase("https")) {
                    // Async download
                    HttpClient2.get(httpUrl, null, new ImageDownloadCallback(this));
                } else {
                    showFallbackBitmap();
                }
            }
        }
    }

    public int getCurrentStatus() {
        return status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setmBitmap(Bitmap itemBitmap) {
        bitmap = itemBitmap;
        status = RESET;
        invalidate();
    }

    /**
     * The only method of the OnDraw. All of the drawing methods are from here
     * 
     * @param canvas the Canvas to draw into.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // only handle the zoom from here
        if (BitmapUtils.isUsable(bitmap) || status == PULLING) {
            switch (status) {
                case PULLING:
                    drawLoadingRings(canvas);
                    break;
                case RESET:
                    drawFitImage(canvas);
                    break;
                case ZOOM_IN:
                    drawZoomed(canvas);
                    break;
                case ZOOM_OUT:
                    drawZoomed(canvas);
                    break;
                case MOVE:
                    drawPanned(canvas);
                    break;
                default:
                    canvas.drawBitmap(bitmap, matrix, paint);
                    break;
            }
        }
    }

    /**
     * Take action when screen size is changed
     * 
     * @param changed true if the view size has changed, false otherwise
     * @param left the left position of the view
     * @param top the top of the view
     * @param right the right edge of the view
     * @param bottom the bottom of the view
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            if (BitmapUtils.isUsable(bitmap)) {
                // A new view size invalidates the current fit, so the image refits.
                status = RESET;
            }
            invalidate();
        }
    }

    /**
     * Manage the touch gestures for fit, pan, zoom, etc.
     * 
     * @param event the View.TouchEvent received
     * @return boolean true if the event was handled, false if it wasn't
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = true;
        if (status == PULLING) {
            // While the ring is showing, the parent may intercept touches so the pager can still
            // swipe.
            getParent().requestDisallowInterceptTouchEvent(false);
            handled = super.onTouchEvent(event);
        } else {
            switch (event.getActionMasked()) {

                case MotionEvent.ACTION_DOWN:
                    singleTapPending = true;
                    lastDownTime = System.currentTimeMillis();
                    // Claims the gesture from the parent. clampTranslation hands it back at
                    // horizontal edges.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                // secondary pointer pressed.
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (event.getPointerCount() == 2) {
                        lastSpan = distanceBetweenPointers(event);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    handleTouchUp(event);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // -1 matches no drawing status, so onDraw redraws with the last matrix.
                    status = -1;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    lastX = -1;
                    lastY = -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    handleTouchMove(event);
                    break;
                default:
                    break;
            }
        }
        return handled;
    }
}
