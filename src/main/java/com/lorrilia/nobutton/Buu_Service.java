package com.lorrilia.nobutton;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * Counts down the milliseconds that MainActivity gives under "key" on the main looper, then opens
 * Buu_Class and stops itself.
 */
public class Buu_Service extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        //Leemos la cuenta regresiva; 0 o menos abre la pantalla enseguida.
        int tiempoRestante = intent.getIntExtra("key", 0);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Started from a service, so the activity needs a task of its own.
                Intent buu = new Intent(Buu_Service.this, Buu_Class.class);
                buu.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(buu);
                // stopSelf with this startId stops the service only if no later start came in, so
                // a second countdown keeps it alive.
                stopSelf(startId);
            }
        }, tiempoRestante);
        // Not sticky: if the process dies, the pending countdown is lost and nothing restarts it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
