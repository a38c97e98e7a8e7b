/*
 * Started by ImagePickerFunction, the Activity asks for a pick once, decodes the chosen URI into
 * the static image, reports to the context that ImagePickerFunction saved, and finishes.
 * ImagePickerGetImageFunction reads that image afterwards.
 */
package com.belvidor.PhotoPick.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import java.io.InputStream;

/**
 * Asks the gallery for an image, keeps it for ImagePickerGetImageFunction and tells ActionScript
 * SUCCESS or FAIL.
 */
public class ImagePickerActivity extends Activity {
    /** The image of the last pick; null when it failed or none was made. */
    static Bitmap image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With saved state the Activity was recreated while its request is still pending, so a
        // second picker is not opened.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared first, so a cancel or a failed decode never leaves the previous image for
        // getImage.
        image = null;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                // decodeStream gives null for data it cannot decode, which also ends in FAIL.
                image = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.w("ImagePickerActivity", e);
            }
        }
        ImagePickerFunction.context.dispatchStatusEventAsync(image != null ? "SUCCESS" : "FAIL", "");
        finish();
    }
}
