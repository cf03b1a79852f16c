/*
 * Wraps a native blood-pressure library that is loaded once when the class initializes. Three
 * native entry points do the calculation, and each is reached through a public method that
 * forwards its arguments unchanged. Results come back as plain holder objects: Result carries a
 * short status, BpResult adds a values array, EstimateResult adds heart rate, progress and further
 * arrays, and MultiCalResult carries averaged calibration arrays.
 */
package com.samsung.android.shealthmonitor.bp.library;

public class BpLibrary {
    public static class Result {
        public short result;
        public Result(short result) {
            this.result = result;
        }
    }

    public static class BpResult extends Result {
        public double[] bp;
        public BpResult(short result, double[] bp) {
            super(result);
            this.bp = bp;
        }
        /**
         * Always allocates a fresh two-element array with systolic at index 0 and diastolic at
         * index 1, widening each short to double; for example 120 and 80 give {120.0, 80.0}.
         */
        public BpResult(short result, short systolic, short diastolic) {
            super(result);
            this.bp = new double[2];
            double[] values = this.bp;
            values[0] = systolic;
            values[1] = diastolic;
        }
    }

    public static class EstimateResult extends BpResult {
        public short hr;
        public int progress;
        public double[] feat;
        public double[] sqi;
        public double[] cor;

        public EstimateResult(short result, double[] bp, short hr, double[] feat, double[] sqi, double[] cor, int progress) {
            super(result, bp);
            this.hr = hr;
            this.feat = feat;
            this.sqi = sqi;
            this.cor = cor;
            this.progress = progress;
        }

        /**
         * Only bp, hr and progress are set here, so feat, sqi and cor stay null.
         */
        public EstimateResult(short result, int progress, short systolic, short diastolic, short hr) {
            super(result, systolic, diastolic);
            this.hr = hr;
            this.progress = progress;
        }

        /**
         * Passes null as the bp array, so a result built this way has bp, sqi and cor all null;
         * readers must check for null before indexing.
         */
        public EstimateResult(short result, double[] feat, int progress, short hr) {
            super(result, null);
            this.hr = hr;
            this.feat = feat;
            this.progress = progress;
        }
    }

    public static class MultiCalResult extends Result {
        public short[] bpCal;
        public double[] featCal;

        public MultiCalResult(short result, short[] bpCal, double[] featCal) {
            super(result);
            this.bpCal = bpCal;
            this.featCal = featCal;
        }
    }

    public native MultiCalResult averageMcal(short[][] inputBpVal, double[][] feat);

    public native EstimateResult calBpProc(int[] dataIn, short numDataIn, boolean reset);

    public native EstimateResult estBpProc(int[] dataIn, short numDataIn, short[] bpCalResult, double[] featIn, boolean reset);

    public native String getFullVersion();

    static {
        // A failed load is swallowed, so the class still initializes, but any later call to one of
        // the native methods throws UnsatisfiedLinkError at the call site instead.
        try {
            System.loadLibrary("shm-bp");
        } catch (UnsatisfiedLinkError | SecurityException | NullPointerException ignored) {
        }
    }

    public MultiCalResult averageMergeCal(short[][] inputBpVal, double[][] feat) {
        return averageMcal(inputBpVal, feat);
    }

    public EstimateResult estBpProcess(int[] dataIn, short numDataIn, short[] bpCalResult, double[] featIn, boolean reset) {
        return estBpProc(dataIn, numDataIn, bpCalResult, featIn, reset);
    }

    public EstimateResult calBpProcess(int[] dataIn, short numDataIn, boolean reset) {
        return calBpProc(dataIn, numDataIn, reset);
    }
}
