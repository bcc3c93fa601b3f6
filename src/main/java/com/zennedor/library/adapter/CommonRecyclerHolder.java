package com.zennedor.library.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * A row of {@link CommonRecyclerAdapter}: its binding, and the list position it was last bound to.
 */
public class CommonRecyclerHolder extends RecyclerView.ViewHolder {

    final ViewBinding binding;
    int listPosition;

    public CommonRecyclerHolder(@NonNull View itemView, ViewBinding binding) {
        super(itemView);
        this.binding = binding;
    }

    public int getListPosition() {
        return listPosition;
    }
}
