/*
 * Each style setter stores its value and calls invalidate, and onDraw works out the badge's size
 * and place from the current text, paints and padding on every draw, so nothing measured is
 * cached. Sizes are kept in pixels, and toPx converts dp and sp arguments. The defaults are red
 * with white 11sp text, 4dp padding, 1dp offsets and top-end gravity.
 */
package com.zennedor.library.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Draws a number in a rounded badge over its target: bindTarget wraps the target in a FrameLayout
 * at the target's place and lays this view over it. Nothing is drawn while the number is 0 or less;
 * numbers above 99 show as "99+".
 */
public class QBadgeView extends View implements Badge {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    /**
     * bounds and badgeRect are reused on every draw.
     */
    private final Rect badgeRect = new Rect();
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;
    private float padding;
    private float offsetX;
    private float offsetY;

    public QBadgeView(Context context) {
        super(context);
        bgPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(toPx(11, TypedValue.COMPLEX_UNIT_SP));
        padding = toPx(4, TypedValue.COMPLEX_UNIT_DIP);
        offsetX = offsetY = toPx(1, TypedValue.COMPLEX_UNIT_DIP);
    }

    /** Takes no room of its own: the box it shares with the target is as big as the target. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Inside the box the MATCH_PARENT spec is EXACTLY, so the view takes the box's size, for
        // example 48×48 px. With an AT_MOST or UNSPECIFIED spec, resolveSize(0, …) gives 0.
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    @Override
    public Badge bindTarget(View target) {
        // Leaves an earlier box first, so a second bindTarget moves the badge; the earlier box and
        // its target stay as they are.
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        // When the target is null or has no ViewGroup parent, the badge is only detached and
        // nothing is wrapped.
        if (target != null && target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            // The index and layout params are taken before removal, so the box takes the target's
            // slot and size; a target at index 2 with 40dp width gives a box at index 2, 40dp
            // wide.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout box = new FrameLayout(getContext());
            parent.addView(box, index, params);
            box.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Added after the target, so FrameLayout draws the badge on top of it.
            box.addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        this.number = number;
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return number;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        bgPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        if (showShadow) {
            // The shadow has a 1dp blur, is shifted 1dp down and is translucent black.
            bgPaint.setShadowLayer(toPx(1, TypedValue.COMPLEX_UNIT_DIP), 0, toPx(1, TypedValue.COMPLEX_UNIT_DIP), 0x33000000);
        } else {
            bgPaint.clearShadowLayer();
        }
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? toPx(size, TypedValue.COMPLEX_UNIT_SP) : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? toPx(padding, TypedValue.COMPLEX_UNIT_DIP) : padding;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? toPx(offsetX, TypedValue.COMPLEX_UNIT_DIP) : offsetX;
        this.offsetY = isDpValue ? toPx(offsetY, TypedValue.COMPLEX_UNIT_DIP) : offsetY;
        invalidate();
        return this;
    }

    /** The text the badge shows, or null when it shows nothing. */
    String getBadgeText() {
        // For example, 0 or -3 gives null, 5 gives "5" and 100 gives "99+".
        if (number <= 0) return null;
        return number > 99 ? "99+" : String.valueOf(number);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = getBadgeText();
        if (text == null) return;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        int height = (int) (textHeight + 2 * padding);
        // The width is never less than the height, so a single digit draws a circle and longer
        // text draws a pill. With a 30px text height and 10px padding the height is 50; "5"
        // measuring 17px gives 37, so the width is 50, and "99+" measuring 45px gives 65.
        int width = Math.max(height, (int) (textPaint.measureText(text) + 2 * padding));
        bounds.set(0, 0, getWidth(), getHeight());
        // Places a width×height box inside the view at gravity, moved inward by the offsets, with
        // START and END resolved through the layout direction.
        Gravity.apply(gravity, width, height, bounds, (int) offsetX, (int) offsetY, badgeRect,
                getLayoutDirection());
        // A radius of half the height makes both ends fully round.
        float radius = height / 2f;
        canvas.drawRoundRect(new RectF(badgeRect), radius, radius, bgPaint);
        // The ascent is negative, so subtracting half of ascent plus descent puts the glyphs'
        // middle on the centre line; an ascent of -24 and a descent of 6 put the baseline 9px
        // below the centre.
        canvas.drawText(text, badgeRect.exactCenterX(),
                badgeRect.exactCenterY() - (fm.ascent + fm.descent) / 2, textPaint);
    }

    private float toPx(float value, int unit) {
        // At density 2.0, for example, 4dp becomes 8px.
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }
}
