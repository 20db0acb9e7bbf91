/*
 * Stand-in for the face SDK's FaceStatusEnum (com.baidu.idl.face.platform): the outcomes of a
 * detection run that the app handles.
 */
package com.baidu.idl.face.platform;

public enum FaceStatusEnum {
    OK,
    Error_DetectTimeout,
    Error_LivenessTimeout,
    Error_Timeout
}
