package com.evmenex.codebyanju.project.drawingpadpro;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the image that a drawing screen has just saved. The screen passes its Uri as a string.
 */
public class SaveSuccessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_success);
        ImageView image = findViewById(R.id.saved_image);
        image.setImageURI(Uri.parse(getIntent().getStringExtra("com.evmenex.codebyanju.project.drawingpadpro.EXTRA_IMAGE_URI")));
    }
}
