package com.jalrero.mg.util;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;

import java.util.SortedMap;

public class SignHelper {
    private static SignHelper instance;
    private String tag = "SignManager";

    private SignHelper() {
    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static SignHelper getInstance() {
        if (instance == null) {
            synchronized (SignHelper.class) {
                if (instance == null) {
                    instance = new SignHelper();
                }
            }
        }
        return instance;
    }

    /**
     * params sign and return the sign string
     *
     * @return string
     */
    public String signParams(String method, String mSecretKey, String mTimestamp, String url,
                             SortedMap<String, String> mSortParamsMap) {
        // Builds "method/secret/timestamp/url?k1=v1&k2=v2" in ascending key order, skipping null
        // or empty values and trimming the rest. It then MD5-hashes the result with
        // EncryptUtils.encryptMD5ToString, lower-cases it and Base64-encodes it with
        // EncodeUtils.base64Encode2String.
        // mSortParamsMap must not be null.
        // 加密格式
        String mRankStr = method + "/"
                + mSecretKey + "/" + mTimestamp + "/" + url + "?";

        // ("key1=value1&key2=value2")
        StringBuilder mBuilder = new StringBuilder(mRankStr);
        //keys are iterated in ascending order (a-z)
        for (String key : mSortParamsMap.keySet()) {
            String mValue = mSortParamsMap.get(key);
            if (mValue != null && mValue.length() > 0) {
                mBuilder.append(key).append("=").append(mValue.trim()).append("&");
            }
        }
        //format of sign requirement
        if (mBuilder.length() >0 && mSortParamsMap.size() >0) {
            // Removes the trailing '&'. If every value was skipped it removes the '?' instead,
            // while an empty map keeps the '?'. With GET, s, 1, a: {b=" 2", c=""} gives
            // "GET/s/1/a?b=2", and {c=""} gives "GET/s/1/a".
            mRankStr = mBuilder.substring(0, mBuilder.length() - 1);
        } else if (mBuilder.length() >0) {
            mRankStr = mBuilder.toString();
        } else {
            mRankStr = "";
        }
        // encryption value is lower case
        return EncodeUtils.base64Encode2String(EncryptUtils.encryptMD5ToString(mRankStr).toLowerCase().getBytes());
    }


}
