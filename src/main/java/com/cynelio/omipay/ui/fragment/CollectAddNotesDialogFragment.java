/*
 * Shows a dialog where the user types a note, prefilled from the given content unless that content
 * equals the collect_add_notes placeholder string. Each text change runs forbidInput, which caps
 * the note at a weighted length of 100, counting characters 32 through 122 as 1 and every other
 * character as 2. Save hands the current text to the OnAddNotesListener set through
 * setOnDialogClickListener without closing the dialog, while close dismisses it. The title, hint
 * and content are set only by the four-argument constructor.
 */
package com.cynelio.omipay.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;

public class CollectAddNotesDialogFragment extends DialogFragment {
    private Context mContext;
    private EditText et_add_notes_input;
    private String mTitle, mContent, mHint;
    private OnAddNotesListener onAddNotesListener;
    public CollectAddNotesDialogFragment() {
    }


    public CollectAddNotesDialogFragment(Context context, String title, String hint, String content) {
        this.mContext = context;
        this.mTitle = title;
        this.mContent = content;
        this.mHint = hint;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_collect_add_notes);
        // Because outside taps cannot close it, the note is left only through save or close.
        dialog.setCanceledOnTouchOutside(false);//点击外部不能关闭
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is four fifths of App.W with the multiply done first, e.g. 1080 * 4 / 5 = 864.
        lp.width = App.W * 4 / 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        //设置出入动画
        window.setWindowAnimations(R.style.BottomToTopAnim);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_collect_add_notes, container, false);
        et_add_notes_input = view.findViewById(R.id.et_add_notes_input);
        et_add_notes_input.setFocusable(true);
        et_add_notes_input.setFocusableInTouchMode(true);
        et_add_notes_input.requestFocus();
        TextView tv_refund_add_notes_title = view.findViewById(R.id.tv_refund_add_notes_title);
        tv_refund_add_notes_title.setText(mTitle);
        et_add_notes_input.setHint(mHint);
        // Content equal to the placeholder string counts as no note, which leaves the field empty
        // so the hint shows.
        if (!mContent.equals(getString(R.string.collect_add_notes))) {
            et_add_notes_input.setText(mContent);
        }
        TextView tv_dialog_note_save = view.findViewById(R.id.tv_dialog_note_save);
        TextView tv_dialog_note_close = view.findViewById(R.id.tv_dialog_note_close);
        tv_dialog_note_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        et_add_notes_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // forbidInput's own setText fires this watcher again; the rescan then finds the
                // text within the limit and changes nothing.
                forbidInput();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_dialog_note_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save does not dismiss the dialog, and the listener receives the untrimmed text.
                String notesContent = et_add_notes_input.getText().toString();
                onAddNotesListener.getNotes( notesContent);
            }
        });
        return view;
    }

    // 限制输入长度，中文等字符按2个长度计算
    private void forbidInput() {
        // Scans the trimmed text, adding 1 or 2 per character, and at the first character that
        // pushes the total past 100 cuts the text just before it; e.g. 49 Chinese characters (98),
        // then 'a' (99), then another Chinese character (101) cuts at index 50, leaving 50
        // characters.
        Editable editable = et_add_notes_input.getText();
        String str = editable.toString().trim();
        // The cursor position is taken before truncation so it can be restored afterwards, clamped
        // to the new length, e.g. a cursor at 51 on a 50-character result moves to 50.
        int selEndIndex = Selection.getSelectionEnd(editable);
        int index = 0;//遍历的长度
        int strLength = 0;//字符串的实际长度
        while (index < str.length()) {
            char charAt = str.charAt(index);
            // Characters below 32, such as a newline, and those above 'z', such as '{' or '~',
            // also count as 2.
            if (charAt >= 32 && charAt <= 122) {
                strLength++;//英文等一个字符串长度为1
            } else {
                strLength += 2;//中文等一个字符串长度为2
            }
            if (strLength > 100) {
                //超出限定长度做截取处理
                String substring = str.substring(0, index);
                et_add_notes_input.setText(substring);
                editable = et_add_notes_input.getText();
                //新字符串的长度
                int newLen = editable.length();
                //旧光标位置超过字符串长度
                if (selEndIndex > newLen) {
                    selEndIndex = editable.length();
                }
                //设置新光标所在的位置
                Selection.setSelection(editable, selEndIndex);
                // Only the first overflow matters; the text has been cut, so the scan stops.
                break;
            }
            index++;
        }
    }

    public interface OnAddNotesListener {
        /**
         * Receives the note text each time save is tapped.
         */
        void getNotes(String AddNotesContent);
    }
    public void setOnDialogClickListener(OnAddNotesListener onAddNotesListener){
        this.onAddNotesListener = onAddNotesListener;

    }
}
