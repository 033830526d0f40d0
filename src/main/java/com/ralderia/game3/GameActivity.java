/*
 * Runs the animal sound board screen. It shows the game layout full screen, works out how the
 * display compares to a 1920 by 1080 reference, and plays a short clip for each animal view that
 * is tapped. Background music lives in MainActivity's static player1, which this screen starts in
 * onCreate and onResume unless MainActivity.isMute is set, and pauses in onPause. If player1 is
 * null when this screen is created, the player is built here and the flag is reloaded from the
 * same "game" preferences. Each tap makes a fresh MediaPlayer that releases itself when its clip
 * ends.
 */
package com.ralderia.game3;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class GameActivity extends AppCompatActivity {

    /**
     * Display size in pixels, read once in onCreate and used here only as divisors for the two
     * ratios below.
     */
    private int screenX;
    private int screenY;
    /**
     * Scale factors from this display to a 1920 by 1080 reference. They are public and static, so
     * other classes can read them without a reference to this activity, and they are overwritten
     * each time this activity is created.
     */
    public static float screenRatioX;
    public static float screenRatioY;
    private  int score=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the layout set below fills the whole display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_game);


        // screen dims
        screenX = getResources().getDisplayMetrics().widthPixels;
        screenY = getResources().getDisplayMetrics().heightPixels;
        // Worked example: a 1280 by 720 display gives 1920/1280 = 1.5 and 1080/720 = 1.5, while a
        // 2400 by 1080 display gives screenRatioX 0.8 and screenRatioY 1.0. The 1920f literal
        // makes this float division, so fractions are kept rather than truncated to an int.
        screenRatioX = 1920f / screenX;
        screenRatioY = 1080f / screenY;

        // MainActivity.onCreate normally creates player1 and sets isMute; when this screen is
        // restored alone after the process was killed, they are set up here the same way.
        // MainActivity.onPause has just paused the music, so it is restarted here unless muted.
        if(MainActivity.player1 == null){
            // Without this, the start or pause call just below would be made on a null player.
            MainActivity.player1 = MediaPlayer.create(this, R.raw.audio);
            MainActivity.isMute = getSharedPreferences("game", MODE_PRIVATE).getBoolean("isMute", false);
        }
        if(MainActivity.isMute){
            MainActivity.player1.pause();
        }else{
            MainActivity.player1.start();
        }

        // Every animal view below gets the same listener shape, differing only in the view id and
        // the raw clip it plays. In each block the id and the clip carry the same name.
        findViewById(R.id.aligator).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new MediaPlayer is created on every tap, so quick repeated taps play
                // overlapping copies of the clip rather than restarting one. Each is released
                // when its clip ends.
                MediaPlayer mp = MediaPlayer.create(GameActivity.this, R.raw.aligator);
                // Releasing in the completion callback frees each player once its clip has
                // finished. Without it, every tap would leave one more finished player alive.
                mp.setOnCompletionListener(MediaPlayer::release);
                // Started only after the listener is set, so the callback is in place before
                // playback can end.
                mp.start();
            }
        });

        // Same steps as the aligator block with the bear clip. The blocks that follow repeat them
        // for each remaining animal view.
        findViewById(R.id.bear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(GameActivity.this, R.raw.bear);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
            }
        });

        findViewById(R.id.cat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(GameActivity.this, R.raw.cat);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
            }
        });

        findViewById(R.id.dog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(GameActivity.this, R.raw.dog);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
            }
        });

        findViewById(R.id.elephant).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(GameActivity.this, R.raw.elephant);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
            }
        });

        findViewById(R.id.fox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(GameActivity.this, R.raw.fox);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
            }
        });

        findViewById(R.id.goat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(GameActivity.this, R.raw.goat);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
            }
        });

        findViewById(R.id.horse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(GameActivity.this, R.raw.horse);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
            }
        });

        findViewById(R.id.igauna).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(GameActivity.this, R.raw.igauna);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
            }
        });

        findViewById(R.id.jaguar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(GameActivity.this, R.raw.jaguar);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
            }
        });

        findViewById(R.id.kangaroo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(GameActivity.this, R.raw.kangaroo);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
            }
        });

        findViewById(R.id.lion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(GameActivity.this, R.raw.lion);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
            }
        });

        findViewById(R.id.monkey).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(GameActivity.this, R.raw.monkey);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
            }
        });

        findViewById(R.id.ox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(GameActivity.this, R.raw.ox);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
            }
        });

        findViewById(R.id.pig).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(GameActivity.this, R.raw.pig);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
            }
        });

        findViewById(R.id.rhino).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(GameActivity.this, R.raw.rhino);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
            }
        });

        findViewById(R.id.sheep).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(GameActivity.this, R.raw.sheep);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
            }
        });

        findViewById(R.id.tiger).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(GameActivity.this, R.raw.tiger);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
            }
        });

        findViewById(R.id.yak).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(GameActivity.this, R.raw.yak);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
            }
        });

        findViewById(R.id.zebra).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(GameActivity.this, R.raw.zebra);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
            }
        });


    }

    /**
     * Runs whenever this screen leaves the foreground, including on the way back to MainActivity.
     * Pausing keeps the playback position, so a later start continues where the music stopped.
     * Clips already started by taps are not tracked, so they are not paused here and play to their
     * end.
     */
    @Override
    public void onPause() {
        super.onPause();
        MainActivity.player1.pause();


    }

    /**
     * Also runs right after onCreate, so on first display start is called a second time; on a
     * player that is already playing, this leaves it playing. On return from another app it
     * resumes the paused music unless muted, and the flag is only read here.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(!MainActivity.isMute){
            MainActivity.player1.start();
        }



    }

}
