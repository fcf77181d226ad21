/*
 * Loads the data for the share editing screen: a default watermark and, for a given goods id, the
 * share content with its images. Each request hands its subscription to addDisposable and reports
 * to the view only when the answer arrives, with no loading indicator shown.
 */
package com.jalrero.mg.editshare.presenter;

import com.jalrero.mg.R;
import com.jalrero.mg.base.BasePresenter;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;
import com.jalrero.mg.network.api.ApiException;
import com.jalrero.mg.mvp.module.editshare.activity.EditShareView;
import com.jalrero.mg.mvp.network.bean.editshare.ApiDefaultMarkBean;
import com.jalrero.mg.mvp.network.bean.editshare.ApiEditShareBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 分享编辑内容控制
 */
public class EditSharePresenter extends BasePresenter<EditShareView> {
    public EditSharePresenter(EditShareView view) {
        super(view);
    }

    public void loadDefaultWatermark(){
        ApiRequestManager.getInstance().loadDefaultWaterMark().subscribe(new BaseObserver<ApiDefaultMarkBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onApiError(ApiException apiException) {
                // A non-null error is toasted without checking whether its message is empty.
                if(apiException!=null){
                    view.showToast(apiException.getError_msg());
                }
            }

            @Override
            public void onSuccess(ApiDefaultMarkBean data) {
                // A null body is ignored, leaving the view unchanged.
                if(data!=null){
                    view.showDefaultMark(data);
                }
            }
        });
    }

    public void loadShareImages(String goodsId){
        ApiRequestManager.getInstance().loadEditShare(goodsId).subscribe(new BaseObserver<ApiEditShareBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onApiError(ApiException apiException) {
                // An error with an exception shows the empty layout with a fixed drawable and the
                // server message; a null exception falls back to the plain empty view.
                if(apiException!=null){
                    view.showEmpty(R.drawable.mui_multistatus_default_empty,apiException.getError_msg(),false);
                }else{
                    view.showEmptyView();
                }
            }

            @Override
            public void onSuccess(ApiEditShareBean data) {
                // Data without a list counts as empty, and finishRefresh runs only when content is
                // present.
                if(data!=null&&data.list!=null){
                    view.finishRefresh();
                    view.showEditShare(data);
                    List<ApiEditShareBean.GoodsImg> share_img = data.list.share_img;

                    // Collects the path of each share image in order: three images give three
                    // paths, while a null or empty image list gives none, so showImagePaths is
                    // skipped after showEditShare has already run.
                    ArrayList<String> paths  = new ArrayList<>();
                    if(share_img!=null){
                        for(int i = 0;i<share_img.size();i++){
                            paths.add(share_img.get(i).path);
                        }
                    }
                    if(paths.size()>0)
                        view.showImagePaths(paths);
                }else{
                    view.showEmptyView();
                }
            }
        });
    }
}
