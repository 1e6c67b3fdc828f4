// Stand-in for androidx.appcompat.app.ActionBar (androidx.appcompat, served only by Google's Maven
// repository): what AppCompatActivity.getSupportActionBar() returns, passing each call to the
// activity's platform action bar.
package androidx.appcompat.app;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * Forwards each call unchanged to one platform action bar; AppCompat's ActionBar is abstract,
 * while this class is concrete and can only be made from within its package.
 */
public class ActionBar {
    final android.app.ActionBar mBar;

    ActionBar(android.app.ActionBar bar) {
        mBar = bar;
    }

    public void setTitle(@Nullable CharSequence title) {
        mBar.setTitle(title);
    }

    public void setTitle(int resId) {
        mBar.setTitle(resId);
    }

    @Nullable
    public CharSequence getTitle() {
        return mBar.getTitle();
    }

    public void setSubtitle(@Nullable CharSequence subtitle) {
        mBar.setSubtitle(subtitle);
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        mBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setDisplayShowHomeEnabled(boolean showHome) {
        mBar.setDisplayShowHomeEnabled(showHome);
    }

    public void setDisplayShowTitleEnabled(boolean showTitle) {
        mBar.setDisplayShowTitleEnabled(showTitle);
    }

    public void setHomeButtonEnabled(boolean enabled) {
        mBar.setHomeButtonEnabled(enabled);
    }

    public void setHomeAsUpIndicator(@Nullable Drawable indicator) {
        mBar.setHomeAsUpIndicator(indicator);
    }

    public void setHomeAsUpIndicator(int resId) {
        mBar.setHomeAsUpIndicator(resId);
    }

    public void setElevation(float elevation) {
        mBar.setElevation(elevation);
    }

    public void show() {
        mBar.show();
    }

    public void hide() {
        mBar.hide();
    }

    public boolean isShowing() {
        return mBar.isShowing();
    }

    public int getHeight() {
        return mBar.getHeight();
    }
}
