/*
 * Mirrors a view's screen position, measured size and visibility into atomic fields, so other
 * threads can read them without calling into the view. startTracking registers updateState as a
 * global layout listener, so each layout pass copies the view's current state into the fields.
 * stopTracking removes that listener and resets the fields. The atomics are the only state shared
 * between the layout-time writer and any readers.
 */
package com.unity3d.mediation.utilities;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Track a view's position, state and size without accessing the UI thread.
 */
public class ViewVisibilityTracker {

    public final View view;

    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public final AtomicReference<Position> position;

    public final AtomicInteger width = new AtomicInteger(0);

    public final AtomicInteger height = new AtomicInteger(0);

    public final AtomicReference<Visibility> visibility;

    public ViewVisibilityTracker(View view) {
        this.view = view;
        this.position = new AtomicReference<>(new Position(0, 0));
        // Starts as GONE with a (0, 0) position until the first layout pass runs.
        this.visibility = new AtomicReference<>(toVisibility(View.GONE));
    }

    /**
     * Any value other than VISIBLE or INVISIBLE falls through the default case to GONE.
     */
    public final Visibility toVisibility(int visibility) {
        switch (visibility) {
            default:
            case View.GONE:
                return Visibility.GONE;
            case View.VISIBLE:
                return Visibility.VISIBLE;
            case View.INVISIBLE:
                return Visibility.INVISIBLE;
        }
    }

    /**
     * Runs on every global layout while tracking. A detached view sets position to null, unlike
     * stopTracking, which sets (0, 0), so readers must handle both.
     */
    private void updateState() {
        if (view.isAttachedToWindow()) {
            int[] locationOnScreen = new int[2];
            view.getLocationOnScreen(locationOnScreen);

            position.set(new Position(locationOnScreen[0], locationOnScreen[1]));
            width.set(view.getMeasuredWidth());
            height.set(view.getMeasuredHeight());
            visibility.set(toVisibility(view.getVisibility()));
        } else {
            position.set(null);
            width.set(0);
            height.set(0);
            visibility.set(Visibility.GONE);
        }
    }

    /**
     * Starts tracking the view.
     */
    public void startTracking() {
        // Drops any listener left from an earlier call, so repeated starts leave exactly one
        // listener writing the fields.
        if (layoutListener != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        layoutListener = this::updateState;
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Stops tracking the view.
     */
    public void stopTracking() {
        // Does nothing when tracking was never started or was already stopped.
        if (layoutListener != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            position.set(new Position(0, 0));
            width.set(0);
            height.set(0);
            visibility.set(Visibility.GONE);
            layoutListener = null;
        }
    }

    public static class Position {

        public final int x;

        public final int y;

        public Position(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    public enum Visibility {GONE, VISIBLE, INVISIBLE}

}
