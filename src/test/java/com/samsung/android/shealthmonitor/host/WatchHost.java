/*
 * Builds the watch's surroundings inside Robolectric and acts as the paired phone. install must
 * run once the application exists and before app code reaches the sensor service, the keystore
 * provider or the companion provider. Later calls change single conditions: Bluetooth, the wrist,
 * quiet modes, storage or bonded devices. Phone traffic goes through PairedPhone: phoneSends
 * encrypts with the live WsmManager session, so openSession must come first, and phoneReceived and
 * channelBytes read back what the app sent, decrypting it the same way. Every action that may
 * start work in the app goes through settle, so its effects are finished when the call returns.
 */
package com.samsung.android.shealthmonitor.host;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.provider.Settings;

import com.samsung.android.deviceidservice.IDeviceIdService;
import com.samsung.android.hardware.sensormanager.SemSensorManager;
import com.samsung.android.shealthmonitor.wearable.message.MessageInfo;
import com.samsung.android.shealthmonitor.wearable.message.WearableMessage;
import com.samsung.android.shealthmonitor.wearable.wsm.WsmManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowSensor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import device.AndroidKeyStoreProvider;
import device.CompanionInfoProvider;
import gms.PairedPhone;

/**
 * The watch around the app when Robolectric runs it: registers the stand-ins of the watch's own services (stubs/)
 * where the app looks for them, as the device would. The start example and the tests call install once the
 * application exists, before the app's code first reaches one of them.
 */
public final class WatchHost {
    /**
     * install registers CompanionInfoProvider under this authority, so the app's queries to it
     * reach the paired phone's description.
     */
    public static final String COMPANION_AUTHORITY = "com.samsung.android.wcs.extension.provider.companion";
    /** The path of the channel the phone opens to set up the WSM session. */
    public static final String WSM_PATH = "/wsm";
    /**
     * One fixed address, so the connect and disconnect broadcasts name the same bonded device.
     */
    private static final String PHONE_ADDRESS = "00:11:22:33:44:55";

    private WatchHost() {
    }

    /**
     * Installs the sensor service as getSystemService("sem_sensor") of the application and its activities and
     * services, playing a wearer whose heart beats heartRate times a minute; the "AndroidKeyStore" security
     * provider; and the companion-info provider answering for the paired phone described by phone (keys as
     * CompanionInfo reads them: vendor, model_number, …); the watch has 8 GB of free storage.
     */
    public static void install(int heartRate, Map<String, String> phone) {
        // Shadow.extract gives the Robolectric shadow of the base context, whose setSystemService
        // overrides what getSystemService returns for that name.
        ShadowContextImpl context = Shadow.extract(RuntimeEnvironment.getApplication().getBaseContext());
        context.setSystemService("sem_sensor", new SemSensorManager(heartRate));
        // Security.addProvider does nothing when a provider of that name is already registered, so
        // removing it first lets a second install replace it.
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new AndroidKeyStoreProvider());
        // pair takes the map as the provider's answer for the phone.
        Robolectric.setupContentProvider(CompanionInfoProvider.class, COMPANION_AUTHORITY).pair(phone);
        // 8L << 30 is 8,589,934,592 bytes free, out of twice that in total.
        freeStorage(8L << 30);
    }

    /** The paired phone's node is connected over Bluetooth and advertises these capabilities; listeners are told. */
    public static void connectPhone(String nodeId, String... capabilities) {
        PairedPhone.connect(nodeId, capabilities);
        bluetoothPhone(true, BluetoothDevice.ACTION_ACL_CONNECTED);
    }

    /** The phone's node goes away and its Bluetooth link drops; listeners are told. */
    public static void disconnectPhone() {
        // The node is dropped before the disconnect broadcast, in the same order connectPhone uses
        // for connecting.
        PairedPhone.disconnect();
        bluetoothPhone(false, BluetoothDevice.ACTION_ACL_DISCONNECTED);
    }

    /** The watch's Bluetooth is switched on or off: the adapter's state and its STATE_CHANGED broadcast. */
    public static void bluetooth(boolean on) {
        // The adapter's state is changed before the broadcast, so a receiver that reads the
        // adapter then sees the new state.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
        settle(() -> RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF)));
    }

    /** The phone's Bluetooth link to the watch: the bonded smartphone, connected or not, and the ACL broadcast. */
    private static void bluetoothPhone(boolean connected, String action) {
        BluetoothDevice phone = ShadowBluetoothDevice.newInstance(PHONE_ADDRESS);
        ShadowBluetoothDevice device = shadowOf(phone);
        // PHONE_SMART is the class that marks the bonded device as a smartphone.
        device.setBluetoothClass(new BluetoothClass(BluetoothClass.Device.PHONE_SMART));
        device.setConnected(connected);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The bonded devices are replaced by the phone alone: a cuff bonded with bondCuff before
        // connectPhone or disconnectPhone is dropped, while one bonded afterwards stays beside it.
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(phone)));
        settle(() -> RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, phone)));
    }

    /** The phone opens the WSM channel and the app's own code sets up the session. */
    public static void openSession() {
        // The channel is opened and the looper idled inside settle, so the broadcast's receiver
        // and the threads it starts finish before the session is checked.
        settle(() -> {
            // The WSM transport's listener sends the channel-opened broadcast, which HealthMonitorReceiver receives.
            PairedPhone.openChannel(WSM_PATH);
            idle();
        });
        // Throwing here stops the caller at once when the session failed to come up, instead of at
        // its first encrypt.
        if (!WsmManager.getInstance().isConnected()) {
            throw new IllegalStateException("no WSM session was set up");
        }
    }

    /** The phone's app sends json on path, encrypted with the session's key, to the declared listener service. */
    public static void phoneSends(String path, String json) {
        // encrypt gives null when there is no session, and that is turned into an exception before
        // anything is sent.
        byte[] data = WsmManager.getInstance().encrypt(json.getBytes(StandardCharsets.UTF_8));
        if (data == null) {
            throw new IllegalStateException("no WSM session to encrypt with");
        }
        phoneSendsRaw(path, data);
    }

    /**
     * What the phone's app sends the watch's receiver (from its counterpart on the phone): a MESSAGE of kind
     * message (REQUEST or RESPONSE) carrying body.
     */
    public static String phoneMessage(String receiver, String message, WearableMessage body) {
        MessageInfo info = new MessageInfo();
        // The sender is the receiver's name with .wearable. changed to .mobile.; a name without
        // .wearable. is its own sender.
        info.setSender(receiver.replace(".wearable.", ".mobile."));
        info.setReceiver(receiver);
        info.setType("MESSAGE");
        info.setMessage(message);
        info.setWearableMessage(body);
        // toString gives the text form that phoneSends sends, and MessageInfo's String constructor
        // reads it back.
        return info.toString();
    }

    /** The watch runs (its main looper idled every 50 ms) until check gives a value, for millis at most; else null. */
    public static <T> T waitFor(Supplier<T> check, long millis) throws InterruptedException {
        // check runs at least once, even when millis is zero; after the deadline the last value,
        // null, is returned rather than an exception.
        long end = System.currentTimeMillis() + millis;
        T value;
        while ((value = check.get()) == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
        }
        return value;
    }

    /** The phone sends these bytes as they are on path, to the declared listener service. */
    public static void phoneSendsRaw(String path, byte[] data) {
        // Because this goes through settle, the listener service's handling is done when it
        // returns.
        settle(() -> PairedPhone.send(path, data));
    }

    /** The texts of the messages the app sent the phone's node on path, in order: decrypted, or as sent if plain. */
    public static List<String> phoneReceived(String path) {
        List<String> texts = new ArrayList<>();
        for (byte[] data : phoneReceivedRaw(path)) {
            // Each message is decoded as UTF-8 after decrypted, which passes plain bytes through
            // unchanged.
            texts.add(new String(decrypted(data), StandardCharsets.UTF_8));
        }
        return texts;
    }

    /** The bytes of the messages the app sent the phone's node on path, in order, as they went. */
    public static List<byte[]> phoneReceivedRaw(String path) {
        List<byte[]> messages = new ArrayList<>();
        // Entries come in the order PairedPhone recorded them.
        for (PairedPhone.Sent sent : PairedPhone.sent(path)) {
            messages.add(sent.data);
        }
        return messages;
    }

    /** The frames (4-byte length, payload) the app wrote to its channels to the phone on path: payloads, decrypted. */
    public static List<byte[]> channelBytes(String path) {
        // ByteBuffer reads big-endian by default, so the bytes 00 00 00 05 announce a 5-byte
        // payload. Fewer than 4 bytes left end the loop, and a length beyond the bytes left makes
        // get throw BufferUnderflowException.
        ByteBuffer bytes = ByteBuffer.wrap(PairedPhone.channelBytes(path));
        List<byte[]> frames = new ArrayList<>();
        while (bytes.remaining() >= 4) {
            byte[] frame = new byte[bytes.getInt()];
            bytes.get(frame);
            frames.add(decrypted(frame));
        }
        return frames;
    }

    /** Decrypted with the session's key (the stand-in cipher keeps the text's length in front), or data if plain. */
    private static byte[] decrypted(byte[] data) {
        // Anything under 20 bytes is not tried as ciphertext, and a decrypt that gives null also
        // means the data was plain.
        byte[] plain = data.length < 20 ? null : WsmManager.getInstance().decrypt(data);
        if (plain == null) {
            return data;
        }
        // The text length is read little-endian from the first four bytes of data: 05 00 00 00
        // keeps the first 5 bytes of plain.
        return Arrays.copyOf(plain, ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).getInt(0));
    }

    /** Runs the host's action, then waits for the threads the app started for it and idles the main looper. */
    private static void settle(Runnable action) {
        // Threads alive before the action are excluded, so only the threads it started are waited
        // for.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        action.run();
        boolean more = true;
        while (more) {
            // Each pass idles first, since looper work can start threads, and it loops again after
            // any join, since a joined thread may have posted work or started more threads.
            idle();
            more = false;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                // Only threads with the default Thread- name count, so named pool or library
                // threads are not waited for.
                if (!before.contains(thread) && thread.getName().startsWith("Thread-") && thread.isAlive()) {
                    try {
                        // Each join waits at most 10 seconds, and the thread is then marked as
                        // seen whether or not it ended.
                        thread.join(10_000);
                    } catch (InterruptedException e) {
                        // An interrupt is restored on the current thread and ends the waiting
                        // early.
                        Thread.currentThread().interrupt();
                        return;
                    }
                    before.add(thread);
                    more = true;
                }
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The wearer's finger on the watch's key as the ECG sensor reports it: 0 resting, 5 unstable, other values lifted. */
    public static void ecgLead(int status) {
        SemSensorManager.setEcgLead(status);
    }

    /** The watch's data partition (the app's storage checks read it with StatFs): twice this many bytes, half free. */
    public static void freeStorage(long bytes) {
        // bytes is divided into whole ShadowStatFs blocks; the free and available counts both take
        // that number, and the total takes twice it.
        int blocks = (int) (bytes / org.robolectric.shadows.ShadowStatFs.BLOCK_SIZE);
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 2 * blocks, blocks, blocks);
    }

    /** The watch's off-body detector (sensor type 69659, wake-up), as the device's SensorManager lists it. */
    public static final int BODY_SENSOR = 69659;

    /** As install, but the wearer's heart beats irregularly around heartRate (the sensor stand-in's irregular cycle). */
    public static void installIrregular(int heartRate, Map<String, String> phone) {
        // install runs first because it sets the regular sensor service, which the irregular one
        // then replaces.
        install(heartRate, phone);
        ShadowContextImpl context = Shadow.extract(RuntimeEnvironment.getApplication().getBaseContext());
        context.setSystemService("sem_sensor", new SemSensorManager(heartRate, true));
    }

    /**
     * The off-body detector joins the watch's SensorManager; the watch's quiet modes (do not disturb, bedtime,
     * theater) are set as given (0 is off).
     */
    public static void bodySensor(int zenMode, int bedtimeMode, int theaterMode) {
        Sensor sensor = ShadowSensor.newInstance(BODY_SENSOR);
        // The wake-up flag is what getDefaultSensor(BODY_SENSOR, true) in wrist matches.
        shadowOf(sensor).setWakeUpFlag(true);
        shadowOf(sensorManager()).addSensor(sensor);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The quiet modes are global settings read by name; 0 for all three leaves none of them
        // on.
        Settings.Global.putInt(resolver, "zen_mode", zenMode);
        Settings.Global.putInt(resolver, "setting_bedtime_mode_running_state", bedtimeMode);
        Settings.Global.putInt(resolver, "setting_theater_mode_on", theaterMode);
    }

    /** The off-body detector tells its listeners whether the watch is on the wrist (1) or off (0). */
    public static void wrist(boolean worn) {
        SensorManager manager = sensorManager();
        // bodySensor must have run first, since that is what lists the wake-up sensor of this
        // type.
        Sensor sensor = manager.getDefaultSensor(BODY_SENSOR, true);
        // The event's single value is 1 when worn or 0 when off, sent with high accuracy and the
        // current nanosecond time.
        shadowOf(manager).sendSensorEventToListeners(
                new SensorEvent(sensor, SensorManager.SENSOR_STATUS_ACCURACY_HIGH, System.nanoTime(),
                        new float[] {worn ? 1 : 0}), sensor);
    }

    private static SensorManager sensorManager() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /** A BLE blood pressure cuff is bonded to the watch, beside the devices bonded before. */
    public static void bondCuff(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // The current bonded set is copied, so earlier devices such as the phone stay bonded.
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(ShadowBluetoothDevice.newInstance(address));
        shadowOf(adapter).setBondedDevices(bonded);
    }

    /** The device id service, another app of the watch: binding DeviceIdService gives an IDeviceIdService answering oaid. */
    public static void deviceIdService(String oaid) {
        // Robolectric hands this binder to any bindService call for that component.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService"),
                new IDeviceIdService.Stub() {
                    @Override
                    public String getOaid() {
                        return oaid;
                    }
                });
    }

    /** The watch's kids mode (a global setting), on or off. */
    public static void kidsMode(boolean on) {
        // Stored as 1 or 0 under the kids mode key.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "setting_kids_mode_state", on ? 1 : 0);
    }
}
