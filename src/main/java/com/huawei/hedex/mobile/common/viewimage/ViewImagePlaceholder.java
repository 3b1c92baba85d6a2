/*
 * Declares an empty package-private class with no members.
 */
package com.huawei.hedex.mobile.common.viewimage;

class ViewImagePlaceholder {

}
