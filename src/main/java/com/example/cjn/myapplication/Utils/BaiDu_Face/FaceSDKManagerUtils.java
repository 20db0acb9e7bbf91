/*
 * Wraps the face SDK singleton. One method initializes the SDK with the license values from
 * BaiDuFaceID, and two methods rewrite its face config for two liveness setups. Each config method
 * fetches the SDK's current config, changes it and sets it back, so whichever runs last decides
 * what the next detection uses. Sound is set only by the collection variant, so after
 * FaceSDKForClockConfig the sound setting stays as the SDK config already had it. The clock
 * variant asks only for an Eye check; the collection variant asks for Eye, HeadLeft and HeadRight,
 * and both turn random ordering off.
 */
package com.example.cjn.myapplication.Utils.BaiDu_Face;

import android.app.Activity;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class FaceSDKManagerUtils {

    /**
     * The holder class is initialized only on its first use here, and JVM class initialization
     * makes the single instance thread-safe without locks.
     */
    public static FaceSDKManagerUtils getInstance() {
        return FaceSDKManagerHolder.INSTANCE;
    }

    private static class FaceSDKManagerHolder {
        private static final FaceSDKManagerUtils INSTANCE = new FaceSDKManagerUtils();
    }

    /**
     * 使用授权ID和授权文件初始化百度FaceSDK
     */
    public void FaceSDKInit(Activity context) {
        // The static license fields are read at call time, so any change to them must happen
        // before this runs.
        FaceSDKManager.getInstance().initialize(context, BaiDuFaceID.licenseID, BaiDuFaceID.licenseFileName);
    }

    /**
     * 人脸检测SDK 设置
     */
    public void FaceSDKForClockConfig() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        List<LivenessTypeEnum> livenessList = new ArrayList<>();
        livenessList.add(LivenessTypeEnum.Eye);
        // Replaces the whole liveness list, so actions from an earlier configuration do not
        // remain.
        config.setLivenessTypeList(livenessList);
        config.setLivenessRandom(false); // 是否开启动作活体，默认为false
        config.setBlurnessValue(0.5F);// 模糊度范围 (0-1) 推荐小于0.7
        config.setBrightnessValue(40.0F); // 光照范围 (0-255) 推荐大于40
        config.setCropFaceValue(400); // 截取人脸大小
        config.setHeadPitchValue(10); // 人脸俯仰角度范围 (-45-45) 推荐-15-15
        config.setHeadRollValue(10); // 人脸翻滚角度范围 (-45-45) 推荐-15-15
        config.setHeadYawValue(10); // 人脸左右角度范围 (-45-45) 推荐-15-15
        config.setMinFaceSize(200);// 最小检测人脸(在图片人脸能够被检测到最小值)80-200， 越小越耗性能，
        config.setNotFaceValue(0.6F);
        config.setOcclusionValue(0.5F); // 人脸遮挡范围 (0-1) 推荐小于0.5
        config.setCheckFaceQuality(true); // 设置是否进行人脸图像质量检
        config.setFaceDecodeNumberOfThreads(2); // 设置人脸识别线程池并发数量
        FaceSDKManager.getInstance().setFaceConfig(config);
    }

    /**
     * 人脸采集SDK 设置
     */
    public void FaceSDKForCollectConfig() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // Sound is turned off only for collection; the clock configuration leaves it unchanged.
        config.setSound(false);
        List<LivenessTypeEnum> livenessList = new ArrayList<>();
        livenessList.add(LivenessTypeEnum.Eye);
        livenessList.add(LivenessTypeEnum.HeadLeft);
        livenessList.add(LivenessTypeEnum.HeadRight);
        // Three actions are listed here, in the order Eye, HeadLeft, HeadRight.
        config.setLivenessTypeList(livenessList);
        config.setLivenessRandom(false); // 是否开启动作活体，默认为false
        config.setBlurnessValue(0.5F);// 模糊度范围 (0-1) 推荐小于0.7
        config.setBrightnessValue(40.0F); // 光照范围 (0-255) 推荐大于40
        config.setCropFaceValue(400); // 截取人脸大小
        config.setHeadPitchValue(10); // 人脸俯仰角度范围 (-45-45) 推荐-15-15
        config.setHeadRollValue(10); // 人脸翻滚角度范围 (-45-45) 推荐-15-15
        config.setHeadYawValue(10); // 人脸左右角度范围 (-45-45) 推荐-15-15
        config.setMinFaceSize(200);// 最小检测人脸(在图片人脸能够被检测到最小值)80-200， 越小越耗性能，
        config.setNotFaceValue(0.6F);
        config.setOcclusionValue(0.5F); // 人脸遮挡范围 (0-1) 推荐小于0.5
        config.setCheckFaceQuality(true); // 设置是否进行人脸图像质量检
        config.setFaceDecodeNumberOfThreads(2); // 设置人脸识别线程池并发数量
        FaceSDKManager.getInstance().setFaceConfig(config);
    }
}
