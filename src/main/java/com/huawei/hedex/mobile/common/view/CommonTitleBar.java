/*
 * Builds a title bar by inflating a layout of a left button inside a left layout, a title text, a
 * centre check box, and right and ext buttons, then applying the stored attribute values to them.
 * Only the attribute constructor does this, in the order parseAttrs, initView, applyAttrs; the
 * single-argument constructor leaves the child views unset. Which controls show is kept in the
 * visibilityFlags bitmask: 1 left, 2 centre, 4 ext, 8 right. Clicks and check changes go to
 * TitleBarClickListener and TitleBarCheckListener objects, and dispatchClick and
 * dispatchCheckedChange pass events on to the TitleBarCallback when one is set.
 */
package com.huawei.hedex.mobile.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.R;
import com.huawei.hedex.mobile.common.utility.Logger;

/**
 * Common title bar
 */
public class CommonTitleBar extends RelativeLayout {
    private static final String TAG = CommonTitleBar.class.getSimpleName();

    Button leftBtn;

    public static final int titleViewId = R.id.tv_title;

    public static final int leftLayoutId = R.id.ll_left;

    public static final int leftBtnId = R.id.btn_left;

    public static final int centerCheckBoxId = R.id.cb_center;

    public static final int rightBtnId = R.id.btn_right;

    public static final int extBtnId = R.id.btn_ext;

    /**
     * Bitmask of visible controls, first set from the visible_view attribute; 0 hides all four
     * controls.
     */
    private int visibilityFlags = 0;

    private String title;

    private String leftText = "";

    private String extText = "";

    private String rightText = "";

    private ColorStateList leftTextColor;

    private ColorStateList extTextColor;

    private ColorStateList rightTextColor;

    private int leftBgResId = -1;

    private int centerBgResId = -1;

    private int extBgResId = -1;

    private int rightBgResId = -1;

    /**
     * Pixel size from the attribute, or -1 when it is absent.
     */
    private float rightTextSize;

    private TitleBarCallback onBtnClickListener;

    private LinearLayout leftLayout;

    private TextView titleTv;

    private CheckBox centerCheckBox;

    private Button rightBtn;

    private Button extBtn;

    private LinearLayout centerLayout;

    private Context context;

    /**
     * Both listener objects are created once per bar and passed this bar.
     */
    private OnClickListener clickListener = new TitleBarClickListener(this);

    CompoundButton.OnCheckedChangeListener checkedChangeListener = new TitleBarCheckListener(this);

    public CommonTitleBar(Context context) {
        super(context);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        parseAttrs(attrs);

        initView();
        applyAttrs();
    }

    /**
     * Re-applies every stored attribute, so each background setter also resets the title, the
     * texts, the colours and the visibility from the fields.
     */
    private void applyAttrs() {
        titleTv.setText(title);

        if (leftTextColor != null) {
            leftBtn.setTextColor(leftTextColor);
        }

        if (leftBgResId != -1) {
            leftBtn.setBackgroundResource(leftBgResId);
        }
        // Non-empty text makes the background transparent only when no background was set above.
        setLeftBtnText(leftText);

        if (centerBgResId != -1) {
            centerCheckBox.setButtonDrawable(centerBgResId);
        }

        if (extTextColor != null) {
            extBtn.setTextColor(extTextColor);
        }
        if (extBgResId != -1) {
            extBtn.setBackgroundResource(extBgResId);
        }
        setExtBtnText(extText);

        if (rightTextColor != null) {
            rightBtn.setTextColor(rightTextColor);
        }
        if (rightBgResId != -1) {
            rightBtn.setBackgroundResource(rightBgResId);
        }
        setRightBtnText(rightText);
        // Only an explicit attribute changes the right button's text size, and the value is
        // applied in pixels.
        if (rightTextSize != -1) {
            rightBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        }
        updateVisibility();
    }

    private void bindListeners() {
        leftLayout.setOnClickListener(clickListener);
        leftBtn.setOnClickListener(clickListener);

        centerCheckBox.setOnCheckedChangeListener(checkedChangeListener);

        rightBtn.setOnClickListener(clickListener);

        extBtn.setOnClickListener(clickListener);
    }

    /**
     * Without a callback, the event is dropped.
     */
    void dispatchCheckedChange(CompoundButton checkBoxView) {
        if (onBtnClickListener != null) {
            onBtnClickListener.onCheckedChange(checkBoxView);
        }
    }

    void dispatchClick(View v) {
        if (onBtnClickListener != null) {
            onBtnClickListener.onClick(v);
        }
    }

    private void parseAttrs(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CommonTitleBar, 0, 0);
        // getString returns null for absent attributes; the text setters test with
        // TextUtils.isEmpty, which treats null as empty.
        title = a.getString(R.styleable.CommonTitleBar_title);
        visibilityFlags = a.getInt(R.styleable.CommonTitleBar_visible_view, visibilityFlags);
        Logger.debug(TAG, "[parseAttrs] visible view : " + visibilityFlags);
        leftText = a.getString(R.styleable.CommonTitleBar_left_btn_text);
        extText = a.getString(R.styleable.CommonTitleBar_ext_btn_text);
        rightText = a.getString(R.styleable.CommonTitleBar_right_btn_text);

        leftTextColor = a.getColorStateList(R.styleable.CommonTitleBar_left_btn_text_color);
        extTextColor = a.getColorStateList(R.styleable.CommonTitleBar_ext_btn_text_color);
        rightTextColor = a.getColorStateList(R.styleable.CommonTitleBar_right_btn_text_color);

        leftBgResId = a.getResourceId(R.styleable.CommonTitleBar_left_btn_background, -1);
        centerBgResId = a.getResourceId(R.styleable.CommonTitleBar_center_cb_background, -1);
        extBgResId = a.getResourceId(R.styleable.CommonTitleBar_ext_btn_background, -1);
        rightBgResId = a.getResourceId(R.styleable.CommonTitleBar_right_btn_background, -1);
        rightTextSize = a.getDimensionPixelSize(R.styleable.CommonTitleBar_right_btn_text_size, -1);

        a.recycle();
    }

    private int visibilityFor(int viewFlag) {
        // VISIBLE only if every bit of viewFlag is already set. Example: flags 5 gives VISIBLE for
        // 4 and GONE for 2, since 5|2 = 7.
        return ((visibilityFlags | viewFlag) == visibilityFlags) ? View.VISIBLE : View.GONE;
    }

    private void updateVisibilityFlag(int viewFlag, int visibility) {
        // Any value other than VISIBLE clears the bit, so INVISIBLE ends up as GONE.
        if (visibility == View.VISIBLE) {
            visibilityFlags |= viewFlag;
        } else {
            visibilityFlags &= ~viewFlag;
        }
    }

    /**
     * Only the four controls follow the mask; the left layout and the title view are never hidden
     * here.
     */
    private void updateVisibility() {
        int leftVisibility = visibilityFor(1);
        int centerVisibility = visibilityFor(2);
        int rightVisibility = visibilityFor(8);
        int extVisibility = visibilityFor(4);

        leftBtn.setVisibility(leftVisibility);
        centerCheckBox.setVisibility(centerVisibility);
        rightBtn.setVisibility(rightVisibility);
        extBtn.setVisibility(extVisibility);
    }

    protected void initView() {
        // Inflated without a parent, so the root gets its params from the MATCH_PARENT
        // LayoutParams passed to addView below.
        View v = LayoutInflater.from(context).inflate(R.layout.bbs_common_title_bar, null);

        leftLayout = (LinearLayout) v.findViewById(leftLayoutId);

        leftBtn = (Button) v.findViewById(leftBtnId);
        centerCheckBox = (CheckBox) v.findViewById(centerCheckBoxId);
        rightBtn = (Button) v.findViewById(rightBtnId);
        extBtn = (Button) v.findViewById(extBtnId);
        titleTv = (TextView) v.findViewById(titleViewId);
        centerLayout = (LinearLayout) v.findViewById(R.id.ll_center);

        // Visibility is applied once here and again at the end of applyAttrs, after the attribute
        // values are in place.
        updateVisibility();
        bindListeners();

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(v, params);
    }

    public CheckBox getCenterCBox() {
        return centerCheckBox;
    }

    public LinearLayout getCenterLayout() {
        return centerLayout;
    }

    public Button getExtBtn() {
        return extBtn;
    }

    public Button getLeftBtn() {
        return leftBtn;
    }

    public Button getRightBtn() {
        return rightBtn;
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public void setCenterCBChecked(boolean checked) {
        centerCheckBox.setChecked(checked);
    }

    public void setCenterCBoxBackgroundResId(int resId) {
        // The new id takes effect through a full re-apply of every attribute.
        centerBgResId = resId;
        applyAttrs();
    }

    public void setCenterCBoxVisibility(int visible) {
        updateVisibilityFlag(2, visible);
        updateVisibility();
    }

    public void setExtBtnBackgroundResId(int resId) {
        extBgResId = resId;
        applyAttrs();
    }

    public void setExtBtnText(int resId) {
        setExtBtnText(getResources().getString(resId));
    }

    public void setExtBtnText(String text) {
        extText = text;

        // Non-empty text turns the button into a wrap_content text button, with a transparent
        // background unless one was set. Empty text keeps the previous size and background.
        if (!TextUtils.isEmpty(extText)) {
            // Non-empty text makes the button wrap its content, with a transparent background
            // unless one was set. Empty text keeps the previous size and background.
            extBtn.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
            extBtn.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            if (extBgResId == -1) {
                extBtn.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        extBtn.setText(extText);
    }

    public void setExtBtnVisibility(int visible) {
        updateVisibilityFlag(4, visible);
        updateVisibility();
    }

    public void setLeftBtnBackgroundResId(int resId) {
        leftBgResId = resId;
        applyAttrs();
    }

    /**
     * Resolves the string resource and then follows the String overload.
     */
    public void setLeftBtnText(int resId) {
        setLeftBtnText(getResources().getString(resId));
    }

    public void setLeftBtnText(String text) {
        leftText = text;
        if (!TextUtils.isEmpty(leftText)) {
            leftBtn.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
            leftBtn.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            if (leftBgResId == -1) {
                leftBtn.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        leftBtn.setText(leftText);
    }

    public void setLeftBtnVisibility(int visible) {
        updateVisibilityFlag(1, visible);
        updateVisibility();
    }

    public void setOnBtnClickListener(TitleBarCallback btnClickListener) {
        // Replaces any earlier callback; null stops dispatch.
        onBtnClickListener = btnClickListener;
    }

    public void setRightBtnBackgroundResId(int resId) {
        rightBgResId = resId;
        applyAttrs();
    }

    public void setRightBtnText(int resId) {
        setRightBtnText(getResources().getString(resId));
    }

    public void setRightBtnText(String text) {
        rightText = text;

        if (!TextUtils.isEmpty(rightText)) {
            rightBtn.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
            rightBtn.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            if (rightBgResId == -1) {
                rightBtn.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        rightBtn.setText(rightText);
    }

    public void setRightBtnVisibility(int visible) {
        updateVisibilityFlag(8, visible);
        updateVisibility();
    }

    public void setTitle(String text) {
        // Stored so that a later applyAttrs shows this title instead of the attribute value.
        title = text;

        titleTv.setText(title);
    }
}
