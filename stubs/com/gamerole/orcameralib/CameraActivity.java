/*
 * Stand-in for the ID-card camera screen (com.gamerole.orcameralib.CameraActivity), written from
 * this app's calls. There is no camera here: when the Java system property "camera.image" names
 * a picture file, it is copied to the intent's "outputFilePath" (parent folders made) and the
 * result is RESULT_OK; otherwise RESULT_CANCELED. The screen finishes at once.
 */
package com.gamerole.orcameralib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraActivity extends Activity {

    private static final String TAG = "CameraActivity";
    private static final String IMAGE_PROPERTY = "camera.image";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String image = System.getProperty(IMAGE_PROPERTY);
        String output = getIntent().getStringExtra("outputFilePath");
        int result = RESULT_CANCELED;
        if (image != null && new File(image).isFile() && output != null) {
            try {
                copy(new File(image), new File(output));
                result = RESULT_OK;
            } catch (IOException e) {
                Log.e(TAG, "can't copy " + image + " to " + output, e);
            }
        }
        setResult(result);
        finish();
    }

    private static void copy(File from, File to) throws IOException {
        File parent = to.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("can't create " + parent);
        }
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
