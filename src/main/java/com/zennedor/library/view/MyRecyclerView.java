/*
 * Gives a RecyclerView a vertical LinearLayoutManager only when none is set yet; the two shorter
 * constructors forward to the three-argument one.
 */
package com.zennedor.library.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that lists vertically unless XML (app:layoutManager) or code sets another
 * LayoutManager.
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The super constructor has already applied any app:layoutManager from XML, so that choice
        // is kept.
        if (getLayoutManager() == null) setLayoutManager(new LinearLayoutManager(context));
    }
}
