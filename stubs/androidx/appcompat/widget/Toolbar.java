// Stand-in for androidx.appcompat.widget.Toolbar (androidx.appcompat, served only by Google's Maven
// repository): the platform android.widget.Toolbar, which draws the title, navigation icon and menu
// and has the same setters (setTitle, setNavigationIcon, setNavigationOnClickListener,
// setTitleTextColor, setTitleTextAppearance...). In layouts it reads the android: attributes
// (android:title, android:navigationIcon, android:titleTextColor...), since no app: attributes are
// declared here.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Toolbar extends android.widget.Toolbar {

    public Toolbar(@NonNull Context context) {
        super(context);
    }

    public Toolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.toolbarStyle);
    }

    public Toolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
