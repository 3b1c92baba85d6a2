/*
 * Horizontal tab bar. Its items come from a navList string array, taken from the navList XML
 * attribute (an @array/ or @android:array/ name resolved through reflection) or from setNavList.
 * buildItems inflates a container and adds one equal-weight TextView per entry, with a 2-pixel
 * divider between neighbours. Each item's id equals its index, which setIndex uses to move the
 * selection. getItemView reads the shared position field, so buildItems sets it before each call.
 * Item clicks go to NavLineClickListener with this bar, and the itemClick attribute is only stored
 * for getItemClickMethod.
 */
package com.huawei.hedex.mobile.enterprise.training.common.utility;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.common.view.ViewClickListener;
import com.huawei.hedex.mobile.enterprise.training.R;

import java.lang.reflect.Field;

public class CommonNavLine extends RelativeLayout {
	/**
	 * Logging tag for the attribute errors caught in applyAttributes.
	 */
	static final String TAG = CommonNavLine.class.getSimpleName();

	/**
	 * Null until an attribute or setNavList supplies it. getCount dereferences it, so getCount and
	 * setIndex need it set.
	 */
	private String[] navList = null;

	Context context;

	/**
	 * Index of the item getItemView builds next, and the value that becomes that item's view id.
	 */
	public int position = 0;

	private int itemOffset = 0;// item偏移量

	/**
	 * buildItems overwrites this with the screen width divided by the item count: 1080 pixels and
	 * 4 items give 270.
	 */
	private int itemWidth = 100;// item宽度

	LinearLayout list;// 导航条列表

	/**
	 * Stored for the click handler and exposed through getOnNavItemClick.
	 */
	ViewClickListener onNavItemClick;

	private DisplayMetrics dm;

	String itemClickMethod;

	/**
	 * No attributes are read here, so navList is null and buildItems returns at once. Items appear
	 * only after setNavList and another buildItems call.
	 */
	public CommonNavLine(Context context) {
		super(context);
		this.context = context;
		buildItems();
	}

	public CommonNavLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Attributes must be applied first, because buildItems needs the navList they supply.
		applyAttributes(attrs);
		buildItems();
	}

	/**
	 * 应用控件上设置的属性值
	 * 
	 * @param attrs
	 */
	private void applyAttributes(AttributeSet attrs) {
		// Names or values that are null or empty are skipped. Each lookup failure is logged, and
		// the loop continues with the next attribute.
		if (null != attrs) {
			for (int i = 0; i < attrs.getAttributeCount(); i++) {
				String attrName = attrs.getAttributeName(i);
				String attrValue = attrs.getAttributeValue(i);
				try {
					if (!TextUtils.isEmpty(attrName)
							&& !TextUtils.isEmpty(attrValue)) {
						applyAttribute(attrName, attrValue);
					}
				} catch (NoSuchFieldException e) {
					Logger.error(TAG, e);
				} catch (Resources.NotFoundException e) {
					Logger.error(TAG, e);
				} catch (IllegalAccessException e) {
					Logger.error(TAG, e);
				} catch (IllegalArgumentException e) {
					Logger.error(TAG, e);
				} catch (InstantiationException e) {
					Logger.error(TAG, e);
				}
			}
		}
	}

	private void applyAttribute(String attrName, String attrValue)
			throws IllegalAccessException, InstantiationException,
			NoSuchFieldException {
		if (attrName.equals("navList")) {
			if (attrValue.startsWith("@array/")) {
				String str = attrValue.split("/")[1];
				Field field = R.array.class.getDeclaredField(str);
				if (field.getType() == Integer.TYPE) {
					navList = this.context.getResources().getStringArray(
							field.getInt(R.class.newInstance()));
				}
			} else if (attrValue.startsWith("@android:array/")) {
				String str = attrValue.split("/")[1];
				Field field = android.R.array.class.getDeclaredField(str);
				if (field.getType() == Integer.TYPE) {
					navList = this.context.getResources().getStringArray(
							field.getInt(android.R.class.newInstance()));
				}
			}
		} else if (attrName.equals("itemClick")) {
			itemClickMethod = attrValue;
		}
	}

	/**
	 * context must be an Activity. A zero-length navList makes the width division throw
	 * ArithmeticException. Without a navList nothing is built; call it again after setNavList.
	 */
	public void buildItems() {
		if (navList == null) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.component_nav_line, null);
		list = (LinearLayout) view.findViewById(R.id.component_nav_line);
		dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		itemWidth = dm.widthPixels / navList.length;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT);
		// One params object is shared by all items: zero width with weight 1 splits the bar
		// equally, whatever the text lengths.
		params.weight = 1;
		params.gravity = Gravity.CENTER;
		for (int i = 0; i < getCount(); i++) {
			// getItemView takes its index from the position field, so it must be set before each
			// call.
			setPosition(i);
			list.addView(getItemView(), params);
			// A divider follows each item except the last: three entries give item, divider, item,
			// divider, item.
			if (i != getCount() - 1) {
				TextView textView = new TextView(context);
				textView.setLayoutParams(new LinearLayout.LayoutParams(2,
						LayoutParams.MATCH_PARENT));
				textView.setBackgroundColor(getResources().getColor(
						R.color.sp_item_divide));
				list.addView(textView);
			}
		}
		addView(view);
	}

	public int getCount() {
		return this.navList.length;
	}

	public String getItemClickMethod() {
		return itemClickMethod;
	}

	/**
	 * The id is set to the item's index so setIndex can find it with findViewById. The first item
	 * starts selected with the left-end background, the last gets the right-end one, and the
	 * others the middle. A single item takes the first-item branch.
	 */
	public View getItemView() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View itemView = inflater.inflate(R.layout.component_nav_line_item, this, false);
		TextView navItem = (TextView) itemView.findViewById(R.id.nav_text);
		navItem.setId(position);
		navItem.setText(navList[position]);
		navItem.setTextColor(getResources().getColorStateList(
				R.drawable.nav_item_text_color));
		if (position == 0) {
			navItem.setSelected(true);
			navItem.setBackgroundResource(R.drawable.bbs_post_navimgleft);
		} else if (position == (navList.length - 1)) {
			navItem.setBackgroundResource(R.drawable.bbs_post_navimgright);
		} else {
			navItem.setBackgroundResource(R.drawable.bbs_post_navimgmiddle);
		}
		navItem.setOnClickListener(new NavLineClickListener(this));
		return navItem;
	}

	public LinearLayout getList() {
		return list;
	}

	public String[] getNavList() {
		return navList;
	}

	public ViewClickListener getOnNavItemClick() {
		return onNavItemClick;
	}

	/**
	 * First deselects ids 0 to count-1, then selects index. An item may be a TextView or a
	 * LinearLayout whose first child is the text. An index with no matching view leaves nothing
	 * selected.
	 */
	public void setIndex(int index) {
		for (int i = 0; i < getCount(); i++) {
			View view = list.findViewById(i);
			if (view instanceof TextView) {
				TextView navItem = (TextView) view;
				navItem.setSelected(false);
			} else if (view instanceof LinearLayout) {
				TextView navItem = (TextView) (((LinearLayout) view)
						.getChildAt(0));
				navItem.setSelected(false);
			}
		}
		View view = list.findViewById(index);
		if (view instanceof TextView) {
			TextView navItem = (TextView) view;
			navItem.setSelected(true);
		} else if (view instanceof LinearLayout) {
			TextView navItem = (TextView) (((LinearLayout) view).getChildAt(0));
			navItem.setSelected(true);
		}
	}

	public void setItemClickMethod(String itemClickMethod) {
		this.itemClickMethod = itemClickMethod;
	}

	public void setList(LinearLayout list) {
		this.list = list;
	}

	public void setNavList(String[] navList) {
		this.navList = navList;
	}

	public void setOnNavItemClick(ViewClickListener onNavItemClick) {
		this.onNavItemClick = onNavItemClick;
	}

	public void setPosition(int position) {
		this.position = position;
	}

}
