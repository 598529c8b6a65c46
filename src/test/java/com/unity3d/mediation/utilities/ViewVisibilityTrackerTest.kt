/*
 * Checks ViewVisibilityTracker against a 120 x 60 view placed at margins 30 and 40 inside a
 * container that becomes the activity's content. Once the view is laid out, the tracker reports
 * its screen position, its size and VISIBLE. After stopTracking, every value is back to 0 and the
 * visibility is GONE.
 */
package com.unity3d.mediation.utilities

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewVisibilityTrackerTest {
    @Test
    fun reportsLaidOutViewUntilStopped() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        val view = View(activity)
        container.addView(view, FrameLayout.LayoutParams(120, 60).apply { leftMargin = 30; topMargin = 40 })
        val tracker = ViewVisibilityTracker(view)

        // Tracking starts before the view is on screen, so the values come from the layout that
        // idle runs.
        tracker.startTracking()
        activity.setContentView(container)
        shadowOf(Looper.getMainLooper()).idle()

        // The view's screen position is the container's position plus the margins; for example, a
        // container at (0, 75) puts the view at (30, 115).
        val containerOnScreen = IntArray(2).also { container.getLocationOnScreen(it) }
        assertEquals(containerOnScreen[0] + 30, tracker.position.get().x)
        assertEquals(containerOnScreen[1] + 40, tracker.position.get().y)
        assertEquals(120, tracker.width.get())
        assertEquals(60, tracker.height.get())
        assertEquals(ViewVisibilityTracker.Visibility.VISIBLE, tracker.visibility.get())

        tracker.stopTracking()
        assertEquals(0, tracker.position.get().x)
        assertEquals(0, tracker.position.get().y)
        assertEquals(0, tracker.width.get())
        assertEquals(0, tracker.height.get())
        assertEquals(ViewVisibilityTracker.Visibility.GONE, tracker.visibility.get())
    }
}
