/*
 * Inflates the sheet, binds its two click targets with ButterKnife and shows it as a full-width
 * dialog pinned to the bottom of the window. Either click closes the dialog first; only the photo
 * target then calls the listener.
 */
package com.cynelio.omipay.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;

/**
 * Bottom sheet that offers only "take a photo" (no gallery) and cancel, for pictures that must be
 * taken on the spot. Build it and call showMdialog().
 */
public class BusinessLicensePhotoFragment {

    private Context mContext;
    private SelectListener mSelectListener;
    private Dialog mDialog;

    public BusinessLicensePhotoFragment(Context context, SelectListener selectListener) {
        this.mContext = context;
        this.mSelectListener = selectListener;
    }

    public void showMdialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_business_license_photo, null);
        // Binding must follow each inflate, because every showMdialog builds a new view and
        // dialog; both clicks route to onViewClicked on this object.
        ButterKnife.bind(this, view);
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        // A touch outside closes the sheet without calling the listener, the same as cancel.
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        // The transparent window background lets only the layout's own background show.
        window.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        mDialog.show();
    }

    @OnClick({R.id.tv_frag_business_license_take_photo, R.id.tv_frag_business_license_cancel})
    public void onViewClicked(View view) {
        // Dismissing first means the sheet closes whichever view was tapped; cancel needs no
        // further step.
        mDialog.dismiss();
        if (view.getId() == R.id.tv_frag_business_license_take_photo) {
            mSelectListener.takePhoto();
        }
    }

    public interface SelectListener {
        void takePhoto();
    }
}
