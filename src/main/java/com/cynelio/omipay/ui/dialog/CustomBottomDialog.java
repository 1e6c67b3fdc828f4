/*
 * A bottom-anchored, full-width dialog that lets the user pick one string from a wheel. The caller
 * builds it with a context and a list, registers a GetSelectDataInterface and shows it. Confirm
 * passes the selected string and its index to that callback, then dismisses. Cancel only
 * dismisses. The list is saved in the instance state, and the context is taken in onAttach, so
 * both are available after the framework recreates the fragment with the no-argument constructor.
 * The callback is not saved, so after recreation confirm neither reports nor dismisses until a
 * callback is set again.
 */
package com.cynelio.omipay.ui.dialog;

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

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.utils.OmipayUtils;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class CustomBottomDialog extends DialogFragment {

    @BindView(R.id.wv_dialog_custom_bottom)
    WheelView wvDialogCustomBottom;
    private GetSelectDataInterface mSelectDataInterface;
    private Context mContext;
    private List<String> mList;
    private static final String STATE_LIST = "custom_bottom_dialog_list";

    /**
     * Receives the chosen item's text and its zero-based position in the list passed to the
     * constructor.
     */
    public interface GetSelectDataInterface {
        void getSelectData(String s, int position);
    }

    public void setGetSelectDataInterface(GetSelectDataInterface getSelectDataInterface) {
        mSelectDataInterface = getSelectDataInterface;
    }

    /**
     * Used when the framework recreates the fragment; the list then comes from saved state.
     */
    public CustomBottomDialog() {
    }

    public CustomBottomDialog(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps a context given to the constructor, and otherwise takes the host's context, so
        // onCreateDialog and initWhellView never see a null context.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putStringArrayList needs an ArrayList, so the list is copied; a null list is stored as
        // null.
        outState.putStringArrayList(STATE_LIST, mList == null ? null : new ArrayList<>(mList));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the list before onCreateView builds the wheel from it.
            mList = savedInstanceState.getStringArrayList(STATE_LIST);
        }
        // Back presses no longer dismiss the dialog.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The custom style supplies the dialog's theme; mContext is already set here by the
        // constructor or onAttach.
        Dialog dialog = new Dialog(mContext, R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // DialogFragment later replaces this content with the view returned by onCreateView, so
        // the bound views come from that second inflation.
        dialog.setContentView(R.layout.dialog_custom_bottom);
        dialog.setCanceledOnTouchOutside(true);//外部可点(true),不可点(false)
        Window window = dialog.getWindow();
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.transparent));
        // The transparent window background means only the layout's own background shows behind
        // the sheet.
        window.setBackgroundDrawable(colorDrawable);
        //此处可以设置dialog显示的位置
        WindowManager.LayoutParams params = window.getAttributes();
        // Together with the width and height below, this pins the sheet to the bottom edge,
        // spanning the screen's width and as tall as its content.
        params.gravity = Gravity.BOTTOM;
        //此处可以设置dialog显示的位置为整个屏幕
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_custom_bottom, container, false);
        ButterKnife.bind(this, view);
        // Plays the slide-up entrance on the freshly inflated view before it is returned.
        OmipayUtils.slideToUp(view);
        initWhellView();
        return view;
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.tv_dialog_custom_bottom_cancel, R.id.tv_dialog_custom_bottom_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_custom_bottom_cancel:
                dismiss();
                break;
            case R.id.tv_dialog_custom_bottom_confirm:
                if (mSelectDataInterface != null) {
                    // The cast assumes the wheel holds Strings, which holds because its data is
                    // mList.
                    String selectData = (String) wvDialogCustomBottom.getSelectionItem();
                    int selectPostion = wvDialogCustomBottom.getCurrentPosition();
                    mSelectDataInterface.getSelectData(selectData, selectPostion);
                    // Dismissal only happens when a callback is registered; without one, confirm
                    // does nothing.
                    dismiss();
                }
                break;
        }
    }


    /**
     * 初始化滑轮WheelView
     */
    private void initWhellView() {
        // The wheel takes the Holo skin with grey 13-size items, a larger dark 20-size selected
        // item and a light border.
        wvDialogCustomBottom.setSkin(WheelView.Skin.Holo);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = mContext.getColor(R.color.color_999999);
        style.textSize = 13;
        style.selectedTextColor = mContext.getColor(R.color.color_333333);
        style.selectedTextSize = 20;
        style.holoBorderColor = mContext.getColor(R.color.color_F8);
        wvDialogCustomBottom.setStyle(style);
        // The data is given before the adapter, and the ArrayWheelAdapter renders each string as a
        // wheel row.
        wvDialogCustomBottom.setWheelData(mList);
        ArrayWheelAdapter adapter = new ArrayWheelAdapter(mContext);
        wvDialogCustomBottom.setWheelAdapter(adapter);
    }
}
