/*
 * Exposes a service contact's avatar URL, name and QR code URL through getters only. With no
 * setters, these values can be filled only by reflection or by code inside these classes.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

public class ApiCustomerServiceDetailBean extends ApiBeanAbstact
{
    private Data data;

    public Data getData()
    {
        return data;
    }

    public static class Data
    {

        private String head_img_url;
        private String name;
        private String qrcode_url;

        public String getHead_img_url()
        {
            return head_img_url;
        }

        public String getName()
        {
            return name;
        }

        public String getQrcode_url()
        {
            return qrcode_url;
        }
    }
}
