package com.huawei.hedex.mobile.common.component.webbridge;

/**
 * The types <code>Interface JsActionHandler</code> is used to define handler on javascript action.
 *
 */
public interface JsActionHandler {

    /**
     * Handle normal js action.
     *
     * @param params parameters.
     * @return the result.
     */
    String handle(String params);
}
