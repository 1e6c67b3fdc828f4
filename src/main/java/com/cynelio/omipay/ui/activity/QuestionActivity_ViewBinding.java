/*
 * Links QuestionActivity's fields to views found by ID under a source view, and sends clicks on
 * the header back frame and the close text to the activity's onViewClicked. unbind undoes both and
 * may run only once.
 */
package com.cynelio.omipay.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class QuestionActivity_ViewBinding implements Unbinder {
    private QuestionActivity target;

    /**
     * These hold the two views that have listeners, so that unbind can detach them.
     */
    private View view7f0901dc;
    private View view7f090969;

    public QuestionActivity_ViewBinding(QuestionActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set; a required lookup throws if its ID is missing.
        this(target, target.getWindow().getDecorView());
    }

    public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
        this.target = target;

        target.webviewQuestion = Utils.findRequiredViewAsType(source, R.id.webview_question, "field 'webviewQuestion'", WebView.class);
        target.progressbarQuestion = Utils.findRequiredViewAsType(source, R.id.progressbar_question, "field 'progressbarQuestion'", ProgressBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.fl_question_back, "field 'flQuestionBack' and method 'onViewClicked'");
        target.flQuestionBack = Utils.castView(view, R.id.fl_question_back, "field 'flQuestionBack'", FrameLayout.class);
        view7f0901dc = view;
        // ButterKnife's debouncing listener collapses rapid repeated clicks into one, so a double
        // tap does not inject two back keys.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
        // The close text is bound only for its click and is never stored on the activity.
        view = Utils.findRequiredView(source, R.id.tv_question_close, "method 'onViewClicked'");
        view7f090969 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QuestionActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webviewQuestion = null;
        target.progressbarQuestion = null;
        target.flQuestionBack = null;
        target.tvQuestionTitle = null;

        view7f0901dc.setOnClickListener(null);
        view7f0901dc = null;
        view7f090969.setOnClickListener(null);
        view7f090969 = null;
    }
}
