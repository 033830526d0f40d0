/*
 * Robolectric tests of the soundboard screen and of the background music it shares with the launch
 * screen. Setup gives every clip a one-second length and records each MediaPlayer as it is made,
 * so a test can find the player a tap created by its position in that list. Tests reach the
 * soundboard by tapping Play and running the host's lifecycle order by hand. They check that each
 * animal tap plays its own raw clip, and that the static MainActivity.player1 starts, pauses or
 * stays silent as the screens change and as the stored isMute flag says.
 */
package com.ralderia.game3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * Every MediaPlayer made during a test, in creation order, filled by the create listener
     * below.
     */
    private final List<MediaPlayer> created = new ArrayList<>();

    @Before
    public void giveMediaInfo() {
        new MainActivityTest().giveMediaInfo();
        // Must be registered before any activity is built, or players made during onCreate would
        // be missed.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));
    }

    /** Taps Play on the launch screen and takes the screen switch as the host runs it. */
    private static ActivityController<GameActivity> openSoundboard(ActivityController<? extends Activity> main) {
        main.get().findViewById(R.id.play).performClick();
        // The launch screen is paused before the soundboard is built and stopped only after it is
        // set up, the order the host uses; the music tests depend on which screen's callbacks run
        // last.
        main.pause();
        ActivityController<GameActivity> game = Robolectric.buildActivity(
                GameActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        main.stop();
        return game;
    }

    @Test
    public void eachAnimalPlaysItsOwnClipOnANewPlayer() throws Exception {
        GameActivity game = openSoundboard(MainActivityTest.launch()).get();
        Resources res = game.getResources();
        String[] animals = {"aligator", "bear", "cat", "dog", "elephant", "fox", "goat", "horse", "igauna",
                "jaguar", "kangaroo", "lion", "monkey", "ox", "pig", "rhino", "sheep", "tiger", "yak", "zebra"};

        for (String animal : animals) {
            // The player this tap makes is expected at this index of the list.
            int before = created.size();
            game.findViewById(res.getIdentifier(animal, "id", game.getPackageName())).performClick();

            assertEquals(animal, before + 1, created.size());
            MediaPlayer clip = created.get(before);
            assertEquals(animal, res.getIdentifier(animal, "raw", game.getPackageName()),
                    shadowOf(clip).getSourceResId());
            assertTrue(animal, clip.isPlaying());
        }
        // Clips last 1000 ms, so a one-second idle lets each one finish; END is the state a
        // released player reaches.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Only the last twenty players are checked, one per animal, so any player made before the
        // taps is left out.
        for (MediaPlayer clip : created.subList(created.size() - animals.length, created.size())) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(clip).getState());
        }
    }

    @Test
    public void soundboardRestoredAloneSetsUpTheMusicAsStored() {
        // Cleared so the player checked below is one this activity set up on its own.
        MainActivity.player1 = null;
        // commit writes synchronously, so the flag is stored before the activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("game", Context.MODE_PRIVATE)
                .edit().putBoolean("isMute", true).commit();

        Robolectric.buildActivity(GameActivity.class).setup();
        assertEquals(R.raw.audio, shadowOf(MainActivity.player1).getSourceResId());
        assertFalse(MainActivity.player1.isPlaying());
    }

    @Test
    public void musicFollowsTheScreens() throws Exception {
        ActivityController<? extends Activity> main = MainActivityTest.launch();
        ActivityController<GameActivity> game = openSoundboard(main);
        assertTrue(MainActivity.player1.isPlaying());

        game.pause().stop();
        assertFalse(MainActivity.player1.isPlaying());
        game.restart().start().resume();
        assertTrue(MainActivity.player1.isPlaying());

        // Going back: the soundboard pauses before the launch screen resumes, and the music keeps
        // playing until the launch screen itself pauses.
        game.pause();
        main.restart().start().resume();
        assertTrue(MainActivity.player1.isPlaying());
        main.pause();
        assertFalse(MainActivity.player1.isPlaying());
    }

    @Test
    public void mutedMusicStaysSilentAcrossTheScreens() throws Exception {
        ActivityController<? extends Activity> main = MainActivityTest.launch();
        main.get().findViewById(R.id.volumeCtrl).performClick();

        ActivityController<GameActivity> game = openSoundboard(main);
        assertFalse(MainActivity.player1.isPlaying());
        game.pause().resume();
        assertFalse(MainActivity.player1.isPlaying());
        game.pause();
        main.restart().start().resume();
        assertFalse(MainActivity.player1.isPlaying());
    }
}
