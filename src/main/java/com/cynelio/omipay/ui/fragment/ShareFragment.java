/*
 * Shows a sharing sheet anchored to the bottom of the screen. It lists share targets in a
 * three-column grid and reports the tapped entry's title to a listener the caller supplies.
 * getShareList builds the entries: four depend on whether three packages are installed, and four
 * others are always added. onCreateView passes that list to the adapter, and on a tap it rebuilds
 * the list to find the entry at the tapped position. The host sets the listener through
 * setOnDialogClickListener before the user taps an item.
 */
package com.cynelio.omipay.ui.fragment;

import android.app.Dialog;
import android.content.Context;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.ShareAdapter;
import com.cynelio.omipay.bean.ShareBean;
import com.cynelio.omipay.utils.CheckApkExistUtil;
import com.lzy.okgo.utils.OkLogger;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class ShareFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Set only by the one-argument constructor; the grid, the adapter and the installation checks
     * all read it, and the no-argument constructor leaves it null.
     */
    private Context mContext;
    TextView tv_cancel_select;
    private RecyclerView rv_dialog_share;
    /**
     * Receives the title of the tapped entry; the item click handler calls it directly, so it must
     * be set before any tap.
     */
    private OnDialogClickListener dialogClickListener;

    public ShareFragment() {

    }

    public ShareFragment(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The argument is the entry's localized title string, not a package name, so a receiver has to
     * compare it against the same string resources.
     */
    public interface OnDialogClickListener {
        void getPlatform(String platform);
    }

    /**
     * The dialog is not cancelable; it closes only through the cancel button.
     *
     * @param savedInstanceState instanceState
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    /**
     * Builds a dialog with no title bar, pinned to the bottom edge, full width and as tall as its
     * content, sliding in bottom to top; its context is getActivity() rather than mContext.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dlg = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setContentView(R.layout.dialog_share);
        dlg.setCanceledOnTouchOutside(true);
        Window window = dlg.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        /*set window position*/
        params.gravity = Gravity.BOTTOM;
        /*set window width*/
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The changed gravity and size take effect only once the attributes are written back to
        // the window.
        window.setAttributes(params);
        /*set animation*/
        window.setWindowAnimations(R.style.BottomToTopAnim);
        return dlg;
    }

    /**
     * Inflates the sheet, wires the cancel text to onClick and fills a vertical three-column grid;
     * with all eight entries present the grid shows rows of 3, 3 and 2.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        tv_cancel_select = view.findViewById(R.id.tv_cancel_select);
        tv_cancel_select.setOnClickListener(this);
        rv_dialog_share = view.findViewById(R.id.rv_dialog_share);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rv_dialog_share.setLayoutManager(layoutManager);
        ShareAdapter adapter = new ShareAdapter(mContext, getShareList(), R.layout.item_share);
        rv_dialog_share.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // Indexes a freshly built list by the adapter position, so the order in
                // getShareList decides which title each grid cell reports.
                ShareBean bean = getShareList().get(position);
                // Logs the chosen title at error level through the network library's logger before
                // forwarding it.
                OkLogger.e(bean.getTitle());
                dialogClickListener.getPlatform(bean.getTitle());
            }
        });
        return view;
    }

    /**
     * get apk installed list
     *
     * @return share list
     */
    private List<ShareBean> getShareList() {
        // Entries that depend on an installed app come first, then the four fixed ones; if only
        // the first checked package is installed, the list is its two entries followed by the four
        // fixed ones, six in all.
        List<ShareBean> list = new ArrayList<>();
        //wechat
        if (CheckApkExistUtil.checkApkExist(mContext, "com.tencent.mm")) {
            ShareBean wechat = new ShareBean();
            wechat.setTitle(getString(R.string.wechat));
            wechat.setResID(R.mipmap.umeng_socialize_wechat);
            list.add(wechat);
            //moments
            ShareBean moments = new ShareBean();
            moments.setTitle(getString(R.string.moments));
            moments.setResID(R.mipmap.umeng_socialize_wxcircle);
            list.add(moments);
        }
        //dingding
        if (CheckApkExistUtil.checkApkExist(mContext, "com.alibaba.android.rimet")) {
            ShareBean dingding = new ShareBean();
            dingding.setTitle(getString(R.string.dingding));
            dingding.setResID(R.mipmap.umeng_socialize_ding);
            list.add(dingding);
        }
        //Instagram
        if (CheckApkExistUtil.checkApkExist(mContext, "com.instagram.android")) {
            ShareBean instagram = new ShareBean();
            instagram.setTitle(getString(R.string.instagram));
            instagram.setResID(R.mipmap.umeng_socialize_instagram);
            list.add(instagram);
        }
        // The remaining four entries are added whatever is installed, so the list always holds
        // between four and eight entries.
        ShareBean linkedin = new ShareBean();
        linkedin.setTitle(getString(R.string.linkedin));
        linkedin.setResID(R.mipmap.umeng_socialize_linkedin);
        list.add(linkedin);
        ShareBean twitter = new ShareBean();
        twitter.setTitle(getString(R.string.twitter));
        twitter.setResID(R.mipmap.umeng_socialize_twitter);
        list.add(twitter);
        ShareBean storeEmail = new ShareBean();
        storeEmail.setTitle(getString(R.string.store_email));
        storeEmail.setResID(R.mipmap.umeng_socialize_gmail);
        list.add(storeEmail);
        ShareBean storeEms = new ShareBean();
        storeEms.setTitle(getString(R.string.store_ems));
        storeEms.setResID(R.mipmap.umeng_socialize_sms);
        list.add(storeEms);
        return list;
    }

    @Override
    public void onClick(View view) {
        // Only the cancel text is registered with this listener; any other id falls through to the
        // empty default.
        switch (view.getId()) {
            case R.id.tv_cancel_select:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Replaces any earlier listener; set it before showing the sheet so taps are delivered.
     */
    public void setOnDialogClickListener(OnDialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }
}
