/*
 * Reports whether a logout application exists and its audit status as two ints, read only through
 * getters. Both read as 0 if never assigned.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

public class ApiLogoutApplyStatusBean extends ApiBeanAbstact
{
    private ApiData data;

    public ApiData getData()
    {
        return data;
    }

    public static class ApiData
    {
        private int audit_status;
        private int is_apply;

        public int getAudit_status()
        {
            return audit_status;
        }

        public int getIs_apply()
        {
            return is_apply;
        }
    }
}
