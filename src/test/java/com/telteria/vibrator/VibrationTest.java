/*
 * Robolectric tests run the Vibration class against a shadowed Android vibrator and check what it
 * was last asked to play, read by reflection from ShadowVibrator's static segment list. setUp
 * gives every test a device with amplitude control. Single tests then take away the service, the
 * motor or amplitude control, or lower SDK_INT, to reach the fallback branches. The jobs list lets
 * those tests run all five public calls with one timing.
 */
package com.telteria.vibrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.vibrator.PrebakedSegment;
import android.os.vibrator.StepSegment;
import java.util.List;
import java.util.function.BiConsumer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VibrationTest {

    /**
     * Used both as the requested length and as the duration assertOneShot expects, so a one-shot
     * must keep the caller's 30 ms.
     */
    private static final long TIMING = 30;

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so every test gets its own Vibration and jobs
     * list.
     */
    private final Vibration vibration = new Vibration();
    /** The five jobs; the fifth asks for strength 0, which only the amplitude-control path rejects. */
    private final List<BiConsumer<Context, Long>> jobs = List.of(
            vibration::ClickEffectVibrate,
            vibration::DoubleClickEffectVibrate,
            vibration::HeavyClickEffectVibrate,
            vibration::TickEffectVibrate,
            (c, timing) -> vibration.AmplitudeVibrate(c, timing, 0));
    private ShadowVibrator vibrator;

    @Before
    public void setUp() {
        // Each test starts with amplitude control on; tests that need the other branches switch it
        // off themselves.
        vibrator = shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE));
        vibrator.setHasAmplitudeControl(true);
    }

    /** The segments the vibrator was last asked to play. */
    private static List<Object> played() {
        return ReflectionHelpers.getStaticField(ShadowVibrator.class, "vibrationEffectSegments");
    }

    private static void assertPredefined(int effectId) {
        // The cast fails with ClassCastException if a step segment was played instead, so a wrong
        // fallback fails the test.
        assertEquals(effectId, ((PrebakedSegment) played().get(0)).getEffectId());
    }

    private static void assertOneShot(float amplitude) {
        StepSegment step = (StepSegment) played().get(0);
        assertEquals(TIMING, step.getDuration());
        // Amplitude is stored as a fraction of 255, e.g. 128 gives 128/255 ≈ 0.50196;
        // DEFAULT_AMPLITUDE is -1 and is compared as -1f.
        assertEquals(amplitude, step.getAmplitude(), 1e-6f);
    }

    @Test
    public void clickPlaysClickEffect() {
        vibration.ClickEffectVibrate(context, TIMING);
        assertPredefined(VibrationEffect.EFFECT_CLICK);
    }

    @Test
    public void doubleClickPlaysDoubleClickEffect() {
        vibration.DoubleClickEffectVibrate(context, TIMING);
        assertPredefined(VibrationEffect.EFFECT_DOUBLE_CLICK);
    }

    @Test
    public void heavyClickPlaysHeavyClickEffect() {
        vibration.HeavyClickEffectVibrate(context, TIMING);
        assertPredefined(VibrationEffect.EFFECT_HEAVY_CLICK);
    }

    @Test
    public void tickPlaysTickEffect() {
        vibration.TickEffectVibrate(context, TIMING);
        assertPredefined(VibrationEffect.EFFECT_TICK);
    }

    @Test
    public void amplitudePlaysOneShotAtGivenStrength() {
        vibration.AmplitudeVibrate(context, TIMING, 128);
        assertOneShot(128 / 255f);
    }

    @Test
    public void noVibratorServiceOrNoMotorPlaysNothing() {
        // A context whose every system-service lookup returns null, for the no-service case.
        Context noService = new ContextWrapper(context) {
            @Override
            public Object getSystemService(String name) {
                return null;
            }
        };
        // The real context still has a service but now reports no motor, so each job is tried once
        // per case.
        vibrator.setHasVibrator(false);
        for (BiConsumer<Context, Long> job : jobs) {
            job.accept(noService, TIMING);
            job.accept(context, TIMING);
        }
        assertTrue(played().isEmpty());
        // Checks the millisecond record too, so neither the segment-based nor the
        // millisecond-based request happened.
        assertEquals(0, vibrator.getMilliseconds());
    }

    @Test
    public void withoutAmplitudeControlEveryJobPlaysDefaultOneShot() {
        vibrator.setHasAmplitudeControl(false);
        for (BiConsumer<Context, Long> job : jobs) {
            // Clearing the static list means get(0) can only come from this job.
            played().clear();
            job.accept(context, TIMING);
            // Predefined effects and strength 0 alike must become a TIMING one-shot at
            // DEFAULT_AMPLITUDE.
            assertOneShot(VibrationEffect.DEFAULT_AMPLITUDE);
        }
    }

    @Test
    public void strengthOutsideOneTo255Throws() {
        // 0 and 256 are the nearest values outside 1 to 255 on each side.
        assertThrows(IllegalArgumentException.class, () -> vibration.AmplitudeVibrate(context, TIMING, 0));
        assertThrows(IllegalArgumentException.class, () -> vibration.AmplitudeVibrate(context, TIMING, 256));
    }

    @Test
    public void belowApi29PredefinedEffectsGiveWayToDefaultOneShot() {
        // API 26 to 28 takes createOneShot; below 26 the millisecond vibrate(timing), which ignores strength.
        for (int sdk : new int[] {28, 25}) {
            // Overwrites the static SDK_INT so the code under test sees an older API level.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            // At 26 to 28 the fifth job plays its own strength, so it is left out there.
            for (BiConsumer<Context, Long> job : sdk == 28 ? jobs.subList(0, 4) : jobs) {
                played().clear();
                job.accept(context, TIMING);
                assertOneShot(VibrationEffect.DEFAULT_AMPLITUDE);
            }
        }
    }
}
