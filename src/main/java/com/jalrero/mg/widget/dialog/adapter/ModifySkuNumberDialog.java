/*
 * Shows a quantity-entry dialog whose field starts at the quantity passed in. A text watcher keeps
 * the typed value between 1 and the stock, and the confirm and close buttons hand the current
 * value or the close event to an OnSkuNumberListener. The value sent on confirm is the num field,
 * which only the watcher and the initial fill write. Once the view exists the keyboard is raised
 * on the field; both buttons hide it before calling the listener, and onStart narrows the window
 * to 290dp.
 */
package com.jalrero.mg.widget.dialog.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.gallavo.arch.helper.ToastUtils;

import com.jalrero.mg.R;
import com.gallavo.vmui.util.DisplayUtils;

public class ModifySkuNumberDialog extends DialogFragment
{
    /**
     * Quantity shown on open; 0 or less leaves the field empty and num at 0.
     */
    private int selectNum;
    /**
     * Upper limit for the typed quantity; 0 or less turns the limit off.
     */
    private int stock;
    private OnSkuNumberListener listener;
    private View rootView;
    /**
     * Value passed to onConfirm; 0 means the field held no parsable number.
     */
    private int num = 0;

    /**
     * Used when the system restores the shown dialog; the quantity, stock and listener are not kept.
     */
    public ModifySkuNumberDialog()
    {
    }

    public ModifySkuNumberDialog(int selectNum, int stock)
    {
        this.selectNum = selectNum;
        this.stock = stock;
    }

    public ModifySkuNumberDialog setOnSkuNumberListener(OnSkuNumberListener listener)
    {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Called here because setStyle only takes effect before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.dialogTransparent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        // The inflated view is kept and returned again if onCreateView runs more than once.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.dialog_modify_sku_number_layout, null);
        }

        EditText editText = rootView.findViewById(R.id.et_num);
        TextView tvConfirm = rootView.findViewById(R.id.tv_confirm);

        if(selectNum > 0){
            // The watcher is not attached yet, so the shown quantity is taken as the value here.
            num = selectNum;
            editText.setText(String.valueOf(selectNum));
            editText.setSelection(editText.length());//将光标移至文字末尾
        }
        rootView.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleKeyboard(false, null);
                if (null != listener) listener.onClose(ModifySkuNumberDialog.this);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try{
                    int num = Integer.parseInt(editText.getText().toString());
                    ModifySkuNumberDialog.this.num = num;
                    // Example with stock 5: typing 8 sets num to 5, shows the limit toast and
                    // rewrites the field to 5. The rewrite fires this watcher again, which parses
                    // 5, finds it in range and leaves it. Typing 0 sets the field to 1 the same
                    // way.
                    if(num > stock && stock > 0){
                        ModifySkuNumberDialog.this.num = stock;
                        ToastUtils.showBottomToast(getContext(), "最多只能买"+stock +"件");
                        editText.setText(String.valueOf(ModifySkuNumberDialog.this.num));
                        editText.setSelection(editText.length());//将光标移至文字末尾
                    }else if(num < 1 ){
                        ModifySkuNumberDialog.this.num = 1;
                        editText.setText(String.valueOf(ModifySkuNumberDialog.this.num));
                        editText.setSelection(editText.length());//将光标移至文字末尾
                    }

                }catch (Exception e){
                    // Reached when the field is empty or not a whole number, as after clearing it.
                    // The text is left as typed, and a confirm then reports 0.
                    ModifySkuNumberDialog.this.num = 0;
                }

            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                toggleKeyboard(false, null);
                if (null != listener) listener.onConfirm(ModifySkuNumberDialog.this, ModifySkuNumberDialog.this.num);
            }
        });

        // Posted so the request runs after the view is attached and can take focus.
        editText.post(new Runnable()
        {
            @Override
            public void run()
            {
                toggleKeyboard(true, editText);

            }
        });

        return rootView;
    }


    @Override
    public void onStart()
    {
        super.onStart();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = DisplayUtils.dp2px(getContext(), 290);
        getDialog().getWindow().setAttributes(params);
    }

    public void toggleKeyboard(boolean show, View editText)
    {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!show)
        {
            // Hiding uses the root view's window token, so the editText argument is ignored here
            // and may be null.
            imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        }
        else
        {
            // Focus comes first, since the input method shows only for the focused view.
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        }

    }

    public interface OnSkuNumberListener
    {
        void onConfirm(ModifySkuNumberDialog dialog, int finalNumber);

        void onClose(ModifySkuNumberDialog dialog);
    }
}
