/*
 * Wraps a root view and caches child views by id in a SparseArray, so each id is looked up through
 * findViewById once. Every setter resolves its target through findView, then applies a text,
 * colour, image, background or click listener.
 */
package app.dialog.listener;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    public View itemView;
    public SparseArray<View> views;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
        views = new SparseArray<View>();
    }

    public static ViewHolder create(View itemView) {
        return new ViewHolder(itemView);
    }

    public void setBackgroundRes(int viewId, int backgroundRes) {
        findView(viewId).setBackgroundResource(backgroundRes);
    }

    public void setImageRes(int viewId, int imageRes) {
        ((ImageView) findView(viewId)).setImageResource(imageRes);
    }

    public void setTextRes(int viewId, int stringRes) {
        ((TextView) findView(viewId)).setText(stringRes);
    }

    public void setTextColor(int viewId, int textColor) {
        ((TextView) findView(viewId)).setTextColor(textColor);
    }

    /**
     * On a cache hit, the view is returned directly. On a miss, itemView is searched and the
     * result is stored. A missing id stores null, which get also returns, so later calls search
     * again. Callers throw NullPointerException for a missing id, and ClassCastException when the
     * view is the wrong type, for example setImageRes on a TextView.
     */
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getItemView() {
        return itemView;
    }

    public void setText(int viewId, String text) {
        TextView view = findView(viewId);
        view.setText(text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        findView(viewId).setOnClickListener(listener);
    }

    public void setBackgroundColor(int viewId, int color) {
        findView(viewId).setBackgroundColor(color);
    }
}
