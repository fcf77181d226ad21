/*
 * Shows a tax amount and a tax rate, given as ready-made strings, in an inflated layout whose
 * close view dismisses the dialog. The content is built and set inside the constructor, so the
 * dialog is complete before show().
 */
package com.jalrero.mg.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalrero.mg.R;

/**
 * 关税说明弹框
 */
public class TaxExplainDialog extends Dialog {

    private View contentView;

    public TaxExplainDialog(@NonNull Context context, String taxFee, String taxRate) {
        super(context);
        fillTaxInfo(taxFee, taxRate);
    }

    /**
     * 填入关税金额和税率
     *
     * @param taxFee
     * @param taxRate
     */
    private void fillTaxInfo(String taxFee, String taxRate) {
        // This runs after super(context), so getContext() is available to inflate the layout.
        contentView = View.inflate(getContext(), R.layout.dialog_tax_explain, null);
        View close = contentView.findViewById(R.id.tv_close);
        TextView tax_fee = contentView.findViewById(R.id.tv_tax_fee);
        TextView tax_rate = contentView.findViewById(R.id.tv_tax_rate);
        // Both strings are shown exactly as passed, with no formatting applied here.
        tax_fee.setText(taxFee);
        tax_rate.setText(taxRate);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(contentView);
    }
}
