/*
 * Carries either a single ApiAddressBean in data or several in list. The class fills neither
 * itself, and an unset one reads back as null through its getter.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

public class ApiAddressListBean extends ApiBeanAbstact
{

    private ApiAddressBean       data;
    private List<ApiAddressBean> list;

    public ApiAddressListBean()
    {
    }

    public ApiAddressBean getData()
    {
        return data;
    }

    public List<ApiAddressBean> getList()
    {
        return list;
    }

    public void setData(ApiAddressBean data)
    {
        this.data = data;
    }

    public void setList(List<ApiAddressBean> list)
    {
        this.list = list;
    }

}
