/*
 * Declares the REST endpoints as a Retrofit interface. RetrofitClient builds implementations
 * against the stored base URL plus API_PREFIX, so each relative path here resolves under that
 * prefix. Each call returns a cold RxJava Observable whose request runs only when subscribed, and
 * Gson parses the reply into the declared bean. Callers pass results through RetrofitClient's
 * transformers, which turn a response with false status and result into ApiException. Parameters
 * travel four ways: @Query/@QueryMap into the URL, @Path into the path, @Field/@FieldMap as
 * form-encoded body fields (which need @FormUrlEncoded), and @Body as a prebuilt RequestBody sent
 * unchanged.
 */
package com.jalrero.mg.network.api;

import com.jalrero.mg.mvp.module.fullreduction.model.FullReductionData;
import com.jalrero.mg.mvp.network.bean.cart.ApiGetCartPriceBean;
import com.jalrero.mg.mvp.network.bean.cart.ApiStoreShopCartBean;
import com.jalrero.mg.mvp.network.bean.cart.ShopCartDataBean;
import com.jalrero.mg.mvp.network.bean.editshare.ApiDefaultMarkBean;
import com.jalrero.mg.mvp.network.bean.editshare.ApiEditShareBean;
import com.jalrero.mg.mvp.network.bean.goods.ApiGoodsDetailsDataBean;
import com.jalrero.mg.mvp.network.bean.goods.ApiGoodsListBean;
import com.jalrero.mg.mvp.network.bean.goodscargo.ApiAddRequestCargoBean;
import com.jalrero.mg.mvp.network.bean.goodscargo.ApiGoodsCargoDetailBean;
import com.jalrero.mg.mvp.network.bean.goodscargo.ApiRequestCargoListBean;
import com.jalrero.mg.mvp.network.bean.goodscargo.orderlist.ApiCargoOrderListBean;
import com.jalrero.mg.mvp.network.bean.goodscargo.pay.ApiCargoPayDetailBean;
import com.jalrero.mg.mvp.network.bean.goodscargo.pay.ApiSettlementBean;
import com.jalrero.mg.mvp.network.bean.home.ApiHomeBannerBean;
import com.jalrero.mg.mvp.network.bean.home.ApiHomeDataBean;
import com.jalrero.mg.mvp.network.bean.init.InitDataBean;
import com.jalrero.mg.mvp.network.bean.init.NetEmptyDataBean;
import com.jalrero.mg.mvp.network.bean.school.ApiCourseCategoryBean;
import com.jalrero.mg.mvp.network.bean.school.ApiCourseDetailBean;
import com.jalrero.mg.mvp.network.bean.school.ApiCourseListBean;
import com.jalrero.mg.mvp.network.bean.school.ApiSchoolAdvertBean;
import com.jalrero.mg.mvp.network.bean.senderlist.ApiSenderNameListBean;
import com.jalrero.mg.mvp.network.bean.upload.ApiGetUploadBean;
import com.jalrero.mg.mvp.network.bean.user.ApiUserInfoBan;
import com.jalrero.mg.mvp.network.bean.video.ApiVideoInfoBean;
import com.jalrero.mg.mvp.network.bean.withdraw.ApiAllBankInfoBean;
import com.jalrero.mg.mvp.network.bean.withdraw.ApiAreaListDataBean;
import com.jalrero.mg.mvp.network.bean.withdraw.ApiBankInfoBean;
import com.jalrero.mg.mvp.network.bean.withdraw.ApiTranscationDetailBean;
import com.jalrero.mg.mvp.network.bean.withdraw.ApiWithDrawDataBean;
import com.jalrero.mg.mvp.network.bean.withdraw.ApiWithDrawDetailBean;
import com.jalrero.mg.nets.bean.order.ApiOrderAddTwoBean;
import com.jalrero.mg.nets.bean.warehouse.APiCreateWarehouseConfirmOrderBean;
import com.jalrero.mg.nets.bean.warehouse.ApiHasMatchedRecordBean;
import com.jalrero.mg.nets.bean.warehouse.ApiMatchedOrderBean;
import com.jalrero.mg.nets.bean.warehouse.ApiMineYunWareHouseListBean;
import com.jalrero.mg.nets.bean.warehouse.ApiWareHouseListBean;
import com.jalrero.mg.nets.bean.warehouse.ApiWarehouseRecordBean;
import com.jalrero.mg.nets.bean.warehouse.ApiYunWarehouseDetailBean;
import com.jalrero.mg.nets.bean.warehouse.order.ApiConfirmOrderBean;
import com.jalrero.mg.nets.bean.withdraw.ApiWidthDrawAllAccountInfo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

public interface ApiService {
    /**
     * 初始化
     *
     * @return Observable
     */

    @GET("init")
    @Headers("X-ISAPP:1")
    Observable<InitDataBean> getInit();

    /**
     * 获取首页商品页
     *
     * @return Observable
     */
    @GET("shop/indexs")
    @Headers("X-VERSION:2.0.0")
    Observable<ApiHomeDataBean> getShopIndex(@Query("page") int page, @Query("per_page_num") int per_page_num);

    /**
     * 节点获取首页商品页
     *
     * @return Observable
     */
    @GET("shop/indexs")
    @Headers("X-VERSION:2.0.0")
    Observable<ApiHomeDataBean> getShopIndexByPageId(@Query("page") int page, @Query("page_id") String page_id);

    /**
     * 获取 banner 列表
     *
     * @return Observable
     */
    @GET("banners")
    Observable<ApiHomeBannerBean> getBanners();

    /**
     * The id is substituted into the path, so getGoodsDetails("42") requests goodses/42 under the
     * base URL. Retrofit URL-encodes the value, so a slash inside the id is escaped rather than
     * starting a new segment, and a null id is rejected rather than sent. getWarehouseGoodsDetails
     * below parses into the same bean from warehouse/goods/{goodsId}.
     */
    @GET("goodses/{goodsId}")
    Observable<ApiGoodsDetailsDataBean> getGoodsDetails(@Path("goodsId") String goodsId);

    /**
     * 获取仓库商品详情
     */
    @GET("warehouse/goods/{goodsId}")
    Observable<ApiGoodsDetailsDataBean> getWarehouseGoodsDetails(@Path("goodsId") String goodsId);

    /**
     * 商品主页
     */
    @GET("goodses")
    Observable<FullReductionData> getGoodsPage(@Query("page") int page, @QueryMap Map<String, String> queryParams);

    /**
     * 我喜欢的
     */
    @GET("goodses")
    Observable<ApiGoodsListBean> getLikedGoods(@Query("page") int page, @Query("is_like") int is_like);

    /**
     * The form body becomes goods_id=<id>&is_view=<n>. The int is_view is always present, while a
     * null goods_id is left out of the form instead of being sent as an empty value.
     */
    @FormUrlEncoded
    @POST("goodses/visit/statistics")
    Observable<NetEmptyDataBean> recordGoodsVisit(@Field("goods_id") String goods_id, @Field("is_view") int is_view);


    //用户信息
    @GET("user/infos")
    Observable<ApiUserInfoBan> getUserInfo(@Query("is_me") int is_me);


    /**
     * Nothing is sent until the Observable is subscribed, and each new subscription sends the
     * request again. Subscribing twice therefore posts video_id twice.
     */
    @FormUrlEncoded
    @POST("videoplayauth")
    Observable<ApiVideoInfoBean> getVideoPlayAuth(@Field("video_id") String video_id);


    @GET("getbankcardaccountinfo")
    /**
     * 获取用户已绑定的银行卡信息
     * @return
     */
    Observable<ApiBankInfoBean> getBankCardInfo(@Query("id") String id);

    /**
     * 添加用户的银行卡信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("addbankcardaccount")
    Observable<NetEmptyDataBean> addBankCard(@FieldMap Map<String, String> params);

    /**
     * 编辑用户的银行卡信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("updatebankcardaccount")
    Observable<NetEmptyDataBean> updateBankCard(@FieldMap Map<String, String> params);

    @POST("upload/common/file")
    Observable<ApiGetUploadBean> uploadCommonFile(@Body RequestBody body);

    /**
     * 获得默认的水印
     *
     * @return
     */
    @GET("user/default/watermark")
    Observable<ApiDefaultMarkBean> getDefaultWatermark();

    /**
     * 获得编辑分享
     *
     * @return
     */
    @GET("goods/share/info")
    Observable<ApiEditShareBean> getGoodsShareInfo(@Query("goods_id") String goods_id);

    /**
     * 设置水印分享
     *
     * @param body
     * @return
     */
    @POST("user/set/default/watermark")
    Observable<NetEmptyDataBean> setDefaultWatermark(@Body RequestBody body);


    /**
     * 采购下单
     *
     * @param params
     * @return
     */
    @POST("add/distribute/orders")
    Observable<ApiConfirmOrderBean> addDistributeOrders(@Body RequestBody params);


    /**
     * 批量请求接口
     *
     * @return
     */
    @POST("batch")
    Observable<NetEmptyDataBean> batchRequest(@Body RequestBody body);


    /**
     * 获取购物车
     *
     * @param page
     * @param perPageNum
     * @return
     */
    @GET("carts")
    @Headers("X-VERSION:2.0.0")
    Observable<ShopCartDataBean> getShopCart(@Query("page") int page, @Query("per_page_num") int perPageNum);

    /**
     * 添加购物车
     *
     * @param skuID
     * @param num
     * @return
     */
    @FormUrlEncoded
    @POST("carts")
    Observable<NetEmptyDataBean> addCart(@Field("num") String num, @Field("sku_id") String skuID);

    /**
     * 购物车点加减
     *
     * @param cartId
     * @param num
     * @param addOrLess
     * @return
     */
    @FormUrlEncoded
    @PUT("carts/{cartId}")
    Observable<NetEmptyDataBean> updateCart(@Path("cartId") String cartId, @Field("num") int num, @Field("add_or_less") int addOrLess, @Field("type") int type);

    /**
     * 编辑购物车
     *
     * @param cartId
     * @param skuId
     * @param num
     * @return
     */
    @GET("edit/carts/{id}")
    Observable<NetEmptyDataBean> editCart(@Path("id") String cartId, @Query("sku_id") String skuId, @Query("num") String num, @Query("type") int type);

    /**
     * 获取购物车商品信息
     *
     * @param body
     * @return
     */
    @POST("cart/selected/amount")
    @Headers("X-VERSION:2.0.0")
    Observable<ApiGetCartPriceBean> getCartSelectedAmount(@Body RequestBody body);

    /**
     * 计算运费
     *
     * @param body
     * @return
     */
    @POST("carts/to/settlement")
    @Headers("X-VERSION:2.0.0")
    Observable<NetEmptyDataBean> submitCartList(@Body RequestBody body);

    /**
     * 获取省市区
     *
     * @return
     */
    @GET("get/areasAddress")
    Observable<ApiAreaListDataBean> getAreaAddress();


    /**
     * 获取寄件人信息
     * @return
     */
    @GET("agency/sender")
    Observable<ApiSenderNameListBean> getSenderList(@Query("page") int page);

    /**
     * 添加
     *
     * @param senderName
     * @return
     */
    @FormUrlEncoded
    @POST("agency/sender")
    Observable<NetEmptyDataBean> addSender(@Field("sender_name") String senderName);

    /**
     * 删除
     *
     * @return
     */
    @DELETE("agency/sender/{id}")
    Observable<NetEmptyDataBean> deleteSender(@Path("id") String id);

    /**
     * 修改
     *
     * @return
     */
    @FormUrlEncoded
    @PUT("agency/sender/{id}")
    Observable<NetEmptyDataBean> updateSender(@Path("id") String id, @Field("sender_name") String senderName);

    /**
     * 修改默认寄件人
     *
     * @return
     */
    @FormUrlEncoded
    @POST("set/default/sender")
    Observable<NetEmptyDataBean> setDefaultSender(@Field("agency_sender_id") String senderId, @Field("is_enable") int isEnable);

    /**
     * 获取当前用户的仓库
     *
     * @return
     */
    @GET("user/warehouse")
    Observable<ApiMineYunWareHouseListBean> getUserWarehouse(@Query("page") int page);

    /**
     * 获取云仓的详情
     */
    @GET("user/warehouse/info")
    Observable<ApiYunWarehouseDetailBean> getWarehouseInfo(@Query("warehouse_goods_id") String warehouse_goods_id);


    /**
     * 获取当前用户的仓库下的仓库操作记录
     *
     * @return
     */
    @GET("user/warehouse/log")
    Observable<ApiHasMatchedRecordBean> getWarehouseLog(@Query("page") int page, @Query("warehouse_goods_id") String goodsId);

    /**
     * 反本品转出
     *
     * @return
     */
    @GET("warehouse/goods")
    Observable<ApiWareHouseListBean> getWarehouseGoods(@QueryMap Map<String, String> queryParams);

    /**
     * 获取当前用户的仓库下的仓库操作记录
     *
     * @return
     */
    @GET("user/warehouse/order")
    Observable<ApiWarehouseRecordBean> getWarehouseOrders(@Query("page") int page);

    /**
     * 选择本品转出
     *
     * @param goodsIds
     * @return
     */
    @FormUrlEncoded
    @POST("choice/warehouse/goods")
    Observable<ApiMatchedOrderBean> chooseWarehouseGoods(@Field("page") int page, @Field("goods_id[]") List<String> goodsIds);

    /**
     * getWarehouseCarts(1, 20, 0) requests warehouse/get/carts?page=1&per_page_num=20&type=0, and
     * the int parameters are always included. Unlike getShopCart, this call sends no X-VERSION
     * header. Page numbers throughout the interface come from the caller, and no paging state is
     * kept here. confirmWarehouseOrder below sends confirm_data as a single query string.
     * createWarehouseOrder posts order_confirm_unique_code and device as form fields.
     */
    @GET("warehouse/get/carts")
    Observable<ApiStoreShopCartBean> getWarehouseCarts(@Query("page") int page, @Query("per_page_num") int per_page_num, @Query("type") int type);

    /**
     * 计算确认的订单
     *
     * @param fromCase
     * @param params
     * @return
     */
    @GET("warehouse/confirm/order")
    Observable<APiCreateWarehouseConfirmOrderBean> confirmWarehouseOrder(@Query("from_case") int fromCase, @Query("confirm_data") String params);

    /**
     * 创建出库订单
     *
     * @param unique_code
     * @param device
     * @return
     */
    @FormUrlEncoded
    @POST("warehouse/order")
    Observable<ApiOrderAddTwoBean> createWarehouseOrder(@Field("order_confirm_unique_code") String unique_code, @Field("device") String device);


    /**
     * 获取提现信息
     *
     * @param source
     */
    @GET("withdraws/create")
    Observable<ApiWithDrawDataBean> createWithdraw(@Query("source") int source);


    /**
     * Parameterless GET, so every call requests the same URL and parses into ApiAllBankInfoBean.
     */
    @GET("getallbankinfo")
    /**
     * 获取所有的银行头像以及信息
     */
    Observable<ApiAllBankInfoBean> getAllBankInfo();

    /**
     * Parameterless GET parsed into ApiWidthDrawAllAccountInfo. That bean comes from the nets
     * package, while most beans here come from mvp.network.
     */
    @GET("getallwithdrawaccount")
    /**
     * 获取所有的银行卡
     */
    Observable<ApiWidthDrawAllAccountInfo> getAllWithdrawAccount();

    /**
     * Every entry of params becomes a name=value form field, in the map's iteration order. A null
     * map, key or value makes Retrofit fail the call rather than send a partial form.
     */
    @FormUrlEncoded
    @POST("withdraws")
    /**
     * 提交提现申请
     */
    Observable<NetEmptyDataBean> submitWithdraw(@FieldMap Map<String, String> params);

    @GET("withdraws")
    /**
     * 获取提现商品账户信息
     */
    Observable<ApiWithDrawDetailBean> getWithdrawList(@Query("page") int page, @Query("source") int source);

    /**
     * 增加支付宝账户
     *
     * @param alipayAccount
     * @param alipayName
     * @return
     */
    @FormUrlEncoded
    @POST("addalipayaccount")
    Observable<NetEmptyDataBean> addAlipayAccount(@Field("alipay_account") String alipayAccount, @Field("alipay_name") String alipayName);

    /**
     * 更新支付宝账户
     *
     * @param id
     * @param alipayAccount
     * @param alipayName
     * @return
     */
    @FormUrlEncoded
    @POST("updatealipayaccount")
    Observable<NetEmptyDataBean> updateAlipayAccount(@Field("id") String id, @Field("alipay_account") String alipayAccount, @Field("alipay_name") String alipayName);

    /**
     * 获取提现详情
     */
    @GET("user/balance/logs")
    Observable<ApiTranscationDetailBean> getBalanceLogs(@Query("page") int page);

    /**
     * 获取商学院首页课程
     */
    @GET("course/advert")
    Observable<ApiSchoolAdvertBean> getCourseAdvert();

    /**
     * 获取课程的视频列表
     */
    @GET("course")
    Observable<ApiCourseListBean> getCourseList(@Query("page") int page, @Query("course_category_id") String categoryId);

    /**
     * 获取课程详情
     */
    @GET("course/{id}")
    Observable<ApiCourseDetailBean> getCourseDetail(@Path("id") String id);

    /**
     * 获取课程分类
     */
    @GET("course/category")
    Observable<ApiCourseCategoryBean> getCourseCategories();

    /**
     * 采购获取申请返审后的支付
     */
    @GET("pushase/goods/ask/settlement")
    Observable<ApiCargoPayDetailBean> getPurchaseSettlement(@Query("purchase_goods_apply_id") String purchase_goods_apply_id, @Query("address_id") String address_id);

    /**
     * 采购获取申请列表
     */
    @GET("pushase/goods/apply")
    Observable<ApiRequestCargoListBean> getPurchaseApplyList(@Query("page") int page, @Query("status") String status, @Query("keys") String keys);

    /**
     * 采购详情
     */
    @GET("pushase/goods/apply/{id}")
    Observable<ApiGoodsCargoDetailBean> getPurchaseApplyDetail(@Path("id") String id);

    /**
     * 进货提交申请
     */
    @FormUrlEncoded
    @POST("pushase/goods/apply")
    Observable<ApiAddRequestCargoBean> applyPurchaseGoods(@Field("pushase_goods_apply_img[]") List<String> list, @FieldMap Map<String, String> queryParams);

    /**
     * 取消进货申请
     */
    @FormUrlEncoded
    @POST("pushase/goods/apply/cancel")
    Observable<NetEmptyDataBean> cancelPurchaseApply(@Field("purchase_goods_apply_id") String purchase_goods_apply_id);


    /**
     * 获取采购的订单
     */
    @GET("purchase/orderList")
    @Headers("X-VERSION:2.0.0")
    Observable<ApiCargoOrderListBean> getPurchaseOrderList(@Query("page") int page, @Query("status") String status, @Query("search") String search);

    /**
     * 获取代发分销列表
     */
    @GET("distribution/orders")
    Observable<ApiCargoOrderListBean> getDistributionOrders(@Query("page") int page, @Query("status") String status, @Query("search") String search);

    /**
     * 采购获取申请返审后的支付
     */
    @FormUrlEncoded
    @Headers("X-VERSION:2.0.0")
    @POST("purchase/order")
    Observable<ApiSettlementBean> submitPurchaseOrder(@Field("device") String device, @Field("address_id") String address_id, @Field("purchase_apply_id") String purchase_goods_apply_id, @Field("desc") String desc, @Field("pickup_id") String pickup_id);

    /**
     * 调整模板利润
     */
    @FormUrlEncoded
    @POST("adjust/tpl/profit")
    Observable<NetEmptyDataBean> adjustTplProfit(@Field("tpl_profit_ratio") int tplProfitRatio, @Field("is_profit_default") int isProfitDefault);

    /**
     * 撤销退货申请
     */
    @FormUrlEncoded
    @POST("order/refunds/revoke")
    Observable<NetEmptyDataBean> revokeOrderRefund(@Field("order_refund_id") String order_refund_id);





}
