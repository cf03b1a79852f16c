/*
 * Smooths a stream of float samples with a 71-tap finite impulse response filter. getPPGFilter
 * returns a new, independent filter whose circular buffer starts at zero, and callers then pass
 * one sample per filtering call and get back the weighted sum of the latest 71 samples. Each
 * instance keeps its own buffer and write position, so one instance serves one stream.
 */
package com.sec.dmc;

public class DmcFirFilter {

    public static PPGFilterFor100Hz getPPGFilter() {
        return new PPGFilterFor100Hz();
    }

    public static class PPGFilterFor100Hz {
        /**
         * Slot for the next sample; once filtering has stored a sample it also points at the
         * oldest sample in the buffer.
         */
        private int mIndex = 0;
        private final int mSamplesCount = 71;
        /**
         * Circular buffer of the last mSamplesCount inputs, sized to match the 71 entries of
         * mFilterCoef.
         */
        private final float[] mArrInput = new float[mSamplesCount];
        private int mFilteredCnt = 0;

        /**
         * Taps are symmetric around entry 35, so pairing them oldest-first or newest-first gives
         * the same sum.
         */
        private final double mFilterCoef[] = {
            -0.0043882523,
            -0.0078208281,
            -0.0158704659,
            -0.0220821544,
            -0.021112889,
            -0.0133483674,
            -0.00498849,
            -0.0032062115,
            -0.0101185308,
            -0.0205867732,
            -0.0260062155,
            -0.0213515607,
            -0.0097747039,
            -0.0006488293,
            -0.0021400824,
            -0.0141061826,
            -0.0273750207,
            -0.0306445103,
            -0.01993784,
            -0.0028749357,
            0.0064416257,
            -0.001293564,
            -0.0219119186,
            -0.0393589782,
            -0.0376319826,
            -0.0145766714,
            0.0136686267,
            0.0227924156,
            -0.0007497369,
            -0.045562438,
            -0.0777817972,
            -0.0610822269,
            0.017794852,
            0.1354212081,
            0.2407554663,
            0.282915926,
            0.2407554663,
            0.1354212081,
            0.017794852,
            -0.0610822269,
            -0.0777817972,
            -0.045562438,
            -0.0007497369,
            0.0227924156,
            0.0136686267,
            -0.0145766714,
            -0.0376319826,
            -0.0393589782,
            -0.0219119186,
            -0.001293564,
            0.0064416257,
            -0.0028749357,
            -0.01993784,
            -0.0306445103,
            -0.0273750207,
            -0.0141061826,
            -0.0021400824,
            -0.0006488293,
            -0.0097747039,
            -0.0213515607,
            -0.0260062155,
            -0.0205867732,
            -0.0101185308,
            -0.0032062115,
            -0.00498849,
            -0.0133483674,
            -0.021112889,
            -0.0220821544,
            -0.0158704659,
            -0.0078208281,
            -0.0043882523
        };

        PPGFilterFor100Hz() {
            initFilter();
        }

        private void initFilter() {
            initFilter(0);
        }

        /**
         * Zeroes the write position and fills every slot with value, so until 71 samples arrive
         * the outputs still include these fill values.
         */
        private void initFilter(float value) {
            mIndex = 0;
            mFilteredCnt = 0;
            for (int i = 0; i < mSamplesCount; i++) {
                mArrInput[i] = value;
            }
        }

        public double filtering(final float val) {
            // Overwrites the oldest sample and wraps the write position back to 0 after slot 70.
            mArrInput[mIndex++] = val;
            if (mIndex >= mSamplesCount) {
                mIndex = 0;
            }

            double filteredData = 0;
            // Starting at the oldest slot pairs mFilterCoef[0] with the oldest sample and
            // mFilterCoef[70] with the newest. Example: on a fresh filter, filtering(5) stores 5
            // in slot 0, starts at slot 1, and reaches slot 0 last, giving 5 × -0.0043882523 ≈
            // -0.0219.
            int filterOrderIndex = mIndex;
            for (int i = 0; i < mSamplesCount; i++) {
                filteredData += mArrInput[filterOrderIndex] * mFilterCoef[i];
                filterOrderIndex++;
                // Wraps the read position so the 71 reads cover every slot exactly once.
                if (filterOrderIndex >= mSamplesCount) {
                    filterOrderIndex = 0;
                }
            }

            mFilteredCnt++;
            return filteredData;
        }
    }
}
