// Stand-in for the old Android support library's android.support.v7.widget.RecyclerView (com.android.support recyclerview-v7 28.0.0).
// The app was built with Jetifier, which rewrites android.support names to their androidx ones, and
// its old-generation screens mix the two (HomeActivity, a support AppCompatActivity, shows an androidx
// DialogFragment through getSupportFragmentManager()). So the support name is a thin subclass of the
// androidx stand-in, and both kinds share one FragmentManager, RecyclerView and so on. (The served
// support AARs would also need their own resources and an AppCompat theme.)
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The support ItemDecoration: its callbacks take the support RecyclerView type, so a decoration
     * written against the support names overrides them; the androidx callbacks lead to these.
     */
    public abstract static class ItemDecoration extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
        }

        public void onDraw(Canvas c, RecyclerView parent, State state) {
            super.onDraw(c, parent, state);
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
            super.onDrawOver(c, parent, state);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, androidx.recyclerview.widget.RecyclerView parent,
                                   State state) {
            if (parent instanceof RecyclerView) {
                getItemOffsets(outRect, view, (RecyclerView) parent, state);
            } else {
                super.getItemOffsets(outRect, view, parent, state);
            }
        }

        @Override
        public void onDraw(Canvas c, androidx.recyclerview.widget.RecyclerView parent, State state) {
            if (parent instanceof RecyclerView) {
                onDraw(c, (RecyclerView) parent, state);
            } else {
                super.onDraw(c, parent, state);
            }
        }

        @Override
        public void onDrawOver(Canvas c, androidx.recyclerview.widget.RecyclerView parent, State state) {
            if (parent instanceof RecyclerView) {
                onDrawOver(c, (RecyclerView) parent, state);
            } else {
                super.onDrawOver(c, parent, state);
            }
        }
    }
}
