/*
 * Holds the goods request the user enters. validate checks it and toParams turns it into request
 * parameters. uploadIds is filled separately with image upload ids before submission.
 */
package com.jalrero.mg.cargo.request.form;

import android.text.TextUtils;

import com.jalrero.mg.mvp.network.bean.goodscargo.GoodsCargoImgBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品需求单Form，用于接收数据和最后提交
 */

public class GoodsRequestForm {
    public List<GoodsCargoImgBean> images;

    public String name;
    public String brand;
    public String property;
    public String num;
    public double price = -1;
    public String goodsCode; //商品货号，非必选
    public String goodsLink; //商品链接，非必选
    public String userRemarks; //备注，非必选

    public List<String> uploadIds;


    /**
     * Returns the first error message to show, or null when the form may be submitted. A non-null
     * image list needs at least two entries, so a list of one fails, and a null list skips that
     * check. price must be zero or more, so the default of -1 counts as no quote entered.
     */
    public String validate() {
        if (null != images && images.size() < 2) {
            return "请添加商品图片";
        }
        if (TextUtils.isEmpty(name)) {
            return "请填写商品名称";
        } else if (TextUtils.isEmpty(brand)) {
            return "请填写商品品牌";
        } else if (TextUtils.isEmpty(property)) {
            return "请填写商品规格";
        } else if (TextUtils.isEmpty(num)) {
            return "请填写所需商品件数";
        } else if (price < 0) {
            return "请填写商品报价";
        }
        return null;
    }

    public Map<String, String> toParams() {
        Map<String, String> maps = new HashMap<>();
        maps.put("name", name);
        maps.put("brand", brand);
        maps.put("property", property);
        maps.put("num", num);
        maps.put("price", String.valueOf(price));
        if (!TextUtils.isEmpty(goodsCode)) {
            maps.put("goods_code", goodsCode);
        }
        if (!TextUtils.isEmpty(goodsLink)) {
            maps.put("goods_link", goodsLink);
        }
        maps.put("device", "AZAPP");

        if (!TextUtils.isEmpty(userRemarks)) {
            maps.put("user_remarks", userRemarks);
        }

        return maps;
    }
}
