// Stand-in for ButterKnife's runtime (no served runtime binds both binder generations this
// project ships): bind() finds the target's generated binder, either a `Target_ViewBinding`
// (an Unbinder whose constructor does the binding) or a `Target$$ViewBinder`
// (a butterknife.internal.ViewBinder), looking up the target's superclass chain.
package butterknife;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** Assigns @BindView fields and @OnClick listeners through the generated binder classes. */
public final class ButterKnife {
    private static final String TAG = "ButterKnife";

    private ButterKnife() {
        throw new AssertionError("No instances.");
    }

    /** Binds an activity against its window's decor view; the content view must be set. */
    @NonNull
    @UiThread
    public static Unbinder bind(@NonNull Activity target) {
        return bind(target, null, Finder.ACTIVITY, target);
    }

    /** Binds any object (fragment, dialog, view holder) against the views under {@code source}. */
    @NonNull
    @UiThread
    public static Unbinder bind(@NonNull Object target, @NonNull View source) {
        return bind(target, source, Finder.VIEW, source);
    }

    /**
     * @param source      the view the binder searches, or null for an activity's decor view
     * @param finder      how a {@code $$ViewBinder} looks views up
     * @param finderRoot  what that finder searches (the activity or the view)
     */
    @SuppressWarnings("unchecked")
    private static Unbinder bind(Object target, View source, Finder finder, Object finderRoot) {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            String name = cls.getName();
            if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
                break;
            }
            ClassLoader loader = cls.getClassLoader();
            Class<?> binding = load(loader, name + "_ViewBinding");
            if (binding != null) {
                return newBinding(binding, target, source);
            }
            Class<?> viewBinder = load(loader, name + "$$ViewBinder");
            if (viewBinder != null) {
                try {
                    Constructor<?> ctor = viewBinder.getDeclaredConstructor();
                    ctor.setAccessible(true);
                    ViewBinder<Object> binder = (ViewBinder<Object>) ctor.newInstance();
                    Unbinder unbinder = binder.bind(finder, target, finderRoot);
                    return unbinder != null ? unbinder : Unbinder.EMPTY;
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Unable to create binder " + viewBinder.getName(), e);
                }
            }
        }
        Log.d(TAG, "No binder found for " + target.getClass().getName());
        return Unbinder.EMPTY;
    }

    private static Class<?> load(ClassLoader loader, String name) {
        try {
            return Class.forName(name, true, loader);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Calls the binding's (target, View) constructor; an activity bound without a source gets its
     * decor view, or the (target) constructor when that is the only one.
     */
    private static Unbinder newBinding(Class<?> binding, Object target, View source) {
        Constructor<?> withView = null;
        Constructor<?> targetOnly = null;
        for (Constructor<?> c : binding.getDeclaredConstructors()) {
            Class<?>[] p = c.getParameterTypes();
            if (p.length == 2 && p[0].isInstance(target) && p[1] == View.class) {
                withView = c;
            } else if (p.length == 1 && p[0].isInstance(target)) {
                targetOnly = c;
            }
        }
        if (source == null && withView != null && target instanceof Activity) {
            source = ((Activity) target).getWindow().getDecorView();
        }
        try {
            if (withView != null && source != null) {
                withView.setAccessible(true);
                return (Unbinder) withView.newInstance(target, source);
            }
            if (targetOnly != null && source == null) {
                targetOnly.setAccessible(true);
                return (Unbinder) targetOnly.newInstance(target);
            }
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unable to create binding instance.", cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to invoke " + binding.getName(), e);
        }
        throw new IllegalStateException(binding.getName() + " has no constructor for "
                + target.getClass().getName() + (source == null ? "" : " with a source view"));
    }
}
