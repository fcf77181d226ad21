/*
 * Response holder for a tree of areas: each ListItem nests its children in child_data and, through
 * IPickerViewData, shows its name as the picker text.
 */
package com.jalrero.mg.mvp.network.bean.withdraw;

import com.jalrero.mg.base.BaseHttpResult;

import java.util.List;

import com.contrarywind.interfaces.IPickerViewData;

public class ApiAreaListDataBean extends BaseHttpResult {

    public List<ListItem> list;


    public static class ListItem implements IPickerViewData {

        public String id;
        public String name;
        public List<ListItem> child_data;

        public boolean isSelect;

        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
