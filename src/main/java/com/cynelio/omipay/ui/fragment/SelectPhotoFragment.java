/*
 * Shows a bottom-anchored choice sheet without a DialogFragment: showMdialog inflates the layout,
 * binds its clicks with ButterKnife, then builds and shows a new Dialog. onViewClicked is reached
 * through that binding; it closes the Dialog and calls the matching SelectListener method, so it
 * can only run after showMdialog.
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
 * Bottom sheet offering "take a photo" / "choose from the gallery" / cancel. Its hosts are plain
 * TakePhoto activities, so it is a dialog of its own rather than a managed fragment: build it and
 * call showMdialog().
 */
public class SelectPhotoFragment {

    private Context mContext;
    private SelectListener mSelectListener;
    /**
     * Created anew by every showMdialog call; onViewClicked dismisses the most recent one.
     */
    private Dialog mDialog;

    public SelectPhotoFragment(Context context, SelectListener selectListener) {
        this.mContext = context;
        this.mSelectListener = selectListener;
    }

    public void showMdialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_photo, null);
        // Binding must happen before the user can click, or onViewClicked is never called.
        ButterKnife.bind(this, view);
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        // Bottom gravity plus full width makes the sheet span the foot of the screen, and
        // BottomToTopAnim is applied as the window animation style.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        mDialog.show();
    }

    @OnClick({R.id.tv_frag_take_photo, R.id.tv_frag_select_picture, R.id.tv_frag_select_photo_cancel})
    public void onViewClicked(View view) {
        // Closed first for every id; the cancel view matches no case below and does nothing more.
        mDialog.dismiss();
        switch (view.getId()) {
            case R.id.tv_frag_take_photo:
                mSelectListener.takePhoto();
                break;
            case R.id.tv_frag_select_picture:
                mSelectListener.selectPicture();
                break;
        }
    }

    public interface SelectListener {
        void takePhoto();

        void selectPicture();
    }
}
