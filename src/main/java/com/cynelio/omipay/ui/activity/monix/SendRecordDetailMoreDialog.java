/*
 * Shows a bottom-anchored, full-width sheet with two options and passes the choice to a
 * SendDetailMoreListener. The host sets the listener and then shows the fragment. onCreateDialog
 * shapes the window, and onCreateView inflates and binds the content so that ButterKnife routes
 * taps on both options to onViewClicked. onViewClicked calls the listener and then closes the
 * sheet.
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

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;

public class SendRecordDetailMoreDialog extends DialogFragment {

    private Context mContext;
    private SendDetailMoreListener sendDetailMoreListener;

    public void setSendDetailMoreListener(SendDetailMoreListener sendDetailMoreListener) {
        this.sendDetailMoreListener = sendDetailMoreListener;
    }

    /**
     * Stores the context that onCreateDialog uses to build the Dialog with the custom style.
     */
    public SendRecordDetailMoreDialog(Context context) {
        this.mContext = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_send_record_detail_more);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // A transparent window background leaves only the layout's own drawing visible, while the
        // bottom gravity and match-parent width make the sheet span the lower edge.
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_send_record_detail_more, container, false);
        // Binding to the view returned here is what attaches the click handlers set up in
        // SendRecordDetailMoreDialog_ViewBinding.
        ButterKnife.bind(this, view);
        //动画滑入
        MonixUtils.slideToUp(view);

        return view;
    }

    //点击事件
    @OnClick({R.id.tv_dialog_send_detail_more_view_account, R.id.tv_dialog_send_detail_more_get_receipt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_send_detail_more_view_account:
                // Without a listener the tap does nothing and the sheet stays open. With one, the
                // listener runs before dismiss closes the sheet.
                if (sendDetailMoreListener != null){
                    sendDetailMoreListener.viewTransferAccount();
                    dismiss();
                }
                break;
            case R.id.tv_dialog_send_detail_more_get_receipt:
                if (sendDetailMoreListener != null){
                    sendDetailMoreListener.getPdfReceipt();
                    dismiss();
                }
                break;
        }
    }

    //接收者查看账户和回执的接口回调
    public interface SendDetailMoreListener{
        void viewTransferAccount();  //查看账户
        void getPdfReceipt();  //获取pdf文件
    }
}
