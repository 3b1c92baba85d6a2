package com.huawei.hedex.mobile.common.component.http2;

/**
 * http 请求回调
 *
 * @param <Result> 返回结果
 */
public interface HttpCallback<Result> {
    /**
     * http请求成功<br>
     * 
     * @param result 请求结果，非null
     */
    void onSuccess(Result result);

    /**
     * 网络请求失败，返回错误<br>
     * 
     * @param errorCode 错误码
     * @param title 错误标题
     * @param msg 错误信息描述
     */
    void onError(int errorCode, String title, String msg);
}
