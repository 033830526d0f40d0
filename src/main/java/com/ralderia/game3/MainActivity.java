/*
 * Shows the start screen: it creates the background music player that both screens share through
 * static fields, loads a banner ad, and opens GameActivity from the play button. The mute choice
 * is kept in the "game" preferences under "isMute" and applied when the screen is created. The
 * volume icon flips it, swaps its image and pauses or starts the music. onPause pauses the music,
 * and onResume restarts it unless muted.
 */
package com.ralderia.game3;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MainActivity extends AppCompatActivity {

    /**
     * Static so GameActivity can pause and resume the same music; a new player is assigned each
     * time this activity is created, and the one before it released.
     */
    public static MediaPlayer player1;
    /**
     * Mirrors the stored "isMute" preference, so both screens can check it without reading
     * preferences each time.
     */
    public static boolean isMute;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // background music; the player of an earlier instance is released first
        if(player1 != null){
            player1.release();
        }
        // Not started here; it starts below only when the stored flag says unmuted.
        player1 = MediaPlayer.create(this, R.raw.audio);

        setContentView(R.layout.activity_main);

        // ad banner
        MobileAds.initialize(this,  new OnInitializationCompleteListener() {@Override public void onInitializationComplete(InitializationStatus initializationStatus) {}});
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // start game
        findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(MainActivity.this, GameActivity.class));
            }
        });

        // media control
        SharedPreferences sp = getSharedPreferences("game", MODE_PRIVATE);
        // With no stored value the flag defaults to false, so a first launch plays music.
        isMute = sp.getBoolean("isMute", false);
        ImageView volumeCtrl = findViewById(R.id.volumeCtrl);
        if(isMute) {
            volumeCtrl.setImageResource(R.drawable.ic_baseline_volume_off_24);
        }else{
            volumeCtrl.setImageResource(R.drawable.ic_baseline_volume_up_24);
            player1.start();
        }
        volumeCtrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the static flag, which GameActivity reads when it starts and resumes, and
                // stores it for the next launch.
                isMute = !isMute;
                // apply writes in the background, so the tap does not wait on storage.
                sp.edit().putBoolean("isMute", isMute).apply();
                if(isMute) {
                    volumeCtrl.setImageResource(R.drawable.ic_baseline_volume_off_24);
                    player1.pause();
                }else{
                    volumeCtrl.setImageResource(R.drawable.ic_baseline_volume_up_24);
                    player1.start();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Also runs when the play button opens GameActivity, which then restarts the music itself.
        player1.pause();


    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs after onCreate as well, so on first display start may be called twice, which leaves
        // the music playing.
        if(!isMute){
            player1.start();
        }



    }

    @Override
    public void onStop() {
        super.onStop();


    }
}
