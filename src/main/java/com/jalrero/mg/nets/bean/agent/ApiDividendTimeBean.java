/*
 * Carries the dividend period as start_time and end_time strings inside data.
 */
package com.jalrero.mg.nets.bean.agent;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

/**
 * 分红时间范围
 */
public class ApiDividendTimeBean extends ApiBeanAbstact {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Neither bound is parsed here, so comparing or formatting them needs a conversion first.
         * Either one may be null when the reply leaves it out.
         */
        private String start_time;
        private String end_time;

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }

}
