/*
 * Shows a splash animation when a network is connected and then opens MainActivity; with no
 * connection it shows an error dialog whose button ends the app's process. internetVarmi decides
 * which path onCreate takes, and MainActivity is started only from the animation's end callback.
 */
package com.galvevex.ilacrehberi;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
 Animation anim;
 ImageView imageView;

    public boolean internetVarmi(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no active network, so the null test
        // comes first and short-circuits before isConnected is called.
        return connectivity.getActiveNetworkInfo() != null
                && connectivity.getActiveNetworkInfo().isConnected();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if(internetVarmi(this)) {

            imageView = findViewById(R.id.imageView2);
            anim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Starting here rather than in onCreate keeps the splash on screen until the
                    // animation ends.
                    Intent intent=new Intent(SplashActivity.this,MainActivity.class);
                    startActivity(intent);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        imageView.startAnimation(anim);

    }
        else
        {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("İnternet Bağlantı Hatası");
            alertDialog.setMessage("\t \t Lütfen internet bağlantınızı kontrol ediniz");
            alertDialog.setIcon(R.drawable.bottle);
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Tamam", new
                    DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Ends the whole app process rather than only closing the dialog.
                            android.os.Process.killProcess(android.os.Process.myPid());
                            dialog.dismiss();
                        }
                    });

            alertDialog.show();
        }
    }
}
