package com.cynelio.omipay.ui.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cynelio.omipay.R;

import java.io.File;

/**
 * Shows one picture over the whole screen; a tap closes it. The picture is the drawable given to
 * isLoadDrawable, else the local file or URL given to the constructor. A platform DialogFragment,
 * shown with Activity.getFragmentManager().
 */
public class PicturePreviewFragment extends DialogFragment {

    private Context mContext;
    private String mPath;
    private Drawable mDrawable;

    /**
     * path may be a local file, a URL, or null (then only a drawable given later shows).
     */
    public PicturePreviewFragment(Context context, String path) {
        this.mContext = context;
        this.mPath = path;
    }

    /**
     * Shows this drawable (the one already on screen) instead of loading the path again.
     */
    public void isLoadDrawable(Drawable drawable) {
        this.mDrawable = drawable;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_picture_preview);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.black)));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        ImageView ivPicture = dialog.findViewById(R.id.iv_dialog_picture_preview);
        if (mDrawable != null) {
            ivPicture.setImageDrawable(mDrawable);
        } else if (!TextUtils.isEmpty(mPath)) {
            File file = new File(mPath);
            if (file.exists()) {
                Glide.with(mContext).load(file).into(ivPicture);
            } else {
                Glide.with(mContext).load(mPath).into(ivPicture);
            }
        }
        ivPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialog;
    }
}
