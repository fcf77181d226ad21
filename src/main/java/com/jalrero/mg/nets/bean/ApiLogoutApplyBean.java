package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

/**
 * 注销申请页面数据（只看请求结果）
 */
public class ApiLogoutApplyBean extends ApiBeanAbstact {

}
