package com.zennedor.library.badgeview;

import android.view.View;

/**
 * A number badge shown over a target view; the setters return the badge for chaining.
 */
public interface Badge {

    Badge bindTarget(View target);

    Badge setBadgeNumber(int number);

    int getBadgeNumber();

    Badge setBadgeBackgroundColor(int color);

    /** Where on the target the badge sits, a {@link android.view.Gravity} combination. */
    Badge setBadgeGravity(int gravity);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    /** Moves the badge inward from the gravity edges by offsetX and offsetY. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);
}
