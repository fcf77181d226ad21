/*
 * Holds an integer WeChat payment result code; the TYPE constants name success 0, error -1 and
 * cancel -2.
 */
package com.jalrero.mg.model.bean;

/**
 * 微信支付结果 onResp
 */

public class WxPayResult {
    public static final int TYPE_SUCCESS = 0; //成功
    public static final int TYPE_ERROR = -1; //失败
    public static final int TYPE_CANCEL = -2; //取消

    private int result;

    public WxPayResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
