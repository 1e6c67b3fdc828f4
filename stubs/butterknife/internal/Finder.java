// Stand-in for ButterKnife's runtime: how the older `Target$$ViewBinder` classes look views up,
// in an activity (ButterKnife.bind(Activity)) or under a view (ButterKnife.bind(Object, View)).
package butterknife.internal;

import android.app.Activity;
import android.view.View;

/** Looks up views by id in a source object of the kind the constant names. */
public enum Finder {
    VIEW {
        @Override
        protected View findView(Object source, int id) {
            return ((View) source).findViewById(id);
        }

        @Override
        View sourceView(Object source) {
            return (View) source;
        }
    },
    ACTIVITY {
        @Override
        protected View findView(Object source, int id) {
            return ((Activity) source).findViewById(id);
        }

        @Override
        View sourceView(Object source) {
            return ((Activity) source).getWindow().getDecorView();
        }
    };

    protected abstract View findView(Object source, int id);

    abstract View sourceView(Object source);

    /** The view with {@code id}; throws naming the id and the binding when it is absent. */
    public final View findRequiredView(Object source, int id, String who) {
        View view = findView(source, id);
        if (view != null) {
            return view;
        }
        throw new IllegalStateException(Utils.missingMessage(sourceView(source), id, who));
    }

    /** The view cast to what the binder assigns it to (the cast happens at the assignment). */
    @SuppressWarnings("unchecked")
    public final <T> T castView(View view, int id, String who) {
        return (T) view;
    }
}
