/*
 * Routes a nav line item click either to a named method on the hosting activity, found by
 * reflection, or to the nav line's onNavItemClick callback. In both cases it then sets the line's
 * index to the clicked view's id.
 */
package com.huawei.hedex.mobile.common.view;

import android.app.Activity;
import android.view.View;

import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.common.utility.StringUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class NavLineClickListener implements View.OnClickListener {
	final CommonNavLine navLine; 
	
	NavLineClickListener(CommonNavLine navLine) {
		this.navLine = navLine;
	}

    @Override
    public void onClick(View v) {
    	if (StringUtils.isNotEmpty(navLine.itemClickMethod)) {
			Class<? extends Activity> activityClass = ((Activity) navLine.context).getClass();
			try {
				// getDeclaredMethod finds only a method declared on the activity's own class that
				// takes one View; lookup or call failures are logged and the index still updates.
				Method method = activityClass.getDeclaredMethod(navLine.itemClickMethod, new Class[] { View.class });
				method.invoke(navLine.context, v);
			} catch (NoSuchMethodException e) {
	    		Logger.error(CommonNavLine.TAG, e);
	    	} catch (IllegalAccessException e) {
	    		Logger.error(CommonNavLine.TAG, e);
	    	} catch (IllegalArgumentException e) {
	    		Logger.error(CommonNavLine.TAG, e);
	    	} catch (InvocationTargetException e) {
	    		Logger.error(CommonNavLine.TAG, e);
	    	}
		} else if (navLine.onNavItemClick != null) {
			navLine.onNavItemClick.onViewClick(v);
		}
    	navLine.setIndex(v.getId());
    }
}
