package com.cynelio.omipay.ui.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.cynelio.omipay.R;

/**
 * Progress dialog shown while a picture uploads or a form is submitted. It is a platform
 * DialogFragment: the photo screens are plain TakePhoto activities and show it with
 * Activity.getFragmentManager().
 */
public class PictureUploadFragment extends DialogFragment {

    private Context mContext;
    private String mMessage;

    public PictureUploadFragment(Context context, String message) {
        this.mContext = context;
        this.mMessage = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the code that started the work may close it.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_picture_upload);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        TextView tvMessage = dialog.findViewById(R.id.tv_dialog_picture_upload_message);
        tvMessage.setText(mMessage);
        return dialog;
    }
}
