/*
 * Routes JavaScript calls from a WebView to native handlers registered by action name. A call
 * arrives either as a navigated url "action:params" through handleUrl, or as prompt text
 * "nativeJS:{json}" through handleJsPrompt. Both look up the lower-cased action with its trailing
 * colon, so handlers must be registered with that colon. A prompt gets the handler's reply back,
 * while a url with an empty reply triggers a no-op javascript load.
 */
package com.huawei.hedex.mobile.common.component.webbridge;

import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.common.utility.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The types <code>JsBridge.java</code> handles custom url scheme.
 *
 */
public class JsBridge {

    protected static final String TAG = JsBridge.class.getSimpleName();

    private WebView webView = null;

    /**
     * The handler map.
     */
    private Map<String, JsActionHandler> handlers = new HashMap<String, JsActionHandler>();

    /**
     * Instantiates a new js bridge.
     *
     * @param webView the web view
     */
    public JsBridge(WebView webView) {
        this.webView = webView;
    }

    /**
     * Adjust the case-insensitive action.
     *
     * @param action the action
     * @return String normalized action
     */
    private String normalizeKey(String action) {
        // Lower-cases with the default locale, so "Toast:" and "toast:" share one entry; null and
        // empty keys pass through unchanged.
        return !TextUtils.isEmpty(action) ? action.toLowerCase(Locale.getDefault()) : action;
    }

    /**
     * Find handler.
     *
     * @param action the action
     * @return JsActionHandler handler
     */
    private JsActionHandler findHandler(String action) {
        JsActionHandler handler = null;

        String key = normalizeKey(action);
        if (handlers.containsKey(key)) {
            handler = handlers.get(key);
        }

        return handler;
    }

    /**
     * Register handler.
     *
     * @param action the action.
     * @param handler the handler.
     */
    public void registerHandler(String action, JsActionHandler handler) {
        // A later registration under the same normalized action replaces the earlier handler.
        handlers.put(normalizeKey(action), handler);
    }

    /**
     * Custom url scheme handler.
     *
     * @param url the url.
     * @return true, if a registered handler took the url, so the WebView does not load it.
     */
    public boolean handleUrl(String url) {

        boolean handled = false;
        // The do-while(false) lets each failed check break out to the single return with handled
        // still false.
        do {
            if (StringUtils.isEmpty(url)) {
                break;
            }

            // For "share:a%20b+c" the action is "share:" and the params are "a%20b+c"; a url such
            // as ":" splits into no parts and is not handled.
            String[] items = url.split(":");
            if (items.length < 1) {
                break;
            }

            String action = items[0] + ":";
            String params = null;

            if(items.length > 1) {
                // The params take everything after the first colon, so "open:a:b" gives the params
                // "a:b".
                params = url.substring(action.length());
                if (!StringUtils.isEmpty(params)) {
                    // 将+号encode成%2B
                    params = params.replaceAll("\\+", "%2B");
                    try {
                        // '+' has already been turned into "%2B", so "a%20b+c" decodes to "a b+c"
                        // instead of the '+' becoming a space.
                        params = URLDecoder.decode(params, "utf-8");
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        // A '%' without two hex digits after it leaves the params undecoded.
                        Logger.error(TAG, e);
                    }
                }
            }

            JsActionHandler handler = findHandler(action);
            if (null == handler) {
                break;
            }

            String data = handler.handle(params);
            // A handler that returns an empty reply still marks the url as handled.
            if (TextUtils.isEmpty(data)) {
                // avoid hang on
                webView.loadUrl("javascript:void(0)");
            }

            handled = true;
        } while (false);

        return handled;
    }

    /**
     * JS defend.
     *
     * @param defaultValue the default value.
     * @param result the result.
     * @return true, if handle normally.
     */
    public boolean handleJsPrompt(String defaultValue,
                                  JsPromptResult result) {
        Logger.debug(TAG, "onJsPrompt defaultValue" + defaultValue);
        String nativeJSFlag = "nativeJS:";
        boolean nativeJS = true;
        // Only prompt text starting with "nativeJS:" is treated as a bridge call; for anything
        // else the result is left untouched and false is returned.
        if (StringUtils.isEmpty(defaultValue) ||
                !defaultValue.startsWith(nativeJSFlag)) {
            nativeJS = false;
        }
        if (nativeJS) {
            defaultValue = defaultValue.substring(nativeJSFlag.length());
            try {
                JSONObject jsonObject = new JSONObject(defaultValue);
                String action = jsonObject.optString("actionId");
                // "share" becomes "share:". A missing actionId gives "" from optString, which
                // becomes ":" and matches only a handler registered as ":".
                if (action != null && !action.endsWith(":")) {
                    action += ":";
                }

                JsActionHandler handler = findHandler(action);
                if (null == handler) {
                    // An unregistered action still confirms the prompt and returns true, so the
                    // page's prompt call returns.
                    result.confirm();
                    return nativeJS;
                }

                // dataOpt is passed as its JSON text, so {"id":1} arrives as that string; an empty
                // reply confirms the prompt with no value.
                String data = handler.handle(jsonObject.get("dataOpt").toString());
                if (StringUtils.isEmpty(data)) {
                    result.confirm();
                } else {
                    result.confirm(data);
                }
            } catch (JSONException e) {
                // Malformed JSON or no dataOpt: the prompt is still answered, so the page does not
                // hang.
                Logger.debug(TAG, "onJsPrompt nativeJS" + e);
                result.cancel();
            }
        }

        return nativeJS;
    }
}
