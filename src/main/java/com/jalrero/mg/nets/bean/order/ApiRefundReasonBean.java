/*
 * Holds after-sales reasons as a list of id-to-text maps. getList().get(1) throws
 * IndexOutOfBoundsException if fewer than two maps arrive.
 */
package com.jalrero.mg.nets.bean.order;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;
import java.util.List;
import java.util.Map;

/**
 * 售后原因：第 0 项为退款原因，第 1 项为退货原因，各自 id -> 文字
 */
public class ApiRefundReasonBean extends ApiBeanAbstact {
    private List<Map<String, String>> list;

    public List<Map<String, String>> getList() {
        return list;
    }

    public void setList(List<Map<String, String>> list) {
        this.list = list;
    }
}
