package com.jalrero.mg.nets.bean;

import java.io.Serializable;

/**
 * 通用条目（规格值、品牌列表的元素）
 */
public class ApiCommItemBean implements Serializable {
}
