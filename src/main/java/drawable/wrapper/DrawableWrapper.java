/*
 * A Drawable that hands all drawing, sizing, state, tint and visibility work to one wrapped
 * Drawable while also acting as that drawable's Callback. Invalidation and scheduling requests
 * from the wrapped drawable are re-issued as the wrapper's own, so whatever hosts the wrapper
 * receives them. Nearly every override dereferences the wrapped drawable directly, so one must be
 * set before the wrapper is drawn, measured or configured.
 */
package drawable.wrapper;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.support.annotation.RestrictTo;
import android.support.v4.graphics.drawable.DrawableCompat;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class DrawableWrapper extends Drawable implements Drawable.Callback {
    /**
     * The single delegate; while it is held, its callback points back at this wrapper.
     */
    private Drawable wrapped;

    public DrawableWrapper(Drawable drawable) {
        setDrawable(drawable);
    }

    /**
     * The old drawable's callback is cleared before the swap, so it can no longer reach this
     * wrapper. Null is accepted and leaves nothing attached, but the forwarding overrides would
     * then throw NullPointerException.
     */
    public void setDrawable(Drawable drawable) {
        if (wrapped != null) {
            wrapped.setCallback(null);
        }

        wrapped = drawable;

        if (drawable != null) {
            drawable.setCallback(this);
        }
    }

    public Drawable getDrawable() {
        return wrapped;
    }

    @Override
    public void draw(Canvas canvas) {
        wrapped.draw(canvas);
    }

    @Override
    public int getChangingConfigurations() {
        return wrapped.getChangingConfigurations();
    }

    @Override
    public Drawable getCurrent() {
        return wrapped.getCurrent();
    }

    @Override
    public int getIntrinsicHeight() {
        return wrapped.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return wrapped.getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        return wrapped.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        return wrapped.getMinimumWidth();
    }

    @Override
    public int getOpacity() {
        return wrapped.getOpacity();
    }

    @Override
    public boolean getPadding(Rect rect) {
        return wrapped.getPadding(rect);
    }

    @Override
    public int[] getState() {
        return wrapped.getState();
    }

    @Override
    public Region getTransparentRegion() {
        return wrapped.getTransparentRegion();
    }

    /**
     * Ignores which drawable asked and invalidates the wrapper, so the request travels on through
     * the wrapper's own callback.
     */
    @Override
    public void invalidateDrawable(Drawable drawable) {
        invalidateSelf();
    }

    /**
     * DrawableCompat handles auto-mirroring, hotspots and tint so that these calls also work on
     * platform versions whose Drawable lacks them.
     */
    @Override
    public boolean isAutoMirrored() {
        return DrawableCompat.isAutoMirrored(wrapped);
    }

    @Override
    public boolean isStateful() {
        return wrapped.isStateful();
    }

    @Override
    public void jumpToCurrentState() {
        DrawableCompat.jumpToCurrentState(wrapped);
    }

    /**
     * Keeps the delegate's bounds identical to the wrapper's on every change, so it draws into the
     * same rectangle.
     */
    @Override
    protected void onBoundsChange(Rect rect) {
        wrapped.setBounds(rect);
    }

    /**
     * Returns the delegate's answer, so the wrapper reports a level change only when the wrapped
     * drawable did.
     */
    @Override
    protected boolean onLevelChange(int i) {
        return wrapped.setLevel(i);
    }

    /**
     * Re-posts the runnable as if the wrapper had scheduled it, ignoring which drawable made the
     * request.
     */
    @Override
    public void scheduleDrawable(Drawable drawable, Runnable runnable, long j) {
        scheduleSelf(runnable, j);
    }

    @Override
    public void setAlpha(int i) {
        wrapped.setAlpha(i);
    }

    @Override
    public void setAutoMirrored(boolean z) {
        DrawableCompat.setAutoMirrored(wrapped, z);
    }

    @Override
    public void setChangingConfigurations(int i) {
        wrapped.setChangingConfigurations(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        wrapped.setColorFilter(colorFilter);
    }

    @Override
    public void setDither(boolean z) {
        wrapped.setDither(z);
    }

    @Override
    public void setFilterBitmap(boolean z) {
        wrapped.setFilterBitmap(z);
    }

    @Override
    public void setHotspot(float f, float f2) {
        DrawableCompat.setHotspot(wrapped, f, f2);
    }

    @Override
    public void setHotspotBounds(int i, int i2, int i3, int i4) {
        DrawableCompat.setHotspotBounds(wrapped, i, i2, i3, i4);
    }

    @Override
    public boolean setState(int[] iArr) {
        return wrapped.setState(iArr);
    }

    @Override
    public void setTint(int i) {
        DrawableCompat.setTint(wrapped, i);
    }

    @Override
    public void setTintList(ColorStateList colorStateList) {
        DrawableCompat.setTintList(wrapped, colorStateList);
    }

    @Override
    public void setTintMode(PorterDuff.Mode mode) {
        DrawableCompat.setTintMode(wrapped, mode);
    }

    @Override
    public boolean setVisible(boolean z, boolean z2) {
        // Super runs first so the wrapper's own visibility always updates, and the delegate is
        // then always called too. For example, if only the wrapped drawable changes, the result is
        // still true.
        boolean changed = super.setVisible(z, z2);
        return wrapped.setVisible(z, z2) || changed;
    }

    @Override
    public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        unscheduleSelf(runnable);
    }
}
