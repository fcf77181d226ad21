/*
 * Carries two share codes and a shop name in public fields of a nested ApiData, which are read
 * directly without getters.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

public class ApiAgentShareBean extends ApiBeanAbstact
{

    public ApiData data;

    public static class ApiData
    {
        public String share_shopcode;
        public String share_uidcode;
        public String shop_name;
    }
}
