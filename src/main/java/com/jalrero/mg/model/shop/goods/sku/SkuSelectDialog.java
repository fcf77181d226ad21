/*
 * Shows a dialog where the user picks one value per goods property, sees the matching SKU's image,
 * price and stock, sets a quantity, and reports the choice through SkuSelectCallback. setGoodsData
 * indexes the SKUs twice: stockByValueKey maps value-ID combination keys to a packed
 * stock-and-oversell int, and skuByValueKey maps each SKU's full value-ID list to that SKU. Each
 * tap in onValueSelected updates selectedValueIds. updatePropertyEnabled then greys out values
 * that have no stock under the current picks, and resolveSelectedSku looks up the full SKU and
 * refreshes the header through updateGoodsInfo. The quantity lives in buyNum and is clamped by the
 * add and reduce buttons and by a text watcher on the number field.
 */
package com.jalrero.mg.model.shop.goods.sku;

import com.gallavo.arch.helper.ToastUtils;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.util.ViewUtils;
import com.jalrero.mg.model.shop.goods.adapter.GoodsPropertyAdapter;
import com.jalrero.mg.nets.bean.goods.ApiGoodsDetailsBean;
import com.gallavo.vmui.widget.dialog.ActionDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own adapter selection listener and click listener, so row taps land in
 * onValueSelected and button taps land in onClick.
 */
public class SkuSelectDialog extends ActionDialog implements
        GoodsPropertyAdapter.OnPropertyValueSelectListener,
        View.OnClickListener {

    private String TAG = SkuSelectDialog.class.getSimpleName();

    private Context context;

    private ViewGroup contentView;

    private GoodsPropertyAdapter propertyAdapter;

    private ImageView avatarView;
    private TextView priceView, storeView, selectSkuView;
    private RecyclerView propertyRecycler;
    private EditText numEditText;
    private ImageView addNumView, reduceNumView;

    private SkuSelectCallback callback;

    private ApiGoodsDetailsBean.Data goodsData;
    /**
     * Property rows shown by the adapter. A row's index is the index used in selectedValueIds, and
     * its PropertyValueItem beans carry the selected and enabled flags that the adapter renders.
     */
    private List<ApiGoodsDetailsBean.PropertyItem> propertyItems;

    // Map<SKU规格属性值ID组合列表的字符串, 打包后的库存与是否可超卖>
    private Map<String, Integer> stockByValueKey = new HashMap<>();
    // Map<SKU完整规格属性值ID列表的字符串, 对应的sku实体>
    private Map<String, ApiGoodsDetailsBean.SkuItem> skuByValueKey = new HashMap<>();

    /**
     * One slot per property row, holding the chosen value ID or null. It is sized in setGoodsData
     * and read by updateGoodsInfo, so it must exist before any header refresh.
     */
    private String[] selectedValueIds;
    private ApiGoodsDetailsBean.SkuItem selectedSku;
    /**
     * Stock cap for the quantity, taken from the selected SKU or from the goods total on each
     * updateGoodsInfo; updateNumButtons and the add button read it.
     */
    private int maxStock;

    /**
     * Quantity passed to the cart and buy callbacks; every header refresh resets it to 1.
     */
    private int buyNum = 1;
    // 商品限购数量
    private int restrictNum;
    // 起拍数量
    private int startShootingNum;

    /**
     * Mode flag: 2 swaps in the warehouse-building button labels, shows warehouse prices, and
     * labels the start quantity instead of a purchase limit.
     */
    private int type;

    public SkuSelectDialog(Context context, ApiGoodsDetailsBean.Data item, SkuSelectCallback callback, boolean isShowBuyNow, boolean isShowBomConfirm, int type) {
        super(context);

        // These fields must be set before createContentView, because it reads goodsData for the
        // restriction label and type for the button labels.
        this.context = context;
        this.callback = callback;
        this.goodsData = item;
        this.type = type;

        contentView = createContentView(context, isShowBuyNow, isShowBomConfirm);
        setContentView(contentView);

        setGoodsData(item);
        updatePropertyEnabled();

        propertyAdapter.setNewData(propertyItems);
        // Rows with exactly one value are picked automatically through onValueSelected, so the
        // callback may receive onSkuSelected several times during construction.
        for (int propertyIndex = 0; propertyIndex < propertyItems.size(); propertyIndex++) {
            List<ApiGoodsDetailsBean.PropertyValueItem> valueItems = propertyItems.get(propertyIndex).getSku_property_value();
            if (valueItems.size() == 1) {
                onValueSelected(propertyIndex, valueItems.get(0));
            }
        }
        // Ends by showing the selected SKU's image, price and stock (goods-level when none is
        // selected), and resets the quantity to 1.
        updateGoodsInfo(selectedSku);
    }

    /**
     * Rebuilds the lookup maps from the goods' SKUs and returns untouched on null. Keys are
     * ArrayList.toString() forms such as "[12, 34]", so a lookup built from selectedValueIds
     * matches a SKU only if its value_id_array lists IDs in property-row order.
     */
    private void setGoodsData(ApiGoodsDetailsBean.Data item) {
        if (item == null) return;
        stockByValueKey.clear();

        goodsData = item;

        propertyItems = goodsData.getProperty();
        selectedValueIds = new String[propertyItems.size()];

        for (ApiGoodsDetailsBean.SkuItem sku : goodsData.getSkus()) {
            String[] propertyValueIds = sku.getValue_id_array();
            // Each combination list returned for the SKU becomes its own stock key;
            // updatePropertyEnabled later looks up partial selections in this same key form.
            List<List<String>> propertyValueCombinations = ViewUtils.buildSkuCombinations(propertyValueIds);

            int stock = sku.getStock();
            boolean canOutdatedSell = sku.getErp_status() == 1;

            for (List<String> combination : propertyValueCombinations) {
                String valueIdsKey = combination.toString();

                int vstock = 0;
                boolean vcanOutdate = false;
                if (stockByValueKey.containsKey(valueIdsKey)) {
                    vstock = stockByValueKey.get(valueIdsKey);
                }
                // Unpacks the running total for this key and merges this SKU into it: stock adds
                // up and the oversell flag is ORed. Example: two SKUs yielding the same key with
                // stock 3 and 0, the second with erp_status 1, leave stock 3 with oversell true.
                int originVStock = ViewUtils.getSpecSize(vstock);
                boolean originVCanOutdate = ViewUtils.isExactly(vstock);

                vstock = originVStock + stock; // 每个规格的最终库存
                vcanOutdate = canOutdatedSell || originVCanOutdate; // 每个规格的最终是否可超卖

                // Repacks both values into one int via ViewUtils.toMeasureSpec; getSpecSize and
                // isExactly read them back.
                stockByValueKey.put(valueIdsKey, ViewUtils.toMeasureSpec(vstock, vcanOutdate));
            }

            // The SKU's full value-ID list, in its own order, keys the SKU itself for
            // resolveSelectedSku.
            List<String> value = new ArrayList<>();
            for (int valueIndex = 0; valueIndex < propertyValueIds.length; valueIndex++) {
                value.add(propertyValueIds[valueIndex]);
            }
            skuByValueKey.put(value.toString(), sku);


        }
    }


    /**
     * Reduce is enabled only above 1, and add is disabled once the quantity reaches maxStock,
     * unless the selected SKU may be oversold (erp_status 1).
     */
    private void updateNumButtons() {
        if (buyNum > 1) {
            reduceNumView.setEnabled(true);
        } else {
            reduceNumView.setEnabled(false);
        }

        // A maxStock of 0 disables add even at quantity 1, unless the SKU can be oversold.
        if (buyNum >= maxStock && (selectedSku == null || selectedSku.getErp_status() != 1)) {
            addNumView.setEnabled(false);
        } else {
            addNumView.setEnabled(true);
        }
    }

    /**
     * 解决选中的sku item
     */
    private void resolveSelectedSku() {
        // Drops unselected (null) slots and looks up the remaining IDs. selectedSku is therefore
        // null unless the chosen IDs form some SKU's full value list.
        String[] valueIds = this.selectedValueIds.clone();
        List<String> skuValues = new ArrayList<>();

        for (int valueIndex = 0; valueIndex < valueIds.length; valueIndex++) {
            if (valueIds[valueIndex] != null) {
                skuValues.add(valueIds[valueIndex]);
            }
        }

        String key = skuValues.toString();
        if (skuByValueKey.containsKey(key)) {
            selectedSku = skuByValueKey.get(key);
        } else {
            selectedSku = null;
        }

        // The callback is told even when nothing matches (null), and updateGoodsInfo then resets
        // the quantity to 1.
        if (callback != null) {
            callback.onSkuSelected(selectedSku);
        }
        updateGoodsInfo(selectedSku);
    }

    private ViewGroup createContentView(Context context, boolean isShowBuyNow, boolean isShowBomConfirm) {
        // contentView is still null when the constructor calls this, so the layout is always
        // inflated here on first use.
        if (contentView == null) {
            contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_goods_sku_select_layout, null);
        }

        avatarView = (ImageView) contentView.findViewById(R.id.iv_avater);
        priceView = (TextView) contentView.findViewById(R.id.tv_price);
        storeView = (TextView) contentView.findViewById(R.id.tv_store);
        selectSkuView = (TextView) contentView.findViewById(R.id.tv_select_sku);
        propertyRecycler = (RecyclerView) contentView.findViewById(R.id.rcy_property);
        numEditText = (EditText) contentView.findViewById(R.id.et_num);

        propertyRecycler.setLayoutManager(new LinearLayoutManager(context));
        propertyRecycler.addItemDecoration(new DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL));
        propertyAdapter = new GoodsPropertyAdapter(this);
        propertyRecycler.setAdapter(propertyAdapter);

        addNumView = (ImageView) contentView.findViewById(R.id.tv_add_num);
        addNumView.setOnClickListener(this);
        reduceNumView = (ImageView) contentView.findViewById(R.id.tv_reduce_num);
        reduceNumView.setOnClickListener(this);
        reduceNumView.setEnabled(false); // 只选择了一件

        contentView.findViewById(R.id.iv_close).setOnClickListener(this);

        TextView joinCartView = (TextView) contentView.findViewById(R.id.tv_join_cart);
        TextView toBuyView = (TextView) contentView.findViewById(R.id.tv_to_buy);
        // type 2 relabels the cart and buy buttons for warehouse building.
        if (type == 2) {
            joinCartView.setText("加入建仓购物车");
            toBuyView.setText("立即建仓");
        }

        // Shows either the cart/buy row or a single confirm button. The confirm button also
        // reports through onAddToCart.
        if (!isShowBomConfirm) {
            contentView.findViewById(R.id.ll_bom_oparate).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.bt_confirm).setVisibility(View.GONE);

            toBuyView.setOnClickListener(this);
            toBuyView.setVisibility(isShowBuyNow ? View.VISIBLE : View.GONE);
            joinCartView.setOnClickListener(this);

        } else {
            contentView.findViewById(R.id.ll_bom_oparate).setVisibility(View.GONE);
            View confirmBtn = contentView.findViewById(R.id.bt_confirm);
            confirmBtn.setVisibility(View.VISIBLE);
            confirmBtn.setOnClickListener(this);
        }

        TextView tvRestriction = (TextView) contentView.findViewById(R.id.tv_restriction);

        // type 2 shows the start quantity and leaves restrictNum at 0, so no purchase limit
        // applies. Otherwise restrict_num is parsed; a value of 0 or less keeps the layout's own
        // label text and applies no limit.
        if (type == 2) {
            startShootingNum = goodsData.getStart_shooting_num();
            tvRestriction.setText("购买数量 (" + startShootingNum + "件起拍)");
        } else {
            if (goodsData.getRestrict_num() != null) {
                restrictNum = Integer.parseInt(goodsData.getRestrict_num());
                if (restrictNum > 0) {
                    tvRestriction.setText("购买数量 (限购" + restrictNum + "件)");
                }
            } else {
                tvRestriction.setText("购买数量");
            }
        }


        numEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps against the selected SKU's stock, or against the goods total when no SKU is
                // chosen.
                int maxNum = goodsData.getStock();
                if (selectedSku != null) {
                    maxNum = selectedSku.getStock();
                }
                try {
                    buyNum = Integer.parseInt(numEditText.getText().toString());
                    // Checks run in order: the stock cap (skipped when stock is 0 or less, or when
                    // the SKU can be oversold), then the purchase limit, then a floor of 1. Each
                    // setText re-enters this watcher, which checks the new text again. With stock
                    // 5, limit 3 and input 8, the text becomes 5, then 3, then stays.
                    if (buyNum > maxNum && maxNum > 0 && (selectedSku == null || selectedSku.getErp_status() != 1)) {
                        numEditText.setText(String.valueOf(maxNum));
                        numEditText.setSelection(numEditText.length());
                        buyNum = maxNum;
                    } else if (restrictNum > 0 && buyNum > restrictNum) {
                        numEditText.setText(String.valueOf(restrictNum));
                        numEditText.setSelection(numEditText.length());
                        buyNum = restrictNum;
                    } else if (buyNum < 1) {
                        numEditText.setText(String.valueOf(1));
                        numEditText.setSelection(numEditText.length());
                        buyNum = 1;
                    }
                    updateNumButtons();
                } catch (Exception e) {
                    buyNum = 1;
                    updateNumButtons();
                }
            }
        });
        return contentView;
    }


    /**
     * 更新属性可选的状态
     */
    private void updatePropertyEnabled() {
        // Does nothing until setGoodsData has built the selection array and the property list.
        if (selectedValueIds == null || propertyItems == null) {
            return;
        }
        int size = propertyItems.size();

        for (int propertyIndex = 0; propertyIndex < size; propertyIndex++) {
            List<ApiGoodsDetailsBean.PropertyValueItem> valueItems = propertyItems.get(propertyIndex).getSku_property_value();

            for (ApiGoodsDetailsBean.PropertyValueItem valueItem : valueItems) {
                // Each candidate value stands in for this row's current pick while the other rows
                // keep theirs. With picks [r1, null], candidate s2 in row 1 gives key "[r1, s2]",
                // and candidate r3 in row 0 gives "[r3]".
                String[] valueIds = this.selectedValueIds.clone();
                valueIds[propertyIndex] = valueItem.getSku_property_value_id();
                List<String> skuValues = new ArrayList<>();

                for (String valueId : valueIds) {
                    if (valueId != null) {
                        skuValues.add(valueId);
                    }
                }
                String vIdKey = skuValues.toString();

                int stock = 0;
                boolean canOutdatedSell = false;
                // A key absent from stockByValueKey means no SKU has that combination, so the
                // value is disabled.
                if (stockByValueKey.containsKey(vIdKey)) {
                    canOutdatedSell = ViewUtils.isExactly(stockByValueKey.get(vIdKey));
                    stock = ViewUtils.getSpecSize(stockByValueKey.get(vIdKey));
                }

                // Enabled when the combined stock is positive or any contributing SKU may be
                // oversold.
                valueItem.setEnable(stock > 0 || canOutdatedSell);
            }
        }
    }

    /**
     * Called with null, it shows goods-level cover, price and stock totals. Either way it records
     * maxStock, rebuilds the selection summary and resets the quantity.
     */
    private void updateGoodsInfo(ApiGoodsDetailsBean.SkuItem mSelectedSKUItem) {
        if (mSelectedSKUItem != null) {
            ImageLoader.create(context).load(mSelectedSKUItem.getImage()).into(avatarView);

            // 建仓类型显示建仓价
            if (type == 2) {
                priceView.setText(FormatUtils.formatRmbText(context, mSelectedSKUItem.getWarehouse_price()));
            } else {
                priceView.setText(FormatUtils.formatRmbText(context, mSelectedSKUItem.getSale_price()));
            }
            storeView.setText("库存" + mSelectedSKUItem.getStock() + "件（现货*" + mSelectedSKUItem.getNow_stock() + "，可采购 *" + mSelectedSKUItem.getSupply_stock() + "）");

            // Add is only enabled here, never disabled. updateNumButtons, run through the quantity
            // text watcher below, sets its final state.
            if (mSelectedSKUItem.getStock() > 1) {
                addNumView.setEnabled(true);
            }

            maxStock = mSelectedSKUItem.getStock();

        } else {
            ImageLoader.create(context).load(goodsData.getCover()).into(avatarView);

            if (type == 2) {
                double maxWarePrice = goodsData.getMax_warehouse_price();
                double minWarePrice = goodsData.getMin_warehouse_price();
                String minPrice = FormatUtils.formatRmbText(context, minWarePrice);
                // Shows a min-max range only when the two warehouse prices differ; otherwise it
                // shows a single price.
                if (maxWarePrice != minWarePrice) {
                    minPrice += "-" + FormatUtils.formatRmbText(context, maxWarePrice);
                }

                priceView.setText(minPrice);
            } else {
                String minPrice = FormatUtils.formatRmbText(context, goodsData.getSale_price());
                priceView.setText(minPrice);
            }

            storeView.setText("库存" + goodsData.getStock() + "件（现货*" + goodsData.getTotal_now_stock() + "，可采购 *" + goodsData.getTotal_supply_stock() + "）");

            if (goodsData.getStock() > 1) {
                addNumView.setEnabled(true);
            }
            maxStock = goodsData.getStock();
        }

        StringBuilder noSelectProperty = new StringBuilder(); // 尚未选择的属性
        StringBuilder hasSelectProperty = new StringBuilder(); // 已经选择的属性
        // Collects the names of unchosen properties. Only when every property is chosen does it
        // show the chosen value names, found by matching IDs.
        for (int propertyIndex = 0; propertyIndex < selectedValueIds.length; propertyIndex++) {
            if (selectedValueIds[propertyIndex] == null) {
                noSelectProperty.append(" ").append(propertyItems.get(propertyIndex).getSku_property_name());
            } else {
                List<ApiGoodsDetailsBean.PropertyValueItem> valueItems = propertyItems.get(propertyIndex).getSku_property_value();
                for (ApiGoodsDetailsBean.PropertyValueItem valueItem : valueItems) {
                    if (valueItem.getSku_property_value_id().equals(selectedValueIds[propertyIndex])) {
                        hasSelectProperty.append(" ").append(valueItem.getSku_property_value_name());
                    }
                }
            }
        }

        if (noSelectProperty.length() > 0) {
            selectSkuView.setText("请选择：" + noSelectProperty.toString());
        } else {
            selectSkuView.setText("已选：" + hasSelectProperty.toString());
        }

        // setText also runs the text watcher, which refreshes the add and reduce buttons against
        // the new maxStock.
        buyNum = 1;
        numEditText.setText(String.valueOf(1));
        numEditText.setSelection(numEditText.length());
    }

    @Override
    public void onValueSelected(int propertyRowPosition, ApiGoodsDetailsBean.PropertyValueItem selectedValue) {
        // Tapping the value already selected clears it; tapping another value clears the row's
        // previous pick and selects the new one. Values are matched by ID, not by instance.
        List<ApiGoodsDetailsBean.PropertyValueItem> valueItems = propertyItems.get(propertyRowPosition).getSku_property_value();
        boolean isDeselect = false; // 是否为取消选择

        for (int valueIndex = 0; valueIndex < valueItems.size(); valueIndex++) {
            ApiGoodsDetailsBean.PropertyValueItem valueItem = valueItems.get(valueIndex);

            if (valueItem.isSelected() && valueItem.getSku_property_value_id().equals(selectedValue.getSku_property_value_id())) {
                // 当值已经选择的了，就认为是取消选择
                valueItem.setSelected(false);
                selectedValueIds[propertyRowPosition] = null;
                isDeselect = true;
                break;
            } else if (valueItem.isSelected()) {
                // 如果其他属性值被选中了，取消选择
                valueItem.setSelected(false);
                selectedValueIds[propertyRowPosition] = null;
            }
        }

        if (!isDeselect) { // 如果是需要insert属性值
            selectedValue.setSelected(true);
            // 由于key的原因，需要下标与属性对应
            selectedValueIds[propertyRowPosition] = selectedValue.getSku_property_value_id();
        }

        updatePropertyEnabled(); // 因为属性值选择或取消，需要刷新部分属性值是否可选择
        // Redraws every row, because enabled states can change in rows other than the tapped one.
        propertyAdapter.notifyDataSetChanged();

        resolveSelectedSku();
    }


    @Override
    public void onClick(View v) {
        // Cart, buy and confirm pass the current buyNum unchanged; confirm shares onAddToCart with
        // the cart button.
        switch (v.getId()) {
            case R.id.tv_join_cart: {
                if (callback != null) {
                    callback.onAddToCart(buyNum);
                }

                break;
            }
            case R.id.tv_to_buy: {
                if (callback != null) {
                    callback.onBuy(buyNum);
                }

                break;
            }
            case R.id.bt_confirm: {
                if (callback != null) {
                    callback.onAddToCart(buyNum);
                }
                break;
            }
            case R.id.iv_close: {
                dismiss();
                break;
            }

            case R.id.tv_add_num: {

                // Quantity changes need a fully resolved SKU, because the stock cap and the
                // oversell flag come from it.
                if (selectedSku == null) {
                    ToastUtils.showBottomToast(getContext(), "请选择完整规格");
                    return;
                }
                // An oversellable SKU lifts the stock cap entirely, leaving only the purchase
                // limit. With limit 2 and quantity 2, the next tap shows the limit toast and keeps
                // 2.
                int maxNum = maxStock; // 最大库存
                boolean canOutdatedSell = selectedSku.getErp_status() == 1;
                if (canOutdatedSell) {
                    maxNum = Integer.MAX_VALUE;
                }


                int nextNum = buyNum + 1;
                if (nextNum <= maxNum) {
                    if (restrictNum > 0) {
                        if (nextNum > restrictNum) {
                            Toast.makeText(context, "限购" + restrictNum + "件", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    buyNum = nextNum;
                    // setText also runs the text watcher, which applies the same caps again.
                    numEditText.setText(String.valueOf(buyNum));
                    numEditText.setSelection(numEditText.length());
                }

                updateNumButtons(); // 刷新数量状态
                break;
            }
            case R.id.tv_reduce_num: {

                if (selectedSku == null) {
                    ToastUtils.showBottomToast(getContext(), "请选择完整规格");
                    return;
                }
                // The quantity never drops below 1.
                if (buyNum > 1) {
                    buyNum--;
                    numEditText.setText(String.valueOf(buyNum));
                    numEditText.setSelection(numEditText.length());
                }

                updateNumButtons(); // 刷新数量状态
                break;
            }

        }

    }

    /**
     * onSkuSelected receives null when the picks match no full SKU, and the quantity callbacks
     * receive buyNum.
     */
    public interface SkuSelectCallback {

        void onBuy(int num);

        void onAddToCart(int num);

        void onCancel();

        void onSkuSelected(ApiGoodsDetailsBean.SkuItem skuItem);

    }

}
