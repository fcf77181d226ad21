/*
 * Models refund progress as a flat list of Item steps, each with a creation time, a reason text
 * and an is_now int. Unlike the paged beans, it has no page object, so data is the list itself.
 */
package com.jalrero.mg.nets.bean.agent;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

public class ApiRefundProgressBean extends ApiBeanAbstact {

    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Item {

        private long created_at;
        private String reason;
        /**
         * Nothing limits how many items have is_now set. A caller looking for one current step
         * must handle finding none or several.
         */
        private int is_now;

        public long getCreated_at() {
            return created_at;
        }

        public int getIs_now() {
            return is_now;
        }

        public String getReason() {
            return reason;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public void setIs_now(int is_now) {
            this.is_now = is_now;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
