/*
 * Wraps a single is_user int in ApiMsmItem. An unassigned value reads as 0, which is the
 * not-yet-created state listed in the field's comment.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

public class ApiMsmBean extends ApiBeanAbstact
{
    private ApiMsmItem data;

    public ApiMsmItem getData()
    {
        return data;
    }

    public void setData(ApiMsmItem data)
    {
        this.data = data;
    }

    public static class ApiMsmItem
    {
        /**
         * 0 - 未创用户
         * 1 - 已有用户
         */
        private int is_user;

        public int getIs_user()
        {
            return is_user;
        }

        public void setIs_user(int is_user)
        {
            this.is_user = is_user;
        }
    }
}
