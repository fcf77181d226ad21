/*
 * Dialog for adjusting an agency price, with a four-column grid of PriceOption presets and a
 * decimal edit box. After construction, showWithPrices loads the presets and the cost floor, then
 * fills the box with the current price divided by 100. Tapping a preset marks only that one
 * selected and copies its price divided by 100 into the box. On submit, the typed text is
 * multiplied by 100 and rounded, and any result below costPrice is refused with a toast. Otherwise
 * the dialog dismisses and hands the value to the listener. The preset prices, costPrice and the
 * submitted value all share a scale 100 times the shown amount.
 */
package com.jalrero.mg.model.shop.goods.sku;

import com.gallavo.arch.helper.ToastUtils;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.model.shop.goods.adapter.AgencyPriceAdapter;
import com.jalrero.mg.model.shop.goods.entity.PriceOption;
import com.gallavo.vmui.util.DisplayUtils;
import com.gallavo.vmui.widget.dialog.ActionDialog;

import java.util.List;

/**
 * Description 代理价调整对话框
 */
public class AgencyPriceDialog extends ActionDialog implements View.OnClickListener{

    private String TAG = AgencyPriceDialog.class.getSimpleName();

    private Context context;
    private ViewGroup contentView;
    private EditText priceEdit;
    private RecyclerView recyclerView;
    private AgencyPriceAdapter adapter;
    /**
     * Holds the same ×100 scale as the submitted price; it stays 0 until showWithPrices sets it.
     */
    private double costPrice;

    /**
     * Receives the price on the ×100 scale, so typing "12.5" delivers 1250.0.
     */
    public interface OnSubmitClickListener {
        void onSubmitClick(  double selcetPrice);
    }

    private AgencyPriceDialog.OnSubmitClickListener submitListener;

    public AgencyPriceDialog(Context context) {
        super(context);
        this.context = context;
        // The view is built before setContentView. contentView is still null at this point, so the
        // layout is always inflated here.
        this.contentView = inflateContentView(context);
        setContentView(this.contentView);
    }

    private ViewGroup inflateContentView(Context context) {
        if(contentView == null){
            contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_agency_price_adjust_select_layout, null);
        }
        recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this.context,4));
        // The grid is given 20% of the screen height, for example 400 px on a 2000 px screen.
        LinearLayout.LayoutParams gridLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DisplayUtils.getScreenHeight(MegouApplication.getAppContext()) * 0.2));
        recyclerView.setLayoutParams(gridLayoutParams);

        adapter = new AgencyPriceAdapter();
        recyclerView.setAdapter(adapter);

        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectPosition(position);
            }
        });

        priceEdit = contentView.findViewById(R.id.edt_sale_price);
        priceEdit.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // A "." typed into an empty box becomes "0.", so the text never begins with a bare
                // point.
                if (dest.length()==0&&source.toString().equals(".")) {
                    return "0.";
                }
                // When the text is exactly "0", only "." is accepted, which blocks forms such as
                // "05".
                if(dest.toString().equals("0")&&!source.toString().equals(".")){
                    return "";
                }
                // 最多保留两位小数
                String dValue = dest.toString();
                // The edit is dropped only if the resulting text would have more than two
                // decimals. "3.14": 1 + 3 = 4 < 4 is false, so it is accepted. "3.141" is rejected.
                String result = dValue.substring(0, dstart) + source.subSequence(start, end) + dValue.substring(dend);
                if (result.contains(".") && result.lastIndexOf(".") + 3 < result.length()) {
                    return "";
                }
                // Returning the source unchanged accepts the edit as typed.
                return source;
            }
        }});

        contentView.findViewById(R.id.iv_close).setOnClickListener(this);
        contentView.findViewById(R.id.tv_submit).setOnClickListener(this);

        return contentView;
    }

    private void selectPosition(int position){
        if (position<0||position>adapter.getData().size()){
            return;
        }
        List<PriceOption> mList = adapter.getData();
        // All flags are cleared first, so exactly one option ends up selected.
        for (PriceOption item : mList) {
            item.setSelected(false);
        }
        mList.get(position).setSelected(true);
        // The same list is set again so the grid redraws with the new selection.
        adapter.setNewData(mList);
        PriceOption item = mList.get(position);
        // A preset price of 1250 is shown as the formatted value of 12.5.
        priceEdit.setText(FormatUtils.formatPriceDecimal(item.getPrice()/100));
    }

    @Override
    public void dismiss(){
        super.dismiss();
        // Focus is cleared after the dialog closes, so the edit box no longer holds input focus.
        priceEdit.clearFocus();
    }

    public void showWithPrices(List<PriceOption> priceList, double costPrice,double selectPrice) {
        this.costPrice = costPrice;
        // For example, a selectPrice of 899 is shown as the formatted value of 8.99.
        priceEdit.setText(FormatUtils.formatPriceDecimal(selectPrice/100));
        adapter.setNewData(priceList);
        show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_submit) {
            String priceText =  priceEdit.getText().toString();
            // Empty or unparsable text leaves the price at 0, which fails the cost check whenever
            // costPrice is above 0.
            double price = 0;
            try {
                // Rounding removes floating error. For example, "0.29" times 100 is
                // 28.999999999999996, and it rounds to 29.
                price = Math.round(Double.valueOf(priceText) * 100);
            } catch (Exception e) {
            }
            if (price<costPrice){
                ToastUtils.showBottomToast(getContext(), "设置金额必须大于成本价");
                return;
            }
            // Without a listener, submit neither dismisses the dialog nor reports the price.
            if (submitListener != null) {
                // The dialog closes before the callback runs, so the listener sees it already
                // dismissed.
                dismiss();
                submitListener.onSubmitClick( price);
            }
        }
    }

    public void setOnSubmitClickListener(AgencyPriceDialog.OnSubmitClickListener mOnSubmitClickListener) {
        this.submitListener = mOnSubmitClickListener;
    }


}
