/*
 * Drives the goods request screen: it uploads the form's images, collects their upload ids,
 * submits the request, and loads an existing request's detail. Each request reports to the view
 * through hideLoading, a toast or a success callback, and registers its subscription with
 * addDisposable. uploadImages calls submitRequest once the form holds the expected number of ids.
 * The form and its image beans come from the caller and are updated in place.
 */
package com.jalrero.mg.cargo.request.presenter;

import android.text.TextUtils;

import com.jalrero.mg.base.BasePresenter;
import com.jalrero.mg.cargo.request.form.GoodsRequestForm;
import com.jalrero.mg.network.api.ApiException;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;
import com.jalrero.mg.mvp.module.cargolist.requestcargo.add.activity.AddRequestCargoView;
import com.jalrero.mg.mvp.network.bean.goodscargo.ApiAddRequestCargoBean;
import com.jalrero.mg.mvp.network.bean.goodscargo.ApiGoodsCargoDetailBean;
import com.jalrero.mg.mvp.network.bean.goodscargo.GoodsCargoImgBean;
import com.jalrero.mg.mvp.network.bean.upload.ApiGetUploadBean;

import io.reactivex.disposables.Disposable;

/**
 * 请求商品 Presenter
 */
public class RequestCargoPresenter extends BasePresenter<AddRequestCargoView> {

    public RequestCargoPresenter(AddRequestCargoView view) {
        super(view);
    }

    /**
     * Sends the collected upload ids with the form parameters. The view hears onSubmitSuccess only
     * when the response carries a non-empty apply id; otherwise loading just ends.
     */
    private void submitRequest(GoodsRequestForm form) {
        ApiRequestManager.getInstance().addRequestCargo(form.uploadIds, form.toParams())
                .subscribe(new BaseObserver<ApiAddRequestCargoBean>() {
                    @Override
                    public void onApiError(ApiException e) {
                        view.hideLoading();
                        if (null != e && !TextUtils.isEmpty(e.getError_msg())) {
                            view.showToast(e.getError_msg());
                        }
                    }

                    @Override
                    public void onSuccess(ApiAddRequestCargoBean data) {
                        view.hideLoading();
                        if (null != data && null != data.data
                                && !TextUtils.isEmpty(data.data.purchaseGoodsApplyId)) {
                            view.onSubmitSuccess(data.data.purchaseGoodsApplyId);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * Lets only the first upload failure of one uploadImages call show a toast, and is set back to
     * true at the start of each call.
     */
    private boolean canShowError;

    /**
     * 上传所有图片；成功后提交form
     */
    public void uploadImages(final GoodsRequestForm form, final int successCount) {
        view.showLoading();
        canShowError = true;
        // Ids are rebuilt on every call, so a retry does not count ids from an earlier attempt
        // twice.
        form.uploadIds.clear();
        // The first pass reuses ids of images that already hold one, skipping entries marked
        // isAddImg. If these alone reach successCount, the request is sent at once and no upload
        // starts.
        for (final GoodsCargoImgBean goodsImg : form.images) {
            if (goodsImg.isAddImg) {
                continue;
            }
            if (!TextUtils.isEmpty(goodsImg.upload_id)) {
                form.uploadIds.add(goodsImg.upload_id);

                if (form.uploadIds.size() == successCount) {
                    submitRequest(form);
                    return;
                }
            }
        }

        // The second pass starts one upload per image still lacking an id; the uploads run in
        // parallel and each success appends its id. Example: with successCount 3, one image
        // already holding an id and two without, the first pass reaches 1, the uploads bring it to
        // 2 then 3, and the response that makes it 3 submits.
        int size = form.images.size();
        for (int i = 0; i < size; i++) {
            final GoodsCargoImgBean goodsImgBean = form.images.get(i);
            if (goodsImgBean.isAddImg) {
                continue;
            }
            if (TextUtils.isEmpty(goodsImgBean.upload_id)) {
                ApiRequestManager.getInstance().uploadImage(goodsImgBean.path, "pushase")
                        .subscribe(new BaseObserver<ApiGetUploadBean>() {
                            @Override
                            public void onApiError(ApiException e) {
                                view.hideLoading();
                                // Codes 1000 and 1002 show the server's message; any other failure
                                // shows a generic upload error text.
                                if (null != e && (e.getError_code().equals("1002") || e.getError_code().equals("1000"))) {
                                    if (canShowError) {
                                        canShowError = false;
                                        view.showToast(e.getError_msg());
                                    }
                                } else {
                                    if (canShowError) {
                                        canShowError = false;
                                        view.showToast("上传图片失败");
                                    }
                                }
                            }

                            @Override
                            public void onSuccess(ApiGetUploadBean data) {
                                if (null != data && null != data.data) {
                                    // The id is also stored on the bean, so a later call reuses it
                                    // in the first pass instead of uploading again. A response
                                    // without data adds no id and so cannot trigger submission.
                                    goodsImgBean.upload_id = data.data.upload_id;
                                    form.uploadIds.add(goodsImgBean.upload_id);

                                }

                                //提交请求
                                if (form.uploadIds.size() == successCount) {
                                    submitRequest(form);
                                }

                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                addDisposable(d);
                            }
                        });
            }
        }

    }


    /**
     * 加载商品详情
     */
    public void loadGoodsDetail(String id, boolean isShowProgress) {
        // Loading is shown only when asked for, but hideLoading runs on both outcomes.
        // onDetailLoaded fires only when the response has data.
        if (isShowProgress) {
            view.showLoading();
        }
        ApiRequestManager.getInstance().loadGoodsCargoDetail(id)
                .subscribe(new BaseObserver<ApiGoodsCargoDetailBean>() {
                    @Override
                    public void onApiError(ApiException e) {
                        view.hideLoading();
                        if (null != e && !TextUtils.isEmpty(e.getError_msg())) {
                            view.showToast(e.getError_msg());
                        }
                    }

                    @Override
                    public void onSuccess(ApiGoodsCargoDetailBean detailBean) {
                        view.hideLoading();
                        if (null != detailBean && null != detailBean.data) {
                            view.onDetailLoaded(detailBean.data);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

}
