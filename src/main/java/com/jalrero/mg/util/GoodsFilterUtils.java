/*
 * Builds the columns for the goods filter panel from label, brand and SKU property lists, and
 * joins the ids of selected items for a request. Each source entry becomes a GoodsFilterItem from
 * its id and name. Columns come out in a fixed order: labels, then brands, then one column per
 * property.
 */
package com.jalrero.mg.util;

import com.jalrero.mg.model.bean.GoodsFilterColumn;
import com.jalrero.mg.model.bean.GoodsFilterItem;
import com.jalrero.mg.nets.bean.goods.ApiBrandValueListBean;
import com.jalrero.mg.nets.bean.goods.ApiGoodsLableListBean;
import com.jalrero.mg.nets.bean.goods.ApiSkuValueListBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsFilterUtils {

    public static StringBuffer joinSelectedIds(GoodsFilterColumn column) {
        // Items with selected ids 3 and 7 give "3,7"; with nothing selected the buffer is empty.
        StringBuffer tempBuffer = new StringBuffer();
        for (GoodsFilterItem item : column.getList()) {
            if (item.isSelected()) {
                tempBuffer.append(item.getId());
                tempBuffer.append(",");
            }
        }
        // Removes the trailing comma that the loop leaves after the last id.
        if (tempBuffer.length() > 0) tempBuffer.deleteCharAt(tempBuffer.length() - 1);
        return tempBuffer;
    }

    public static List<GoodsFilterColumn> buildFilterColumns(List<ApiBrandValueListBean.ApiBrandValueItem> mBrandValueList,
                                                             List<ApiSkuValueListBean.ApiSkuValueItem> mSkuValueList,
                                                             List<ApiGoodsLableListBean.LableItem> goodsLableItem) {
        List<GoodsFilterColumn> filterColumns = new ArrayList<>();
        // 标签
        if (goodsLableItem != null && goodsLableItem.size() > 0) {
            List<GoodsFilterItem> filterItems = new ArrayList<>();
            for (ApiGoodsLableListBean.LableItem item : goodsLableItem) {
                filterItems.add(new GoodsFilterItem(item.getId(), item.getName()));
            }
            GoodsFilterColumn goodsFilterColumn = GoodsFilterColumn.generateLabaleColum("标签", filterItems);
            filterColumns.add(goodsFilterColumn);
        }
        // 品牌
        if (mBrandValueList != null && mBrandValueList.size() > 0) {
            List<GoodsFilterItem> brandItems = new ArrayList<>();
            for (ApiBrandValueListBean.ApiBrandValueItem item : mBrandValueList) {
                brandItems.add(new GoodsFilterItem(item.getId(), item.getName()));
            }
            if (brandItems.size() > 0) {
                GoodsFilterColumn brandColumn = GoodsFilterColumn.generateBrandColumn("品牌", brandItems);
                filterColumns.add(brandColumn);
            }
        }
        // 属性
        if (mSkuValueList != null && mSkuValueList.size() > 0) {
            // Each property adds a column named after it, built from its own values; a property
            // whose value list is empty still adds an empty column.
            for (ApiSkuValueListBean.ApiSkuValueItem item : mSkuValueList) {
                List<GoodsFilterItem> propItems = new ArrayList<>();
                for(ApiSkuValueListBean.ApiSkuValueItem inner : item.getProperty_value()) {
                    propItems.add(new GoodsFilterItem(inner.getId(), inner.getName()));
                }
                GoodsFilterColumn propColumn = GoodsFilterColumn.generatePropertyColumn(item.getName(), propItems);
                filterColumns.add(propColumn);
            }
        }
        return filterColumns;
    }
}
