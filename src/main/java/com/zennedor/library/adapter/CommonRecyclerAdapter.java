package com.zennedor.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zennedor.library.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over the caller's own list. Each row is created through the static
 * inflate(LayoutInflater, ViewGroup, boolean) of the ViewBinding class VB given as type argument
 * (the layout id is used only when no such class is given), and filled by {@link #convert}.
 */
public abstract class CommonRecyclerAdapter<T, VB extends ViewBinding>
        extends RecyclerView.Adapter<CommonRecyclerHolder> {

    protected Context mContext;
    private final List<T> data;
    private final int layoutId;

    public CommonRecyclerAdapter(Context context, @LayoutRes int layoutId) {
        this(context, null, layoutId);
    }

    /** Keeps list itself (not a copy) as the adapter's data; null starts an empty list. */
    public CommonRecyclerAdapter(Context context, List<T> list, @LayoutRes int layoutId) {
        this.mContext = context;
        this.data = list != null ? list : new ArrayList<>();
        this.layoutId = layoutId;
    }

    protected abstract void convert(CommonRecyclerHolder holder, VB viewBinding, T t);

    public List<T> getData() {
        return data;
    }

    /** Replaces the rows by those of list. */
    public void setData(List<T> list) {
        if (list != data) {
            data.clear();
            if (list != null) data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public void ClearData() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public CommonRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewBinding binding = BaseActivity.inflateBinding(getClass(), CommonRecyclerAdapter.class,
                new Class<?>[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                inflater, parent, false);
        View itemView = binding != null ? binding.getRoot() : inflater.inflate(layoutId, parent, false);
        return new CommonRecyclerHolder(itemView, binding);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull CommonRecyclerHolder holder, int position) {
        holder.listPosition = position;
        convert(holder, (VB) holder.binding, data.get(position));
    }
}
