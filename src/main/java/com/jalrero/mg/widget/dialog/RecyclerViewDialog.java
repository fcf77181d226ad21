/*
 * Lists bank entries in a bottom dialog that is half the screen high, with a title and a close
 * icon, and passes item taps and the close tap to a listener set by the caller. The list from the
 * constructor feeds a DialogRvAdapter created on the first onCreateView, and updateData later
 * pushes a new list into that same adapter. The dialog never dismisses itself. Both callbacks
 * receive the dialog, so the listener decides when to close it.
 */
package com.jalrero.mg.widget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrero.mg.R;
import com.jalrero.mg.mvp.network.bean.withdraw.ApiAllBankInfoBean;
import com.jalrero.mg.widget.dialog.adapter.DialogRvAdapter;
import com.gallavo.vmui.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewDialog extends DialogFragment {

    /**
     * Starts as an empty list when the no-argument constructor is used, and updateData replaces
     * it.
     */
    private List<ApiAllBankInfoBean.Data> data;
    private View rootView;
    private TextView titleView;
    private ImageView closeView;
    private RecyclerView recyclerView;
    /**
     * May stay null, and then both the item callback and the close callback do nothing.
     */
    private OnDialogChildClickListener listener;
    DialogRvAdapter adapter;
    public RecyclerViewDialog( List<ApiAllBankInfoBean.Data> data ) {
        this.data = data;
    }

    public RecyclerViewDialog() {
        this(new ArrayList<ApiAllBankInfoBean.Data>());
    }


    public RecyclerViewDialog setOnDialogChildClickListener(OnDialogChildClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Relies on onCreateView having run, because that is where adapter is assigned.
     */
    public void updateData(List<ApiAllBankInfoBean.Data> data) {
        this.data = data;
        adapter.setData(data);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before the framework builds the Dialog.
        setStyle(STYLE_NORMAL, R.style.dialogTransparent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is built once and this class never clears it, so later calls return the same
        // view with the same adapter and listeners.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_recyclerview, container, false);
            closeView = rootView.findViewById(R.id.iv_close);
            titleView = rootView.findViewById(R.id.tv_title);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL));
            adapter = new DialogRvAdapter(getContext(), data);
            adapter.setOnItemClickListener(new DialogRvAdapter.OnBankSelectListener() {
                @Override
                public void onBankSelect(ApiAllBankInfoBean.Data bank) {
                    // listener is read when the tap happens, so a listener set after the view was
                    // created still receives taps.
                    if (listener != null) listener.onChildItemClick(RecyclerViewDialog.this, bank);
                }
            });
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onCloseClick(RecyclerViewDialog.this);
                }
            });
            recyclerView.setAdapter(adapter);
        }
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is half the screen height with the fraction dropped by the cast. Example: a
        // 2001-pixel screen gives 1000.5, which becomes 1000.
        params.height = (int) (DisplayUtils.getScreenHeight(getContext()) * 0.5);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.BottomSheetDialog);
    }

    public interface OnDialogChildClickListener {
        void onChildItemClick(RecyclerViewDialog recyclerViewDialog, ApiAllBankInfoBean.Data data);

        void onCloseClick(RecyclerViewDialog recyclerViewDialog);
    }
}
