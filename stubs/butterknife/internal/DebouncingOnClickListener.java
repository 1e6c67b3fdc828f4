// Stand-in for ButterKnife's runtime: the click listener the generated bindings install.
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Lets one click through per pass of the main loop: a click posts a marker to the main looper,
 * and every bound click is ignored while that marker is still queued, so a double tap acts once.
 * The marker itself is the state (no flag), so a queue that is cleared never leaves clicks
 * blocked. A main-looper Handler is used rather than View.post, which holds messages of a
 * detached view until it is attached.
 */
public abstract class DebouncingOnClickListener implements View.OnClickListener {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Runnable CLICK_PASS = new Runnable() {
        @Override
        public void run() {
            // Once run, the next click is let through.
        }
    };

    @Override
    public final void onClick(View v) {
        if (!MAIN.hasCallbacks(CLICK_PASS)) {
            MAIN.post(CLICK_PASS);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
