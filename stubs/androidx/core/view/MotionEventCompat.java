// Stand-in for androidx.core.view.MotionEventCompat (androidx.core, served only by Google's Maven
// repository): the deprecated helpers read the platform MotionEvent.
package androidx.core.view;

import android.view.MotionEvent;

@Deprecated
public final class MotionEventCompat {

    private MotionEventCompat() {
    }

    @Deprecated
    public static int getActionMasked(MotionEvent event) {
        return event.getActionMasked();
    }

    @Deprecated
    public static int getActionIndex(MotionEvent event) {
        return event.getActionIndex();
    }
}
