/*
 * Shows a small titleless pop-up holding a given title and explanation, closed by its confirm view
 * or a touch outside. The constructor keeps the two strings, onCreateDialog builds and sizes the
 * bare window, and onCreateView then fills the inflated layout with the strings.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;

/**
 * Explains what a field means: a title, the explanation and a button that closes it.
 */
public class FieldExplanationDialog extends DialogFragment {

    private Context mContext;
    private String mTitle;
    private String mExplanation;

    /**
     * The context builds the Dialog in onCreateDialog, and the two strings are only read in
     * onCreateView.
     */
    public FieldExplanationDialog(Context context, String title, String explanation) {
        this.mContext = context;
        this.mTitle = title;
        this.mExplanation = explanation;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext);
        // Requested before any content is set; otherwise the platform draws its own title bar
        // above the layout.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // A transparent window background leaves only the layout's own drawing visible.
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        WindowManager.LayoutParams params = window.getAttributes();
        // Multiplication runs before the integer division: an App.W of 1080 gives 4320 / 5 = 864,
        // and 1079 gives 4316 / 5 = 863.
        params.width = App.W * 4 / 5;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_field_explanation, container, false);
        ((TextView) view.findViewById(R.id.tv_dialog_field_explanation_title)).setText(mTitle);
        ((TextView) view.findViewById(R.id.tv_dialog_field_explanation_content)).setText(mExplanation);
        view.findViewById(R.id.tv_dialog_field_explanation_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
