/*
 * Stand-in for the face SDK's FaceSDKManager (com.baidu.idl.face.platform), written from this
 * app's calls. The real SDK works only with a licence file issued for the app; none ships here
 * and the stand-in can't verify one, so initialize always refuses and the SDK stays
 * uninitialised.
 */
package com.baidu.idl.face.platform;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class FaceSDKManager {

    private static final String TAG = "FaceSDKManager";
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private FaceConfig faceConfig = new FaceConfig();

    private FaceSDKManager() {
    }

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String licenseId, String licenseFileName) {
        boolean found;
        try {
            InputStream in = context.getAssets().open(licenseFileName);
            in.close();
            found = true;
        } catch (IOException e) {
            found = false;
        }
        if (found) {
            Log.e(TAG, "licence " + licenseFileName + " can't be verified; face detection stays off");
        } else {
            Log.e(TAG, "licence file " + licenseFileName + " not found in assets; face detection stays off");
        }
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig config) {
        faceConfig = config;
    }
}
