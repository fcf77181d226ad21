package com.jalrero.mg.update;

import android.util.Log;

import b.d.a.f_2;

import com.jalrero.mg.nets.bean.ApiVersionUpdateBean;

import i.d.a.a.e.m;
import i.d.a.a.h.b_2;

/**
 * function: json数据解析
 */

public class UpdateResponseParser extends m
{
    private String TAG = UpdateResponseParser.class.getSimpleName();


    @Override
    public b_2 a(String response) throws Exception
    {
        b_2 mUpdate = new b_2();

        ApiVersionUpdateBean bean = new f_2().n(response, ApiVersionUpdateBean.class);
        ApiVersionUpdateBean.Data data = bean.getData();
        // With no data object, with is_update false, or with no update_info, mUpdate is returned
        // exactly as constructed.
        if (data != null)
        {
            if (data.isIs_update() && data.getUpdate_info() != null)
            {
                mUpdate.n(data.getUpdate_info().getVersion());
                mUpdate.m(data.getUpdate_info().getVersion_num());
                mUpdate.k(data.getUpdate_info().getContent());
                mUpdate.l(data.getUpdate_info().getDownload_url());
                Log.d(TAG, "parse: " + mUpdate.c());
                // Only an is_coerce of 1 gives true; 0 and every other value give false.
                mUpdate.h(data.getUpdate_info().getIs_coerce() == 1);
            }
        }

        // The result is never null, even when nothing above was set.
        return mUpdate;
    }
}
