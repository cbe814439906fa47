/*
 * Plays short haptic feedback through the system Vibrator service. Each method fetches the
 * Vibrator from the given Context and returns silently if there is none or it has no motor. It
 * then picks what to play by API level and amplitude support: a predefined effect on API 29+ with
 * amplitude control, a one-shot of timing milliseconds otherwise, or the legacy millisecond call
 * below API 26. The four effect methods differ only in which predefined constant they use, and no
 * method keeps state, so calls need no order.
 */
package com.telteria.vibrator;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Holds no fields, so any instance behaves the same and one can be shared.
 */
public class Vibration {



    /**
     * 点击的时候震动
     *
     * @param context
     * @param timing  震动的时间
     */
    public void ClickEffectVibrate(Context context, long timing) {
        // The service is looked up on every call, and the result can be null, which the next check
        // handles. Any vibrate call needs the VIBRATE permission.
        Vibrator mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (mVibrator == null) {
            return;
        }
        //检查设备上有没有马达，有就可以，之后就是随意定制震动特效了
        if (!mVibrator.hasVibrator()) {
            // A device with no motor gets no feedback and no error.
            return;
        }
        //直接振马达
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //判断是否支持可变震动强度的设备
            if (!mVibrator.hasAmplitudeControl()) {
                //如果不支持，直接使用默认震动
                mVibrator.vibrate(VibrationEffect.createOneShot(timing, VibrationEffect.DEFAULT_AMPLITUDE));
                // The return stops the code from going on to the Q check and issuing a second
                // vibrate call.
                return;
            }
            //支持可变震动强度
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The predefined click ignores timing, so on API 29+ with amplitude control the
                // caller's duration has no effect.
                mVibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK));
            } else {
                // API 26 to 28 with amplitude control plays the same default-amplitude one-shot as
                // the no-amplitude case. createOneShot throws IllegalArgumentException when timing
                // is 0 or negative.
                mVibrator.vibrate(VibrationEffect.createOneShot(timing, VibrationEffect.DEFAULT_AMPLITUDE));
            }
        } else {
            // Below API 26 only a plain duration in milliseconds can be given, so all four effects
            // feel alike, e.g. timing 20 gives a 20 ms buzz.
            mVibrator.vibrate(timing);
        }
    }

    /**
     * 双击的时候震动
     *
     * @param context
     * @param timing  震动的时间
     */
    public void DoubleClickEffectVibrate(Context context, long timing) {
        Vibrator mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (mVibrator == null) {
            return;
        }
        //检查设备上有没有马达，有就可以，之后就是随意定制震动特效了
        if (!mVibrator.hasVibrator()) {
            return;
        }
        //直接振马达
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //判断是否支持可变震动强度的设备
            if (!mVibrator.hasAmplitudeControl()) {
                //如果不支持，直接使用默认震动
                mVibrator.vibrate(VibrationEffect.createOneShot(timing, VibrationEffect.DEFAULT_AMPLITUDE));
                return;
            }
            //支持可变震动强度
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On API 29+ the double click comes from the predefined effect, not from timing.
                mVibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_DOUBLE_CLICK));
            } else {
                mVibrator.vibrate(VibrationEffect.createOneShot(timing, VibrationEffect.DEFAULT_AMPLITUDE));
            }
        } else {
            mVibrator.vibrate(timing);
        }
    }


    /**
     * 重击震动
     *
     * @param context
     * @param timing  震动的时间
     */
    public void HeavyClickEffectVibrate(Context context, long timing) {
        Vibrator mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (mVibrator == null) {
            return;
        }
        //检查设备上有没有马达，有就可以，之后就是随意定制震动特效了
        if (!mVibrator.hasVibrator()) {
            return;
        }
        //直接振马达
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //判断是否支持可变震动强度的设备
            if (!mVibrator.hasAmplitudeControl()) {
                //如果不支持，直接使用默认震动
                mVibrator.vibrate(VibrationEffect.createOneShot(timing, VibrationEffect.DEFAULT_AMPLITUDE));
                return;
            }
            //支持可变震动强度
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On API 29+ the heavy click comes from the predefined effect, not from timing.
                mVibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK));
            } else {
                mVibrator.vibrate(VibrationEffect.createOneShot(timing, VibrationEffect.DEFAULT_AMPLITUDE));
            }
        } else {
            mVibrator.vibrate(timing);
        }
    }

    /**
     * 滴答震动
     *
     * @param context
     * @param timing  震动的时间
     */
    public void TickEffectVibrate(Context context, long timing) {
        Vibrator mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (mVibrator == null) {
            return;
        }
        //检查设备上有没有马达，有就可以，之后就是随意定制震动特效了
        if (!mVibrator.hasVibrator()) {
            return;
        }
        //直接振马达
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //判断是否支持可变震动强度的设备
            if (!mVibrator.hasAmplitudeControl()) {
                //如果不支持，直接使用默认震动
                mVibrator.vibrate(VibrationEffect.createOneShot(timing, VibrationEffect.DEFAULT_AMPLITUDE));
                return;
            }
            //支持可变震动强度
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On API 29+ the tick comes from the predefined effect, not from timing.
                mVibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK));
            } else {
                mVibrator.vibrate(VibrationEffect.createOneShot(timing, VibrationEffect.DEFAULT_AMPLITUDE));
            }
        } else {
            mVibrator.vibrate(timing);
        }
    }

    /**
     * 按指定的震动强度震动
     *
     * @param timing            the length of time to vibrate in milliseconds
     * @param vibrationStrength 1至255之间
     */
    public void AmplitudeVibrate(Context context, long timing, int vibrationStrength) {
        // vibrationStrength reaches createOneShot only on API 26+ devices with amplitude control.
        // There, a value outside 1 to 255, e.g. 0 or 300, makes it throw IllegalArgumentException.
        // Other devices ignore the value.
        Vibrator mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (mVibrator == null) {
            return;
        }
        //检查设备上有没有马达，有就可以，之后就是随意定制震动特效了
        if (!mVibrator.hasVibrator()) {
            return;
        }
        //直接振马达
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //判断是否支持可变震动强度的设备
            if (!mVibrator.hasAmplitudeControl()) {
                //如果不支持，直接使用默认震动
                mVibrator.vibrate(VibrationEffect.createOneShot(timing, VibrationEffect.DEFAULT_AMPLITUDE));
                // Without amplitude control the caller's strength is dropped and the default
                // amplitude plays.
                return;
            }
            //支持可变震动强度
            mVibrator.vibrate(VibrationEffect.createOneShot(timing, vibrationStrength));
        } else {
            // Below API 26 the strength cannot be set, so only the duration is kept.
            mVibrator.vibrate(timing);
        }
    }

}
