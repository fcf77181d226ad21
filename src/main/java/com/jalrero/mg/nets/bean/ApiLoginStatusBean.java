/*
 * Holds login authorization state in an ApiLoginStatusItem reached through getData and setData.
 * The two flags are ints rather than booleans, so callers compare them with numbers.
 * user_auth_oauth_id is a String that stays null until set.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

/**
 * function: 接口-授权信息
 */

public class ApiLoginStatusBean extends ApiBeanAbstact
{
    private ApiLoginStatusItem data;

    public ApiLoginStatusItem getData()
    {
        return data;
    }

    public void setData(ApiLoginStatusItem data)
    {
        this.data = data;
    }

    /**
     * A static nested class, so it can be built without an outer ApiLoginStatusBean instance.
     */
    public static class ApiLoginStatusItem
    {
        private int is_auth;//是否授权登录
        private int is_user;//是否认证过手机号
        private String user_auth_oauth_id;//用户授权表 id,用于调用手机号验证码接口

        public int getIs_auth()
        {
            return is_auth;
        }

        public int getIs_user()
        {
            return is_user;
        }

        public String getUser_auth_oauth_id()
        {
            return user_auth_oauth_id;
        }

        public void setIs_auth(int is_auth)
        {
            this.is_auth = is_auth;
        }

        public void setIs_user(int is_user)
        {
            this.is_user = is_user;
        }

        public void setUser_auth_oauth_id(String user_auth_oauth_id)
        {
            this.user_auth_oauth_id = user_auth_oauth_id;
        }
    }
}
