/*
 * Connects the license screen's views to the activity. bind looks up each required view by id in
 * the source and casts it into the matching field of the target. For the picture, the delete icon
 * and the Next button it also attaches a click listener that forwards to the target's
 * onViewClicked. The returned unbinder keeps those three views so that unbind can detach their
 * listeners and null every bound field; it may be called only once per bind.
 */
package com.cynelio.omipay.ui.activity.kyc.company;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynelio.omipay.R;

public class BusinessLicenseActivity$$ViewBinder<T extends BusinessLicenseActivity> implements ViewBinder<T> {

    /**
     * findRequiredView throws when the id is missing from the layout, and castView throws when the
     * view has the wrong type. Both use the quoted description in their message, so a layout
     * mismatch fails here at bind time rather than later in the activity.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, final Object source) {
        // Created before any lookup so each clickable view can be recorded on it as soon as it is
        // found.
        final InnerUnbinder<T> unbinder = createUnbinder(target);

        // view is reused for every lookup. Only views that get a listener are stored on the
        // unbinder, so the toolbar and the label are not kept.
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_business_license_delete, "field 'ivBusinessLicenseDelete' and method 'onViewClicked'");
        target.ivBusinessLicenseDelete = (ImageView) finder.castView(view, R.id.iv_business_license_delete, "field 'ivBusinessLicenseDelete'");
        unbinder.ivBusinessLicenseDeleteView = view;
        // ButterKnife's debouncing listener drops a second click posted before the first is
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.btn_business_license_next, "field 'btnBusinessLicenseNext' and method 'onViewClicked'");
        target.btnBusinessLicenseNext = (Button) finder.castView(view, R.id.btn_business_license_next, "field 'btnBusinessLicenseNext'");
        unbinder.btnBusinessLicenseNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.toolbar_business_license, "field 'toolbarBusinessLicense'");
        target.toolbarBusinessLicense = (Toolbar) finder.castView(view, R.id.toolbar_business_license, "field 'toolbarBusinessLicense'");

        view = (View) finder.findRequiredView(source, R.id.iv_business_license_picture, "field 'ivBusinessLicensePicture' and method 'onViewClicked'");
        target.ivBusinessLicensePicture = (ImageView) finder.castView(view, R.id.iv_business_license_picture, "field 'ivBusinessLicensePicture'");
        unbinder.ivBusinessLicensePictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.tv_business_license_front, "field 'tvBusinessLicenseFront'");
        target.tvBusinessLicenseFront = (TextView) finder.castView(view, R.id.tv_business_license_front, "field 'tvBusinessLicenseFront'");

        return unbinder;
    }

    /**
     * Overridable factory, so a binder for a subclass can return an unbinder that clears extra
     * bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends BusinessLicenseActivity> implements Unbinder {
        private T target;

        View ivBusinessLicenseDeleteView;
        View btnBusinessLicenseNextView;
        View ivBusinessLicensePictureView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the bound flag: a second call finds it null and throws instead of
            // clearing again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Detaching the listeners removes their references to the target, since each anonymous
         * listener captures it.
         */
        protected void unbind(T target) {
            ivBusinessLicenseDeleteView.setOnClickListener(null);
            target.ivBusinessLicenseDelete = null;

            btnBusinessLicenseNextView.setOnClickListener(null);
            target.btnBusinessLicenseNext = null;

            target.toolbarBusinessLicense = null;

            ivBusinessLicensePictureView.setOnClickListener(null);
            target.ivBusinessLicensePicture = null;

            target.tvBusinessLicenseFront = null;
        }
    }
}
