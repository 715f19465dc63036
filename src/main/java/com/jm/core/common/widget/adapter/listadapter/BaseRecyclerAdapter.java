/*
 * Base adapter for lists with a single item layout: it inflates layoutId for every holder, wraps
 * it in the generic ViewHolder, and leaves binding to the subclass's convert, which receives the
 * item at that position.
 */
package com.jm.core.common.widget.adapter.listadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jm.core.common.widget.adapter.viewholder.ViewHolder;

import java.util.List;

/**
 * 单一布局的 RecyclerView 适配器。数据列表按引用保存(不复制)，调用方改动同一个列表后 notify 即可；
 * 列表为 null 时没有条目。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context context;
    protected List<T> data;
    private final int layoutId;

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false applies the parent's layout params
        // while leaving attachment to RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reached only when getItemCount is positive, so a null list never gets here.
        convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /** 绑定一个条目的数据 */
    public abstract void convert(ViewHolder holder, T t, int position);
}
