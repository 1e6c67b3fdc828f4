/*
 * Finds the name TextView in FaceVerificationActivity's layout and assigns it to the activity's
 * field, and throws if the id is missing or is not a TextView. unbind clears that field and throws
 * on a second call.
 */
package com.cynelio.omipay.ui.activity.face;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class FaceVerificationActivity_ViewBinding implements Unbinder {
    private com.cynelio.omipay.ui.activity.face.FaceVerificationActivity target;

    public FaceVerificationActivity_ViewBinding(com.cynelio.omipay.ui.activity.face.FaceVerificationActivity target) {
        // Uses the window decor view as the search root, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public FaceVerificationActivity_ViewBinding(com.cynelio.omipay.ui.activity.face.FaceVerificationActivity target, View source) {
        this.target = target;

        target.tvFaceVerifyName = Utils.findRequiredViewAsType(source, R.id.tv_face_verify_name, "field 'tvFaceVerifyName'", TextView.class);
    }

    @Override
    public void unbind() {
        com.cynelio.omipay.ui.activity.face.FaceVerificationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFaceVerifyName = null;
    }
}
