/*
 * Gson-mapped response for a store profit template. Data carries three profit ratios, a default
 * flag, the selectable options grouped by source and the currently selected option. OptionTemp
 * holds one list per group, and CommFeild is the shared entry shape used both in those lists and
 * for Data.selected. The getters and setters only move values; nothing here checks or derives
 * them.
 */
package com.jalrero.mg.nets.bean.store;

import com.google.gson.annotations.SerializedName;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

public class ApiStoreTemplateBean extends ApiBeanAbstact {

    /**
     * code : 200
     * message : success
     * data : {"tpl_profit_ratio":20,"custom_profit_ratio":50,"default_profit_ratio":20,"is_profit_default":1,"option":{"platform":[{"type":"platform","value":1,"name":"平台默认"}],"agency":[{"type":"agency","value":2,"name":"代理商自定义"}],"default":[{"type":"default","value":3,"name":"专柜默认"}]},"selected":{"type":"default","value":3,"name":"专柜默认"}}
     */

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Payload under the "data" key. In the sample the three ratios are whole numbers (20, 50 and
     * 20) and is_profit_default is 1.
     */
    public static class Data {
        private int tpl_profit_ratio;
        private int custom_profit_ratio;
        private int default_profit_ratio;
        /**
         * Integer flag kept exactly as received; no meaning is enforced here.
         */
        private int is_profit_default;
        private OptionTemp option;
        /**
         * Has the same shape as an option entry; in the sample it equals the single entry of the
         * default group.
         */
        private CommFeild selected;

        public int getTpl_profit_ratio() {
            return tpl_profit_ratio;
        }

        public int getCustom_profit_ratio() {
            return custom_profit_ratio;
        }

        public int getDefault_profit_ratio() {
            return default_profit_ratio;
        }

        public int getIs_profit_default() {
            return is_profit_default;
        }

        public OptionTemp getOption() {
            return option;
        }

        public CommFeild getSelected() {
            return selected;
        }

        public void setTpl_profit_ratio(int tpl_profit_ratio) {
            this.tpl_profit_ratio = tpl_profit_ratio;
        }

        public void setCustom_profit_ratio(int custom_profit_ratio) {
            this.custom_profit_ratio = custom_profit_ratio;
        }

        public void setDefault_profit_ratio(int default_profit_ratio) {
            this.default_profit_ratio = default_profit_ratio;
        }

        public void setIs_profit_default(int is_profit_default) {
            this.is_profit_default = is_profit_default;
        }

        public void setOption(OptionTemp option) {
            this.option = option;
        }

        public void setSelected(CommFeild selected) {
            this.selected = selected;
        }
    }

    /**
     * Options grouped under the JSON keys platform, agency and default. Each key maps to a list,
     * so a group may hold several entries or be null when the key is absent.
     */
    public static class OptionTemp {
        private List<CommFeild> platform;
        private List<CommFeild> agency;

        /**
         * "default" is a Java keyword, so the field has a different name and this annotation ties
         * it back to the JSON key when Gson reads or writes it.
         */
        @SerializedName("default")
        private List<CommFeild> defaultItem;

        public List<CommFeild> getAgency() {
            return agency;
        }

        /**
         * Getter and setter keep the JSON name default even though the field is named defaultItem.
         */
        public List<CommFeild> getDefault() {
            return defaultItem;
        }

        public List<CommFeild> getPlatform() {
            return platform;
        }


        public void setAgency(List<CommFeild> agency) {
            this.agency = agency;
        }

        public void setDefault(List<CommFeild> defaultX) {
            this.defaultItem = defaultX;
        }

        public void setPlatform(List<CommFeild> platform) {
            this.platform = platform;
        }
    }

    /**
     * Shared option entry with all three parts held as strings. In the sample, type repeats its
     * group key, for example "agency" paired with value 2 and a display name.
     */
    public static class CommFeild {
        private String type;
        private String value;
        private String name;


        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
