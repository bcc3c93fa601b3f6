/*
 * Inflates its fixed layout into itself and keeps references to the parts, so screens change the
 * title, the right text and the click handlers through its methods instead of looking up child
 * views. The XML attributes are read once in the constructor; later setTitle and setRightTxt calls
 * replace those texts.
 */
package com.zennedor.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The title bar of a screen: a back button on the left (id layoutMenu), the title in the middle and
 * a text button on the right (id titleRightLayout2, its text {@link #getTextView()}). XML sets the
 * texts with barTitle and barRightText, and their colour with barTextColor.
 */
public class BaseTitleBar extends FrameLayout {

    private final View layoutRoot;
    private final View leftLayout;
    private final View rightLayout;
    private final TextView tvTitle;
    private final TextView textView;

    /**
     * With no attributes, getString returns null for both texts, so the title and the right text
     * start empty.
     */
    public BaseTitleBar(Context context) {
        this(context, null);
    }

    public BaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this FrameLayout makes the layout's views its children, so the findViewById
        // calls below find them; the final fields must all be set here.
        LayoutInflater.from(context).inflate(R.layout.layout_base_title_bar, this, true);
        layoutRoot = findViewById(R.id.layoutRoot);
        leftLayout = findViewById(R.id.layoutMenu);
        rightLayout = findViewById(R.id.titleRightLayout2);
        tvTitle = findViewById(R.id.tvBarTitle);
        textView = findViewById(R.id.tvBarRight);
        TextView tvBack = findViewById(R.id.tvBarBack);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseTitleBar);
        tvTitle.setText(a.getString(R.styleable.BaseTitleBar_barTitle));
        textView.setText(a.getString(R.styleable.BaseTitleBar_barRightText));
        // The colour is applied only when the attribute is set; otherwise getColor's default of 0
        // would make all three texts transparent.
        if (a.hasValue(R.styleable.BaseTitleBar_barTextColor)) {
            int color = a.getColor(R.styleable.BaseTitleBar_barTextColor, 0);
            tvBack.setTextColor(color);
            tvTitle.setTextColor(color);
            textView.setTextColor(color);
        }
        // The TypedArray is recycled only after every value has been read; reading from it
        // afterwards is not allowed.
        a.recycle();
    }

    public View getLayoutRoot() {
        return layoutRoot;
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * Returns the text now shown, whether it came from barTitle or setTitle, and an empty string
     * when there is none.
     */
    public String getTitle() {
        return tvTitle.getText().toString();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setRightTxt(String text) {
        textView.setText(text);
    }

    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    /**
     * The listener goes on titleRightLayout2, not on the TextView returned by getTextView.
     */
    public void setRightLayoutClickListener2(View.OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }
}
