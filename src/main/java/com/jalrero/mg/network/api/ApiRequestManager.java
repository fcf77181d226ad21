/*
 * Builds the app's HTTP calls as RxJava Observables, one public method per server endpoint, behind
 * a single shared instance. Each method takes its endpoint from getApiService() (or from
 * getServiceWithParams for one call), composes responseTransformer() onto it, and in most cases
 * wraps the result in ensureInitialized. All of those helpers come from the RetrofitClient
 * superclass. Request bodies are built here when needed: createJsonBody for JSON text, Gson to
 * serialize beans, and a multipart form for image upload. Callers must subscribe to the returned
 * Observable to receive the bean or the error.
 */
package com.jalrero.mg.network.api;

import android.text.TextUtils;

import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.mvp.module.fullreduction.model.FullReductionData;
import com.jalrero.mg.mvp.network.bean.cart.ApiGetCartPriceBean;
import com.jalrero.mg.mvp.network.bean.cart.ApiStoreShopCartBean;
import com.jalrero.mg.mvp.network.bean.cart.ShopCartDataBean;
import com.jalrero.mg.mvp.network.bean.editshare.ApiDefaultMarkBean;
import com.jalrero.mg.mvp.network.bean.editshare.ApiEditShareBean;
import com.jalrero.mg.mvp.network.bean.editshare.PostDefaultWaterMark;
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
import com.jalrero.mg.nets.bean.request.RqWarehouseConfirmBean;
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
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import com.google.gson.Gson;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Holds no state of its own beyond the singleton reference. Every call delegates to RetrofitClient
 * helpers, so how requests are built and how responses are checked depends on that superclass.
 */
public class ApiRequestManager extends RetrofitClient {

    /**
     * Declared volatile so that the double-checked locking in getInstance never lets another
     * thread see a reference to an instance that is only partly built.
     */
    private static volatile ApiRequestManager instance = null;

    /**
     * Private, so the only way to get an instance is getInstance.
     */
    private ApiRequestManager() {

    }

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static ApiRequestManager getInstance() {
        if (instance == null) {
            synchronized (ApiRequestManager.class) {
                if (instance == null) {
                    instance = new ApiRequestManager();
                }
            }
        }
        return instance;
    }

    public Observable<ApiSchoolAdvertBean> loadSchoolAdverts() {
        return ensureInitialized(getApiService().getCourseAdvert()
                .compose(responseTransformer()));
    }

    public Observable<ApiAllBankInfoBean> loadAllBankInfo() {
        return ensureInitialized(getApiService().getAllBankInfo()
                .compose(responseTransformer()));
    }

    public Observable<ApiWidthDrawAllAccountInfo> loadWithdrawAccountInfo() {
        return ensureInitialized(getApiService().getAllWithdrawAccount()
                .compose(responseTransformer()));
    }

    public Observable<ApiAreaListDataBean> loadAreaList() {
        return ensureInitialized(getApiService().getAreaAddress()
                .compose(responseTransformer()));
    }

    /**
     * The bank card id is forwarded unchanged; the call does not check it for null or empty.
     */
    public Observable<ApiBankInfoBean> loadBankInfo(String id) {
        return ensureInitialized(getApiService().getBankCardInfo(id)
                .compose(responseTransformer()));
    }

    /**
     * Returns the transformed stream without ensureInitialized, as do the other purchase and
     * distribution list calls in this class.
     */
    public Observable<ApiCargoOrderListBean> loadCargoOrders( int page, String status, String searchKey) {
        return getApiService().getPurchaseOrderList(page,status,searchKey)
                .compose(responseTransformer());
    }

    /**
     * cartIds is sent as the raw JSON request body, so the caller must pass JSON text rather than
     * a plain id list.
     */
    public Observable<ApiGetCartPriceBean> loadCartPrice(String cartIds) {
        RequestBody body = createJsonBody(cartIds);
        return ensureInitialized(getApiService().getCartSelectedAmount(body)
                .compose(responseTransformer()));
    }

    public Observable<ApiCourseCategoryBean> loadCourseCategories() {
        return ensureInitialized(getApiService().getCourseCategories()
                .compose(responseTransformer()));
    }

    public Observable<ApiCourseListBean> loadCourseList(int page, String id) {
        return ensureInitialized(getApiService().getCourseList(page,id)
                .compose(responseTransformer()));
    }

    public Observable<ApiCourseDetailBean> loadCourseDetail(String id) {
        return ensureInitialized(getApiService().getCourseDetail(id)
                .compose(responseTransformer()));
    }

    /**
     * The json string goes to confirmWarehouseOrder as an ordinary argument next to fromCase; it
     * is not built into a request body here.
     */
    public Observable<APiCreateWarehouseConfirmOrderBean> createWarehouseConfirmOrder(int fromCase, String json) {
        return getApiService().confirmWarehouseOrder(fromCase,json)
                .compose(responseTransformer());
    }

    public Observable<ApiDefaultMarkBean> loadDefaultWaterMark() {
        return ensureInitialized(getApiService().getDefaultWatermark()
                .compose(responseTransformer()));
    }

    public Observable<ApiGoodsCargoDetailBean> loadGoodsCargoDetail(String id) {
        return getApiService().getPurchaseApplyDetail(id)
                .compose(responseTransformer());
    }

    public Observable<ApiEditShareBean> loadEditShare(String goodsId) {
        return ensureInitialized(getApiService().getGoodsShareInfo(goodsId)
                .compose(responseTransformer()));
    }

    public Observable<ApiGoodsDetailsDataBean> loadGoodsDetails(String goodsId) {
        return ensureInitialized(getApiService().getGoodsDetails(goodsId)
                .compose(responseTransformer()));
    }

    /**
     * The page number and the caller's query map are passed separately to getGoodsPage, so the map
     * does not need to carry the page.
     */
    public Observable<FullReductionData> loadFullReductionList(int page, Map<String, String> query) {
        return ensureInitialized(getApiService().getGoodsPage(page,query)
                .compose(responseTransformer()));
    }

    public Observable<ApiHasMatchedRecordBean> loadMatchedRecords(int page, String id) {
        return ensureInitialized(getApiService().getWarehouseLog(page,id)
                .compose(responseTransformer()));
    }

    public Observable<ApiHomeBannerBean> loadHomeBanners() {
        return ensureInitialized(getApiService().getBanners()
                .compose(responseTransformer()));
    }

    public Observable<ApiHomeDataBean> loadHomeData(int page, int perPageNum) {
        return ensureInitialized(getApiService().getShopIndex(page,perPageNum)
                .compose(responseTransformer()));
    }

    public Observable<ApiHomeDataBean> loadHomeDataByIndex(int page, String indexId) {
        return ensureInitialized(getApiService().getShopIndexByPageId(page,indexId)
                .compose(responseTransformer()));
    }

    /**
     * Composed with responseTransformer but not wrapped in ensureInitialized, unlike most calls
     * here.
     */
    public Observable<InitDataBean> loadInitData() {
        return getApiService().getInit()
                .compose(responseTransformer());
    }

    /**
     * The second argument to getLikedGoods is always 1; callers choose only the page.
     */
    public Observable<ApiGoodsListBean> loadLikedGoods(int page) {
        return ensureInitialized(getApiService().getLikedGoods(page,1)
                .compose(responseTransformer()));
    }

    /**
     * The goods id list is passed as one argument; an empty list is forwarded as is.
     */
    public Observable<ApiMatchedOrderBean> loadMatchedOrders(int page, List<String> goods_id) {
        return ensureInitialized(getApiService().chooseWarehouseGoods(page,goods_id)
                .compose(responseTransformer()));
    }

    public Observable<ApiMineYunWareHouseListBean> loadMineYunWarehouseList(int page) {
        return ensureInitialized(getApiService().getUserWarehouse(page)
                .compose(responseTransformer()));
    }

    public Observable<ApiCargoPayDetailBean> loadCargoPayDetail(String cargoId,String addressId) {
        return getApiService().getPurchaseSettlement(cargoId,addressId)
                .compose(responseTransformer());
    }

    public Observable<ApiRequestCargoListBean> loadRequestCargoList(int page, String status, String search) {
        return getApiService().getPurchaseApplyList(page,status,search)
                .compose(responseTransformer());
    }

    public Observable<ApiSenderNameListBean> loadSenderNameList(int page) {
        return ensureInitialized(getApiService().getSenderList(page)
                .compose(responseTransformer()));
    }

    public Observable<ShopCartDataBean> loadShopCart(int page, int per_page_num) {
        return ensureInitialized(getApiService().getShopCart(page,per_page_num)
                .compose(responseTransformer()));
    }

    /**
     * Uses the same page and page-size pair as loadShopCart but calls getWarehouseCarts with a
     * fixed third argument of 2.
     */
    public Observable<ApiStoreShopCartBean> loadStoreShopCart(int page, int per_page_num) {
        return ensureInitialized(getApiService().getWarehouseCarts(page,per_page_num,2)
                .compose(responseTransformer()));
    }

    public Observable<ApiTranscationDetailBean> loadTranscationDetail(int page) {
        return ensureInitialized(getApiService().getBalanceLogs(page)
                .compose(responseTransformer()));
    }

    public Observable<ApiUserInfoBan> loadUserInfo(int isClickMe) {
        return ensureInitialized(getApiService().getUserInfo(isClickMe)
                .compose(responseTransformer()));
    }

    public Observable<ApiVideoInfoBean> loadVideoInfo(String videoId) {
        return getApiService().getVideoPlayAuth(videoId)
                .compose(responseTransformer());
    }

    public Observable<ApiYunWarehouseDetailBean> loadYunWarehouseDetail(String warehouseGoodsId) {
        return ensureInitialized(getApiService().getWarehouseInfo(warehouseGoodsId)
                .compose(responseTransformer()));
    }

    public Observable<ApiGoodsDetailsDataBean> loadGoodsDetailsSimple(String goodsId) {
        return ensureInitialized(getApiService().getWarehouseGoodsDetails(goodsId)
                .compose(responseTransformer()));
    }

    /**
     * The whole filter set for getWarehouseGoods comes from the caller's map; no keys are added
     * here.
     */
    public Observable<ApiWareHouseListBean> loadWareHouseList(Map<String, String> map) {
        return ensureInitialized(getApiService().getWarehouseGoods(map)
                .compose(responseTransformer()));
    }

    public Observable<ApiCargoOrderListBean> loadCargoOrdersByStatus(int page,String currentStatus, String searchKey) {
        return getApiService().getDistributionOrders(page,currentStatus,searchKey)
                .compose(responseTransformer());
    }

    public Observable<ApiWarehouseRecordBean> loadWarehouseRecords(int page) {
        return ensureInitialized(getApiService().getWarehouseOrders(page)
                .compose(responseTransformer()));
    }

    public Observable<ApiWithDrawDataBean> loadWithdrawData(int type) {
        return ensureInitialized(getApiService().createWithdraw(type)
                .compose(responseTransformer()));
    }

    /**
     * The device argument is fixed to "android"; only the confirm code comes from the caller.
     */
    public Observable<ApiOrderAddTwoBean> confirmOrder(String order_confirm_unique_code) {
        return getApiService().createWarehouseOrder(order_confirm_unique_code,"android")
                .compose(responseTransformer());
    }

    /**
     * Both page and source are forwarded unchanged to getWithdrawList.
     */
    public Observable<ApiWithDrawDetailBean> loadWithdrawDetails(int page,int source) {
        return ensureInitialized(getApiService().getWithdrawList(page,source)
                .compose(responseTransformer()));
    }

    /**
     * The account and name are passed as separate arguments in that order. Swapping them at the
     * call site would store the name as the account.
     */
    public Observable<NetEmptyDataBean> addAlipayAccount(String acoount, String name) {
        return ensureInitialized(getApiService().addAlipayAccount(acoount,name)
                .compose(responseTransformer()));
    }

    /**
     * Unlike addBankCard and updateBankCard, which also take a field map, this submit call is not
     * wrapped in ensureInitialized.
     */
    public Observable<NetEmptyDataBean> submitWithdraw(Map<String, String> fieldMap) {
        return getApiService().submitWithdraw(fieldMap)
                .compose(responseTransformer());
    }

    public Observable<NetEmptyDataBean> addBankCard(Map<String, String> fieldMap) {
        return ensureInitialized(getApiService().addBankCard(fieldMap)
                .compose(responseTransformer()));
    }

    /**
     * The quantity is passed as a String, so formatting it is the caller's job.
     */
    public Observable<NetEmptyDataBean> addToCart(String num, String skuId) {
        return getApiService().addCart(num,skuId)
                .compose(responseTransformer());
    }

    public Observable<NetEmptyDataBean> addSender(String name) {
        return ensureInitialized(getApiService().addSender(name)
                .compose(responseTransformer()));
    }

    /**
     * The first argument to submitPurchaseOrder is the fixed constant "AZAPP", and the caller
     * supplies the other four in the order shown. userRemark and pickupId are forwarded even when
     * empty.
     */
    public Observable<ApiSettlementBean> submitSettlement(String addressId, String id, String userRemark, String pickupId) {
        return getApiService().submitPurchaseOrder("AZAPP",addressId,id,userRemark,pickupId)
                .compose(responseTransformer());
    }

    public Observable<NetEmptyDataBean> updateProfitSetting(int radio, int is_profit_default) {
        return ensureInitialized(getApiService().adjustTplProfit(radio,is_profit_default)
                .compose(responseTransformer()));
    }

    /**
     * Parses the caller's json into RqWarehouseConfirmBean, rewrites its address, device and
     * remark fields from the parameters, then posts the re-serialized bean through
     * getServiceWithParams. json must be non-null JSON shaped like the bean: Gson returns null for
     * null input, and the first field assignment would then throw. Example: addressId "12" and
     * desc "" give query {address_id=12, device=android}, and the body carries address_id "12",
     * desc "" and device "android".
     */
    public Observable<ApiConfirmOrderBean> submitWarehouseConfirm(String json, String addressId, String desc) {

        // Address, device and remark go both into the query map and the JSON body
        RqWarehouseConfirmBean bean = new Gson().fromJson(json, RqWarehouseConfirmBean.class);
        // Clearing both fields first means any address or remark already inside the caller's json
        // never reaches the server. An empty parameter therefore yields an empty string in the
        // body, not the caller's old value.
        bean.address_id = "";
        bean.desc = "";

        // A TreeMap keeps the query keys in alphabetical order (address_id, desc, device),
        // whatever order they are put in.
        SortedMap<String,String> paramsMap = new TreeMap<>();
        if (!TextUtils.isEmpty(addressId)){
            paramsMap.put("address_id",addressId);
            bean.address_id = addressId;
        }

        paramsMap.put("device","android");
        bean.device = "android";

        if (!TextUtils.isEmpty(desc)){
            paramsMap.put("desc",desc);
            bean.desc = desc;
        }

        String sendBodyJson = new Gson().toJson(bean, RqWarehouseConfirmBean.class);
        RequestBody body = createJsonBody(sendBodyJson);
        // Uses getServiceWithParams(paramsMap) so the map reaches the service, and the result is
        // not wrapped in ensureInitialized.
        return getServiceWithParams(paramsMap).addDistributeOrders(body)
                .compose(responseTransformer());
    }

    public Observable<NetEmptyDataBean> setDefaultSender(String id, int is_enable) {
        return ensureInitialized(getApiService().setDefaultSender(id,is_enable)
                .compose(responseTransformer()));
    }

    /**
     * The boolean is sent as 1 for true and 0 for false; num and type are forwarded unchanged.
     */
    public Observable<NetEmptyDataBean> updateCartItem(String cartId, int num, boolean isAdd, int type) {
        return ensureInitialized(getApiService().updateCart(cartId,num,isAdd?1:0,type)
                .compose(responseTransformer()));
    }

    /**
     * The image list and the other form fields travel as separate arguments to applyPurchaseGoods.
     */
    public Observable<ApiAddRequestCargoBean> addRequestCargo(List<String> goodsImg, Map<String, String> map) {
        return ensureInitialized(getApiService().applyPurchaseGoods(goodsImg,map)
                .compose(responseTransformer()));
    }

    /**
     * Goes straight to responseTransformer with no ensureInitialized wrapper, like
     * revokeOrderRefund below.
     */
    public Observable<NetEmptyDataBean> cancelRequest(String id) {
        return getApiService().cancelPurchaseApply(id)
                .compose(responseTransformer());
    }

    public Observable<NetEmptyDataBean> deleteSender(String id) {
        return ensureInitialized(getApiService().deleteSender(id)
                .compose(responseTransformer()));
    }

    public Observable<NetEmptyDataBean> revokeOrderRefund(String orderRefundId) {
        return getApiService().revokeOrderRefund(orderRefundId)
                .compose(responseTransformer());
    }

    /**
     * mCartsJson is used unchanged as the JSON body, so it must already be serialized JSON.
     */
    public Observable<NetEmptyDataBean> submitCartList(String mCartsJson) {
        RequestBody body = createJsonBody(mCartsJson);
        return ensureInitialized(getApiService().submitCartList(body)
                .compose(responseTransformer()));
    }

    /**
     * The bean is serialized with a default Gson, so its field names become the JSON keys of the
     * body.
     */
    public Observable<NetEmptyDataBean> saveDefaultWaterMark(PostDefaultWaterMark bean) {
        String sendBodyJson = new Gson().toJson(bean);
        RequestBody body = createJsonBody(sendBodyJson);
        return ensureInitialized(getApiService().setDefaultWatermark(body)
                .compose(responseTransformer()));
    }

    public Observable<NetEmptyDataBean> updateAlipayAccount(String id, String account, String name) {
        return ensureInitialized(getApiService().updateAlipayAccount(id,account,name)
                .compose(responseTransformer()));
    }

    /**
     * Like submitCartList, the caller's json string becomes the body as is.
     */
    public Observable<NetEmptyDataBean> batchRequest(String json) {
        RequestBody body = createJsonBody(json);
        return ensureInitialized(getApiService().batchRequest(body)
                .compose(responseTransformer()));
    }

    public Observable<NetEmptyDataBean> updateBankCard(Map<String, String> fieldMap) {
        return ensureInitialized(getApiService().updateBankCard(fieldMap)
                .compose(responseTransformer()));
    }

    /**
     * is_view is forwarded as given; no range is enforced here.
     */
    public Observable<NetEmptyDataBean> recordGoodsVisit(String goods_id,int is_view) {
        return getApiService().recordGoodsVisit(goods_id,is_view)
                .compose(responseTransformer());
    }

    /**
     * Calls editCart with cart id, sku id, quantity string and type in that order. It is not
     * wrapped in ensureInitialized, unlike updateCartItem.
     */
    public Observable<NetEmptyDataBean> updateCartSku(String cartId, String skuId, String num, int type) {
        return getApiService().editCart(cartId,skuId,num,type)
                .compose(responseTransformer());
    }

    /**
     * Compression and form building run inside flatMap, so no work happens until the stream is
     * subscribed to, and it runs on the subscribing thread. An exception thrown by Luban's get
     * ends the stream with onError. The result goes through responseTransformer but not
     * ensureInitialized.
     */
    public Observable<ApiGetUploadBean> uploadImage(String path, String uploadType){
        return Observable.just(path)
                .flatMap(new Function<String, ObservableSource<ApiGetUploadBean>>() {
                    @Override
                    public ObservableSource<ApiGetUploadBean> apply(String s) throws Exception {
                        File file;
                        // Luban keeps one stream cache for the whole app, and each compression clears it
                        // when it ends, closing the input of any other compression still running:
                        // images uploaded together are compressed one at a time.
                        synchronized (top.zibin.luban.Luban.class) {
                            // With ignoreBy(300), Luban leaves files under 300 KB as they are. The
                            // returned File may be a new compressed copy, or the original when it
                            // is skipped.
                            file = top.zibin.luban.Luban.with(MegouApplication.getAppContext())
                                    .ignoreBy(300)
                                    // GIF files are left uncompressed
                                    .filter(new top.zibin.luban.CompressionPredicate() {
                                        @Override
                                        public boolean apply(String path) {
                                            // Empty paths are also rejected. Because the check is
                                            // lowercase and endsWith, "a.GIF" is skipped too, as
                                            // is any path that merely ends in the letters gif.
                                            return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith("gif");
                                        }
                                    }).get(s);
                        }
                        // The form always holds three parts: the file, the caller's upload_type,
                        // and upload_setting fixed to "cloud".
                        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                        builder.addFormDataPart("upload_type",uploadType);
                        builder.addFormDataPart("upload_setting","cloud");

                        MultipartBody requestBody = builder.build();
                        // The upload Observable returned here is what flatMap merges into the
                        // stream that the caller receives.
                        return getApiService().uploadCommonFile(requestBody);
                    }
                })
                .compose(responseTransformer());
    }

    /**
     * Takes the sender id and the new name in that order, unlike addSender, which takes only a
     * name.
     */
    public Observable<NetEmptyDataBean> updateSender(String id, String name) {
        return ensureInitialized(getApiService().updateSender(id,name)
                .compose(responseTransformer()));
    }
}
