/*
 * Holds a phone_exists int in a non-static inner ApiData. Unlike most beans here, it does not
 * extend ApiBeanAbstact.
 */
package com.jalrero.mg.nets.bean;

/**
 * function: 手机号是否绑定了账号 的Bean
 */

public class ApiPhoneExistsBean
{
    private ApiData data;

    public ApiData getData()
    {
        return data;
    }

    public class ApiData
    {
        private int    phone_exists;

        public int getPhone_exists()
        {
            return phone_exists;
        }


    }
}
