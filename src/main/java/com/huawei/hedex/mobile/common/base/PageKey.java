/*
 * Enumerates page keys; getKey returns the constant's exact declared name, for example "vt".
 */
package com.huawei.hedex.mobile.common.base;

/** Keys of the page values UrlParams appends to server URLs. */
public enum PageKey {
    pageTitle, vt, lang;

    public String getKey() {
        return name();
    }
}
