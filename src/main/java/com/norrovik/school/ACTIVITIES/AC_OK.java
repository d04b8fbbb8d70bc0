/*
 * Displays the "message" intent extra in a text view and closes the screen when the back button is
 * tapped.
 */
package com.norrovik.school.ACTIVITIES;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norrovik.AelamAlhuda.R;

public class AC_OK extends AppCompatActivity {

    /**
     * finish returns to whichever activity started this one.
     */
    private void onBackClicked(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_ok);

        String message = getIntent().getStringExtra("message");

        TextView textView = findViewById(R.id.TV_MSG);

        textView.setText(message);

        View backButton = findViewById(R.id.button3);
        backButton.setOnClickListener(this::onBackClicked);
    }



}
