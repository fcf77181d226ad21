/*
 * Wraps an Alipay result map, copying its memo and resultStatus entries into read-only fields.
 */
package com.jalrero.mg.model.bean;

import java.util.Map;

/**
 * 支付宝结果
 */

public class AliPayResult {
    private final String KEY_MEMO = "memo";
    private final String KEY_RESULT_STATUS = "resultStatus";



    private String memo;
    private String resultStatus; //状态码

    /**
     * A key missing from the map leaves its field null, and a null map throws
     * NullPointerException.
     */
    public AliPayResult(Map<String, String> resultMap) {
        if (resultMap.containsKey(KEY_MEMO)) {
            memo = resultMap.get(KEY_MEMO);
        }
        if (resultMap.containsKey(KEY_RESULT_STATUS)) {
            resultStatus = resultMap.get(KEY_RESULT_STATUS);
        }
    }

    public String getMemo() {
        return memo;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
