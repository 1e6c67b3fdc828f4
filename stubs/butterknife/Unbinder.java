// Stand-in for ButterKnife's runtime (no served runtime binds both binder generations this
// project ships): the handle that undoes one bind call.
package butterknife;

import androidx.annotation.UiThread;

/** Undoes one {@link ButterKnife#bind} call: clears the bound fields and click listeners. */
public interface Unbinder {
    @UiThread
    void unbind();

    /** Returned when the target has no generated binder; unbinding it does nothing. */
    Unbinder EMPTY = new Unbinder() {
        @Override
        public void unbind() {
        }
    };
}
