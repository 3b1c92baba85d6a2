/*
 * Reports which network the device is on as a number and builds a LoginConfig from the URLs stored
 * in LoginUrls. createLoginConfig copies those static fields as they stand, so LoginUrls.setUrls
 * must run first or every URL in the config is null.
 */
package com.huawei.hedex.mobile.module.login.session;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.huawei.hedex.mobile.module.login.LoginConfig;

public class LoginNetworkHelper {

	/**
	 * Gets the network type.
	 * 
	 * @param context
	 *            Current activity's context.
	 * @return Network type: 2 for wifi, 3 for mobile, 1 if not connected.
	 */
	public static int getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobileNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// Wi-Fi is tested first, so when Wi-Fi and mobile are both connected the result is 2.
		if (wifiNetInfo != null && wifiNetInfo.getState() == NetworkInfo.State.CONNECTED) {
			return 2;
		} else if (mobileNetInfo != null && mobileNetInfo.getState() == NetworkInfo.State.CONNECTED) {
			return 3;
		} else {
			// Also reached when getNetworkInfo returns null for both types.
			return 1;
		}
	}
	
	public static LoginConfig createLoginConfig(){
		LoginConfig loginConfig = new LoginConfig();
		loginConfig.setLoginUrl(LoginUrls.userLoginUrl);
		loginConfig.setCheckUrl(LoginUrls.uniportalLoginUrl);
		loginConfig.setForgotPasswordUrl(LoginUrls.getPasswordUrl);
		loginConfig.setRegisterUrl(LoginUrls.registerUrl);
		
		return loginConfig;
	}
}
