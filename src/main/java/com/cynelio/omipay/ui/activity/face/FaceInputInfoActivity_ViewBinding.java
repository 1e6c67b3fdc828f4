/*
 * Binds FaceInputInfoActivity's view fields to views in its layout and sends clicks on four views
 * to the activity's single onViewClicked handler. It uses ButterKnife's Utils lookups, which throw
 * when a required id is missing or has the wrong type. The constructor fills the activity's fields
 * and keeps the four clicked views so that unbind can later null those fields and remove the
 * listeners. unbind may run once per binding.
 */
package com.cynelio.omipay.ui.activity.face;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.LastInputEditText;
import com.cynelio.omipay.widget.MyKeyboardView;
import com.google.android.material.textfield.TextInputLayout;

public class FaceInputInfoActivity_ViewBinding implements Unbinder {
    private com.cynelio.omipay.ui.activity.face.FaceInputInfoActivity target;

    /**
     * These four views get click listeners, and they are kept here so unbind can remove them; no
     * activity field holds the back view, so this is its only reference.
     */
    private View cetFaceInputNameView;
    private View cetFaceInputIdcardView;
    private View btnFaceInputNextTwoView;
    private View flFaceInputBackView;

    public FaceInputInfoActivity_ViewBinding(com.cynelio.omipay.ui.activity.face.FaceInputInfoActivity target) {
        // Searches the whole window decor view, so the activity's content view must already be set
        // or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public FaceInputInfoActivity_ViewBinding(final com.cynelio.omipay.ui.activity.face.FaceInputInfoActivity target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the exception message when the id is absent or the
        // view cannot be cast.
        view = Utils.findRequiredView(source, R.id.cet_face_input_name, "field 'cetFaceInputName' and method 'onViewClicked'");
        target.cetFaceInputName = Utils.castView(view, R.id.cet_face_input_name, "field 'cetFaceInputName'", EditText.class);
        cetFaceInputNameView = view;
        // DebouncingOnClickListener drops quick repeat taps, so a double tap does not run
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four clickable views share this handler, so onViewClicked must tell them
                // apart by the clicked view's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cet_face_input_idcard, "field 'cetFaceInputIdcard' and method 'onViewClicked'");
        target.cetFaceInputIdcard = Utils.castView(view, R.id.cet_face_input_idcard, "field 'cetFaceInputIdcard'", LastInputEditText.class);
        cetFaceInputIdcardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The keyboard view is bound as a field only and gets no click listener.
        target.mkvFaceInput = Utils.findRequiredViewAsType(source, R.id.mkv_face_input, "field 'mkvFaceInput'", MyKeyboardView.class);
        view = Utils.findRequiredView(source, R.id.btn_face_input_next_two, "field 'btnFaceInputNextTwo' and method 'onViewClicked'");
        target.btnFaceInputNextTwo = Utils.castView(view, R.id.btn_face_input_next_two, "field 'btnFaceInputNextTwo'", Button.class);
        btnFaceInputNextTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llFaceInput = Utils.findRequiredViewAsType(source, R.id.ll_face_input, "field 'llFaceInput'", LinearLayout.class);
        target.tvFaceInputIdcardTitle = Utils.findRequiredViewAsType(source, R.id.tv_face_input_idcard_title, "field 'tvFaceInputIdcardTitle'", TextView.class);
        target.tilFaceInputName = Utils.findRequiredViewAsType(source, R.id.til_face_input_name, "field 'tilFaceInputName'", TextInputLayout.class);
        target.tvFaceInputTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_face_input_title_top, "field 'tvFaceInputTitleTop'", TextView.class);
        target.tvChangePhoneSecondFirstTitle = Utils.findRequiredViewAsType(source, R.id.tv_change_phone_second_first_title, "field 'tvChangePhoneSecondFirstTitle'", TextView.class);
        target.tvFaceInputSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_face_input_second_title, "field 'tvFaceInputSecondTitle'", TextView.class);
        // Bound as a plain View with no cast, so any view type with this id is accepted.
        target.lineFaceInputIdcard = Utils.findRequiredView(source, R.id.line_face_input_idcard, "field 'lineFaceInputIdcard'");
        // The back view is bound only for its click; its description names just the method because
        // it has no field.
        view = Utils.findRequiredView(source, R.id.fl_face_input_back, "method 'onViewClicked'");
        flFaceInputBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        com.cynelio.omipay.ui.activity.face.FaceInputInfoActivity target = this.target;
        // A second unbind throws instead of returning quietly, which exposes double cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views once the bindings are
        // released.
        target.cetFaceInputName = null;
        target.cetFaceInputIdcard = null;
        target.mkvFaceInput = null;
        target.btnFaceInputNextTwo = null;
        target.llFaceInput = null;
        target.tvFaceInputIdcardTitle = null;
        target.tilFaceInputName = null;
        target.tvFaceInputTitleTop = null;
        target.tvChangePhoneSecondFirstTitle = null;
        target.tvFaceInputSecondTitle = null;
        target.lineFaceInputIdcard = null;

        // Each anonymous listener captures target, so removing it breaks the link from the view
        // back to the activity.
        cetFaceInputNameView.setOnClickListener(null);
        cetFaceInputNameView = null;
        cetFaceInputIdcardView.setOnClickListener(null);
        cetFaceInputIdcardView = null;
        btnFaceInputNextTwoView.setOnClickListener(null);
        btnFaceInputNextTwoView = null;
        flFaceInputBackView.setOnClickListener(null);
        flFaceInputBackView = null;
    }
}
