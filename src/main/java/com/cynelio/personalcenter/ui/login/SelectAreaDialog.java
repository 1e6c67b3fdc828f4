/*
 * Slides up a full-width bottom dialog holding a wheel of login areas, and reports the picked
 * area's short name and area number through GetSelectDataInterface. onCreateView wires the cancel
 * and confirm texts, then initWhellView styles the wheel and fills it from createDatas.
 * createDatas copies each LoginAreaBean from PersonalCenterUtils.getAreaList into the shared list
 * field. Confirm reads the wheel's current position as an index into that same list, so the wheel
 * data and the list must stay in the same order.
 */
package com.cynelio.personalcenter.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cynelio.personalcenter.R;
import com.cynelio.personalcenter.adapter.MyWheelAdapter;
import com.cynelio.personalcenter.bean.LoginAreaBean;
import com.cynelio.personalcenter.bean.MyWheelBean;
import com.cynelio.personalcenter.utils.PersonalCenterUtils;
import com.cynelio.personalcenter.widget.WheelViewWidget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出框
 *
 */
public class SelectAreaDialog extends DialogFragment {

    private Context mContext;
    private WheelView wvDialogCustomBottom;
    /**
     * Backs both the wheel data and the confirm lookup; createDatas refills it in place rather
     * than replacing it.
     */
    private ArrayList<MyWheelBean> list = new ArrayList<>();
    private GetSelectDataInterface mSelectDataInterface;

    public SelectAreaDialog(Context context) {
        this.mContext = context;
    }

    /**
     * Without an interface, confirm neither reports nor dismisses; only cancel closes the dialog
     * then.
     */
    public void setGetSelectDataInterface(GetSelectDataInterface selectDataInterface) {
        this.mSelectDataInterface = selectDataInterface;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //控制是否可以通过点击空白区域取消弹框：false不可以
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.CustomDatePickerDialog);
        // 去掉dialog的标题，需要在setContentView()之前
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置内容
        dialog.setContentView(R.layout.dialog_pc_custom_bottom);
        // 点击外部是否取消
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // 一定要设置Background，如果不设置，window属性设置无效
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.pc_color_transparent)));
        WindowManager.LayoutParams params = window.getAttributes();
        //设置宽度全屏
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pc_custom_bottom, container, false);
        // Kept in a field because both the confirm listener and initWhellView read the wheel.
        wvDialogCustomBottom = (WheelView) view.findViewById(R.id.wv_pc_dialog_custom_bottom);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_dialog_pc_custom_bottom_cancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_dialog_custom_bottom_confirm);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectDataInterface != null) {
                    // The position indexes list directly: position 2 picks the third area built by
                    // createDatas, whose short name and area number are then passed on.
                    int position = wvDialogCustomBottom.getCurrentPosition();
                    MyWheelBean wheelBean = list.get(position);
                    mSelectDataInterface.getSelectData(wheelBean.getShortName(), wheelBean.getAreaId());
                    dismiss();
                }
            }
        });
        PersonalCenterUtils.slideToUp(view);
        initWhellView();
        return view;
    }

    private void initWhellView() {
        wvDialogCustomBottom.setSkin(WheelView.Skin.Holo);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = mContext.getColor(R.color.pc_color_999999);
        // Unselected rows use size 13 and the centred row 20, so the selection stands out in size
        // as well as in its darker colour.
        style.textSize = 13;
        style.selectedTextColor = mContext.getColor(R.color.pc_color_333333);
        style.selectedTextSize = 20;
        style.holoBorderColor = mContext.getColor(R.color.pc_color_F8);
        wvDialogCustomBottom.setStyle(style);
        wvDialogCustomBottom.setWheelData(createDatas());
        wvDialogCustomBottom.setWheelAdapter(new MyWheelAdapter(mContext));
        // Starts the wheel on the third entry, index 2 in list.
        wvDialogCustomBottom.setSelection(2);
    }

    private ArrayList<MyWheelBean> createDatas() {
        // Clearing first keeps a second onCreateView from appending a duplicate copy of every
        // area.
        list.clear();
        List<LoginAreaBean> areaBeanList = PersonalCenterUtils.getAreaList(mContext);
        for (int i = 0; i < areaBeanList.size(); i++) {
            LoginAreaBean areaBean = areaBeanList.get(i);
            MyWheelBean wheelBean = new MyWheelBean();
            // Each LoginAreaBean maps field for field (image id, country name, area number,
            // country short name), keeping the source order.
            wheelBean.setId(areaBean.getImgId());
            wheelBean.setName(areaBean.getCountry());
            wheelBean.setAreaId(areaBean.getNumber());
            wheelBean.setShortName(areaBean.getCountryShortname());
            list.add(wheelBean);
        }
        return list;
    }

    /**
     * 选择数据回调
     */
    public interface GetSelectDataInterface {
        /**
         * Called once per confirm with the chosen area's short name and area number, just before
         * the dialog is dismissed.
         */
        void getSelectData(String shortName, String areaId);
    }
}
