/*
 * Turns an update-check JSON response into the plugin's Update model. Gson reads the response into
 * ApiVersionUpdateBean. The version name, code, content, download URL and forced flag are copied
 * over only when is_update is true and update_info is present; otherwise an empty Update is
 * returned.
 */
package com.jalrero.mg.update;

import android.util.Log;

import com.google.gson.Gson;

import com.jalrero.mg.nets.bean.ApiVersionUpdateBean;

import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.model.Update;

/**
 * function: json数据解析
 */

public class UpdateResponseParser extends UpdateParser
{
    private String TAG = UpdateResponseParser.class.getSimpleName();


    @Override
    public Update parse(String response) throws Exception
    {
        Update mUpdate = new Update();

        ApiVersionUpdateBean bean = new Gson().fromJson(response, ApiVersionUpdateBean.class);
        ApiVersionUpdateBean.Data data = bean.getData();
        if (data != null)
        {
            if (data.isIs_update() && data.getUpdate_info() != null)
            {
                mUpdate.setVersionName(data.getUpdate_info().getVersion());
                mUpdate.setVersionCode(data.getUpdate_info().getVersion_num());
                mUpdate.setUpdateContent(data.getUpdate_info().getContent());
                mUpdate.setUpdateUrl(data.getUpdate_info().getDownload_url());
                Log.d(TAG, "parse: " + mUpdate.getUpdateUrl());
                // The update is forced only when is_coerce equals 1; 0 or any other value leaves
                // it optional.
                mUpdate.setForced(data.getUpdate_info().getIs_coerce() == 1);
            }
        }

        return mUpdate;
    }
}
