package jp.co.zenvanex.nativetask;

import android.media.audiofx.Visualizer;

/**
 * Measures the peak level of what the device is playing, through a Visualizer on the output mix.
 */
public class AudioAnalyzer {
    private static final int OUTPUT_MIX = 0;
    private static final long READ_INTERVAL_MS = 5;

    private static Visualizer visualizer;

    public static void initVisualizer() {
        visualizer = new Visualizer(OUTPUT_MIX);
        visualizer.setMeasurementMode(Visualizer.MEASUREMENT_MODE_PEAK_RMS);
        visualizer.setEnabled(true);
        LogHelper.log("visualizer enabled");
    }

    /**
     * Reads the peak count times, READ_INTERVAL_MS apart, and returns the loudest in dB; negative
     * infinity without a visualizer.
     */
    public static float analyzeInstantaneousPeakDB(int count) throws InterruptedException {
        if (visualizer == null) {
            return Float.NEGATIVE_INFINITY;
        }
        Visualizer.MeasurementPeakRms measurement = new Visualizer.MeasurementPeakRms();
        int peakMillibels = Integer.MIN_VALUE;
        for (int i = 0; i < count; i++) {
            visualizer.getMeasurementPeakRms(measurement);
            peakMillibels = Math.max(peakMillibels, measurement.mPeak);
            Thread.sleep(READ_INTERVAL_MS);
        }
        return peakMillibels / 100.0F;
    }
}
