package com.jalrero.mg.nets.bean.agent;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

/**
 * 银行卡操作结果（只看请求结果）
 */
public class ApiBankcardBean extends ApiBeanAbstact {

}
