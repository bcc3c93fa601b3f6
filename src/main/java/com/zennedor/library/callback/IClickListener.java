package com.zennedor.library.callback;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A click listener that ignores a repeat tap on the same view within {@link #MIN_CLICK_INTERVAL}
 * milliseconds and hands every other tap to {@link #onClickView(View)}.
 */
public interface IClickListener extends View.OnClickListener {

    long MIN_CLICK_INTERVAL = 500;

    void onClickView(View view);

    @Override
    default void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        synchronized (LastClick.TIMES) {
            Long last = LastClick.TIMES.get(v);
            if (last != null && now - last < MIN_CLICK_INTERVAL) return;
            LastClick.TIMES.put(v, now);
        }
        onClickView(v);
    }

    /** Time of the last accepted tap, per view. */
    final class LastClick {
        static final Map<View, Long> TIMES = new WeakHashMap<>();

        private LastClick() {
        }
    }
}
