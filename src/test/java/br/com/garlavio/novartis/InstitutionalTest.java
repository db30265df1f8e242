/*
 * Robolectric tests for the Sandoz home, Brazil and world screens and for the benefits screen.
 * Each test builds an activity, clicks a view, and then checks one of two things: the activity
 * that was started next, through the shared assertOpens helper, or the video and background state
 * the click leaves behind. The benefits test runs its clicks in sequence on a single activity, so
 * each step's checks depend on the step before it.
 */
package br.com.garlavio.novartis;

import static br.com.garlavio.novartis.StartAndLoginTest.assertOpens;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class InstitutionalTest {

    /**
     * A fresh screen is built on every call, so the four checks in the first test never share
     * state. assertOpens reads the intent that the click queued, so the click has to come first.
     */
    private static void assertClickOpens(Class<? extends Activity> screen, int button, Class<?> target) {
        Activity activity = Robolectric.setupActivity(screen);
        activity.findViewById(button).performClick();
        assertOpens(target, activity);
    }

    @Test
    public void homeAndTheBrazilAndWorldScreensLinkToEachOther() {
        assertClickOpens(HomeActivity_.class, R.id.sandozBrasil, SandozBrasilActivity_.class);
        assertClickOpens(HomeActivity_.class, R.id.sandozMundo, SandozMundoActivity_.class);
        assertClickOpens(SandozBrasilActivity_.class, R.id.btnSandozMundo, SandozMundoActivity_.class);
        assertClickOpens(SandozMundoActivity_.class, R.id.btnSandozBrasil, SandozBrasilActivity_.class);
    }

    @Test
    public void beneficiosSwitchesBetweenTheVideoAndTheClock() {
        BeneficiosActivity_ beneficios = Robolectric.setupActivity(BeneficiosActivity_.class);
        View container = beneficios.findViewById(R.id.container);
        VideoView video = (VideoView) beneficios.findViewById(R.id.videoView);
        ShadowVideoView shadowVideo = shadowOf(video);
        // getCreatedFromResId tells which drawable resource the container's background was made
        // from. At launch that is the snaptab image, and the video is set to the raw teste2
        // resource and playing.
        assertEquals(R.drawable.beneficios_snaptab, shadowOf(container.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals("android.resource://br.com.garlavio.novartis/" + R.raw.teste2, shadowVideo.getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowVideo.getCurrentVideoState());

        // Tapping the clock hides and stops the video and swaps the background. Tapping snaptab
        // below reverses all three, including restarting the video.
        beneficios.findViewById(R.id.beneficios_relogio).performClick();
        assertEquals(View.GONE, video.getVisibility());
        assertEquals(ShadowVideoView.STOP, shadowVideo.getCurrentVideoState());
        assertEquals(R.drawable.beneficios_relogio, shadowOf(container.getBackground()).getCreatedFromResId());

        beneficios.findViewById(R.id.beneficios_snaptab).performClick();
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(ShadowVideoView.START, shadowVideo.getCurrentVideoState());
        assertEquals(R.drawable.beneficios_snaptab, shadowOf(container.getBackground()).getCreatedFromResId());
    }
}
