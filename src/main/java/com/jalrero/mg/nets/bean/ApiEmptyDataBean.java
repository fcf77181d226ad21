/*
 * Declares a private data Object with no accessors, so no code here reads it.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

public class ApiEmptyDataBean extends ApiBeanAbstact
{
    private Object data;
}
