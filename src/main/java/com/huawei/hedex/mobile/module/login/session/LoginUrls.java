package com.huawei.hedex.mobile.module.login.session;

import com.huawei.hedex.mobile.module.R;

public class LoginUrls {

	/**
	 * Each URL ends with an empty nls parameter, so any text appended becomes its value. The
	 * fields are not final; setUrls assigns them.
	 */
	static String userLoginUrl;
	static String uniportalLoginUrl;
	static String registerUrl;
	static String getPasswordUrl;
	
	/**
	 * Sets the four URLs from the app's settings (ServerManager.init, assets/server.properties).
	 */
	public static void setUrls(String login, String check, String register, String getPassword) {
		userLoginUrl = login;
		uniportalLoginUrl = check;
		registerUrl = register;
		getPasswordUrl = getPassword;
	}
	
	public static final int uniportalBetaRes = R.raw.uniportal_beta;
}
