/*
 * Stand-in for the face SDK's FaceDetectActivity (com.baidu.idl.face.platform.ui), written from
 * this app's calls. Detection needs the licensed SDK, which is refused here, so this screen shows
 * an empty preview area and never finishes a detection by itself; onDetectCompletion is what
 * the SDK would call with a result.
 */
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.baidu.idl.face.platform.FaceStatusEnum;

import java.util.HashMap;

public class FaceDetectActivity extends Activity {

    /** Set once a detection has ended with FaceStatusEnum.OK. */
    protected boolean mIsCompletion = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout preview = new FrameLayout(this);
        preview.setBackgroundColor(Color.BLACK);
        setContentView(preview);
    }

    /**
     * A detection run ended. With OK the map holds the face crops (name to Base64 image).
     */
    public void onDetectCompletion(FaceStatusEnum status, String message,
                                   HashMap<String, String> base64ImageCropMap) {
        if (status == FaceStatusEnum.OK) {
            mIsCompletion = true;
        }
    }
}
