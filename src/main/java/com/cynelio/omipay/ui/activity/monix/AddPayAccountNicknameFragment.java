/*
 * Bottom-sheet dialog that asks for a nickname for a pay account and passes it to a
 * GetNicknameListener. onCreateDialog creates a full-width window anchored to the bottom with a
 * transparent background. onCreateView inflates the layout, binds the views, slides the content up
 * and lets the save button work only while the text field is not empty. Save sends the typed text
 * to the listener, if one was set through setGetNicknameListener, and then dismisses; close only
 * dismisses.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;

public class AddPayAccountNicknameFragment extends DialogFragment {

    private Context mContext;
    @BindView(R.id.et_frag_add_pay_account_nickname)
    AppCompatEditText etFragAddPayAccountNickname;
    @BindView(R.id.btn_frag_add_pay_account_nickname_save)
    Button btnFragAddPayAccountNicknameSave;

    /**
     * Optional callback; while it is null, save just closes the dialog and the typed nickname is
     * dropped.
     */
    private GetNicknameListener getNicknameListener;
    public void setGetNicknameListener(GetNicknameListener getNicknameListener) {
        this.getNicknameListener = getNicknameListener;
    }

    /**
     * The context is kept because onCreateDialog builds the Dialog from it rather than from the
     * fragment's own context.
     */
    public AddPayAccountNicknameFragment(Context context) {
        mContext = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(mContext, R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_pay_account_nickname);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        // A transparent window background means only the layout's own drawables show behind the
        // content.
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(wl);

        return dialog;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_add_pay_account_nickname, container, false);
        ButterKnife.bind(AddPayAccountNicknameFragment.this, root);

        // 加上弹出动画
        MonixUtils.slideToUp(root);

        etFragAddPayAccountNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // TextUtils.isEmpty is true only for null or length 0, so text made only of spaces
                // still enables save; an empty field greys out and disables the button.
                if (TextUtils.isEmpty(charSequence)) {
                    btnFragAddPayAccountNicknameSave.setBackgroundResource(R.drawable.shape_gray_three);
                    btnFragAddPayAccountNicknameSave.setEnabled(false);
                } else {
                    btnFragAddPayAccountNicknameSave.setBackgroundResource(R.drawable.shape_blue_five);
                    btnFragAddPayAccountNicknameSave.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return root;
    }

    @OnClick({R.id.btn_frag_add_pay_account_nickname_save, R.id.ibt_frag_add_pay_account_nickname_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The listener gets the raw text as typed, not trimmed, and the dialog closes whether
            // or not a listener is set.
            case R.id.btn_frag_add_pay_account_nickname_save:
                if(getNicknameListener != null){
                    getNicknameListener.getNickname(etFragAddPayAccountNickname.getText().toString());
                }
                dismiss();
                break;
            case R.id.ibt_frag_add_pay_account_nickname_close:
                dismiss();
                break;
        }
    }

    public interface GetNicknameListener {
        void getNickname(String accountNickname);
    }
}
