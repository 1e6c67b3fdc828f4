/*
 * Non-cancelable dialog fragment that shows the loading layout with an optional title, sized to
 * four fifths of the screen width. The context and title come from the two-argument constructor.
 * onCreateDialog sizes the window, and onCreateView fills in the title text.
 */
package com.cynelio.personalcenter.ui.login;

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

import com.cynelio.personalcenter.R;
import com.cynelio.personalcenter.utils.PersonalCenterUtils;

public class LoadingDialog extends DialogFragment {
    private Context mContext;
    private String mTitle;

    public LoadingDialog() {
    }

    public LoadingDialog(Context context,String title) {
        mContext = context;
        mTitle = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built from the context given to the two-argument constructor, so this path
        // relies on that constructor having been used.
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pc_loading);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.pc_color_transparent)));
        WindowManager.LayoutParams lp = window.getAttributes();
        // Integer math multiplies before dividing: a screen 1080 pixels wide gives 1080*4/5 = 864
        // pixels.
        lp.width = PersonalCenterUtils.getScreenW(mContext)*4/5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pc_loading, container, false);

        TextView textView = view.findViewById(R.id.tv_pc_dialog_loading_title);

        // A null title keeps whatever text the layout defines.
        if (mTitle!= null){
            textView.setText(mTitle);
        }
        return view;
    }

}
