/*
 * Starts the system image picker once, then hands the picked Uri to the crop screen as a string
 * extra and closes itself whatever the result.
 */
package com.zaldezo.light.crown.photoeditor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher: asks the system for an image and opens the crop screen on it.
 */
public class MainActivity extends AppCompatActivity {

    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null only on first creation, so a recreated launcher that is waiting on the picker does
        // not ask a second time.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent crop = new Intent(this, CropActivity.class);
            crop.putExtra("imageuri", data.getData().toString());
            startActivity(crop);
        }
        // Runs for cancels too, so the launcher never stays behind the crop screen.
        finish();
    }
}
