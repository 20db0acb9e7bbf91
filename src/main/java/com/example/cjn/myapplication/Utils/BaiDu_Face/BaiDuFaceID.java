/*
 * License ID and file name that FaceSDKManagerUtils reads when it initializes the face SDK.
 */
package com.example.cjn.myapplication.Utils.BaiDu_Face;

public class BaiDuFaceID {
    public static String licenseID = "YOUR_FACE_LICENSE_ID";
    public static String licenseFileName = "idl-license.face-android";
}
