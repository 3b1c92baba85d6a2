/*
 * Handles a click on a navigation line item by first trying to call, by reflection, the method
 * named by the line's itemClickMethod on the hosting Activity, otherwise falling back to the
 * line's onNavItemClick callback, and in every case then selecting the clicked view's id as the
 * line's index.
 */
package com.huawei.hedex.mobile.enterprise.training.common.utility;

import android.app.Activity;
import android.view.View;

import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.common.utility.StringUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class NavLineClickListener implements View.OnClickListener {

    final CommonNavLine navLine;

    NavLineClickListener(CommonNavLine parentLine){
        this.navLine = parentLine;
    }

    @Override
    public void onClick(View view) {
        if (StringUtils.isNotEmpty(this.navLine.itemClickMethod)) {
            Activity activity = (Activity) this.navLine.context;
            Method method = null;
            try {
                // getDeclaredMethod only finds a method declared on the activity's own class that
                // takes a single View argument; the four caught lookup and invocation failures are
                // just logged, and setIndex below still runs.
                method = activity.getClass().getDeclaredMethod(this.navLine.itemClickMethod, View.class);
                method.invoke(activity, view);
            } catch (NoSuchMethodException e) {
                Logger.error(CommonNavLine.TAG, e);
            } catch (IllegalAccessException e) {
                Logger.error(CommonNavLine.TAG, e);
            } catch (IllegalArgumentException e) {
                Logger.error(CommonNavLine.TAG, e);
            } catch (InvocationTargetException e) {
                Logger.error(CommonNavLine.TAG, e);
            }
        } else if (this.navLine.onNavItemClick != null) {
            this.navLine.onNavItemClick.onViewClick(view);
        }
        this.navLine.setIndex(view.getId());
    }
}
