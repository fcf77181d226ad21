/*
 * Records a goods id together with the time of its last share, held as a long.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

public class ApiAlbumShareRecordBean extends ApiBeanAbstact
{
    public ApiData data;

    public static class ApiData
    {
        public String goods_id;
        public long last_share_at;
    }

}
