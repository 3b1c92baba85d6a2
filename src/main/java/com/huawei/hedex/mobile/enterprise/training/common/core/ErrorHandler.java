/*
 * Lets a screen claim an error code; false leaves it to the caller.
 */
package com.huawei.hedex.mobile.enterprise.training.common.core;

/**
 * Receives the error codes of a failed request; true when the code was handled.
 */
public interface ErrorHandler
{
    boolean handleErrorCode(int code);
}
