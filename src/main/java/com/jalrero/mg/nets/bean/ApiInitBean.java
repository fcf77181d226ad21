/*
 * Carries session setup values: an expiry time as a string, a signing flag, sk and token, each
 * with a getter and a setter.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

public class ApiInitBean extends ApiBeanAbstact
{

    /**
     * expires_time is kept as a String, so comparing it with a clock needs parsing first.
     */
    private String expires_time;
    /**
     * 是否签名，true签名，false不签名
     */
    private int    is_sign;
    private String sk;
    private String token;

    public String getExpires_time()
    {
        return expires_time;
    }

    public int getIs_sign()
    {
        return is_sign;
    }

    public String getSk()
    {
        return sk;
    }

    public String getToken()
    {
        return token;
    }

    public void setExpires_time(String expires_time)
    {
        this.expires_time = expires_time;
    }

    public void setIs_sign(int is_sign)
    {
        this.is_sign = is_sign;
    }

    public void setSk(String sk)
    {
        this.sk = sk;
    }

    public void setToken(String token)
    {
        this.token = token;
    }
}
