/*
 * Shows one of two panels over a shared RelativeLayout background. The snaptab panel also plays a
 * bundled raw video in a VideoView, and the clock panel hides and stops that video. afterViews
 * builds the MediaController first and then opens the snaptab panel, so that panel is the starting
 * state.
 */
package br.com.garlavio.novartis;

import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import br.com.garlavio.novartis.api.BaseMenuActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_beneficios)
public class BeneficiosActivity extends BaseMenuActivity {

    @ViewById
    VideoView videoView;

    MediaController mediaController;

    @ViewById
    RelativeLayout container;

    AnimationDrawable anim;

    @AfterViews
    void afterViews() {
        // Must exist before showSnaptab runs, because showSnaptab anchors it to the VideoView.
        mediaController = new MediaController(this);
        showSnaptab();
    }

    @Click(R.id.beneficios_relogio)
    void showRelogio() {
        resetVideo();

        container.setBackgroundResource(R.drawable.beneficios_relogio);
    }

    private void resetVideo() {
        videoView.setVisibility(View.GONE);
        // stopPlayback releases the player, so showing the snaptab panel again sets the URI anew
        // instead of resuming.
        videoView.stopPlayback();
    }

    @Click(R.id.beneficios_snaptab)
    void showSnaptab() {

        // Puts the video surface above the window so it is drawn over the container background.
        videoView.setZOrderOnTop(true);
        container.setBackgroundResource(R.drawable.beneficios_snaptab);
        mediaController.setAnchorView(videoView);

        Uri video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.teste2);

        Log.d(BeneficiosActivity.class.getSimpleName(), "Debug - " + getPackageName());
        Log.d(BeneficiosActivity.class.getSimpleName(), "Debug - " + video.toString());

        videoView.setMediaController(mediaController);
        videoView.setVideoURI(video);

        mediaController.setVisibility(View.GONE);
        // VideoView keeps the start request until the video is prepared, so starting it here,
        // before the view is shown, still leads to playback.
        playVideo(null);
        videoView.setVisibility(View.VISIBLE);
    }

    /**
     * The MotionEvent is ignored, and callers pass null.
     */
    void playVideo(MotionEvent me) {
        videoView.start();
    }
}
