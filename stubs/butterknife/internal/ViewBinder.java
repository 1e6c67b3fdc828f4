// Stand-in for ButterKnife's runtime: the interface the older `Target$$ViewBinder` classes implement.
package butterknife.internal;

import butterknife.Unbinder;

/** Binds a target's views found by {@code finder} in {@code source}. */
public interface ViewBinder<T> {
    Unbinder bind(Finder finder, T target, Object source);
}
