/*
 * Returns one count, before_prune_binding_device_num, inside a public nested ApiData.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

public class ApiJpusCleanBindingBean extends ApiBeanAbstact
{

    public ApiData data;

    public static class ApiData
    {
        public int before_prune_binding_device_num;
    }
}
