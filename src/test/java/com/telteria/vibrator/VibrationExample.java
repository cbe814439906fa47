package com.telteria.vibrator;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

/**
 * An app's use of the library, with Robolectric as the Android device:
 * mvn -q test -Dtest=VibrationExample
 */
@RunWith(RobolectricTestRunner.class)
public class VibrationExample {

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        // The device: a motor that can vary its strength.
        shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).setHasAmplitudeControl(true);

        Vibration vibration = new Vibration();
        vibration.ClickEffectVibrate(context, 30);
        print("click");
        vibration.DoubleClickEffectVibrate(context, 30);
        print("double click");
        vibration.HeavyClickEffectVibrate(context, 30);
        print("heavy click");
        vibration.TickEffectVibrate(context, 30);
        print("tick");
        vibration.AmplitudeVibrate(context, 200, 128);
        print("strength 128");
    }

    /** Prints what the device's vibrator was last asked to play. */
    private static void print(String call) {
        System.out.println(call + ": " + ReflectionHelpers.getStaticField(ShadowVibrator.class, "vibrationEffectSegments"));
    }
}
