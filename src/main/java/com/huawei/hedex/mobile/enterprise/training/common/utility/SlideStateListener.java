/*
 * Declares callbacks for the closing, opening, closed and opened states of a slide.
 */
package com.huawei.hedex.mobile.enterprise.training.common.utility;

public interface SlideStateListener {

    void onClosing();

    void onOpening();

    void onClosed();

    void onOpened();

}
