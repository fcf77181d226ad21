/*
 * Holds the replenishment calendar dates to mark in red, as a list of Long values under
 * list.red_pick. The class does not say whether they are seconds or milliseconds.
 */
package com.jalrero.mg.nets.bean.replenish;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;
import java.util.List;

/**
 * 补货日历上要标红的日期
 */
public class ApiClendarRedPickBean extends ApiBeanAbstact {
    private RedPickData list;

    public RedPickData getList() {
        return list;
    }

    public void setList(RedPickData list) {
        this.list = list;
    }

    public static class RedPickData {
        private List<Long> red_pick;

        public List<Long> getRed_pick() {
            return red_pick;
        }

        public void setRed_pick(List<Long> red_pick) {
            this.red_pick = red_pick;
        }
    }

}
