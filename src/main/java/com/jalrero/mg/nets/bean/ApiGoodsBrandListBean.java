/*
 * Holds brands as a list of ApiCommItemBean, a type from this same package, set and read through
 * setList and getList.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

public class ApiGoodsBrandListBean extends ApiBeanAbstact
{

    private List<ApiCommItemBean> list;

    public List<ApiCommItemBean> getList()
    {
        return list;
    }

    public void setList(List<ApiCommItemBean> list)
    {
        this.list = list;
    }
}
