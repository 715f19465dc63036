/*
 * Wraps one item view and finds its children by id, keeping each found view in a SparseArray so
 * later binds of the same holder skip findViewById.
 */
package com.jm.core.common.widget.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 通用 ViewHolder，按 id 缓存查找过的子控件。
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // An id not in the item gives null; that null is stored but reads as absent, so it is
            // searched again on every call.
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong V type fails with ClassCastException at the caller.
        return (V) view;
    }

    /** 条目的根视图 */
    public View getRootView() {
        return itemView;
    }

    public void setText(int viewId, CharSequence text) {
        // The view under viewId must be a TextView or subclass.
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    public void setOnRootClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
