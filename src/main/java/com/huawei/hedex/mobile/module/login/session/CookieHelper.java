package com.huawei.hedex.mobile.module.login.session;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.huawei.hedex.mobile.common.utility.Logger;

import org.apache.http.Header;

/**
 * Helpers for reading single values from a raw cookie string and for syncing cookies with the
 * WebView cookie store.
 */
public class CookieHelper {
	private static final String TAG = CookieHelper.class.getSimpleName();
	
	/**
     * Gets uid from cookie.
     *
     * @param cookieValue Cookie value.
     * @return uid.
     */
    public static String getUid(String cookieValue) {
        return getCookieValue(cookieValue, "uid");
    }
    
    /**
     * From cookie, get the value based on name.
     *
     * @param cookie Cookie.
     * @param name   Cookie name.
     * @return Cookie value.
     */
    public static String getCookieValue(String cookie, String name) {
        // An empty cookie, an empty name or a missing key all give "", never null.
        String value = "";
        if (!TextUtils.isEmpty(cookie) && !TextUtils.isEmpty(name)) {
            String key = name + "=";
            // Finds the first name= in the string. For "a=1; uid=42; b=2" and name "uid" this
            // gives "42". A last pair with no trailing semicolon gives the rest of the string.
            int start = cookie.indexOf(key);
            if (start != -1) {
                value = cookie.substring(start + key.length());
                int end = value.indexOf(";");
                if (end != -1) {
                    value = value.substring(0, end);
                }
            }
        }
        return value;
    }
    
    /**
     * Clears cookies.
     */
    public static void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
    }
    
    /**
     * Save cookies.
     *
     * @param context App's context.
     * @param baseUrl Login baseUrl;
     * @param headers http header.
     */
    public static void saveCookies(Context context, String baseUrl, Header[] headers) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Stored cookies are dropped before the loop, so afterwards only this response's
        // Set-Cookie headers remain. headers must not be null.
        cookieManager.removeAllCookie();
        for(int i=0; i<headers.length; i++){
        	Header header = headers[i];
        	// Header names are compared case-insensitively, so "set-cookie" also matches.
        	if("Set-Cookie".equalsIgnoreCase(header.getName())){
        		cookieManager.setCookie(baseUrl, header.getValue());
        	}
        }
        CookieSyncManager.getInstance().sync();
    }
    
    /**
     * Gets the failed login count from cookie.
     *
     * @param cookie Cookie.
     * @return Failed login count, or -1 if absent or invalid.
     */
    public static int getFailLoginCount(String cookie){
    	// A missing value and a non-numeric value both return -1. "0" returns 0.
    	int count = -1;
    	String failloginCount = getCookieValue(cookie, "failLoginCount");
    	if(!TextUtils.isEmpty(failloginCount)){
    		try {
    			count = Integer.valueOf(failloginCount);
			} catch (NumberFormatException e) {
				Logger.d(TAG, "");
			}
    	}
    	return count;
    }

    /**
     * Gets cookies.
     *
     * @param url Cookie url.
     * @return Cookies.
     */
    public static String getCookies(String url) {
        return CookieManager.getInstance().getCookie(url);
    }
}
