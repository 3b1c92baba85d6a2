package com.huawei.hedex.mobile.enterprise.training.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.enterprise.training.R;

/**
 * The Class ClearEditText.
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    /*
     * (non-Javadoc)
     *
     * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Passes the edited text to the handler as message 293. Nothing is sent without a handler.
        if (null != handler) {
            Message msg = handler.obtainMessage();
            msg.obj = s;
            msg.what = 293;
            msg.sendToTarget();
        }

    }

    /**
     * Instantiates a new clear edit text.
     *
     * @param context the context
     */
    public ClearEditText(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new clear edit text.
     *
     * @param context the context
     * @param attrs the attrs
     */
    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    /** The clear icon. */
    private Drawable clearIcon;

    /** The handler. */
    private Handler handler;

    /**
     * Instantiates a new clear edit text.
     *
     * @param context the context
     * @param attrs the attrs
     * @param defStyle the def style
     */
    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initClearIcon();
    }

    /**
     * Inits the clear icon.
     */
    private void initClearIcon() {
        // Index 2 is the right drawable. A drawable already set there is kept as the clear icon.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            try {
                // If this fallback resource is missing, the error is logged and clearIcon stays
                // null.
                clearIcon = getResources().getDrawable(R.drawable.emotionstore_progresscancelbtn);
                if (clearIcon != null) {
                    // setCompoundDrawables draws nothing without bounds, so they are set to the
                    // intrinsic size.
                    clearIcon.setBounds(0,
                            0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
                }
            } catch (Resources.NotFoundException e) {
                Logger.error("ClearEditText", e);
            }
        }
        // Starts hidden, so the right drawable slot is empty until there is text.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Message 292 is sent before each change, carrying the text before the edit.
        if (null != handler) {
            Message msg = handler.obtainMessage();
            msg.obj = s.toString();
            msg.what = 292;
            msg.sendToTarget();
        }

    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnFocusChangeListener#onFocusChange(android.view.View, boolean)
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (hasFocus) {
            // Shows the icon only when focused and the text is non-empty.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Tracks text length on every change, independent of focus.
        setClearIconVisible(s.length() > 0);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.EditText#onTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only reacts while the icon is shown, because hiding it removes the right drawable.
        if (getCompoundDrawables()[2] != null) {

            boolean isInnerWidth;

            // The hit area is the icon width plus 10 px on each side. With width 400, right
            // padding 10 and icon 40, x must lie strictly between 340 and 400.
            if ((event.getX() > (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth() - 10))
                    && (event.getX() < ((getWidth() - getPaddingRight()) + 10))) {
                isInnerWidth = true;

            } else {
                isInnerWidth = false;
            }

            // Only a release inside the area sends 274. The text itself is not cleared here.
            if (isInnerWidth && (event.getAction() == MotionEvent.ACTION_UP)) {
                if (handler != null) {
                    handler.sendEmptyMessage(274);
                }
            }
        }

        // The event still reaches EditText, so cursor and focus handling continue.
        return super.onTouchEvent(event);
    }

    /**
     * Sets the clear icon visible.
     *
     * @param visible the new clear icon visible
     */
    protected void setClearIconVisible(boolean visible) {
        // Null hides the icon, and the other three drawables are kept.
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right,
                getCompoundDrawables()[3]);
    }

    /**
     * Sets the handler.
     *
     * @param handler the new handler
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
