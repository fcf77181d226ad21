/*
 * A bottom-anchored dialog lets the user choose between a fixed default markup percentage and a
 * custom one typed into a field, then reports the choice through OnProportionListener.
 * isProfitDefault holds the active mode. Clicking either row flips it through toggleMode, which
 * also swaps the selected icons and shows or hides the input. On confirm, the reported value is
 * defaultRadio in default mode or the parsed input in custom mode. The input caps typed values at
 * 200.
 */
package com.jalrero.mg.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalrero.mg.R;

/**
 * 调整模版比例
 */
public class AdjustProportionDialog extends DialogFragment {


    /**
     * 默认的加价比例
     */
    private int defaultRadio;

    /**
     * 自定义的加价比例
     */
    private int customRadio = -1;

    /**
     * 当前选择的加价比例
     */
    private int selectedRadio;


    @BindView(R.id.iv_default)
    ImageView defaultIv;

    @BindView(R.id.tv_default)
    TextView defaultTv;

    @BindView(R.id.tv_radio)
    TextView radioTv;


    @BindView(R.id.et_input_radio)
    EditText inputRadioEt;


    @BindView(R.id.iv_custom)
    ImageView customIv;


    /**
     * Each row click toggles only when the dialog is in the other mode, so clicking the row that
     * is already selected does not flip it back.
     */
    @OnClick({R.id.ll_default, R.id.ll_custom, R.id.tv_confirm, R.id.iv_close})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ll_default:
                if (!isProfitDefault) {
                    toggleMode(View.GONE);
                }
                break;
            case R.id.ll_custom:
                if (isProfitDefault) {
                    toggleMode(View.VISIBLE);
                }


                break;
            case R.id.tv_confirm:
                if (null != listener) {
                    String radio = inputRadioEt.getText().toString();


                    // An empty field in custom mode shows a toast and returns without calling the
                    // listener, so the dialog stays open.
                    if (!isProfitDefault && TextUtils.isEmpty(radio)) {

                        Toast.makeText(getContext(), "请输入自定义比例", Toast.LENGTH_SHORT).show();
                        return;


                    }

                    if (isProfitDefault) {
                        selectedRadio = defaultRadio;
                    } else {
                        // If parsing fails, selectedRadio keeps whatever value it held before,
                        // which is 0 until a confirm has succeeded.
                        try {
                            selectedRadio = Integer.parseInt(radio);
                        } catch (Exception e) {
                        }
                    }
                    // The mode flag is passed along so the caller can tell a default choice from a
                    // custom one that has the same number.
                    listener.onConfirm(this, selectedRadio, isProfitDefault);
                }
                break;
            case R.id.iv_close:
                if (null != listener) {
                    listener.onClose(this);
                }
                break;
        }
    }

    /**
     * The caller passes the visibility for the new mode: GONE when switching to default, VISIBLE
     * when switching to custom. The field and its label share that visibility.
     */
    private void toggleMode(int visibility) {

        isProfitDefault = !isProfitDefault;

        defaultIv.setSelected(isProfitDefault);
        customIv.setSelected(!isProfitDefault);

        inputRadioEt.setVisibility(visibility);
        radioTv.setVisibility(visibility);

    }

    View rootView;
    Unbinder unbinder;

    public AdjustProportionDialog() {
    }


    public AdjustProportionDialog(int defaultRadio, int customRadio, int is_profit_default) {

        /*
         * @param defaultRadio 默认的加价比例
         * @param customRadio  自定义的加价比例
         * @param is_profit_default 为1时是默认的加价比例，否则是自定义的加价比例
         * */
        this.defaultRadio = defaultRadio;
        this.customRadio = customRadio;

        // Any value other than 1 starts the dialog in custom mode.
        isProfitDefault = is_profit_default == 1;
    }

    /**
     * When no listener is set, the confirm and close clicks do nothing.
     */
    private OnProportionListener listener;

    //默认的是加价比例，否则是自定义
    private boolean isProfitDefault = true;

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The style is set before super.onCreateDialog so that the dialog built there uses the
        // transparent theme.
        setStyle(STYLE_NORMAL, R.style.dialogTransparent);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override@Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {

        // rootView is inflated and bound only once, then reused whenever the view is created
        // again, until onDestroy clears it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_adjust_temple_proportion, container, false);
            unbinder = ButterKnife.bind(this, rootView);

        }


        defaultTv.setText("默认比例（ " + defaultRadio + "%)");

        if (isProfitDefault) {
            defaultIv.setSelected(true);
            inputRadioEt.setVisibility(View.GONE);
            radioTv.setVisibility(View.GONE);
        } else {
            customIv.setSelected(true);
            inputRadioEt.setVisibility(View.VISIBLE);
            radioTv.setVisibility(View.VISIBLE);
            // In custom mode the field is prefilled with customRadio, and the cursor is moved to
            // the end.
            inputRadioEt.setText(String.valueOf(this.customRadio));
            inputRadioEt.setSelection(inputRadioEt.length());
        }
        // Any customRadio from 0 to 200 is prefilled in either mode. The default of -1 skips this
        // step.
        if (customRadio >= 0 && customRadio <= 200) {
            inputRadioEt.setText(String.valueOf(customRadio));
            inputRadioEt.setSelection(inputRadioEt.length());
        }

        inputRadioEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                try {
                    int value = Integer.parseInt(s.toString());
                    // A value above 200 is replaced with "200". For example, typing "2001" becomes
                    // "200". That edit fires afterTextChanged again, which parses 200 and stops
                    // there. Empty text throws, and the exception is only logged.
                    if (value > 200) {
                        s.clear();
                        s.append("200");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

        return rootView;
    }


    @Override
    public void onDestroy() {
        // unbind nulls the bound view fields, so the check avoids calling it twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
            rootView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // On each resume the window is set to span the full width and sit at the bottom, with a
        // bottom-sheet animation.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        params.windowAnimations = R.style.BottomSheetDialog;

        window.setAttributes(params);

    }


    /**
     * Returns this so the call can be chained after the constructor.
     */
    public AdjustProportionDialog setListener(OnProportionListener onItemClickLisener) {
        listener = onItemClickLisener;
        return this;
    }


    /**
     * 比例选择回调
     */
    public interface OnProportionListener {


        void onConfirm(AdjustProportionDialog dialog, int radio, boolean isProfit);

        void onClose(AdjustProportionDialog dialog);


    }
}
