/*
 * Lays a guide image over the whole window. Tapping the image closes it and also calls the
 * optional CloseGuideListener. The cancelable flag from the constructor is applied twice, in
 * onCreate for the back key and in onCreateDialog for outside touches, so both follow the same
 * value.
 */
package com.cynelio.omipay.ui.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cynelio.omipay.R;

/**
 * Full-screen guide picture laid over a screen. A tap on the picture closes it and tells the
 * close listener, if one is set. A guide opened on request (cancelable true) also closes with
 * back or a touch outside; a first-run guide (false) only with the tap.
 */
public class ReceiveMoneyGuideFragment extends DialogFragment {

    /**
     * A drawable resource id, set on the ImageView in onCreateView.
     */
    private int mImageRes;
    private boolean mCancelable;
    private CloseGuideListener mCloseGuideListener;

    public ReceiveMoneyGuideFragment(int imageRes, boolean cancelable) {
        this.mImageRes = imageRes;
        this.mCancelable = cancelable;
    }

    public void setCloseGuideListener(CloseGuideListener closeGuideListener) {
        this.mCloseGuideListener = closeGuideListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(mCancelable);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireContext throws if the fragment is not attached, unlike the stored context the
        // other dialogs use.
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(mCancelable);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        WindowManager.LayoutParams params = window.getAttributes();
        // Width and height both match the parent, so the image covers the window's whole screen
        // area.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_receive_money_guide, container, false);
        ImageView ivGuide = view.findViewById(R.id.iv_frag_receive_money_guide);
        ivGuide.setImageResource(mImageRes);
        ivGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the listener runs, so the listener sees the guide already
                // closed.
                dismiss();
                // Only a tap reaches the listener; closing by back or an outside touch, when
                // allowed, does not call it.
                if (mCloseGuideListener != null) {
                    mCloseGuideListener.Close();
                }
            }
        });
        return view;
    }

    public interface CloseGuideListener {
        void Close();
    }
}
