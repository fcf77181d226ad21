/*
 * Carries the price adjustment options as two strings, scale and fixed, each kept exactly as sent.
 */
package com.jalrero.mg.nets.bean.agent;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

/**
 * 调价配置，两个字段都是逗号分隔的数值
 */
public class ApiAdjustPriceConfigBean extends ApiBeanAbstact {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Both fields are kept as raw strings. A value such as "5,10,15" must be split and each
         * part parsed before use, and either field may be null.
         */
        private String scale;
        private String fixed;

        public String getScale() {
            return scale;
        }

        public void setScale(String scale) {
            this.scale = scale;
        }

        public String getFixed() {
            return fixed;
        }

        public void setFixed(String fixed) {
            this.fixed = fixed;
        }
    }

}
