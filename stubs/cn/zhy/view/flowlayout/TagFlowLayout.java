// Stand-in for the hongyang TagFlowLayout library view: a FlowLayout whose tags come from app.ui.flow.TagAdapter, with tap selection kept in the adapter.
package cn.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Set;

import app.ui.flow.TagAdapter;

public class TagFlowLayout extends FlowLayout implements TagAdapter.DataChangedListener {
    private TagAdapter tagAdapter;
    private OnTagClickListener tagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        tagAdapter.setOnDataChangedListener(this);
        onChanged();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        tagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged() {
        removeAllViews();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View tag = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            tag.setSelected(tagAdapter.getSelectedPositions().contains(i));
            final int position = i;
            tag.setOnClickListener(v -> onTagTapped(v, position));
            addView(tag);
        }
    }

    private void onTagTapped(View tag, int position) {
        // Like the library's default (no selection limit), a tap toggles this tag alone.
        Set<Integer> selected = tagAdapter.getSelectedPositions();
        if (!selected.remove(position)) {
            selected.add(position);
        }
        // Each tap rebuilds every tag view, so the view handed to the listener is already
        // detached; the library instead flips the tapped tag's checked state in place.
        onChanged();
        if (tagClickListener != null) {
            tagClickListener.onTagClick(tag, position, this);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
