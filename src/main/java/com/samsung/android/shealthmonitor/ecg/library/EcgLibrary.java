/*
 * Wraps a native ECG analysis library and keeps two native handles as longs: one for an annotator
 * and one for an online signal filter. init() must run first: it creates the annotator with fixed
 * settings, starts the sampling-rate estimator and creates the online filter. processSignal then
 * feeds record chunks to the annotator in notification mode and reduces each report's display
 * samples to one averaged value with heart rate and quality. getReport forces a final report and
 * pairs it with the native classification result. deInit releases the annotator, and finalization
 * releases both handles.
 */
package com.samsung.android.shealthmonitor.ecg.library;

import com.samsung.android.shealthmonitor.ecg.library.data.EcgDisplayData;
import com.samsung.android.shealthmonitor.ecg.library.data.EcgRecord;
import com.samsung.android.shealthmonitor.ecg.library.data.EcgReport;
import com.samsung.android.shealthmonitor.util.LOG;

public class EcgLibrary implements EcgAlgorithm {
    static {
        try {
            System.loadLibrary("shm-ecg");
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    private static final String TAG = "SHWearMonitor-" + EcgLibrary.class.getSimpleName();
    /**
     * Native annotator handle, where 0 means none exists; processAnnotator and clearAnnotator both
     * check for 0 before touching native code.
     */
    private long mAnnotator = 0;
    /**
     * Native online filter handle, with 0 meaning none; it is released only by
     * initOnlineSignalFilter or finalize, never by deInit.
     */
    private long mFilter = 0;

    /**
     * Each enum below pairs a constant with a fixed integer code exposed through getValue.
     */
    public enum FilterMode {
        fmNone(0),
        fmFilteringClassic(1),
        fmSmoothingClassic(2),
        fmFilteringWaveletCondition1(3),
        fmSmoothingWaveletCondition1(4),
        fmFilteringWaveletCondition2(5);

        private final int value;
        public int getValue() {
            return value;
        }
        FilterMode(int value) {
            this.value = value;
        }
    }

    public enum ProcessingMode {
        pmAuto(0),
        pmNotification(1),
        pmForcedReport(2);

        private final int value;
        public int getValue() {
            return value;
        }
        ProcessingMode(int value) {
            this.value = value;
        }
    }

    public enum ReportType {
        rptUndefined(0),
        rptDisplayingEcg(1),
        rptOnlineReport(2),
        rptFullReport(3),
        rptReadyForFullReport(4),
        rptUnreliableFullReport(5);

        private final int value;
        public int getValue() {
            return value;
        }
        ReportType(int value) {
            this.value = value;
        }
    }

    /**
     * Unlike the other enums, the undefined value here is -1, so sqSufficient is 0; processSignal
     * maps any value other than the two defined ones to UNDFINED.
     */
    public enum SignalQuality {
        sqUndefined(-1),
        sqSufficient(0),
        sqInsufficient(1);

        private final int value;
        public int getValue() {
            return value;
        }
        SignalQuality(int value) {
            this.value = value;
        }
    }

    public enum RhythmType {
        rtUndefined(0),
        rtNSR(1),
        rtSinBrady(2),
        rtSinTachy(3),
        rtNSR_IVCD(4),
        rtSinBrady_IVCD(5),
        rtSinTachy_IVCD(6),
        rtSVC(7),
        rtJuncTACHY(8),
        rt1stDegrAVBlock_NSR(9),
        rt1stDegrAVBlock_SinTachy(10),
        rt1stDegrAVBlock_SinBrady(11),
        rtMobitzI(12),
        rtMobitzII(13),
        rtSVTA(14),
        rtAFibSlow(15),
        rtAFibNormal(16),
        rtAFibRapid(17),
        rtPVC(18),
        rtVCoup(19),
        rtVTrip(20),
        rtVBig(21),
        rtVTrig(22),
        rtIVR(23),
        rtVT(24),
        rtSlowVT(25),
        rtVF(26),
        rtInsufficientQuality(27),
        rtUnclassifiedRhythm(28);

        private final int value;
        public int getValue() {
            return value;
        }
        RhythmType(int value) {
            this.value = value;
        }
    }

    public enum RhythmCategory {
        rcUnreadable(0),
        rcRegular_rhythm(1),
        rcAFib_LowHR(2),
        rcAFib(3),
        rcAFib_HighHR(4),
        rcUnclassified_SinusTachy(5),
        rcUnclassified_SinusBrady(6),
        rcUnclassified_HighHR(7),
        rcUnclassified_LowHR(8),
        rcUnclassified_other(9);

        private final int value;
        public int getValue() {
            return value;
        }
        RhythmCategory(int value) {
            this.value = value;
        }
    }

    public enum FiducialPointType {
        fpUndefined(0),
        fpPonset(1),
        fpPwave(2),
        fpPoffset(3),
        fpQRSonset(4),
        fpN(5),
        fpS(6),
        fpV(7),
        fpQ(8),
        fpP(9),
        fpQRSoffset(10),
        fpTonset(11),
        fpTwave(12),
        fpToffset(13);

        private final int value;
        public int getValue() {
            return value;
        }
        FiducialPointType(int value) {
            this.value = value;
        }
    }

    public enum ClassificationType {
        POOR_SIGNAL(0),
        SINUS_RHYTHM(1),
        AFIB(2),
        INCONCLUSIVE(3);

        private final int value;
        public int getValue() {
            return value;
        }
        ClassificationType(int value) {
            this.value = value;
        }
    }

    public static class VersionInfo {
        public int major;
        public int minor;
    }

    public static class FilteredSample {
        public double filtered;
        public double smoothed;
    }

    /**
     * A nonzero zero_flag on any sample in a report makes processSignal set hasZeroFlag on its
     * result.
     */
    public static class OnlineOutputEcgSample {
        public double timeStamp;
        public byte zero_flag;
        public double value;
    }

    public static class OnlineOutputEcgRecord {
        public OnlineOutputEcgSample[] samples;
    }

    public static class RhythmsReport {
        public Rhythm rhythms[];
    }

    public static class BeatsReport {
        public FiducialPoint fiducialPoints[];
    }

    public static class Rhythm {
        public int sampleNumber;
        public RhythmType rhythmType;
        public RhythmCategory rhythmCategory;
        public double timeStamp;
        public int duration;
        public int hr_ave;
        public int hr_min;
        public int hr_max;
        public int pr_ave;
        public int qrs_ave;
        public int qt_ave;
    }

    public static class FiducialPoint {
        public int sampleNumber;
        public double timeStamp;
        public FiducialPointType pointType;
    }

    /**
     * Filled in by nativeAnnotator_Process; this class reads only reportType, signalQuality, hr,
     * hr_ave and filteredDisplayEcg.
     */
    public static class Report {
        public ReportType reportType;
        public SignalQuality signalQuality;
        public int hr;
        public int hr_ave;
        public int EctopicFlag;
        public int processingResult;
        public EcgRecord filteredReportEcg;
        public OnlineOutputEcgRecord filteredDisplayEcg;
        public RhythmsReport rhythmsReport;
        public BeatsReport beatsReport;
    }

    public EcgLibrary() {}

    public void init() {
        // Positional arguments: brady threshold 50, tachy threshold 100, minimum pause duration
        // 3000, wavelet smoothing condition 1, zero for the five duration and count limits, and
        // ectopic count threshold 4.
        initAnnotator(50, 100, 3000, FilterMode.fmSmoothingWaveletCondition1, 0, 0, 0, 0, 0, 4);
        initCalcTrueFs();
        initOnlineSignalFilter();
    }

    /**
     * Only the annotator is released here; the online filter handle stays alive until finalize.
     */
    public void deInit() {
        clearAnnotator();
    }

    public double[] offlineSignalFilter(double[] inSamples) {
        // The offline filter always runs at a fixed sample rate of 500 Hz.
        return filterOfflineSignal(500, inSamples);
    }

    public double[] highPassFilter(double[] inSamples) {
        return offlineFilter(inSamples);
    }

    public double getSpeed(int timeStamp) {
        // Passes 5 as the sample rate and forwards the caller's timeStamp as the sampleCount
        // argument of calcTrueFs.
        return calcTrueFs(5, timeStamp);
    }

    /**
     * Returns null when no annotator exists, because processAnnotator then yields null, and also
     * when the report type is rptUndefined.
     */
    public EcgDisplayData processSignal(EcgRecord inRecord) {
        int flag = 0;
        double sum = 0;
        Report report = processAnnotator(inRecord, ProcessingMode.pmNotification, 0);
        if( report == null) {
            LOG.e(TAG, "invalid report type");
            return null;
        } else if (report != null && report.reportType == EcgLibrary.ReportType.rptUndefined) {
            LOG.e(TAG, "invalid report type");
            return null;
        }

        // Samples that are null are skipped in the sum and flag check but still count in the
        // divisor below.
        for(int i=0; i < report.filteredDisplayEcg.samples.length; i++) {
            if(report.filteredDisplayEcg.samples[i] != null) {
                if( report.filteredDisplayEcg.samples[i].zero_flag != 0) {
                    flag = 1;
                }
                sum += report.filteredDisplayEcg.samples[i].value;
            }
        }

        EcgDisplayData ecgDisplayData = new EcgDisplayData();
        ecgDisplayData.hasZeroFlag = (flag == 1);
        // Example: samples 2.0, null and 4.0 give a sum of 6.0 over a length of 3, so the value is
        // 2.0; an empty array gives 0.0/0, which is NaN for doubles.
        ecgDisplayData.value = sum/report.filteredDisplayEcg.samples.length;
        ecgDisplayData.hr = report.hr;
        if (report.signalQuality == EcgLibrary.SignalQuality.sqSufficient) {
            ecgDisplayData.signalQuality = EcgDisplayData.SignalQuality.GOOD;
        } else if (report.signalQuality == EcgLibrary.SignalQuality.sqInsufficient) {
            ecgDisplayData.signalQuality = EcgDisplayData.SignalQuality.BAD;
        } else {
            ecgDisplayData.signalQuality = EcgDisplayData.SignalQuality.UNDFINED;
        }
        return ecgDisplayData;
    }

    /**
     * Forces a report with no new record, then asks the native side for the final classification.
     */
    public EcgReport getReport() {
        Report report = processAnnotator(null, ProcessingMode.pmForcedReport, 0);
        EcgReport ecgReport = new EcgReport();
        ClassificationType classification = getFinalClassificationResult();
        ecgReport.setClassification(classification.getValue());
        // For POOR_SIGNAL the average heart rate is reported as 0 rather than the annotator's
        // hr_ave.
        if (classification == ClassificationType.POOR_SIGNAL) {
            ecgReport.setAvgHr(0);
        } else {
            ecgReport.setAvgHr(report.hr_ave);
        }
        // Both reliable and unreliable full reports count as full here.
        ecgReport.setFullReport(report.reportType == ReportType.rptFullReport || report.reportType == ReportType.rptUnreliableFullReport);
        return ecgReport;
    }

    private void initAnnotator(int bradyThreshold, int tachyThreshold,
                               int minPausesDuration, FilterMode filMode,
                               int minEcgDurationForFullReport, int minNormalRRCountForFullReport,
                               int minRRCountForHeartRate, int maxRRCountForHeartRate,
                               int noisedSignalDurationBound, int ectopicCountThreshold) {
        // Stores the new handle; mFilter is cleared afterwards, so the next initOnlineSignalFilter
        // call sees no existing filter.
        mAnnotator = nativeAnnotator_Init(bradyThreshold, tachyThreshold,
                minPausesDuration, filMode,
                minEcgDurationForFullReport, minNormalRRCountForFullReport,
                minRRCountForHeartRate, maxRRCountForHeartRate,
                noisedSignalDurationBound, ectopicCountThreshold);
        mFilter = 0;
    }

    private void clearAnnotator() {
        if (mAnnotator != 0) {
            // The annotator is reset before it is freed, and the handle is zeroed so that repeated
            // calls, such as deInit followed by finalize, do nothing.
            nativeAnnotator_Reset(mAnnotator);
            nativeAnnotator_Free(mAnnotator);
            mAnnotator = 0;
        }
    }

    /**
     * Yields null whenever no annotator exists; dataLoosFlag is passed straight through, and every
     * caller here passes 0.
     */
    private Report processAnnotator(EcgRecord inRec, ProcessingMode mode, int dataLoosFlag) {
        Report report = null;
        if (mAnnotator != 0) {
            report = nativeAnnotator_Process(mAnnotator, inRec, mode, dataLoosFlag);
        }
        return report;
    }

    native private long nativeAnnotator_Init(int bradyThreshold, int tachyThreshold,
                                             int minPausesDuration, FilterMode filMode,
                                             int minEcgDurationForFullReport, int minNormalRRCountForFullReport,
                                             int minRRCountForHeartRate, int maxRRCountForHeartRate,
                                             int noisedSignalDurationBound, int ectopicCountThreshold);
    native private int nativeAnnotator_Reset(long mAnnotator);
    native private void nativeAnnotator_Free(long mAnnotator);
    native private Report nativeAnnotator_Process(long mAnnotator, EcgRecord inRec, ProcessingMode mode, int dataLoosFlag);
    public native ClassificationType getFinalClassificationResult();

    private double[] filterOfflineSignal(int SampleRateHz, double[] InSamples) {
        return nativeOfflineSignalFiltering(SampleRateHz, InSamples);
    }

    private void initOnlineSignalFilter() {
        // Any existing filter is freed before a new one replaces the handle.
        if(mFilter != 0) {
            nativeOnlineSignalFilter_Free(mFilter);
        }
        mFilter = nativeOnlineSignalFilter_Init();
    }

    native public void initCalcTrueFs();
    native public double calcTrueFs(int sampleRateHz, int sampleCount);
    native private double[] nativeOfflineSignalFiltering(int SampleRateHz, double[] InSamples);
    native public double[] offlineFilter(double[] InSamples);
    native private long nativeOnlineSignalFilter_Init();
    native private void nativeOnlineSignalFilter_Free(long mFilter);

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        clearAnnotator();
        if(mFilter != 0) {
            nativeOnlineSignalFilter_Free(mFilter);
            mFilter = 0;
        }
    }
}
