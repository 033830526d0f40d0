/*
 * Robolectric tests of the launch screen: music from the raw audio clip, a full-screen window, the
 * ad view, the Play button and the volume icon, with the mute choice stored in the "game"
 * preferences under isMute and read again on the next launch. It also holds helpers that
 * GameActivityTest reuses: the media-info setup and a launch that starts whichever activity the
 * manifest's launch intent names.
 */
package com.ralderia.game3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The host's part: Robolectric decodes no sound, so each clip is given a length. */
    @Before
    public void giveMediaInfo() {
        // MediaInfo(1000, 0) gives each clip a 1000 ms duration and no preparation delay, so
        // prepare finishes at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Starts the app as the launcher does: the activity that the launch intent names. */
    static ActivityController<? extends Activity> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the activity declared as the package's launcher entry; the intent is null, and
        // the next line throws NullPointerException, if none is declared.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume, so the screen is showing when the test inspects it.
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    static int imageOf(Activity activity) {
        ImageView volumeCtrl = activity.findViewById(R.id.volumeCtrl);
        // Reads the resource id the icon's drawable was made from, so tests compare it with
        // drawable ids rather than with images.
        return shadowOf(volumeCtrl.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void launchPlaysMusicAndShowsAdPlayAndSoundOn() throws Exception {
        Activity main = launch().get();

        assertTrue(main instanceof MainActivity);
        // Checks that the FLAG_FULLSCREEN bit is set among the window's flags.
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(R.raw.audio, shadowOf(MainActivity.player1).getSourceResId());
        assertTrue(MainActivity.player1.isPlaying());
        assertTrue(main.findViewById(R.id.adView) instanceof AdView);
        assertEquals("Play", ((Button) main.findViewById(R.id.play)).getText().toString());
        assertEquals(R.drawable.ic_baseline_volume_up_24, imageOf(main));
    }

    @Test
    public void volumeTapMutesAndUnmutes() throws Exception {
        Activity main = launch().get();

        main.findViewById(R.id.volumeCtrl).performClick();
        assertEquals(R.drawable.ic_baseline_volume_off_24, imageOf(main));
        assertFalse(MainActivity.player1.isPlaying());

        main.findViewById(R.id.volumeCtrl).performClick();
        assertEquals(R.drawable.ic_baseline_volume_up_24, imageOf(main));
        assertTrue(MainActivity.player1.isPlaying());
    }

    @Test
    public void muteChoiceIsStoredForTheNextLaunch() throws Exception {
        launch().get().findViewById(R.id.volumeCtrl).performClick();
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("game", Context.MODE_PRIVATE)
                .getBoolean("isMute", false));

        // A new launch in the same test reads the flag that the earlier tap stored.
        Activity main = launch().get();
        assertEquals(R.drawable.ic_baseline_volume_off_24, imageOf(main));
        assertFalse(MainActivity.player1.isPlaying());

        // Unmuting stores the flag back, so the next launch plays the music again.
        main.findViewById(R.id.volumeCtrl).performClick();
        launch();
        assertTrue(MainActivity.player1.isPlaying());
    }

    @Test
    public void playOpensSoundboard() throws Exception {
        Activity main = launch().get();

        main.findViewById(R.id.play).performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
    }
}
