package com.huawei.hedex.mobile.module.login.session;

import com.huawei.hedex.mobile.module.R;

public class LoginUrls {

	/**
	 * Each URL ends with an empty nls parameter, so any text appended becomes its value. The
	 * fields are not final and can be reassigned within this package.
	 */
	static String userLoginUrl = "https://portal.example/user/login.do?actionFlag=loginAuthenticate&nls=";
	static String uniportalLoginUrl = "https://portal.example/portal/login.do?actionFlag=loginAuthenticate&nls=";
	static String registerUrl = "http://portal.example/accounts/register.do?method=toRegister&nls=";
	static String getPasswordUrl = "https://portal.example/portal/modifyInfo.do?actionFlag=toGetPassword&nls=";
	
	public static final int uniportalBetaRes = R.raw.uniportal_beta;
}
