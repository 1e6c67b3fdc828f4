// Stand-in for androidx.appcompat.app.AppCompatActivity (androidx.appcompat, served only by Google's
// Maven repository). A FragmentActivity (so its fragments follow its lifecycle) whose support action
// bar is the platform one: setSupportActionBar installs the Toolbar with Activity.setActionBar and
// getSupportActionBar wraps Activity.getActionBar. The theme need not be an AppCompat one (the app's
// themes have framework parents), and the Up button ends in onSupportNavigateUp.
package androidx.appcompat.app;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    private ActionBar mSupportActionBar;

    public AppCompatActivity() {
    }

    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        setActionBar(toolbar);
        mSupportActionBar = null;
    }

    @Nullable
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        if (bar == null) {
            mSupportActionBar = null;
        } else if (mSupportActionBar == null || mSupportActionBar.mBar != bar) {
            mSupportActionBar = new ActionBar(bar);
        }
        return mSupportActionBar;
    }

    public boolean supportRequestWindowFeature(int featureId) {
        return requestWindowFeature(featureId);
    }

    public boolean onSupportNavigateUp() {
        return super.onNavigateUp();
    }

    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }
}
