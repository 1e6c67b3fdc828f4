/*
 * Shows six fixed dialling codes with their country codes in a centred dialog and hands the tapped
 * AreaBean to a listener. onCreateView resolves the context, builds the rows with initData, and
 * binds each row's number and country text through a CommonAdapter. Any tap closes the dialog. The
 * window is two thirds of App.W wide and as tall as its content.
 */
package com.cynelio.omipay.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.CommonAdapter;
import com.cynelio.omipay.adapter.ViewHolder;
import com.cynelio.omipay.bean.AreaBean;

import java.util.ArrayList;
import java.util.List;

public class SelectedAreaDialogFragment extends DialogFragment {
    /**
     * Null after re-creation through the empty constructor; onCreateView then falls back to
     * getContext().
     */
    private Context mContext;
    private ListView lv_select_area;
    private OnSelectedAreaListener onSelectedAreaListener;
    /**
     * Six rows built by initData; list positions index it directly.
     */
    private List<AreaBean> mList;

    public SelectedAreaDialogFragment() {

    }

    @SuppressLint("ValidFragment")
    public SelectedAreaDialogFragment(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the dialog non-cancelable, so the back key does not close it; only a tapped row
        // closes it.
        this.setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is always built on the host activity, whatever mContext holds.
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_area);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.shape_dialog_white);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = App.W * 2 / 3;
        // The height wraps the six rows instead of using a fraction of App.H.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_area, container, false);
        lv_select_area = view.findViewById(R.id.lv_select_area);
        // The fallback must come before the adapter is built, since the adapter receives mContext.
        if (mContext == null) {
            mContext = getContext();
        }
        // initData creates a new mList each time, so a re-created view never sees the old rows.
        initData();
        CommonAdapter<AreaBean> adapter = new CommonAdapter<AreaBean>(mContext, mList, R.layout.item_select_area) {
            @Override
            public void convertPosition(ViewHolder holder, AreaBean areaBean, int position) {
                AreaBean bean = mList.get(position);
                // Row text comes straight from the bean: "+852" and "HK" at position 4.
                holder.setText(R.id.tv_item_area_number, bean.getNumber());
                holder.setText(R.id.tv_item_area_country, bean.getCountry());
            }
        };
        lv_select_area.setAdapter(adapter);
        lv_select_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The ListView has no header views, so position indexes mList directly. The
                // listener may be missing after the dialog is re-created, and then a tap only
                // closes the dialog.
                if (onSelectedAreaListener != null) {
                    // The whole bean is passed, so the caller gets both fields; tapping position 2
                    // delivers "+1" / "US".
                    onSelectedAreaListener.getSelectArea(mList.get(position));
                }
                dismiss();
            }
        });
        return view;
    }

    /**
     * Rows are added in display order: CN, AU, US, SG, HK, MO. Each number is a string that keeps
     * its leading "+".
     */
    private void initData() {
        mList = new ArrayList<>();
        AreaBean chinaBean = new AreaBean();
        chinaBean.setNumber("+86");
        chinaBean.setCountry("CN");
        mList.add(chinaBean);
        AreaBean ausBean = new AreaBean();
        ausBean.setNumber("+61");
        ausBean.setCountry("AU");
        mList.add(ausBean);
        AreaBean usBean = new AreaBean();
        usBean.setNumber("+1");
        usBean.setCountry("US");
        mList.add(usBean);
        AreaBean sgBean = new AreaBean();
        sgBean.setNumber("+65");
        sgBean.setCountry("SG");
        mList.add(sgBean);
        AreaBean hkBean = new AreaBean();
        hkBean.setNumber("+852");
        hkBean.setCountry("HK");
        mList.add(hkBean);
        AreaBean moBean = new AreaBean();
        moBean.setNumber("+853");
        moBean.setCountry("MO");
        mList.add(moBean);
    }

    /**
     * Stored only in this field; it must be set before a tap for the choice to reach the caller.
     */
    public void setOnDialogClickListener(OnSelectedAreaListener onSelectedAreaListener) {
        this.onSelectedAreaListener = onSelectedAreaListener;
    }

    /**
     * Receives the tapped row's bean, carrying both the dialling code and the country code.
     */
    public interface OnSelectedAreaListener {
        void getSelectArea(AreaBean bean);
    }

}
