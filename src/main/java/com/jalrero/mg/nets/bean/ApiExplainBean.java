/*
 * Carries a single explain text inside a public nested ApiData.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

public class ApiExplainBean extends ApiBeanAbstact
{

    public ApiData data;

    public static class ApiData
    {
        public String explain;//我的积分说明
    }
}
