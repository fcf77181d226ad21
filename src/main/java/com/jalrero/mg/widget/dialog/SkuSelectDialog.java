/*
 * Lets the user pick one value per property row of a goods item, resolves the matching SKU,
 * chooses a quantity and reports the result through SkuCallback. Construction runs createView,
 * buildSkuMaps, updateEnabledStates, fills the adapter and calls updatePriceAndStock(null); a
 * given cart selection is then replayed by restoreCartSelection. Each tap goes through
 * onPropertyValueSelect, then updateEnabledStates, then findSelectedSku, which notifies the
 * callback and calls updatePriceAndStock, and that resets the quantity to 1. The quantity in
 * buyNum is kept in step with the EditText by its TextWatcher and by the plus and minus buttons.
 * It is capped by stock unless the SKU's erp_status is 1, and the plus button also stops at
 * restrictNum.
 */
package com.jalrero.mg.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallavo.arch.helper.ToastUtils;

import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.mvp.network.bean.cart.ShopCartDataBean;
import com.jalrero.mg.mvp.network.bean.goods.ApiGoodsDetailsDataBean;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.util.ViewUtils;
import com.jalrero.mg.widget.dialog.adapter.GoodsPropertyAdapterTwo;
import com.gallavo.vmui.util.DisplayUtils;
import com.gallavo.vmui.widget.dialog.ActionDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品属性弹窗选择器，展示商品的属性选项的弹窗选择器
 */
public class SkuSelectDialog extends ActionDialog implements GoodsPropertyAdapterTwo.OnPropertyValueSelectListener, View.OnClickListener {

    public static interface SkuCallback {
        /**
         * sku改变的回调
         *
         * @param mSelectedSKUItem 选中的sku(空为未选择)
         */
        void onSkuChanged(ApiGoodsDetailsDataBean.SkuItem mSelectedSKUItem);

        /**
         * sku选择重置的回调
         */
        void onSkuReset();

        /**
         * Called from the buy button with the current buyNum, which is 0 while the quantity field
         * can't be parsed.
         */
        void onBuyNow(int buyNum);

        void onJoinCart(int buyNum);

        /**
         * 确认按钮
         *
         * @param cartId 购物车id
         * @param buyNum 购买数量
         */
        void onConfirmSku(String cartId, int buyNum);
    }

    private String tag = SkuSelectDialog.class.getSimpleName();

    private ViewGroup contentContainer;
    private Context context;
    private ImageView skuImage;
    private TextView priceText, storeText, selectedSkuText;//已选择sku文本
    private RecyclerView propertyRecycler;
    private GoodsPropertyAdapterTwo propertyAdapter;//属性选项适配器
    private EditText numEditText;//商品数量
    private ImageView addNumButton, reduceNumButton;//添加减少商品数量按钮
    /**
     * Keys are List.toString of a value-id combination, such as "[a, b]". Each value packs the
     * summed stock with an erp flag through the ViewUtils spec helpers.
     */
    private Map<String, Integer> skuStockMap = new HashMap<>();//Map<许多sku属性id列表组成的key,sku所对应的库存>
    /**
     * Keyed by the SKU's full value_id_array in the same "[a, b]" format, so findSelectedSku can
     * look up an exact SKU.
     */
    private Map<String, ApiGoodsDetailsDataBean.SkuItem> skuMap = new HashMap<>();//Map<属性id列表组成的key, sku>
    private ApiGoodsDetailsDataBean.SkuItem selectedSku;//当前选中的sku
    /**
     * One slot per property row, holding null while that row has no pick; the array is sized in
     * buildSkuMaps.
     */
    private String[] selectedValueIds;//按顺序选中的属性值id
    private SkuCallback callback;
    private String cartItemId;//购物车列表id
    /**
     * The value 2 switches to the start-quantity label and to warehouse prices; only the first
     * constructor sets it, so the second one leaves it at 0.
     */
    private int dialogType;
    private ApiGoodsDetailsDataBean.Data goodsData;
    private List<ApiGoodsDetailsDataBean.PropertyItem> propertyItems;
    private int buyNum = 1;
    /**
     * Written by every updatePriceAndStock call, from the selected SKU's stock or the goods item's
     * total stock.
     */
    private int maxStock;//能够购买的最大库存
    /**
     * Parsed only when dialogType isn't 2 and restrict_num is non-null; a value of 0 means the
     * plus button applies no limit.
     */
    private int restrictNum;//限制购买数量
    private int startShootingNum ;//起拍数量

    public SkuSelectDialog(Context context, final ApiGoodsDetailsDataBean.Data mGoodsItem, SkuCallback callback,
                           boolean isShowBuyNow, boolean isShowBomConfirm, ShopCartDataBean.ShopCartItem cartItem, int type) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.goodsData = mGoodsItem;
        this.dialogType = type;
        // goodsData and dialogType are assigned first because createView reads both to build the
        // restriction label.
        contentContainer = createView(context, isShowBuyNow, isShowBomConfirm);
        setContentView(contentContainer);
        // Must run before updatePriceAndStock, which walks selectedValueIds and propertyItems.
        buildSkuMaps(mGoodsItem);
        updateEnabledStates();
        propertyAdapter.setNewData(propertyItems);
        updatePriceAndStock(null);
        if (cartItem != null && cartItem.property_comb != null) {
            cartItemId = cartItem.id;
            // cartNum is saved before the replay, since each replayed pick resets buyNum to 1.
            cartNum = cartItem.num;
            restoreCartSelection(cartItem.property_comb);
        }
    }

    /**
     * The cart quantity written back after restoreCartSelection. The second constructor never sets
     * it, so the replay writes "0", and the TextWatcher then raises it to 1.
     */
    private int cartNum;

    /**
     * 创建视图
     *
     * @return
     */
    private ViewGroup createView(Context context, boolean isShowBuyNow, boolean isShowBomConfirm) {
        // The field is still null when the constructor calls this, so the layout is inflated here.
        if (contentContainer == null) {
            contentContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_goods_sku_select_layout, null);
        }
        skuImage = contentContainer.findViewById(R.id.iv_avater);
        priceText = contentContainer.findViewById(R.id.tv_price);
        storeText = contentContainer.findViewById(R.id.tv_store);
        selectedSkuText = contentContainer.findViewById(R.id.tv_select_sku);
        propertyRecycler = contentContainer.findViewById(R.id.rcy_property);
        numEditText = contentContainer.findViewById(R.id.et_num);
        // The property list is a fixed 35% of the screen height whatever the row count: a 2340px
        // screen gives (int) 819.0 = 819px.
        int height = (int) (DisplayUtils.getScreenHeight(MegouApplication.getInstance()) * 0.35);
        propertyRecycler.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        propertyRecycler.setLayoutManager(new LinearLayoutManager(context));
        propertyRecycler.addItemDecoration(new DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL));
        propertyAdapter = new GoodsPropertyAdapterTwo(this);
        propertyRecycler.setAdapter(propertyAdapter);
        addNumButton = contentContainer.findViewById(R.id.tv_add_num);
        addNumButton.setOnClickListener(this);
        reduceNumButton = contentContainer.findViewById(R.id.tv_reduce_num);
        reduceNumButton.setOnClickListener(this);
        // Starts disabled because buyNum starts at 1.
        reduceNumButton.setEnabled(false);
        contentContainer.findViewById(R.id.iv_close).setOnClickListener(this);
        // In confirm mode only bt_confirm is shown; otherwise the buy and add-to-cart row is
        // shown, with the buy button hidden unless isShowBuyNow is true.
        if (!isShowBomConfirm) {
            contentContainer.findViewById(R.id.ll_bom_oparate).setVisibility(View.VISIBLE);
            contentContainer.findViewById(R.id.bt_confirm).setVisibility(View.GONE);
            View buyBtn = contentContainer.findViewById(R.id.tv_to_buy);
            buyBtn.setOnClickListener(this);
            buyBtn.setVisibility(isShowBuyNow ? View.VISIBLE : View.GONE);
            contentContainer.findViewById(R.id.tv_join_cart).setOnClickListener(this);
        } else {
            contentContainer.findViewById(R.id.ll_bom_oparate).setVisibility(View.GONE);
            View confirm = contentContainer.findViewById(R.id.bt_confirm);
            confirm.setVisibility(View.VISIBLE);
            confirm.setOnClickListener(this);
        }
        //判断是否有限购
        TextView restrictText = contentContainer.findViewById(R.id.tv_restriction);
        // When restrict_num is non-null but not positive, none of these branches sets the label,
        // so the layout's own text stays.
        if (dialogType == 2) {
            //拍品
            startShootingNum = goodsData.start_shooting_num;
            restrictText.setText("购买数量 (" + startShootingNum + "件起拍)");
        } else {
            if (goodsData.restrict_num != null) {
                restrictNum = Integer.parseInt(goodsData.restrict_num);
                if (restrictNum > 0) {
                    restrictText.setText("购买数量 (" + "限购" + restrictNum + "件)");
                }
            } else {
                restrictText.setText("购买数量");
            }
        }
        numEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Clamps typed input: the cap is the goods stock, or the selected SKU's stock, or no
            // cap when its erp_status is 1. A cap of 0 leaves the input unclamped above, because
            // the check needs _maxStock > 0.
            @Override
            public void afterTextChanged(Editable s) {
                //最大库存
                int _maxStock = goodsData.stock;
                if (selectedSku != null) {
                    _maxStock = selectedSku.erp_status == 1 ? Integer.MAX_VALUE : selectedSku.stock;
                }
                try {
                    int newBuyNum = Integer.parseInt(numEditText.getText().toString());
                    if (newBuyNum > _maxStock && _maxStock > 0) {
                        newBuyNum = _maxStock;
                        // Rewriting the text runs this watcher again: with stock 5, typing 9
                        // writes "5", and the second pass finds 5 in range and stores it.
                        numEditText.setText(String.valueOf(newBuyNum));
                        numEditText.setSelection(numEditText.length());
                    } else if (newBuyNum < 1) {
                        newBuyNum = 1;
                        numEditText.setText(String.valueOf(newBuyNum));
                        numEditText.setSelection(numEditText.length());
                    }
                    buyNum = newBuyNum;
                    updateNumButtons();
                } catch (Exception e) {
                    // Reached when the field is empty or not a number, for example after deleting
                    // every digit; buyNum 0 disables the minus button.
                    buyNum = 0;
                    updateNumButtons();
                }
            }
        });
        return contentContainer;
    }

    /**
     * 还原选中项的选择
     */
    private void restoreCartSelection(List<ShopCartDataBean.GoodsProperty> property_comb) {
        // Each value in each row is matched against every cart entry by property id and by value
        // id. The cart list's index i is passed as the row index, so entry i must belong to row i.
        for (ApiGoodsDetailsDataBean.PropertyItem propertyItem : propertyItems) {
            for (ApiGoodsDetailsDataBean.PropertyValueItem propertyValueItem : propertyItem.sku_property_value) {
                int size = property_comb.size();
                for (int i = 0; i < size; i++) {
                    if (propertyValueItem.sku_property_id != null && propertyValueItem.sku_property_id.equals(property_comb.get(i).sku_property_id)) {
                        if (propertyValueItem.sku_property_value_id != null && propertyValueItem.sku_property_value_id.equals(property_comb.get(i).sku_property_value_id)) {
                            onPropertyValueSelect(i, propertyValueItem);
                        }
                    }
                }
            }
        }
        // Restored after the loop, since every onPropertyValueSelect call resets buyNum to 1
        // through updatePriceAndStock.
        buyNum = cartNum;
        // Setting the text runs the TextWatcher, which clamps the restored cart quantity to the
        // current stock cap.
        numEditText.setText(String.valueOf(buyNum));
        numEditText.setSelection(numEditText.length());
    }

    /**
     * 计算组合SKU
     *
     * @param item
     */
    private void buildSkuMaps(ApiGoodsDetailsDataBean.Data item) {
        if (item == null) {
            return;
        }
        skuStockMap.clear();
        goodsData = item;
        propertyItems = goodsData.property;
        // One null slot per property row, so the keys built later skip rows that have no pick.
        selectedValueIds = new String[propertyItems.size()];
        //遍历组合库存
        for (ApiGoodsDetailsDataBean.SkuItem skuItem : goodsData.skus) {
            String[] skuGroupId = skuItem.value_id_array;//sku属性id数组(规格组合)
            //获取所有可能的x个规格组合
            List<List<String>> possibles = ViewUtils.buildSkuCombinations(skuGroupId);
            int skuStock = skuItem.stock;//单个库存
            boolean isShowStock = skuItem.erp_status == 1;//0:否，1：是
            //遍历规格组合算法的所有可能集合
            for (List<String> possible : possibles) {
                String key = possible.toString();
                int storeMeasureSpec = 0;
                if (skuStockMap.containsKey(key)) {//判断存不存在该组合
                    storeMeasureSpec = skuStockMap.get(key);
                }
                // Several SKUs sharing a key add up: stocks 3 and 4 give 7. The flag is set if any
                // one of them has erp_status 1.
                int possibleStock = ViewUtils.getSpecSize(storeMeasureSpec);
                boolean isExactlyStore = ViewUtils.isExactly(storeMeasureSpec);
                storeMeasureSpec = ViewUtils.toMeasureSpec(possibleStock + skuStock, isShowStock || isExactlyStore);
                skuStockMap.put(key, storeMeasureSpec);
            }
            // Copies the full id array into a list so its toString matches the "[a, b]" format of
            // the lookup keys.
            List<String> mySkuGroupId = new ArrayList<>();
            for (int i = 0; i < skuGroupId.length; i++) {
                mySkuGroupId.add(skuGroupId[i]);
            }
            skuMap.put(mySkuGroupId.toString(), skuItem);
        }
    }

    /**
     * 当属性选项被选中
     *
     * @param propertyLinePosition 或选中的属性索引
     * @param selectItem           被选中的属性
     */
    @Override
    public void onPropertyValueSelect(int propertyLinePosition, ApiGoodsDetailsDataBean.PropertyValueItem selectItem) {
        // Tapping the value already picked clears the row. Tapping another value clears the old
        // pick in that row and selects the new one.
        int line = propertyLinePosition;
        List<ApiGoodsDetailsDataBean.PropertyValueItem> items = propertyItems.get(line).sku_property_value;
        boolean isCleared = false;//是否取消选中
        //遍历行中选项
        for (int i = 0; i < items.size(); i++) {
            ApiGoodsDetailsDataBean.PropertyValueItem mItem = items.get(i);
            //当该项前已被选中,则清除已选中项
            if (mItem.selected && mItem.sku_property_value_id.equals(selectItem.sku_property_value_id)) {
                isCleared = true;//被清除了
                mItem.selected = false;
                selectedValueIds[line] = null;
                break;
            } else if (mItem.selected) {
                mItem.selected = false;
                selectedValueIds[line] = null;
            }
        }
        if (!isCleared) {//没被清除,则改变为选中属性
            selectItem.selected = true;
            selectedValueIds[line] = selectItem.sku_property_value_id;
        }
        // Enabled states are recomputed from the new picks before the adapter redraws, and
        // findSelectedSku runs last.
        updateEnabledStates();
        propertyAdapter.notifyDataSetChanged();
        findSelectedSku();
    }

    /**
     * 更新所有选项可用状态
     */
    private void updateEnabledStates() {
        // Each value is tested by putting it into its row's slot of a copy of the current picks
        // and joining the non-null ids in row order. With picks [red, null], testing M gives
        // "[red, M]", while testing blue gives "[blue]". A value is enabled when that key exists
        // with stock above 0 or with the erp flag set.
        if (selectedValueIds == null || propertyItems == null) {
            return;
        }
        final int totalLine = propertyItems.size();//sku所有属性line(有多少列)
        for (int line = 0; line < totalLine; line++) {//遍历所有属性line(有多少列)
            List<ApiGoodsDetailsDataBean.PropertyValueItem> items = propertyItems.get(line).sku_property_value;
            for (ApiGoodsDetailsDataBean.PropertyValueItem item : items) {//遍历当前line的选项(item)
                //把选中的value角标改变,与其它先选中的属性组成组合,判断库存是否大于0
                boolean selectable = false;//默认不可选
                // Cloned so that trying each candidate never changes the real selection.
                String[] temp = selectedValueIds.clone();//当前选中的属性
                temp[line] = item.sku_property_value_id;//将当前选项跟之前行选项以及已选属性组合组合必须都存在,才表示可选
                List<String> allLine = new ArrayList<>();
                for (int i = 0; i < temp.length; i++) {
                    if (temp[i] != null) {
                        allLine.add(temp[i]);//把选中的属性放进allLine
                    }
                }
                String key = allLine.toString();//把选中的属性组合后作为 key
                //判断是否存在组合sku且库存大于0
                int storeMeasureSpec = 0;
                if (skuStockMap.containsKey(key)) {
                    storeMeasureSpec = skuStockMap.get(key);
                    int size = ViewUtils.getSpecSize(storeMeasureSpec);
                    boolean extra = ViewUtils.isExactly(storeMeasureSpec);
                    selectable = size > 0 || extra;//存在同时库存>0为可选项
                }
                item.enable = selectable;
            }
        }
    }

    /**
     * 查找被选中的sku
     */
    private void findSelectedSku() {
        // Matches only when the joined non-null picks equal some SKU's full id list. Otherwise
        // selectedSku becomes null and the callback receives null.
        String[] temp = selectedValueIds.clone();//当前选中的属性
        List<String> allLine = new ArrayList<>();
        for (int i = 0; i < temp.length; i++) {
            if (temp[i] != null) {
                allLine.add(temp[i]);//把选中的属性放进allLine
            }
        }
        String key = allLine.toString();//把选中的属性组合后作为 key
        if (skuMap.containsKey(key)) {//存在组合sku
            selectedSku = skuMap.get(key);//更新sku
        } else {//不存在sku,赋值为null
            selectedSku = null;
        }
        //sku变动后的状态回调
        if (callback != null) {
            callback.onSkuChanged(selectedSku);
        }
        // This also resets the quantity to 1, through updatePriceAndStock.
        updatePriceAndStock(selectedSku);//更新ui
    }

    /**
     * 更新当前选中的价格,库存等信息
     *
     * @param mSelectedSKUItem 当前选择的SKU
     */
    private void updatePriceAndStock(ApiGoodsDetailsDataBean.SkuItem mSelectedSKUItem) {
        // With no SKU chosen and dialogType 2, a min of 10 and a max of 15 show as the formatted
        // 10, a dash and the formatted 15; equal values show a single price.
        double max = 0f;
        double min = 0f;
        if (mSelectedSKUItem != null) {
            min = max = mSelectedSKUItem.warehouse_price;
            ImageLoader.create(context).load(mSelectedSKUItem.image).into(skuImage);
            if (dialogType == 2) {
                String price = FormatUtils.formatRmbText(context, min);
                priceText.setText(price);
            } else {
                String price = FormatUtils.formatRmbText(context, mSelectedSKUItem.sale_price);
                priceText.setText(price);
            }
            String stockText = "库存" + mSelectedSKUItem.stock + "件（现货*" + mSelectedSKUItem.now_stock + "，可采购 *" + mSelectedSKUItem.supply_stock + "）";
            storeText.setText(stockText);
            maxStock = mSelectedSKUItem.stock;
        } else {
            ImageLoader.create(context).load(goodsData.cover).into(skuImage);
            if (dialogType == 2) {
                max = goodsData.max_warehouse_price;
                min = goodsData.min_warehouse_price;
                String priceRange = FormatUtils.formatRmbText(context, min);
                if (max != min) {
                    priceRange += "-" + FormatUtils.formatRmbText(context, max);
                }
                priceText.setText(priceRange);
            } else {
                String price = FormatUtils.formatRmbText(context, goodsData.sale_price);
                priceText.setText(price);
            }
            String stockText = "库存" + goodsData.stock + "件（现货*" + goodsData.total_now_stock + "，可采购 *" + goodsData.total_supply_stock + "）";
            storeText.setText(stockText);
            maxStock = goodsData.stock;
        }
        StringBuilder notSelectStr = new StringBuilder();//未选中的规格
        StringBuilder selectStr = new StringBuilder();//已选中的规格
        // If any row is empty, the label lists the names of the empty properties after "请选择：";
        // otherwise it lists the chosen value names after "已选：".
        for (int i = 0; i < selectedValueIds.length; i++) {
            if (selectedValueIds[i] == null) {
                notSelectStr.append(" " + propertyItems.get(i).sku_property_name);
            } else {
                List<ApiGoodsDetailsDataBean.PropertyValueItem> items = propertyItems.get(i).sku_property_value;
                for (ApiGoodsDetailsDataBean.PropertyValueItem item : items) {
                    if (item.sku_property_value_id.equals(selectedValueIds[i])) {
                        selectStr.append(" " + item.sku_property_value_name);
                    }
                }
            }
        }
        if (notSelectStr.length() > 0) {
            selectedSkuText.setText("请选择：" + notSelectStr.toString());
        } else {
            selectedSkuText.setText("已选：" + selectStr.toString());
        }
        // Every call resets the quantity to 1, and setting the text runs the TextWatcher once.
        buyNum = 1;
        numEditText.setText(String.valueOf(buyNum));
        numEditText.setSelection(numEditText.length());
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden first, while the container still has the window token that
        // hideKeyboard uses.
        hideKeyboard();
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reduce_num://减少商品数量
                // Both step buttons need a complete SKU; typing into the field does not.
                if (selectedSku == null) {
                    ToastUtils.showBottomToast(getContext(), "请选择完整规格");
                    return;
                }

                if (buyNum > 1) {
                    buyNum--;
                    numEditText.setText(String.valueOf(buyNum));
                    numEditText.setSelection(numEditText.length());
                }
                updateNumButtons();
                break;
            case R.id.tv_add_num://增加商品数量
                if (selectedSku == null) {
                    ToastUtils.showBottomToast(getContext(), "请选择完整规格");
                    return;
                }
                // With restrictNum 2 and buyNum 2, a tap shows the limit toast and leaves the
                // count unchanged; past the stock cap, only the button states are refreshed.
                int _maxStock = maxStock;
                if (selectedSku.erp_status == 1) {
                    //如果是接入erp，那么不需要进行库存校验
                    _maxStock = Integer.MAX_VALUE;
                }
                if (buyNum + 1 <= _maxStock) {
                    if (restrictNum > 0 && buyNum + 1 > restrictNum) {
                        Toast.makeText(context, "限购" + restrictNum + "件", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    buyNum++;
                    // Setting the text also runs the TextWatcher, which applies its own clamp.
                    numEditText.setText(String.valueOf(buyNum));
                    numEditText.setSelection(numEditText.length());
                }
                updateNumButtons();
                break;
            case R.id.tv_to_buy:
                if (callback != null) {
                    callback.onBuyNow(buyNum);
                }
                break;
            case R.id.tv_join_cart:
                if (callback != null) {
                    callback.onJoinCart(buyNum);
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.bt_confirm:
                if (callback != null) {
                    // cartItemId stays null unless the first constructor received a cart item with
                    // a property_comb.
                    callback.onConfirmSku(cartItemId, buyNum);
                }
                break;
        }
    }

    /**
     * Takes a raw property list instead of a cart item, so dialogType stays 0, cartItemId stays
     * null and cartNum stays 0.
     */
    public SkuSelectDialog(Context context, final ApiGoodsDetailsDataBean.Data mGoodsItem, SkuCallback callback,
                           boolean isShowBuyNow, boolean isShowBomConfirm, List<ShopCartDataBean.GoodsProperty> property_comb) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.goodsData = mGoodsItem;
        contentContainer = createView(context, isShowBuyNow, isShowBomConfirm);
        setContentView(contentContainer);
        buildSkuMaps(mGoodsItem);
        updateEnabledStates();
        propertyAdapter.setNewData(propertyItems);
        updatePriceAndStock(null);
        if (property_comb != null) {
            restoreCartSelection(property_comb);
        }
    }

    /**
     * 隐藏输入键盘
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(contentContainer.getWindowToken(), 0);
    }

    /**
     * 更新增加,减少按钮的可点击状态
     */
    private void updateNumButtons() {
        //处理减少按钮可点击状态
        if (buyNum > 1) {
            // The minus button is enabled only above 1, so buyNum 0 (from unparsable text) and 1
            // both disable it.
            reduceNumButton.setEnabled(true);
        } else {
            reduceNumButton.setEnabled(false);
        }
        //处理增加按钮可点击状态
        if (buyNum >= maxStock && (selectedSku == null || selectedSku.erp_status != 1)) {
            // Disabled at or above maxStock unless the selected SKU has erp_status 1, so a stock
            // of 0 otherwise disables it from the start.
            addNumButton.setEnabled(false);
        } else {
            addNumButton.setEnabled(true);
        }
    }
}
