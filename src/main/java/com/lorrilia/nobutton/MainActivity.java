package com.lorrilia.nobutton;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Reads a countdown in seconds, starts Buu_Service with it in milliseconds, then sends the user to
 * the home screen.
 */
public class MainActivity extends AppCompatActivity {

    //Variables del layout
    Button buttonGo;
    EditText TimeEdit;

    //Variables para el banner anunciante
    private AdView bottomBanner;


    //Variables para la logica
    int tiempo;
    int tiempoRestante;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Creamos el objeto anuncio.
        AdView mAdView = new AdView(this);
        // This AdView is only sized and never added to the layout; the banner shown is adView1
        // from activity_main.
        mAdView.setAdSize(AdSize.SMART_BANNER);

        //La unidad de iniciar con las variables.
        buttonGo = findViewById(R.id.button3);
        TimeEdit = findViewById(R.id.editText);
        bottomBanner = this.findViewById(R.id.adView1);

        //Añadimos el anuncio.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        bottomBanner.loadAd(adRequest);


        //Función del botón GO.
        buttonGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Tiempo de los mensajes.
                int duration;

                //Si no hay nada en el EditText. Mensaje Toast
                if(TimeEdit.length() == 0)
                    {
                        Context context = getApplicationContext();
                        String mensaje = "Select a countdown time.";
                        duration = Toast.LENGTH_SHORT;

                        Toast toast = Toast.makeText(context, mensaje, duration);
                        toast.show();
                    }
                else {
                        //Leemos los segundos escritos en el EditText
                        tiempo = Integer.parseInt(TimeEdit.getText().toString());

                        // The switch has only a default branch, so every parsed value takes the
                        // same path.
                        switch(tiempo)
                        {
                            default:
                                // Only the upper bound is checked; zero and negative values go on
                                // to the service.
                                if(tiempo > 60)
                                {
                                    Context context = getApplicationContext();
                                    String mensaje = "The maximum time is 60 seconds.";
                                    duration = Toast.LENGTH_SHORT;

                                    Toast toast = Toast.makeText(context, mensaje, duration);
                                    toast.show();
                                }
                                else
                                {
                                    //Convertimos a milisegundos
                                    tiempoRestante = (tiempo * 1000);
                                    /**
                                     * Creamos un paquete.
                                     * A este paquete le pondremos el "key" y le diremos
                                     * el tiempo restante como la "value"
                                     * Despues le decimos al servicio que cargue esta "llave"
                                     * Y asi tenga el tiempo de la cuenta regresiva
                                     */
                                    Bundle basket = new Bundle();
                                    // The service reads the countdown under "key" in milliseconds,
                                    // e.g. 45 seconds becomes 45000.
                                    basket.putInt("key", tiempoRestante);
                                    Intent a = new Intent(MainActivity.this, Buu_Service.class);
                                    a.putExtras(basket);
                                    startService(a);

                                    // Ya estando íniciado el servicio. pondremos la app en background
                                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                                    startMain.addCategory(Intent.CATEGORY_HOME);
                                    // NEW_TASK is set so the home launcher opens in its own task,
                                    // leaving the service running with the app in the background.
                                    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(startMain);

                                }
                        }
                    }

            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Null checks keep the ad lifecycle calls from failing if adView1 is missing from the
        // layout.
        if(bottomBanner != null){
            bottomBanner.resume();
        }
    }

    /** Called when leaving the activity */
    @Override
    protected void onPause() {
        super.onPause();
        if(bottomBanner != null){
            bottomBanner.pause();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(bottomBanner != null){
            bottomBanner.destroy();
        }
    }



}
