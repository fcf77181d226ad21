/*
 * Holds one express_desc string under data. Both are reachable only through getters, so outside
 * code cannot set them without reflection.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

public class ApiExpressDescBean extends ApiBeanAbstact
{

    private Data data;

    public Data getData()
    {
        return data;
    }

    public static class Data
    {
        private String express_desc;

        public String getExpress_desc()
        {
            return express_desc;
        }
    }
}
