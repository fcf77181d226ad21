package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

/**
 * Description: 重置密码
 */
public class ApiResetPwdBean extends ApiBeanAbstact {
}
