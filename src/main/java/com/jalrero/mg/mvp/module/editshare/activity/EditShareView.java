/*
 * Declares a loading-capable view that receives three kinds of data to display: the edit data, the
 * default watermark data and a list of image paths. Each implementer decides how each one is
 * rendered.
 */
package com.jalrero.mg.mvp.module.editshare.activity;

import com.jalrero.mg.base.LoadingView;
import com.jalrero.mg.mvp.network.bean.editshare.ApiDefaultMarkBean;
import com.jalrero.mg.mvp.network.bean.editshare.ApiEditShareBean;

import java.util.ArrayList;

public interface EditShareView extends LoadingView {
    /**
     * 显示编辑数据
     *
     * @param editShareBean
     */
    public void showEditShare(ApiEditShareBean editShareBean);

    /**
     * 显示默认水印数据
     */
    public void showDefaultMark(ApiDefaultMarkBean defaultMarkBean);

    public void showImagePaths(ArrayList<String> imgPaths);

}
