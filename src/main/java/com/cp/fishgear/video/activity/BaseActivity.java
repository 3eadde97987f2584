/*
 * AppCompat activity base whose onCreate adds nothing beyond the superclass call.
 */
package com.cp.fishgear.video.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
