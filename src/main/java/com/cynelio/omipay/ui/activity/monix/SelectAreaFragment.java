/*
 * Shows a bottom-anchored dialog with a wheel picker of areas and returns the confirmed entry
 * through GetSelectDataInterface. onCreateView inflates and binds the layout, plays the slide-up
 * animation, and calls initWhellView, which styles the wheel and fills it from createDatas.
 * createDatas rebuilds the shared list field from MonixUtils.getAreaList, so wheel position i is
 * always list index i. On confirm, the wheel's current position picks that list entry, and its id
 * and area id go to the callback before the dialog closes.
 */
package com.cynelio.omipay.ui.activity.monix;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.MyWheelAdapter;
import com.cynelio.omipay.bean.LoginAreaBean;
import com.cynelio.omipay.bean.MyWheelBean;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SelectAreaFragment extends DialogFragment {

    @BindView(R.id.wv_dialog_custom_bottom)
    WheelView wvDialogCustomBottom;

    private Context mContext;
    private GetSelectDataInterface mSelectDataInterface;

    /**
     * Backing data for the wheel. Index i here matches wheel position i because createDatas adds
     * entries in area-list order and passes this same list to setWheelData.
     */
    private ArrayList<MyWheelBean> list = new ArrayList<>();

    public SelectAreaFragment(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Must be set before the user confirms. Without it the confirm button does nothing and the
     * dialog stays open.
     */
    public void setGetSelectDataInterface(GetSelectDataInterface selectDataInterface) {
        this.mSelectDataInterface = selectDataInterface;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment passes this flag on to its dialog, so a back press does not cancel it and
        // closing goes through the buttons handled in onViewClicked.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Dialog dialog = new Dialog(mContext, R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_custom_bottom);

        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();

        // Replaces the window background with a transparent color. Gravity BOTTOM with full width
        // and wrap-content height then pins the sheet to the bottom edge of the screen.
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_custom_bottom, container, false);
        ButterKnife.bind(this, view);
        MonixUtils.slideToUp(view);
        initWhellView();
        return view;
    }

    @OnClick({R.id.tv_dialog_custom_bottom_cancel, R.id.tv_dialog_custom_bottom_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_custom_bottom_cancel:
                dismiss();
                break;
            case R.id.tv_dialog_custom_bottom_confirm:
                if (mSelectDataInterface != null) {
                    // Example: if the area list holds three entries and the wheel rests on the
                    // second, position is 1 and list.get(1) is that entry. getSelectData then
                    // receives its image id and its number as the area id.
                    int position = wvDialogCustomBottom.getCurrentPosition();
                    MyWheelBean bean = list.get(position);
                    mSelectDataInterface.getSelectData(bean.getId(), bean.getAreaId());
                    dismiss();
                }
                break;
        }
    }

    /**
     * Sets the look first, then passes the data list, and finally sets the adapter that renders
     * each MyWheelBean. Colors are resolved from the fragment's context.
     */
    private void initWhellView() {
        //set skin
        wvDialogCustomBottom.setSkin(WheelView.Skin.Holo);
        //set style
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = mContext.getColor(R.color.color_999999);
        style.textSize = 13;
        style.selectedTextColor = mContext.getColor(R.color.color_333333);
        style.selectedTextSize = 20;
        style.holoBorderColor = mContext.getColor(R.color.color_F8);
        wvDialogCustomBottom.setStyle(style);

        wvDialogCustomBottom.setWheelData(createDatas());
        MyWheelAdapter adapter = new MyWheelAdapter(mContext);
        wvDialogCustomBottom.setWheelAdapter(adapter);
    }

    /**
     * Clears first, so a repeated call does not append a second copy of the areas. Each
     * LoginAreaBean maps to one MyWheelBean: image id to id, country to name, and number to area
     * id.
     */
    private ArrayList<MyWheelBean> createDatas() {
        list.clear();
        List<LoginAreaBean> areaList = MonixUtils.getAreaList();
        for (int i = 0; i < areaList.size(); i++) {
            LoginAreaBean bean = areaList.get(i);
            MyWheelBean wheelBean = new MyWheelBean();
            wheelBean.setId(bean.getImgId());
            wheelBean.setName(bean.getCountry());
            wheelBean.setAreaId(bean.getNumber());
            list.add(wheelBean);
        }
        return list;
    }

    /**
     * Called once per confirm, just before dismiss, with the chosen entry's image id and area id.
     */
    public interface GetSelectDataInterface {
        void getSelectData(int imgId, String areaId);
    }
}
