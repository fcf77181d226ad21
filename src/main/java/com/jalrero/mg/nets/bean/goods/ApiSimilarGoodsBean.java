/*
 * Holds similar-goods data in public fields with no accessors, so callers read and write data,
 * list and the nested fields directly.
 */
package com.jalrero.mg.nets.bean.goods;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

/**
 * 相似商品实体类
 */
public class ApiSimilarGoodsBean extends ApiBeanAbstact {

    public List<SimilarGoodsData> data;
    public List<SimilarListItem> list;



    public static class SimilarGoodsData{

        // 详情实体类 中的 data 字段

        public int fra_is_overlying;

        public String fra_rules_desc;

        public String cover;

        public String id;

        public String name;

        /**
         * An int here, unlike the double prices in the other goods beans.
         */
        public int sale_price;
    }


    public static class SimilarListItem{

        // 详情实体类 中的 list 字段

    }
}
