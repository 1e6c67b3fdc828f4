// Stand-in for the old Android support library's android.support.v7.widget.DividerItemDecoration (com.android.support recyclerview-v7 28.0.0).
// The app was built with Jetifier, which rewrites android.support names to their androidx ones, and
// its old-generation screens mix the two (HomeActivity, a support AppCompatActivity, shows an androidx
// DialogFragment through getSupportFragmentManager()). So the support name is a thin subclass of the
// androidx stand-in, and both kinds share one FragmentManager, RecyclerView and so on. (The served
// support AARs would also need their own resources and an AppCompat theme.)
package android.support.v7.widget;

import android.content.Context;

public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
