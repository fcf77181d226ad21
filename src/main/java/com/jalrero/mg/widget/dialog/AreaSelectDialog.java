/*
 * Lets the user pick a province, city, district and town path from an area tree, in a full-width
 * dialog anchored to the bottom. onStart calls loadData, which reads the tree from SpHelper or
 * falls back to loadAreaList. initData then adds the first column, or pre-selects an address
 * through fillAddress. areaAdapter holds a horizontal strip of columns, one list per level, and
 * tabAdapter holds the chosen path, one SelectedArea per level. Selection marks are the isSelect
 * flags on the tree's own items, which all columns share. Confirming passes the path to the
 * listener and copies its first four levels into selectedAddress.
 */
package com.jalrero.mg.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.mvp.network.bean.withdraw.ApiAreaListDataBean;
import com.jalrero.mg.network.api.ApiException;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;
import com.jalrero.mg.nets.bean.ApiAddressBean;
import com.jalrero.mg.nets.bean.ApiAddressListBean;
import com.jalrero.mg.util.SpHelper;
import com.gallavo.vmui.widget.dialog.MUITipDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区联动选择框
 */
public class AreaSelectDialog extends DialogFragment implements View.OnClickListener {

    /**
     * When set, initData fetches this address through loadAddressById and ignores initialAddress.
     */
    private String addressId = null;
    //选择的地址 转化的地址实体
    private ApiAddressBean selectedAddress;
    //之前的地址，需回显的
    private ApiAddressBean initialAddress;
    //限制可选的层级数，-1 不限制
    private int limitLevel = -1;

    public AreaSelectDialog() {
    }

    public AreaSelectDialog(String addressId) {
        this.addressId = addressId;
    }

    public AreaSelectDialog(ApiAddressBean mAddrBean) {
        initialAddress = mAddrBean;
    }

    /**
     * Replaced on every onCreateView; initViews looks up all views from it.
     */
    private View rootView;
    //tab栏
    private RecyclerView tabRecyclerView;
    /**
     * The chosen path: entry i names the item picked in column i. A lone placeholder tab means
     * nothing is picked yet.
     */
    private TabAdapter tabAdapter;
    //最底层列表
    private RecyclerView recyclerView;
    /**
     * One ApiAreaListDataBean per column; column i+1 lists the children of the item chosen in
     * column i.
     */
    private AreaHorizontalAdapter areaAdapter;

    /**
     * Created once in onCreateDialog and returned on later calls.
     */
    private Dialog dialog;
    private ConfirmClickListener confirmListener;

    /**
     * Full province tree, null until a load succeeds; onStart checks this to decide whether to
     * load. Taps and fillAddress change its items' isSelect flags in place, so marks carry over
     * the next time columns are built.
     */
    private ApiAreaListDataBean areaList;
    /**
     * Positions in the column strip; smoothScrollTab compares its targets against this manager's
     * first visible column.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Runs on each view creation. The adapters are created only while their fields are null, so
     * columns and tabs built earlier survive a new view, unless selectedAddress is set and they
     * are rebuilt from it below.
     */
    private void initViews() {
        rootView.findViewById(R.id.cl_container).setOnClickListener(this);
        rootView.findViewById(R.id.tv_sure).setOnClickListener(this);

        tabRecyclerView = rootView.findViewById(R.id.rcv_tab);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);


        if (tabAdapter == null) {
            tabAdapter = new TabAdapter();
            tabAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tab index equals column index, so tapping a tab brings that level's column
                    // into view.
                    smoothScrollTab(position);
                }
            });
        }

        if (areaAdapter == null) {
            areaAdapter = new AreaHorizontalAdapter();
            areaAdapter.setOnAreaChildClickListener(new AreaHorizontalAdapter.OnAreaChildClickListener() {
                // parentPosition is the column's index, which is also its level in the path;
                // childPosition is the row within that column.
                @Override
                public void onChildClick(BaseQuickAdapter adapter, int childPosition, int parentPosition) {
                    AreaListAdapter thisAreaListAdapter = (AreaListAdapter) adapter;
                    ApiAreaListDataBean.ListItem tappedItem = (ApiAreaListDataBean.ListItem) thisAreaListAdapter.getData().get(childPosition);

                    //选中逻辑
                    if (!tappedItem.isSelect) {
                        // Reached only for a row not yet marked; re-tapping the marked row goes
                        // straight to the tab and column update. selectedPosition still points at
                        // the previously marked row, because convert sets it when a marked row
                        // binds.
                        tappedItem.isSelect = true;
                        if (thisAreaListAdapter.selectedPosition > -1) {
                            ApiAreaListDataBean.ListItem cancel = (ApiAreaListDataBean.ListItem) thisAreaListAdapter.getData().get(thisAreaListAdapter.selectedPosition);
                            cancel.isSelect = false;
                        }
                        thisAreaListAdapter.notifyItemChanged(childPosition);
                        // Rebinding childPosition runs convert, which moves selectedPosition to
                        // the new row.
                        thisAreaListAdapter.notifyItemChanged(thisAreaListAdapter.selectedPosition);
                    }
                    //设置tab选项卡
                    //点了之前已经有tab，则替换，无则直接加
                    if (tabAdapter.getData().size() - 1 >= parentPosition) {
                        // Example: with tabs [province, city, district], a tap in column 1
                        // replaces the city tab and the loop removes the district tab. With only
                        // the placeholder tab, a tap in column 0 replaces it. A tap in the column
                        // just past the last tab goes to the else branch and appends.
                        tabAdapter.setData(parentPosition, new SelectedArea(tappedItem.name, tappedItem.id));
                        //当前tab定位为 父 ，tab移除父后的
                        for (int i = tabAdapter.getData().size() - 1; i > parentPosition; i--) {
                            tabAdapter.remove(i);
                        }
                    } else {
                        //直接加
                        tabAdapter.addData(new SelectedArea(tappedItem.name, tappedItem.id));
                    }

                    //限制下一级
                    if (limitLevel > 0 && (limitLevel - 1) <= parentPosition) return;

                    // limitLevel counts selectable levels. For example, with 2 a tap in column 1
                    // has already returned above, so no third column opens; zero or a negative
                    // value skips that check. Here a leaf item drops every column after the tapped
                    // one and stops without scrolling.
                    if (ObjectUtils.isEmpty(tappedItem.child_data)) {
                        for (int i = areaAdapter.getData().size() - 1; i > parentPosition; i--) {
                            areaAdapter.remove(i);
                        }
                        return;
                    }

                    //刷新下级
                    if (parentPosition + 1 < areaAdapter.getData().size()) {
                        //不是最后一个父节点
                        ApiAreaListDataBean areaData = new ApiAreaListDataBean();
                        // A column already follows: it gets the tapped item's children with old
                        // marks cleared, and columns beyond it are dropped. The else branch
                        // appends the children as a new column instead. Clearing is needed because
                        // these lists are the tree's own, so a mark left from an earlier pick
                        // would still show.
                        areaData.list = tappedItem.child_data;
                        //清除下级的选中状态
                        for (ApiAreaListDataBean.ListItem listItem : areaData.list)
                            listItem.isSelect = false;

                        areaAdapter.setData(parentPosition + 1, areaData);
                        //清除后面
                        for (int i = areaAdapter.getData().size() - 1; i > parentPosition + 1; i--) {
                            areaAdapter.remove(i);
                        }
                    } else {
                        for (ApiAreaListDataBean.ListItem listItem : tappedItem.child_data) {
                            listItem.isSelect = false;
                        }
                        setAreaList(tappedItem.child_data);
                    }
                    // Moves one column past the first visible one, bringing the new column into
                    // view.
                    smoothScrollTab(layoutManager.findFirstVisibleItemPosition() + 1);
                }
            });
        }

        // The adapters were created just above, so this runs whenever an address was confirmed or
        // loaded before this view was made. The path resets to the placeholder, every column is
        // cleared, and fillAddress rebuilds both from selectedAddress and areaList.
        if (selectedAddress != null && areaAdapter != null && tabAdapter != null) {
            tabAdapter.getData().clear();
            tabAdapter.addData(new SelectedArea("请选择"));
            areaAdapter.getData().clear();
            fillAddress(selectedAddress);
        }

        recyclerView.setAdapter(areaAdapter);
        tabRecyclerView.setAdapter(tabAdapter);
    }

    /**
     * Acts only when a listener is set and isSelectionValid passes; the dialog closes in every
     * case. The listener gets the tab list. Positions 0 to 3 of that list then fill province,
     * city, district and town of a new selectedAddress, and any deeper levels are dropped.
     * Example: a two-tab path leaves district and town unset.
     */
    private void confirmSelect() {
        if (confirmListener != null && isSelectionValid()) {
            confirmListener.onConfirm(getSelectedItems());
            //解析放入address
            List<SelectedArea> selectedAreasList = getSelectedItems();
            selectedAddress = new ApiAddressBean();
            for (int i = 0; i < selectedAreasList.size(); i++) {
                SelectedArea selectedArea = selectedAreasList.get(i);
                if (i == 0) {
                    selectedAddress.setProvince(selectedArea.name);
                    selectedAddress.setProvince_id(selectedArea.id);
                } else if (i == 1) {
                    selectedAddress.setCity(selectedArea.name);
                    selectedAddress.setCity_id(selectedArea.id);
                } else if (i == 2) {
                    selectedAddress.setDistrict(selectedArea.name);
                    selectedAddress.setDistrict_id(selectedArea.id);
                } else if (i == 3) {
                    selectedAddress.setTown(selectedArea.name);
                    selectedAddress.setTown_id(selectedArea.id);
                }
            }
        }
        dismiss();
    }

    //填充后自动选中tab和datalist
    private void initData() {
        // Needs areaList loaded, and addressId wins over initialAddress. The plain path adds the
        // province column here; the other paths add columns through fillAddress, and add the
        // province column themselves only when fillAddress added none.
        if (addressId != null || initialAddress != null) {
            if (addressId != null)
                loadAddressById(addressId);
            else if (initialAddress != null) {
                fillAddress(initialAddress);
                selectedAddress = initialAddress;
                if (areaAdapter.getData().isEmpty()) setAreaList(areaList.list);
            }
        } else {
            setAreaList(areaList.list);
        }
        // On the addressId path this runs once loadAddressById has subscribed, and that request's
        // callbacks close the loading dialog again.
        dismissLoading();
    }

    /**
     * On success the fetched address is both shown selected and stored as selectedAddress. When
     * no column was added (null response, error, or an address not in the list), the province
     * column is shown.
     */
    private void loadAddressById(String addressId) {
        ApiService2.getInstance().getAddressList(addressId)
                .subscribe(new ApiObserver<ApiAddressListBean>() {
                    @Override
                    public void handleApiError(com.jalrero.mg.api.ApiException exception) {
                        dismissLoading();
                        if (areaAdapter.getData().isEmpty()) setAreaList(areaList.list);
                        super.handleApiError(exception);
                    }

                    @Override
                    public void onSuccess(ApiAddressListBean apiAddressAddBean) {
                        dismissLoading();
                        if (apiAddressAddBean != null) {
                            // fillAddress returns at once for a null address, so the check below
                            // then adds the province column.
                            fillAddress(apiAddressAddBean.getData());
                            selectedAddress = apiAddressAddBean.getData();
                        }
                        if (areaAdapter.getData().isEmpty()) setAreaList(areaList.list);
                    }
                });
    }

    /**
     * Appends one column. The list is wrapped, not copied, so isSelect changes made through a
     * column also reach areaList.
     */
    private void setAreaList(List<ApiAreaListDataBean.ListItem> dataList) {
        ApiAreaListDataBean apiAreaListDataBean = new ApiAreaListDataBean();
        apiAreaListDataBean.list = dataList;
        areaAdapter.addData(apiAreaListDataBean);
    }

    /**
     * Network fallback when the cache holds no tree. A non-empty result becomes areaList and goes
     * through initData, which closes the loading dialog. An empty or null result only closes it,
     * leaving areaList null so the next onStart tries again. On error, the message is toasted when
     * present.
     */
    private void loadAreaList() {
        ApiRequestManager.getInstance().loadAreaList().subscribe(new BaseObserver<ApiAreaListDataBean>() {
            @Override
            public void onApiError(ApiException e) {
                dismissLoading();
                if (e != null && !TextUtils.isEmpty(e.getError_msg())) {
                    ToastUtils.showShort(e.getError_msg());
                }
            }

            @Override
            public void onSuccess(ApiAreaListDataBean data) {
                if (data != null && data.list != null && data.list.size() > 0) {
                    areaList = data;
                    AreaSelectDialog.this.initData();
                } else {
                    dismissLoading();
                }

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    //判断选择合法性
    private boolean isSelectionValid() {
        // Only the untouched state, a single tab with the placeholder text, counts as invalid, and
        // it closes the dialog. Example: after picking just a province, the path has one tab named
        // after that province, which passes.
        List<SelectedArea> selectedPath = getSelectedItems();
        if (selectedPath.size() == 1 && selectedPath.get(0).name.equals("请选择")) {
            dismiss();
            return false;
        } else {
            return true;
        }
    }

    /**
     * The tab adapter's data in level order; it contains only the placeholder when nothing is
     * picked.
     */
    public List<SelectedArea> getSelectedItems() {
        return tabAdapter.getData();
    }

    //对指派position处理
    private void smoothScrollTab(int position) {
        // Example: with first visible column 0, target 2 scrolls to 3, so the column after the
        // target comes into view as well. With column 2 first, target 0 scrolls straight to 0. An
        // equal target does nothing.
        int first = layoutManager.findFirstVisibleItemPosition();
        if (first > position) {
            recyclerView.smoothScrollToPosition(position);
        } else if (first < position) {
            recyclerView.smoothScrollToPosition(position + 1);
        }
    }


    public static class TabAdapter extends BaseQuickAdapter<SelectedArea, BaseViewHolder> {
        public TabAdapter() {
            super(R.layout.item_tab, new ArrayList());
            // Starts with the placeholder tab, so the path holds one entry before any pick, and
            // confirming at that point counts as invalid.
            addData(new SelectedArea("请选择"));
        }

        @Override
        protected void convert(BaseViewHolder helper, SelectedArea item) {
            helper.setText(R.id.tv_tab, item.name);
        }
    }

    //水平排列
    public static class AreaHorizontalAdapter extends BaseQuickAdapter<ApiAreaListDataBean, BaseViewHolder> {

        /**
         * Receives row taps from every column's inner list.
         */
        private OnAreaChildClickListener childClickListener = null;

        public AreaHorizontalAdapter() {
            super(R.layout.dialog_area_recylerview_layout, new ArrayList());
        }

        /**
         * Builds a fresh vertical AreaListAdapter for the column on each bind, so its
         * selectedPosition restarts at -1 and is set again as rows bind.
         */
        @Override
        protected void convert(BaseViewHolder helper, ApiAreaListDataBean item) {
            RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // Columns at odd indexes get a tinted background so adjacent levels are told apart.
            if (helper.getLayoutPosition() % 2 != 0) {
                recyclerView.setBackgroundResource(R.color.mui_config_color_10_pure_black);
            } else {
                recyclerView.setBackground(null);
            }
            AreaListAdapter areaListAdapter = new AreaListAdapter();
            recyclerView.setAdapter(areaListAdapter);
            areaListAdapter.addData(item.list);
			//定位
            for (int j = 0; j < item.list.size(); j++) {
                // Scrolls the column to its marked row; if several rows are marked, the last one
                // wins.
                if (item.list.get(j).isSelect)
                    recyclerView.scrollToPosition(j);
            }

            areaListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The column index is read when the tap happens, so it matches the column's
                    // position at that moment.
                    if (childClickListener != null)
                        childClickListener.onChildClick(adapter, position, helper.getLayoutPosition());
                }
            });

        }

        public void setOnAreaChildClickListener(OnAreaChildClickListener childClickListener) {
            this.childClickListener = childClickListener;
        }

        public interface OnAreaChildClickListener {
            void onChildClick(BaseQuickAdapter adapter, int childPosition, int parentPosition);
        }
    }

    public static class AreaListAdapter extends BaseQuickAdapter<ApiAreaListDataBean.ListItem, BaseViewHolder> {
        /**
         * Layout position of the last marked row that bound, or -1 until one does. Unmarking a row
         * does not reset it. The column click handler uses it to find the previous mark.
         */
        public int selectedPosition = -1;

        public AreaListAdapter() {
            super(R.layout.item_select_area, new ArrayList());
        }

        @Override
        protected void convert(BaseViewHolder helper, ApiAreaListDataBean.ListItem item) {
            helper.setText(R.id.tv_name, item.name);
            if (item.isSelect) {
                helper.getView(R.id.iv_select).setVisibility(View.VISIBLE);
                selectedPosition = helper.getLayoutPosition();
            } else {
                helper.getView(R.id.iv_select).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * One path entry; the placeholder tab has no id.
     */
    public static class SelectedArea {
        public SelectedArea(String name) {
            this.name = name;
        }

        public SelectedArea(String name, String id) {
            this(name);
            this.id = id;
        }

        public String name;
        public String id;
        public boolean isSelected = false;

    }

    /**
     * Gets the chosen path in level order, province first.
     */
    public static interface ConfirmClickListener {
        void onConfirm(List<SelectedArea> selectedPath);
    }

    /**
     * Because onInterceptTouchEvent returns false, it never takes a touch sequence away from its
     * child views.
     */
    public static class NoTouchRecyclerView extends RecyclerView {
        public NoTouchRecyclerView(@NonNull Context context) {
            super(context);
        }

        public NoTouchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public NoTouchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return false;
        }
    }

    /**
     * Built on the first showLoading and reused after that.
     */
    private MUITipDialog loadingDialog;

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    private void showLoading() {
        if (loadingDialog == null)
            //加载中样式
            loadingDialog = new MUITipDialog.Builder(getActivity())
                    .setIconType(1)
                    .create();
        if (loadingDialog != null)
            loadingDialog.show();
    }

    //回显地址，逐级选中
    public void fillAddress(ApiAddressBean apiAddressBean) {
        // Walks the tree by ids, one level per address field. At each level it clears isSelect on
        // every item it visits, marks the match, appends that level's list as a column and adds a
        // tab; the province tab replaces tab 0. Descent stops at the first level whose name or id
        // is empty. Example: an address with province and city but no district yields two columns
        // and two tabs. An unknown province id adds nothing but still clears every province mark.
        // Needs areaList loaded and at least one tab present.
        if (apiAddressBean == null) return;
        String province = apiAddressBean.getProvince();
        String province_id = apiAddressBean.getProvince_id();
        if (ObjectUtils.isEmpty(province) || ObjectUtils.isEmpty(province_id))
            return;

        //填充select
        for (ApiAreaListDataBean.ListItem provinceDataItem : areaList.list) {
            provinceDataItem.isSelect = false;
            if (provinceDataItem.id.equals(province_id)) {
                provinceDataItem.isSelect = true;
                setAreaList(areaList.list);
                tabAdapter.setData(0, new SelectedArea(province, province_id));
                String city = apiAddressBean.getCity();
                String city_id = apiAddressBean.getCity_id();
                // continue moves on to the remaining provinces, which only get their marks
                // cleared; the lower-level continues work the same way within their level.
                if (ObjectUtils.isEmpty(city) || ObjectUtils.isEmpty(city_id))
                    continue;
                //city的
                for (ApiAreaListDataBean.ListItem cityVItem : provinceDataItem.child_data) {

                    cityVItem.isSelect = false;
                    if (cityVItem.id.equals(city_id)) {
                        cityVItem.isSelect = true;
                        setAreaList(provinceDataItem.child_data);
                        tabAdapter.addData(new SelectedArea(city, city_id));
                        String district = apiAddressBean.getDistrict();
                        String district_id = apiAddressBean.getDistrict_id();
                        if (ObjectUtils.isEmpty(district) || ObjectUtils.isEmpty(district_id))
                            continue;
                        for (ApiAreaListDataBean.ListItem districtDataItem : cityVItem.child_data) {
                            districtDataItem.isSelect = false;
                            if (districtDataItem.id.equals(district_id)) {
                                districtDataItem.isSelect = true;
                                setAreaList(cityVItem.child_data);
                                tabAdapter.addData(new SelectedArea(district, district_id));
                                String town = apiAddressBean.getTown();
                                String town_id = apiAddressBean.getTown_id();
                                if (ObjectUtils.isEmpty(town) || ObjectUtils.isEmpty(town_id))
                                    continue;
                                for (ApiAreaListDataBean.ListItem townDataItem : districtDataItem.child_data) {
                                    townDataItem.isSelect = false;
                                    if (townDataItem.id.equals(town_id)) {
                                        townDataItem.isSelect = true;
                                        setAreaList(districtDataItem.child_data);
                                        tabAdapter.addData(new SelectedArea(town, town_id));
                                    }

                                }
                            }

                        }
                    }

                }
            }

        }
        //确定定位
        smoothScrollTab(tabAdapter.getData().size());
    }

    //便于外部 或自己获取
    @SuppressLint("CheckResult")
    public void loadData() {
        // Shows the loading dialog, reads the cached tree from SpHelper on an io thread, then
        // handles it on the main thread. A cached non-empty list goes straight to initData;
        // otherwise loadAreaList fetches it.
        showLoading();
        Observable.create(new ObservableOnSubscribe<ApiAreaListDataBean>() {
            @Override
            public void subscribe(ObservableEmitter<ApiAreaListDataBean> observableEmitter) throws Exception {
                ApiAreaListDataBean areaList = SpHelper.getInstance().getAreaList();
                // RxJava 2 rejects null items, so a missing cache is sent as an empty bean, which
                // the consumer treats as no cache.
                if (observableEmitter != null)
                    observableEmitter.onNext(areaList != null ? areaList : new ApiAreaListDataBean());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiAreaListDataBean>() {
                    @Override
                    public void accept(ApiAreaListDataBean areaList) throws Exception {
                        //判断本地有缓存无
                        if (ObjectUtils.isEmpty(areaList) || ObjectUtils.isEmpty(areaList.list)) {
                            //无 获取
                            loadAreaList();
                        } else {
                            //有 赋值初始化即可
                            AreaSelectDialog.this.areaList = areaList;
                            initData();
                        }
                    }
                });
    }

    public void setComfirmClickListener(ConfirmClickListener comfirmClickListener) {
        this.confirmListener = comfirmClickListener;
    }

    /**
     * Number of levels that can be picked; zero or negative means no limit. Example: 3 allows
     * province, city and district but opens no town column.
     */
    public void setLimitLevel(int limitLevel) {
        this.limitLevel = limitLevel;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                confirmSelect();
                break;
            // A tap on the outer container closes the dialog. fillAddress then re-marks the tree
            // from selectedAddress, and returns at once when there is none.
            case R.id.cl_container:
                dismiss();
                fillAddress(selectedAddress);
                break;
        }
    }

    /**
     * Built once. The window is anchored to the bottom, spans the full width, and has a
     * transparent background and no decor padding.
     */
    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (dialog == null) {
            dialog = new Dialog(getActivity(), R.style.TextView_Compat);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.color.config_color_transparent);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When super gives no view, the layout is inflated here and initViews wires it. The
        // adapters kept in fields carry earlier columns and tabs into the new view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.dialog_select_area, null);
            initViews();
        }
        return rootView;
    }

    /**
     * Loads only while no tree is held, so reopening the same instance reuses the tree and the
     * columns already built.
     */
    @Override
    public void onStart() {
        super.onStart();
		//地区数据还没加载时才加载
        if (areaList == null) {
            //默认初始化
            loadData();
        }
    }
}
