// Stand-in for the old Android support library's android.support.design.widget.Snackbar (com.android.support design 28.0.0).
// The app was built with Jetifier, which rewrites android.support names to their androidx ones, and
// its old-generation screens mix the two (HomeActivity, a support AppCompatActivity, shows an androidx
// DialogFragment through getSupportFragmentManager()). So the support name is a thin subclass of the
// androidx stand-in, and both kinds share one FragmentManager, RecyclerView and so on. (The served
// support AARs would also need their own resources and an AppCompat theme.)
package android.support.design.widget;

import android.view.View;

public class Snackbar extends com.google.android.material.snackbar.Snackbar {

    protected Snackbar(View view, CharSequence text, int duration) {
        super(view, text, duration);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(view, text, duration);
    }

    public static Snackbar make(View view, int resId, int duration) {
        return make(view, view.getResources().getText(resId), duration);
    }
}
