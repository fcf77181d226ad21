/*
 * Holds a list of id and name pairs in public fields with no accessors, so callers read and assign
 * list, id and name directly.
 */
package com.jalrero.mg.nets.bean.goods;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

public class ApiAlbumCateBean extends ApiBeanAbstact {

    public List<ApiAlbumCateItem> list;

    public static class ApiAlbumCateItem {
        public String id;
        public String name;
    }
}
