/*
 * Draws a loading spinner: a background bitmap and an inner bitmap centred in the view, with a
 * third bitmap turned about its own centre on top. The bitmaps are rendered from drawables read
 * from layout attributes. They are recycled on detach or release and rebuilt by loadBitmaps when
 * onDraw finds one missing. onDraw advances the rotation and reposts itself every frameDelay
 * milliseconds, so the spin needs no outside calls while the view is attached and visible.
 */
package com.huawei.hedex.mobile.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.hedex.mobile.common.R;
import com.huawei.hedex.mobile.common.utility.Logger;

public class CycleProgressBar extends View {
    private static final String TAG = CycleProgressBar.class.getSimpleName();
    /**
     * Rotation of the cycle bitmap in degrees, kept in 0 to 359 by onDraw.
     */
    private int rotation = 0;    
    private Bitmap innerBitmap;
    private Bitmap outerBitmap;
    private Bitmap cycleBitmap;
    private Drawable innerDrawable;
    private Drawable outerDrawable;
    private Drawable cycleDrawable;
    /**
     * Milliseconds between frames; a hidden or detached view is polled ten times slower, every 100
     * ms.
     */
    private long frameDelay = 10;   
    private Paint paint;
    /**
     * Set on attach, cleared on detach and release; onDraw draws only while it is true.
     */
    boolean attached = false;
    private Matrix matrix;
    private boolean building = false;
    
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;    
        // Bitmap.createBitmap rejects a width or height of zero or less, such as the -1 that a
        // drawable without an intrinsic size reports.
        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);        
        Canvas canvas = new Canvas(bitmap);
        // Without these bounds the drawable would draw into its previous bounds, which default to
        // empty.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);         
        return bitmap;
    }
    
    /**
     * Without attributes all three drawables stay null, so loadBitmaps builds no bitmaps.
     */
    public CycleProgressBar(Context context) {
        super(context);
        init();
    }
    
    public CycleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
         
        // Attributes must be read before init, because init builds the bitmaps from these
        // drawables.
        loadAttributes(attrs);
        init();
    }
    
    public CycleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
         
        loadAttributes(attrs);
        init();
    }

    
    private void loadAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CycleProgressBar, 0, 0);
        
        outerDrawable = a.getDrawable(R.styleable.CycleProgressBar_background);
        innerDrawable = a.getDrawable(R.styleable.CycleProgressBar_inner_image);
        cycleDrawable = a.getDrawable(R.styleable.CycleProgressBar_cycle_image);
        
        // The TypedArray is a shared resource and must be recycled after use.
        a.recycle();
    }
    
    private boolean isBitmapValid(Bitmap bitmap) {
        return (null != bitmap && !bitmap.isRecycled());
    }
    
    private void init() {        
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);   
        matrix = new Matrix();  
        loadBitmaps();        
    }
    
    private void recycleBitmap(Bitmap bitmap) {
        if (isBitmapValid(bitmap)) {
            bitmap.recycle();
        }
    }
    
    /**
     * The building flag makes a nested call return at once. Only missing or recycled bitmaps are
     * rebuilt from the stored drawables, so bitmaps recycled on detach or release come back here.
     * A drawable not given, as when the view is built in code, leaves its bitmap missing.
     * The final invalidate makes onDraw run again.
     */
    private void loadBitmaps() {   
        if (building) {
            return;
        }
        building = true;
        
        if (!isBitmapValid(outerBitmap) && outerDrawable != null) {
            outerBitmap = drawableToBitmap(outerDrawable.getCurrent());
        }
        
        if (!isBitmapValid(innerBitmap) && innerDrawable != null) {
            innerBitmap = drawableToBitmap(innerDrawable.getCurrent());
        }
        
        if (!isBitmapValid(cycleBitmap) && cycleDrawable != null) {
            cycleBitmap = drawableToBitmap(cycleDrawable.getCurrent());
        } 
        
        building = false;
        
        invalidate();  
    }
    
    private void recycleBitmaps() {
        recycleBitmap(outerBitmap);
        recycleBitmap(innerBitmap);
        recycleBitmap(cycleBitmap);
    }
    
    /**
     * Frees the bitmaps now; a later draw rebuilds them from the stored drawables.
     */
    public void release() {
        attached = false;
        
        recycleBitmaps();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.debug(TAG, "[onAttachedToWindow]");
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.debug(TAG, "[[onDetachedFromWindow]");
        attached = false;        
        recycleBitmaps();
    }

    @Override
    protected void onDraw(Canvas canvas) {        
        super.onDraw(canvas);  
        
        // Any missing or recycled bitmap skips this frame and rebuilds instead.
        boolean isValid = isBitmapValid(outerBitmap) 
                && isBitmapValid(innerBitmap) 
                && isBitmapValid(cycleBitmap);
        
        if (!isValid) {
            loadBitmaps();
            return;
        }
        
        // Keeps polling at ten times frameDelay, so drawing resumes on its own once the view is
        // visible and attached.
        if (getVisibility() != VISIBLE || !attached || building) {
            postInvalidateDelayed(frameDelay * 10);   
            return;
        }
        
        float midX = (float) (getWidth() / 2.0);
        float midY = (float) (getHeight() / 2.0);
         
        // Centres each bitmap: a 200 by 200 view with a 120 by 120 bitmap gives left and top of
        // 40.
        float left = midX - (float) (outerBitmap.getWidth() / 2.0);
        float top = midY - (float) (outerBitmap.getHeight() / 2.0);          
        canvas.save();
        matrix.postTranslate(left, top);
        canvas.drawBitmap(outerBitmap, matrix, paint);        
        // The shared matrix is reset after each draw so the next bitmap's translation does not add
        // to this one.
        matrix.reset();
        canvas.restore();
        
        left = midX - (float) (innerBitmap.getWidth() / 2.0);
        top = midY - (float) (innerBitmap.getHeight() / 2.0);      
        canvas.save();
        matrix.postTranslate(left, top);
        canvas.drawBitmap(innerBitmap, matrix, paint); 
        matrix.reset();
        canvas.restore();
        
        // The pivot is the bitmap's own centre, because the rotation is applied before the
        // translation moves the bitmap into place.
        float pivotX = (float) (cycleBitmap.getWidth() / 2.0);
        float pivotY = (float) (cycleBitmap.getHeight() / 2.0);
        left = midX - (float) (cycleBitmap.getWidth() / 2.0);
        top = midY - (float) (cycleBitmap.getHeight() / 2.0);
        canvas.save();
        matrix.postRotate(rotation, pivotX, pivotY);
        matrix.postTranslate(left, top);
        canvas.drawBitmap(cycleBitmap, matrix, paint);
        matrix.reset();
        canvas.restore();
        
        // Advances 25 degrees a frame and wraps, so 350 becomes 15.
        rotation += 25;
        rotation %= 360;
        
        postInvalidateDelayed(frameDelay);
    }
    
    /**
     * Replaces the cycle bitmap directly and leaves cycleDrawable unchanged, so once this bitmap
     * is recycled, loadBitmaps rebuilds it from that drawable, if there is one.
     */
    public void setCycleBitmap(Drawable drawable) {       
                
        cycleBitmap = drawableToBitmap(drawable);
                
        requestLayout();
    }
    
    /**
     * Same as setCycleBitmap, for the inner bitmap.
     */
    public void setInnerBitmap(Drawable drawable) {      
                
        innerBitmap = drawableToBitmap(drawable);
        
        requestLayout();
    }
}
