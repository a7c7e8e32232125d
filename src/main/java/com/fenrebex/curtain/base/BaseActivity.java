/*
 * Base activity that stores the application object cast to Myapp when created and gives subclasses
 * one-call short and long toasts shown through the application context.
 */
package com.fenrebex.curtain.base;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity{

    private Myapp application;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        // The cast throws ClassCastException unless the app's application object is a Myapp.
        application = (Myapp) getApplication();
    }
    /**
     * 短时间的toast
     * **/
    public void showShortToast(String message) {
        Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();
    }

    /**
     * 长时间的toast
     * **/
    public void showLongToast(String message) {
        Toast.makeText(getApplicationContext(),message,Toast.LENGTH_LONG).show();
    }
}
