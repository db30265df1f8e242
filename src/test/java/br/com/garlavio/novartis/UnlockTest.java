/*
 * Robolectric tests for the unlock screen's gesture overlay. draw feeds one stroke as synthetic
 * touch events. A triangle must swap in the white triangle image, show three image views and then
 * open home, while another shape must change nothing. Time advances only by idling the main
 * looper.
 */
package br.com.garlavio.novartis;

import static android.os.Looper.getMainLooper;
import static br.com.garlavio.novartis.StartAndLoginTest.assertOpens;
import static br.com.garlavio.novartis.StartAndLoginTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnlockTest {

    /** Draws one stroke through the given points on the gesture overlay, then lets the overlay fire. */
    private static void draw(UnlockActivity_ unlock, float... corners) {
        View overlay = unlock.findViewById(R.id.gestures);
        // All events share one down time, marking them as a single gesture, while their event
        // times grow so the overlay sees a moving stroke.
        long down = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, corners[0], corners[1], 0));
        // Coordinates come in x,y pairs, and each segment from the previous corner is split into
        // ten moves. For example, step 5 from (20,220) to (120,20) is (70,120).
        for (int i = 2; i < corners.length; i += 2) {
            for (int step = 1; step <= 10; step++) {
                float x = corners[i - 2] + (corners[i] - corners[i - 2]) * step / 10;
                float y = corners[i - 1] + (corners[i + 1] - corners[i - 1]) * step / 10;
                // Event time is i*50 + step*5 ms past the down, so the segment at i=2 spans 105 to
                // 150 ms.
                overlay.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50 + step * 5, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        // last is the index of the final x, so the up event lands on the last corner.
        int last = corners.length - 2;
        overlay.dispatchTouchEvent(MotionEvent.obtain(down, down + last * 50, MotionEvent.ACTION_UP, corners[last], corners[last + 1], 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    @Test
    public void triangleShowsTheImagesAndOpensHomeWhenTheFadeEnds() {
        UnlockActivity_ unlock = Robolectric.setupActivity(UnlockActivity_.class);
        // Four corners ending near the start, at (40,220) against (20,220), close a triangle.
        draw(unlock, 20, 220, 120, 20, 220, 220, 40, 220);
        assertEquals(R.drawable.triangulo_branco, shadowOf(unlock.findViewById(R.id.triangle).getBackground()).getCreatedFromResId());
        for (int id : new int[] {R.id.tradicao, R.id.presenca, R.id.qualidade}) {
            assertEquals(View.VISIBLE, unlock.findViewById(id).getVisibility());
        }
        // One more second lets the fade end. Home opens once and nothing else follows.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertOpens(HomeActivity_.class, unlock);
        assertNull(next(unlock));
    }

    @Test
    public void anotherShapeDoesNothing() {
        UnlockActivity_ unlock = Robolectric.setupActivity(UnlockActivity_.class);
        // These three corners draw an open V, not a closed shape.
        draw(unlock, 20, 20, 120, 220, 220, 20);
        assertEquals(R.drawable.triangulo, shadowOf(unlock.findViewById(R.id.triangle).getBackground()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, unlock.findViewById(R.id.tradicao).getVisibility());
        // Waiting two seconds, longer than the triangle test's total, still starts nothing.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(next(unlock));
    }
}
