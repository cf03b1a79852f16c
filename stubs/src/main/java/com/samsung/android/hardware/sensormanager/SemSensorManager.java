/* Stand-in for the watch's sensor service (not served by any registry), which the app reaches with
   getSystemService("sem_sensor"); the host that starts the app registers it there. It plays a wearer whose heart
   beats steadily at the rate given to the constructor, and delivers events on a timer for each type that has a
   listener: ECG (27) ten samples of a 500 Hz lead signal every 20 ms, HR (24) the heart rate every second, manual
   BP (28) one green PPG sample every 10 ms, PPG for irregular rhythm (37) 25 Hz green PPG with the accelerometer,
   one sample at a time or, after a MAX batch mode attribute, in batches of 250. There is one wearer: the last heart
   rate given applies to every instance, and the wearer's finger on the key (the ECG lead status, setEcgLead) starts
   resting (0) with each new instance. It has no optional features and
   plays no simulator scenarios. The ECG and HR event classes and their parameters are the app's own, so they are
   found by name. A wearer can also be irregular: the beat intervals then vary around the mean in a repeating
   cycle of eight (from 0.65 to 1.3 times the mean), which the ECG and PPG signals follow. */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;

import java.lang.reflect.Array;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class SemSensorManager {
    private static final int ECG = 27;
    private static final int HR = 24;
    private static final int BP_MANUAL = 28;
    private static final int PPG_IHRN = 37;
    private static final int BATCH_SIZE = 250;

    /** Beat intervals of an irregular wearer as factors of the mean; they sum to 8, so the mean holds. */
    private static final double[] IRREGULAR = {1.0, 0.7, 1.3, 0.8, 1.25, 0.65, 1.15, 1.15};

    private static volatile double mBeatSeconds;
    private static volatile int mEcgLead;
    private final boolean mIrregular;
    private final Timer mTimer = new Timer("sem_sensor", true);
    private final Map<Integer, Set<SemSensorListener>> mListeners = new ConcurrentHashMap<>();
    private final Map<Integer, TimerTask> mTasks = new ConcurrentHashMap<>();
    private volatile boolean mIhrnBatch = false;

    public SemSensorManager(int heartRate) {
        this(heartRate, false);
    }

    public SemSensorManager(int heartRate, boolean irregular) {
        mBeatSeconds = 60.0 / heartRate;
        mEcgLead = 0;
        mIrregular = irregular;
    }

    /** The lead status the ECG events report from now on: 0 finger resting, 5 unstable, other values lifted. */
    public static void setEcgLead(int status) {
        mEcgLead = status;
    }

    /** Seconds since the beat that t (seconds) falls in. */
    private double phase(double t) {
        if (!mIrregular) {
            return t % mBeatSeconds;
        }
        double p = t % (IRREGULAR.length * mBeatSeconds);
        for (double factor : IRREGULAR) {
            if (p < factor * mBeatSeconds) {
                break;
            }
            p -= factor * mBeatSeconds;
        }
        return p;
    }

    public boolean isAvailable(int type) {
        return type == ECG || type == HR || type == BP_MANUAL || type == PPG_IHRN;
    }

    public boolean isFeatureSupported(int type, String feature) {
        return false;
    }

    public int registerListener(SemSensorListener listener, int type) {
        return registerListener(listener, type, null);
    }

    public int registerListener(SemSensorListener listener, int type, SemSensorAttribute attribute) {
        if (listener == null || (type != 0 && !isAvailable(type))) {
            return -1;
        }
        if (attribute != null) {
            setAttribute(listener, type, attribute);
        }
        mListeners.computeIfAbsent(type, t -> new CopyOnWriteArraySet<>()).add(listener);
        synchronized (mTasks) {
            if (type != 0 && !mTasks.containsKey(type)) {
                TimerTask task = newTask(type);
                mTasks.put(type, task);
                long period = type == ECG ? 20 : type == HR ? 1000 : type == BP_MANUAL ? 10 : 40;
                mTimer.scheduleAtFixedRate(task, period, period);
            }
        }
        return 0;
    }

    public void unregisterListener(SemSensorListener listener, int type) {
        Set<SemSensorListener> listeners = mListeners.get(type);
        if (listeners != null) {
            listeners.remove(listener);
        }
        synchronized (mTasks) {
            if ((listeners == null || listeners.isEmpty()) && mTasks.containsKey(type)) {
                mTasks.remove(type).cancel();
                if (type == PPG_IHRN) {
                    mIhrnBatch = false;
                }
            }
        }
    }

    public boolean setAttribute(SemSensorListener listener, int type, SemSensorAttribute attribute) {
        Bundle values = attribute == null ? null : attribute.getAttribute(type);
        if (values == null) {
            return false;
        }
        if (type == PPG_IHRN && values.containsKey("batch_mode")) {
            mIhrnBatch = values.getSerializable("batch_mode") == SemPpgIhrnSensorParam.BatchMode.MAX;
        }
        return true;
    }

    private void deliver(int type, SemSensorEvent event) {
        Set<SemSensorListener> listeners = mListeners.get(type);
        if (listeners != null) {
            for (SemSensorListener listener : listeners) {
                listener.onEventChanged(event);
            }
        }
    }

    private static Class<?> sensorClass(String name) {
        try {
            return Class.forName(SemSensorManager.class.getPackage().getName() + "." + name, true,
                    SemSensorManager.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SemSensorEvent event(String name, int type, Bundle bundle) {
        try {
            return (SemSensorEvent) sensorClass(name).getConstructor(int.class, Bundle.class).newInstance(type, bundle);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Enum<?> constant(String name, String value) {
        return Enum.valueOf((Class) sensorClass(name), value);
    }

    private static double wave(double phase, double center, double width) {
        double d = (phase - center) / width;
        return Math.exp(-d * d / 2);
    }

    /** Lead I in millivolts: P wave, QRS and T wave of the beat that t (seconds) falls in. */
    private double ecg(double t) {
        double phase = phase(t);
        return 0.15 * wave(phase, 0.08, 0.02) + wave(phase, 0.2, 0.01) + 0.3 * wave(phase, 0.45, 0.04);
    }

    /** Green PPG in ADC counts: a pulse 0.15 s after each beat with a smaller reflected wave. */
    private long ppg(double t) {
        double phase = phase(t);
        return 200000 + Math.round(20000 * (wave(phase, 0.15, 0.06) + 0.4 * wave(phase, 0.4, 0.08)));
    }

    private TimerTask newTask(int type) {
        switch (type) {
            case ECG:
                return new TimerTask() {
                    private int mSample = 0;
                    private int mSequence = 0;

                    @Override
                    public void run() {
                        int[] value = new int[27];
                        for (int i = 0; i < 10; i++) {
                            value[4 + i] = 2097152 + (int) Math.round(ecg(mSample++ / 500.0) / 0.00026614);
                        }
                        value[14] = (mEcgLead & 0xFF) << 16;
                        value[15] = (1 << 8) | (mSequence++ & 0xFF);
                        value[25] = (1 << 22) - 1;
                        Bundle bundle = new Bundle();
                        bundle.putIntArray("value", value);
                        bundle.putLong("timestamp", System.currentTimeMillis());
                        deliver(ECG, event("SemEcgSensorEvent", ECG, bundle));
                    }
                };
            case HR:
                return new TimerTask() {
                    @Override
                    public void run() {
                        int bpm = (int) Math.round(60.0 / mBeatSeconds);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("event_type", constant("SemHrSensorParam$EventType", "NORMAL"));
                        bundle.putInt("total_count", 1);
                        bundle.putIntArray("bpm", new int[] {bpm});
                        Object flags = Array.newInstance(sensorClass("SemHrSensorParam$Flag"), 1);
                        Array.set(flags, 0, constant("SemHrSensorParam$Flag", "FIND_HR"));
                        bundle.putSerializable("flag", (java.io.Serializable) flags);
                        bundle.putLongArray("timestamp", new long[] {System.currentTimeMillis()});
                        bundle.putSerializable("accuracy", constant("SemHrSensorParam$Accuracy", "NORMAL"));
                        bundle.putInt("last_bpm", bpm);
                        deliver(HR, event("SemHrSensorEvent", HR, bundle));
                    }
                };
            case BP_MANUAL:
                return new TimerTask() {
                    private int mSample = 0;

                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("green_raw", (int) ppg(mSample++ / 100.0));
                        deliver(BP_MANUAL, new SemBpManualSensorEvent(BP_MANUAL, bundle));
                    }
                };
            default:
                return new TimerTask() {
                    private final List<Long> mGreen = new ArrayList<>();
                    private final List<Long> mTicks = new ArrayList<>();
                    private int mSample = 0;
                    private int mSequence = 0;

                    @Override
                    public void run() {
                        mTicks.add(System.currentTimeMillis());
                        mGreen.add(ppg(mSample++ / 25.0));
                        if (mIhrnBatch ? mGreen.size() < BATCH_SIZE : mGreen.isEmpty()) {
                            return;
                        }
                        int count = mGreen.size();
                        long[] green = new long[count];
                        long[] ticks = new long[count];
                        int[] accZ = new int[count];
                        boolean[] wrist = new boolean[count];
                        for (int i = 0; i < count; i++) {
                            green[i] = mGreen.get(i);
                            ticks[i] = mTicks.get(i);
                            accZ[i] = 4096;
                            wrist[i] = true;
                        }
                        mGreen.clear();
                        mTicks.clear();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("event_type", SemPpgIhrnSensorParam.EventType.NORMAL);
                        bundle.putInt("count", count);
                        bundle.putLong("timestamp", ticks[count - 1]);
                        bundle.putInt("data_sequence", mSequence++);
                        bundle.putLongArray("systick", ticks);
                        bundle.putLongArray("led_green", green);
                        bundle.putIntArray("acc_x", new int[count]);
                        bundle.putIntArray("acc_y", new int[count]);
                        bundle.putIntArray("acc_z", accZ);
                        bundle.putBooleanArray("agc", new boolean[count]);
                        bundle.putBooleanArray("ecg_mode", new boolean[count]);
                        bundle.putBooleanArray("wrist", wrist);
                        bundle.putBooleanArray("motion", new boolean[count]);
                        deliver(PPG_IHRN, new SemPpgIhrnSensorEvent(PPG_IHRN, bundle));
                    }
                };
        }
    }
}
