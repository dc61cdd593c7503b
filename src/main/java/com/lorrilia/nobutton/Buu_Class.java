package com.lorrilia.nobutton;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Full-screen portrait activity that loops a two-frame image, plays a sound and vibrates until the
 * activity is paused or destroyed.
 */
public class Buu_Class extends AppCompatActivity {

    //Variables de lanzamiento
    MediaPlayer mp;
    Vibrator v;
    ImageView Jeff;

    //Variables para el anuncio
    private AdView bottomBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //Configuración basica
        super.onCreate(savedInstanceState);


        //Hacer fullscreen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Must run before setContentView below, because window features cannot be requested once
        // content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Bloquear el giro de pantalla
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //Creamos el objeto del sonido y vibración.
        mp = MediaPlayer.create(this, R.raw.jeff_te_killer);
        // Both objects are created before the layout is set, and onPause and onDestroy call stop
        // and cancel on them without a null check; onDestroy also releases the player.
        v = (Vibrator) getSystemService(VIBRATOR_SERVICE);


        setContentView(R.layout.booo_screen);


        //Creamos el objeto anuncio.
        AdView mAdView = new AdView(this);
        // This AdView is never attached to the layout; the banner that loads is the one declared
        // in booo_screen.
        mAdView.setAdSize(AdSize.SMART_BANNER);
        bottomBanner = this.findViewById(R.id.adView2);
        //Añadimos el anuncio.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        bottomBanner.loadAd(adRequest);





        //Animación de la imagen, esto es para Jeff el asesino
        AnimationDrawable frameAnimation = new AnimationDrawable();
        // Two frames of 50 ms each, so the image switches 10 times a second.
        frameAnimation.addFrame(getResources().getDrawable(R.drawable.jeff_cero), 50);
        frameAnimation.addFrame(getResources().getDrawable(R.drawable.jeff_uno), 50);
        // Not one-shot, so the animation loops for as long as the activity is visible.
        frameAnimation.setOneShot(false);


        final ImageView imageAnim = findViewById(R.id.imageView1);
        imageAnim.setBackgroundDrawable(frameAnimation);
        frameAnimation.start();


        //Lanzamos el sonido y vibración
        mp.start();
        // Pattern is delay 0, vibrate 500 ms, pause 0; repeat index 0 restarts it, giving
        // continuous vibration until cancel() is called.
        long[] pattern = {0,500,0};
        v.vibrate(pattern,0);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mp.stop();
        mp.release();
        v.cancel();
        bottomBanner.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bottomBanner.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here means the sound and vibration end as soon as the screen leaves the
        // foreground, not only on destroy.
        mp.stop();
        v.cancel();
        bottomBanner.pause();
    }

}
