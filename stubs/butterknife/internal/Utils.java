// Stand-in for ButterKnife's runtime: the helpers the `Target_ViewBinding` classes call.
package butterknife.internal;

import android.content.res.Resources;
import android.view.View;

/** View lookups for generated bindings; a missing or mistyped view fails with its id named. */
public final class Utils {
    private Utils() {
        throw new AssertionError("No instances.");
    }

    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view != null) {
            return view;
        }
        throw new IllegalStateException(missingMessage(source, id, who));
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View '" + resourceName(view, id) + "' with ID " + id
                    + " for " + who + " was of the wrong type: expected " + cls.getName()
                    + " but found " + view.getClass().getName() + ".", e);
        }
    }

    static String missingMessage(View source, int id, String who) {
        return "Required view '" + resourceName(source, id) + "' with ID " + id + " for " + who
                + " was not found in the layout. Add it to the layout, or mark the binding optional.";
    }

    private static String resourceName(View view, int id) {
        if (view == null) {
            return "<unnamed>";
        }
        // An id with no resource entry gives "<unnamed>" in this stub, unlike ButterKnife, which
        // lets the Resources.NotFoundException propagate and so fails without the required-view
        // message.
        try {
            return view.getContext().getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return "<unnamed>";
        }
    }
}
