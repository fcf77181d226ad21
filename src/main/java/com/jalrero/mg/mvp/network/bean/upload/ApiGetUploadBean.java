/*
 * Response holder for one upload result, carrying upload_id, url and origin_filename in its Data.
 */
package com.jalrero.mg.mvp.network.bean.upload;

import com.jalrero.mg.base.BaseHttpResult;

public class ApiGetUploadBean extends BaseHttpResult {

    public Data data;

    public static class Data {

        public String upload_id;
        public String url;
        public String origin_filename;
    }
}
