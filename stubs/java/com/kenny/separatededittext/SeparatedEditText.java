// Stand-in for com.kenny.separatededittext (not served by any registry): a code entry field, here a
// plain AppCompatEditText with its characters spaced apart.
package com.kenny.separatededittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class SeparatedEditText extends AppCompatEditText {
    public SeparatedEditText(Context context) {
        super(context);
        init();
    }

    public SeparatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SeparatedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setLetterSpacing(0.5f);
    }
}
