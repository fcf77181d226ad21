/*
 * Holds home navigation entries under data.nav, each with a title, jump type, content, linked shop
 * page and a numeric sort string.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

public class ApiHomeNavBean extends ApiBeanAbstact
{

    public ApiHomeNavData data;

    public static class ApiHomeNavData
    {
        public List<ApiHomeNavDetailItem> nav;
    }

    public static class ApiHomeNavDetailItem implements Comparable<ApiHomeNavDetailItem>
    {
        public String title;
        public String skip_type;
        public String content;
        public String link_shop_page_id;
        public String link_shop_page_name;

        /**
         * 0 左1 左2中3右4右
         */
        public String sort;

        /**
         * Compares the other item's sort with this one's, so sorting runs in descending order:
         * sort values 1, 4, 2 come out as 4, 2, 1. Integer.parseInt throws NumberFormatException
         * for a null or non-numeric sort.
         */
        @Override
        public int compareTo(ApiHomeNavDetailItem o)
        {
            return Integer.compare(Integer.parseInt(o.sort), Integer.parseInt(this.sort));
        }
    }
}
