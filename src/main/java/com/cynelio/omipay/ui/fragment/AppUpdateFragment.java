/*
 * Shows a centred update prompt whose width is four fifths of App.W and whose content text comes
 * from the constructor. For a forced update the cancel button and its divider are hidden, which
 * leaves only confirm. Confirm calls the DownloadListener's showDownloadDialog and leaves this
 * dialog open, while cancel calls the listener's cancel and then dismisses. The five-argument
 * constructor supplies the context, the texts, the force flag and the listener that
 * onCreateDialog, onCreateView and the click handler read.
 */
package com.cynelio.omipay.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;

public class AppUpdateFragment extends DialogFragment {

    @BindView(R.id.tv_dialog_app_update_title)
    TextView tvDialogAppUpdateTitle;
    @BindView(R.id.tv_dialog_app_update_content)
    TextView tvDialogAppUpdateContent;
    @BindView(R.id.tv_dialog_app_update_cancel)
    TextView tvDialogAppUpdateCancel;
    @BindView(R.id.line_update)
    View lineUpdate;

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * 需要更新的标题
     */
    private String mTitle;
    /**
     * 需要更新的内容
     */
    private String mContent;
    /**
     * 是否强制
     */
    private Boolean mForceUpdate;

    public AppUpdateFragment() {
        // Required empty public constructor
    }

    /**
     * @param context        上下文
     * @param title          更新标题
     * @param content        需要更新的内容
     * @param forceUpdate    是否强制更新
     * @param downloadListener 确认点击事件
     */
    public AppUpdateFragment(Context context, String title, String content, Boolean forceUpdate, DownloadListener downloadListener) {
        mContext = context;
        mTitle = title;
        mContent = content;
        mForceUpdate = forceUpdate;
        mDownloadListener = downloadListener;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Marks the dialog as not cancelable, so back presses do not close it and the user has to
        // use the buttons.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_app_update);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        WindowManager.LayoutParams lp = window.getAttributes();
        // The multiply comes before the divide: an App.W of 1080 gives 864, and 1081 gives 4324 /
        // 5 = 864 because integer division drops the remainder.
        lp.width = 4 * App.W / 5;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.dialog_app_update, container, false);
        ButterKnife.bind(this, view);
        // The content text comes from the constructor's content argument.
        tvDialogAppUpdateContent.setText(mContent);
        // mForceUpdate is a Boolean and is unboxed here; true hides cancel and its divider, so
        // confirm is the only action left.
        if (mForceUpdate) {
            tvDialogAppUpdateCancel.setVisibility(View.GONE);
            lineUpdate.setVisibility(View.GONE);
        } else {
            tvDialogAppUpdateCancel.setVisibility(View.VISIBLE);
            lineUpdate.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Confirm leaves this dialog showing after it calls showDownloadDialog; cancel tells the
     * listener first and then dismisses.
     */
    @OnClick({R.id.tv_dialog_app_update_confirm, R.id.tv_dialog_app_update_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_app_update_confirm:
                mDownloadListener.showDownloadDialog();
                break;
            case R.id.tv_dialog_app_update_cancel:
                mDownloadListener.cancel();
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 确认点击事件
     */
    private DownloadListener mDownloadListener;
    /**
     * Callbacks for the two buttons; both are called on mDownloadListener without a null check, so
     * the constructor has to supply a listener.
     */
    public interface DownloadListener{
        /**
         * 显示下载框
         */
        void showDownloadDialog();

        /**
         * 取消下载
         */
        void cancel();
    }
}
