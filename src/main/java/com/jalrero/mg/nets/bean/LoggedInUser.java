/*
 * Keeps the signed-in user's info in one static field: login stores it, logout sets it null.
 */
package com.jalrero.mg.nets.bean;

public class LoggedInUser {

    public static ApiUserInfoBean userInfoBean;

    //设置登录成功后的用户信息
    public static void logIn_setUserInfo(ApiUserInfoBean logInUserInfoBean) {
        userInfoBean = logInUserInfoBean;
    }

    //退出登录
    public static void logOut_clearUserInfo() {
        userInfoBean = null;
    }

}
