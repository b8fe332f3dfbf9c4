/*
 * Stand-in for ImageSelector (not served): a screen without a view that starts the system's image
 * picker (ACTION_GET_CONTENT, image/*), copies the chosen content to a file in
 * <cache dir>/image_selector and finishes with RESULT_OK and that file's path in
 * ImageSelector.SELECT_RESULT. A cancelled pick or a failed copy finishes with RESULT_CANCELED
 * and no data. Must be declared in the app's manifest.
 */
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImageSelectorActivity extends Activity {

    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                ArrayList<String> images = new ArrayList<>();
                images.add(copyToCache(data.getData()).getPath());
                Intent result = new Intent();
                result.putStringArrayListExtra(ImageSelector.SELECT_RESULT, images);
                result.putExtra(ImageSelector.IS_CAMERA_IMAGE, false);
                setResult(RESULT_OK, result);
            } catch (IOException e) {
                Log.e("ImageSelector", "could not read " + data.getData(), e);
            }
        }
        finish();
    }

    private File copyToCache(Uri uri) throws IOException {
        File dir = new File(getCacheDir(), "image_selector");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
        return file;
    }
}
