/*
 * Holds a title and content pair in a public nested Data that has no accessors.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

public class ApiAfterSaleBean extends ApiBeanAbstact
{

    public Data data;

    public static class Data
    {
        public String title;
        public String content;
    }
}
