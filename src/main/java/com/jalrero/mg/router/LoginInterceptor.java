/*
 * Blocks ARouter navigation to a fixed set of paths while the user is not logged in, and opens the
 * login screen instead. init fills the path table once, and process checks each navigation against
 * it. A navigation is either interrupted or passes its postcard on unchanged, and each one ends
 * with exactly one callback call.
 */
package com.jalrero.mg.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.image.RouteNavigator;

import java.util.HashMap;
import java.util.Map;

@Interceptor(name = "login status interceptor", priority = 2)
public class LoginInterceptor implements IInterceptor {
    // Route paths that can only be opened by a logged-in user
    private static Map<String, Integer> loginRequiredPaths;
    private static String tag = "a";

    @Override
    public void init(Context context) {
        // Only the keys matter, since process never reads the value 1. Paths match by exact string
        // equality, so a protected path must be listed here verbatim.
        loginRequiredPaths = new HashMap<>(16);
        loginRequiredPaths.put("/shop/user/userinfo", 1);
        loginRequiredPaths.put("/shop/address/list", 1);
        loginRequiredPaths.put("/shop/address/edit", 1);
        loginRequiredPaths.put("/shop/message/message", 1);
        loginRequiredPaths.put("/request/cargo", 1);
        loginRequiredPaths.put("/create/warehouse", 1);
        loginRequiredPaths.put("/shop/order/settlement", 1);
        loginRequiredPaths.put("/shop/order/pay", 1);
        loginRequiredPaths.put("/shop/order/list", 1);
        loginRequiredPaths.put("/shop/refund/list", 1);
        loginRequiredPaths.put("/shop/user/collected", 1);
        loginRequiredPaths.put("/shop/shopcart/shopcart", 1);
        loginRequiredPaths.put("/agent/earning", 1);
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String path = postcard.getPath();
        // A logged-in user passes every path, and a path not in the table passes whatever the
        // login state.
        if (!MegouApplication.isLoggedIn() && loginRequiredPaths.containsKey(path)) {
            // The login screen opens instead, and this navigation is interrupted (ARouter otherwise
            // waits for the callback until its interceptor timeout).
            RouteNavigator.getInstance().openLogin();
            // Interrupting keeps the original navigation from also opening the protected page
            // behind the login screen.
            callback.onInterrupt(new IllegalStateException("login required: " + path));
            return;
        }
        callback.onContinue(postcard);
    }

}
