// Stand-in for org.byteam.superadapter (SuperAdapter, not served by Maven Central): the holder of
// one item view, which finds its child views once and sets their text, colours, images,
// visibility and click listeners.
package org.byteam.superadapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one item view of a {@link SuperAdapter}, in a RecyclerView or in a ListView (where it is
 * kept in the item view's tag). Child views are looked up once and cached.
 */
public class SuperViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mChildViews = new SparseArray<>();

    public SuperViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The item view this holder holds.
     */
    public View getItemView() {
        return itemView;
    }

    /**
     * Finds a view of the item by id, once; later calls return the cached view.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        View view = mChildViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            if (view != null) {
                mChildViews.put(id, view);
            }
        }
        return (T) view;
    }

    /**
     * Same as {@link #findViewById(int)}.
     */
    public <T extends View> T getView(int id) {
        return findViewById(id);
    }

    public SuperViewHolder setText(int viewId, CharSequence text) {
        TextView view = findViewById(viewId);
        view.setText(text);
        return this;
    }

    public SuperViewHolder setTextColor(int viewId, int textColor) {
        TextView view = findViewById(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public SuperViewHolder setVisibility(int viewId, int visibility) {
        findViewById(viewId).setVisibility(visibility);
        return this;
    }

    public SuperViewHolder setImageResource(int viewId, int imgResId) {
        ImageView view = findViewById(viewId);
        view.setImageResource(imgResId);
        return this;
    }

    public SuperViewHolder setBackgroundResource(int viewId, int bgResId) {
        findViewById(viewId).setBackgroundResource(bgResId);
        return this;
    }

    public SuperViewHolder setEnabled(int viewId, boolean enabled) {
        findViewById(viewId).setEnabled(enabled);
        return this;
    }

    public SuperViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        findViewById(viewId).setOnClickListener(listener);
        return this;
    }
}
