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

import d.a.b0;
import d.a.g0;
import d.a.x0.o;

import g.d0;
import g.x;
import g.y;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Singleton facade over the API service. Each method turns one endpoint into an observable passed
 * through responseTransformer, and most also pass through ensureInitialized.
 */
public class ApiRequestManager extends RetrofitClient {

    /**
     * Holds the one instance built by getInstance; the private constructor keeps other code from
     * creating more.
     */
    private static ApiRequestManager instance = null;

    private ApiRequestManager() {

    }

    /**
     * The outer check skips the lock once the instance exists. The inner check, made while holding
     * the lock, stops two threads that both saw null from each building an instance.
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

    public b0<ApiSchoolAdvertBean> loadSchoolAdverts() {
        return ensureInitialized(getApiService().loadSchoolAdverts()
                .p0(responseTransformer()));
    }

    public b0<ApiAllBankInfoBean> loadAllBankInfo() {
        return ensureInitialized(getApiService().loadAllBankInfo()
                .p0(responseTransformer()));
    }

    public b0<ApiWidthDrawAllAccountInfo> loadWithdrawAccountInfo() {
        return ensureInitialized(getApiService().loadWithdrawAccountInfo()
                .p0(responseTransformer()));
    }

    public b0<ApiAreaListDataBean> loadAreaList() {
        return ensureInitialized(getApiService().loadAreaList()
                .p0(responseTransformer()));
    }

    public b0<ApiBankInfoBean> loadBankInfo(String id) {
        return ensureInitialized(getApiService().loadBankInfo(id)
                .p0(responseTransformer()));
    }

    public b0<ApiCargoOrderListBean> loadCargoOrders( int page, String status, String searchKey) {
        return getApiService().loadCargoOrders(page,status,searchKey)
                .p0(responseTransformer());
    }

    public b0<ApiGetCartPriceBean> loadCartPrice(String cartIds) {
        // cartIds becomes the raw JSON request body, so callers must pass JSON text rather than a
        // bare id or a comma list.
        d0 body = createJsonBody(cartIds);
        return ensureInitialized(getApiService().loadCartPrice(body)
                .p0(responseTransformer()));
    }

    public b0<ApiCourseCategoryBean> loadCourseCategories() {
        return ensureInitialized(getApiService().loadCourseCategories()
                .p0(responseTransformer()));
    }

    public b0<ApiCourseListBean> loadCourseList(int page, String id) {
        return ensureInitialized(getApiService().loadCourseList(page,id)
                .p0(responseTransformer()));
    }

    public b0<ApiCourseDetailBean> loadCourseDetail(String id) {
        return ensureInitialized(getApiService().loadCourseDetail(id)
                .p0(responseTransformer()));
    }

    public b0<APiCreateWarehouseConfirmOrderBean> createWarehouseConfirmOrder(int fromCase, String json) {
        return getApiService().createWarehouseConfirmOrder(fromCase,json)
                .p0(responseTransformer());
    }

    public b0<ApiDefaultMarkBean> loadDefaultWaterMark() {
        return ensureInitialized(getApiService().loadDefaultWaterMark()
                .p0(responseTransformer()));
    }

    public b0<ApiGoodsCargoDetailBean> loadGoodsCargoDetail(String id) {
        return getApiService().loadGoodsCargoDetail(id)
                .p0(responseTransformer());
    }

    public b0<ApiEditShareBean> loadEditShare(String goodsId) {
        return ensureInitialized(getApiService().loadEditShare(goodsId)
                .p0(responseTransformer()));
    }

    public b0<ApiGoodsDetailsDataBean> loadGoodsDetails(String goodsId) {
        return ensureInitialized(getApiService().loadGoodsDetails(goodsId)
                .p0(responseTransformer()));
    }

    public b0<FullReductionData> loadFullReductionList(int page, Map<String, String> query) {
        return ensureInitialized(getApiService().loadFullReductionList(page,query)
                .p0(responseTransformer()));
    }

    public b0<ApiHasMatchedRecordBean> loadMatchedRecords(int page, String id) {
        return ensureInitialized(getApiService().loadMatchedRecords(page,id)
                .p0(responseTransformer()));
    }

    public b0<ApiHomeBannerBean> loadHomeBanners() {
        return ensureInitialized(getApiService().loadHomeBanners()
                .p0(responseTransformer()));
    }

    public b0<ApiHomeDataBean> loadHomeData(int page, int perPageNum) {
        return ensureInitialized(getApiService().loadHomeData(page,perPageNum)
                .p0(responseTransformer()));
    }

    public b0<ApiHomeDataBean> loadHomeDataByIndex(int page, String indexId) {
        return ensureInitialized(getApiService().loadHomeDataByIndex(page,indexId)
                .p0(responseTransformer()));
    }

    public b0<InitDataBean> loadInitData() {
        // Unlike most calls in this class, the init data request is returned without
        // ensureInitialized. The same holds for the cargo, video, settlement, order-confirm and
        // several update calls.
        return getApiService().loadInitData()
                .p0(responseTransformer());
    }

    public b0<ApiGoodsListBean> loadGoodsList(int page) {
        // The second argument is always 1; callers choose only the page.
        return ensureInitialized(getApiService().loadGoodsList(page,1)
                .p0(responseTransformer()));
    }

    public b0<ApiMatchedOrderBean> loadMatchedOrders(int page, List<String> goods_id) {
        return ensureInitialized(getApiService().loadMatchedOrders(page,goods_id)
                .p0(responseTransformer()));
    }

    public b0<ApiMineYunWareHouseListBean> loadMineYunWarehouseList(int page) {
        return ensureInitialized(getApiService().loadMineYunWarehouseList(page)
                .p0(responseTransformer()));
    }

    public b0<ApiCargoPayDetailBean> loadCargoPayDetail(String cargoId,String addressId) {
        return getApiService().loadCargoPayDetail(cargoId,addressId)
                .p0(responseTransformer());
    }

    public b0<ApiRequestCargoListBean> loadRequestCargoList(int page, String status, String search) {
        return getApiService().loadRequestCargoList(page,status,search)
                .p0(responseTransformer());
    }

    public b0<ApiSenderNameListBean> loadSenderNameList(int page) {
        return ensureInitialized(getApiService().loadSenderNameList(page)
                .p0(responseTransformer()));
    }

    public b0<ShopCartDataBean> loadShopCart(int page, int per_page_num) {
        return ensureInitialized(getApiService().loadShopCart(page,per_page_num)
                .p0(responseTransformer()));
    }

    public b0<ApiStoreShopCartBean> loadStoreShopCart(int page, int per_page_num) {
        // The third argument is always 2 whatever page size the caller passes.
        return ensureInitialized(getApiService().loadStoreShopCart(page,per_page_num,2)
                .p0(responseTransformer()));
    }

    public b0<ApiTranscationDetailBean> loadTranscationDetail(int page) {
        return ensureInitialized(getApiService().loadTranscationDetail(page)
                .p0(responseTransformer()));
    }

    public b0<ApiUserInfoBan> loadUserInfo(int isClickMe) {
        return ensureInitialized(getApiService().loadUserInfo(isClickMe)
                .p0(responseTransformer()));
    }

    public b0<ApiVideoInfoBean> loadVideoInfo(String videoId) {
        return getApiService().loadVideoInfo(videoId)
                .p0(responseTransformer());
    }

    public b0<ApiYunWarehouseDetailBean> loadYunWarehouseDetail(String warehouseGoodsId) {
        return ensureInitialized(getApiService().loadYunWarehouseDetail(warehouseGoodsId)
                .p0(responseTransformer()));
    }

    public b0<ApiGoodsDetailsDataBean> loadGoodsDetailsSimple(String goodsId) {
        return ensureInitialized(getApiService().loadGoodsDetailsSimple(goodsId)
                .p0(responseTransformer()));
    }

    public b0<ApiWareHouseListBean> loadWareHouseList(Map<String, String> map) {
        return ensureInitialized(getApiService().loadWareHouseList(map)
                .p0(responseTransformer()));
    }

    public b0<ApiCargoOrderListBean> loadCargoOrdersByStatus(int page,String currentStatus, String searchKey) {
        return getApiService().loadCargoOrdersByStatus(page,currentStatus,searchKey)
                .p0(responseTransformer());
    }

    public b0<ApiWarehouseRecordBean> loadWarehouseRecords(int page) {
        return ensureInitialized(getApiService().loadWarehouseRecords(page)
                .p0(responseTransformer()));
    }

    public b0<ApiWithDrawDataBean> loadWithdrawData(int type) {
        return ensureInitialized(getApiService().loadWithdrawData(type)
                .p0(responseTransformer()));
    }

    public b0<ApiOrderAddTwoBean> confirmOrder(String order_confirm_unique_code) {
        // The platform value is always "android"; only the confirm code comes from the caller.
        return getApiService().confirmOrder(order_confirm_unique_code,"android")
                .p0(responseTransformer());
    }

    public b0<ApiWithDrawDetailBean> loadWithdrawDetails(int page,int source) {
        return ensureInitialized(getApiService().loadWithdrawDetails(page,source)
                .p0(responseTransformer()));
    }

    public b0<NetEmptyDataBean> addBankAccount(String acoount, String name) {
        return ensureInitialized(getApiService().addBankAccount(acoount,name)
                .p0(responseTransformer()));
    }

    public b0<NetEmptyDataBean> submitFields(Map<String, String> fieldMap) {
        return getApiService().submitFields(fieldMap)
                .p0(responseTransformer());
    }

    public b0<NetEmptyDataBean> updateFields(Map<String, String> fieldMap) {
        return ensureInitialized(getApiService().updateFields(fieldMap)
                .p0(responseTransformer()));
    }

    public b0<NetEmptyDataBean> updateNumber(String num, String id) {
        return getApiService().updateNumber(num,id)
                .p0(responseTransformer());
    }

    public b0<NetEmptyDataBean> searchByName(String name) {
        return ensureInitialized(getApiService().searchByName(name)
                .p0(responseTransformer()));
    }

    public b0<ApiSettlementBean> submitSettlement(String addressId, String id, String userRemark, String pickupId) {
        // The first argument is always "AZAPP"; the other four pass through unchanged, including
        // empty or null values.
        return getApiService().submitSettlement("AZAPP",addressId,id,userRemark,pickupId)
                .p0(responseTransformer());
    }

    public b0<NetEmptyDataBean> updateProfitSetting(int radio, int is_profit_default) {
        return ensureInitialized(getApiService().updateProfitSetting(radio,is_profit_default)
                .p0(responseTransformer()));
    }

    public b0<ApiConfirmOrderBean> submitWarehouseConfirm(String json, String addressId, String desc) {

        // Address, device and remark go both into the query map and the JSON body
        RqWarehouseConfirmBean bean = new b.d.a.f_2().n(json, RqWarehouseConfirmBean.class);
        // Reset before the checks below so that address or remark values carried in the incoming
        // JSON never reach the server. With an empty argument the body gets an empty string, while
        // the query map leaves that key out entirely.
        bean.address_id = "";
        bean.desc = "";

        // TreeMap keeps the query keys in sorted order, so address_id, desc and device always come
        // out alphabetical whatever order they were put in.
        SortedMap<String,String> paramsMap = new TreeMap<>();
        if (!TextUtils.isEmpty(addressId)){
            paramsMap.put("address_id",addressId);
            bean.address_id = addressId;
        }

        // Device is set unconditionally, so the query map always holds at least this one entry
        // even when both optional arguments are empty.
        paramsMap.put("device","android");
        bean.device = "android";

        if (!TextUtils.isEmpty(desc)){
            paramsMap.put("desc",desc);
            bean.desc = desc;
        }

        // Serialized only after every field is set; moving this above the assignments would send
        // the bean as parsed from the caller's JSON.
        String sendBodyJson = new b.d.a.f_2().A(bean, RqWarehouseConfirmBean.class);
        d0 body = createJsonBody(sendBodyJson);
        return getServiceWithParams(paramsMap).submitWarehouseConfirm(body)
                .p0(responseTransformer());
    }

    public b0<NetEmptyDataBean> updateEnableState(String id, int is_enable) {
        return ensureInitialized(getApiService().updateEnableState(id,is_enable)
                .p0(responseTransformer()));
    }

    public b0<NetEmptyDataBean> updateCartItem(String cartId, int num, boolean isAdd, int type) {
        // The boolean is sent as 1 for an add and 0 otherwise; num and type pass through
        // unchanged.
        return ensureInitialized(getApiService().updateCartItem(cartId,num,isAdd?1:0,type)
                .p0(responseTransformer()));
    }

    public b0<ApiAddRequestCargoBean> addRequestCargo(List<String> goodsImg, Map<String, String> map) {
        return ensureInitialized(getApiService().addRequestCargo(goodsImg,map)
                .p0(responseTransformer()));
    }

    public b0<NetEmptyDataBean> cancelRequest(String id) {
        return getApiService().cancelRequest(id)
                .p0(responseTransformer());
    }

    public b0<NetEmptyDataBean> deleteRecord(String id) {
        return ensureInitialized(getApiService().deleteRecord(id)
                .p0(responseTransformer()));
    }

    public b0<NetEmptyDataBean> loadOrderFund(String orderFundId) {
        return getApiService().loadOrderFund(orderFundId)
                .p0(responseTransformer());
    }

    public b0<NetEmptyDataBean> submitCartList(String mCartsJson) {
        // The carts string is sent as-is as the JSON body; nothing here checks that it is valid
        // JSON.
        d0 body = createJsonBody(mCartsJson);
        return ensureInitialized(getApiService().submitCartList(body)
                .p0(responseTransformer()));
    }

    public b0<NetEmptyDataBean> saveDefaultWaterMark(PostDefaultWaterMark bean) {
        // The bean is serialized to JSON here, so its fields travel in the request body rather
        // than as form fields.
        String sendBodyJson = new b.d.a.f_2().z(bean);
        d0 body = createJsonBody(sendBodyJson);
        return ensureInitialized(getApiService().saveDefaultWaterMark(body)
                .p0(responseTransformer()));
    }

    public b0<NetEmptyDataBean> updateAccountInfo(String id, String account, String name) {
        return ensureInitialized(getApiService().updateAccountInfo(id,account,name)
                .p0(responseTransformer()));
    }

    public b0<NetEmptyDataBean> submitJson(String json) {
        // The caller's string is used directly as the JSON body, so it must already be serialized.
        d0 body = createJsonBody(json);
        return ensureInitialized(getApiService().submitJson(body)
                .p0(responseTransformer()));
    }

    public b0<NetEmptyDataBean> submitMap(Map<String, String> fieldMap) {
        return ensureInitialized(getApiService().submitMap(fieldMap)
                .p0(responseTransformer()));
    }

    public b0<NetEmptyDataBean> updateViewState(String goods_id,int is_view) {
        return getApiService().updateViewState(goods_id,is_view)
                .p0(responseTransformer());
    }

    public b0<NetEmptyDataBean> updateCartSku(String cartId, String skuId, String num, int type) {
        return getApiService().updateCartSku(cartId,skuId,num,type)
                .p0(responseTransformer());
    }

    /**
     * The path is compressed and uploaded inside apply, so nothing is read from disk when this
     * method is called, only when the returned observable runs that step.
     */
    public b0<ApiGetUploadBean> uploadImage(String path, String uploadType){
        return b0.i3(path)
                .h2(new o<String, g0<ApiGetUploadBean>>() {
                    @Override
                    public g0<ApiGetUploadBean> apply(String s) throws Exception {
                        File file = top.zibin.luban.f_2.n(MegouApplication.getAppContext())
                                .l(300)
                                // GIF files are left uncompressed
                                .i(new top.zibin.luban.c_2() {
                                    @Override
                                    public boolean a(String path) {
                                        // Lower-casing first makes the check case-insensitive, so
                                        // "photo.GIF" is skipped as well. An empty path is never
                                        // sent to compression.
                                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith("gif");
                                    }
                                }).j(s);
                        y.a_2 builder = new y.a_2().g(y.e);
                        builder.b("file", file.getName(), d0.c(x.d("image/*"), file));
                        builder.a("upload_type",uploadType);
                        // upload_setting is always "cloud"; only upload_type comes from the
                        // caller.
                        builder.a("upload_setting","cloud");

                        y requestBody = builder.f();
                        return getApiService().uploadImage(requestBody);
                    }
                })
                .p0(responseTransformer());
    }

    public b0<NetEmptyDataBean> updateName(String id, String name) {
        return ensureInitialized(getApiService().updateName(id,name)
                .p0(responseTransformer()));
    }
}
