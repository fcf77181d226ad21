/*
 * Stores the init bean fetched by ApiClient.ensureInitialized, then hands back the request that
 * was waiting on it for flatMap to subscribe to.
 */
package com.jalrero.mg.api;

import android.text.TextUtils;

import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.nets.bean.ApiInitBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * <pre>
 *     desc   : 初始化信息Function
 * </pre>
 */

public final class InitBeanFunction implements Function {
    public final Observable upstream;

    public InitBeanFunction(Observable upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object apply(Object value) throws Exception {
        // The raw Function type lets any value arrive here. A value of another type fails this
        // cast with ClassCastException, which reaches the subscriber as an error.
        ApiInitBean initBean = (ApiInitBean) value;
        /**
         * 保存新值
         */
        if (initBean != null) {
            // Both keys are re-read while holding the ApiClient class lock. The bean is stored
            // only if initialization still looks unfinished at that moment.
            synchronized (ApiClient.class) {
                String sec_key = MegouApplication.getToken();
                String sign_key = MegouApplication.getSk();
                if (TextUtils.isEmpty(sec_key) || TextUtils.isEmpty(sign_key)) {
                    MegouApplication.setInitBean(initBean);
                }
            }
        }
        return upstream;
    }
}
