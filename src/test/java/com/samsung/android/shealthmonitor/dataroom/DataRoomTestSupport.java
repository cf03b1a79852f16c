/*
 * Base class for the database tests. Before each test it reinstalls the keystore provider and
 * points ContextHolder at the test application. It then drops the managers' cached singletons,
 * closing any database they held, and resets the IHRN manager. io runs a Callable on a single
 * worker thread, suspend runs a coroutine call to its end on that thread, and await pumps the main
 * looper until a LiveData delivers a value.
 */
package com.samsung.android.shealthmonitor.dataroom;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.room.RoomDatabase;

import com.samsung.android.shealthmonitor.bp.roomdata.manager.DataRoomBpManager;
import com.samsung.android.shealthmonitor.dataroom.manager.DataRoomManager;
import com.samsung.android.shealthmonitor.ecg.roomdata.manager.DataRoomEcgManager;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.ihrn.room.DataRoomIhrnManager;

import device.AndroidKeyStoreProvider;

import java.lang.reflect.Field;
import java.security.Security;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * Gives each test fresh databases in the test's application, their key made on the device's
 * keystore (its stand-in, installed as the host does), and runs database calls on a worker
 * thread, as the app does (Room refuses the main thread).
 */
public abstract class DataRoomTestSupport {
    /**
     * A single thread runs a test's database calls one at a time, in submission order.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Before
    public void openFreshDatabases() throws Exception {
        // Anew for each test: a provider left by another sandbox holds classes of another class loader.
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new AndroidKeyStoreProvider());
        ContextHolder.setContext(RuntimeEnvironment.getApplication());
        // Each of the three managers caches itself in a static mInstance field, which is reached
        // by reflection. The database it holds is closed before the field is cleared, so it is
        // released before getInstance opens a new one.
        for (Class<?> manager : new Class<?>[]{DataRoomManager.class, DataRoomBpManager.class, DataRoomEcgManager.class}) {
            Field instance = manager.getDeclaredField("mInstance");
            instance.setAccessible(true);
            Object old = instance.get(null);
            if (old != null) {
                Field database = manager.getDeclaredField("mDatabase");
                database.setAccessible(true);
                ((RoomDatabase) database.get(old)).close();
            }
            // With the field null, the next getInstance builds a new manager and database.
            instance.set(null, null);
        }
        // The IHRN reset runs on the worker, like the other database calls.
        io(() -> {
            DataRoomIhrnManager.INSTANCE.reset();
            return null;
        });
    }

    @After
    public void stopWorker() {
        // shutdownNow also tries to interrupt a call that is still running, so the thread does not
        // outlive the test.
        worker.shutdownNow();
    }

    protected <T> T io(Callable<T> call) throws Exception {
        // get() blocks the test thread until the call ends and rethrows a failure wrapped in
        // ExecutionException.
        return worker.submit(call).get();
    }

    /** Runs a suspend call of DataRoomIhrnManager to its end on the worker. */
    protected <T> T suspend(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws Exception {
        // runBlocking holds the worker until the suspend call completes, then returns its result.
        return io(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block));
    }

    /** The first value a Room LiveData delivers to an observer on the main thread. */
    protected <T> T await(LiveData<T> live) throws Exception {
        // Single-element arrays let the observer lambda store what the enclosing method then
        // reads.
        Object[] value = new Object[1];
        boolean[] set = new boolean[1];
        Observer<T> observer = v -> {
            value[0] = v;
            set[0] = true;
        };
        live.observeForever(observer);
        // Up to 500 rounds of 10 ms, about five seconds. Room computes the value on its own
        // threads and posts it to the main looper, which Robolectric runs only when it is idled
        // here.
        for (int i = 0; i < 500 && !set[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The observer is removed even when no value arrived, before the failure is raised.
        live.removeObserver(observer);
        if (!set[0]) {
            throw new AssertionError("no value from " + live);
        }
        @SuppressWarnings("unchecked") T result = (T) value[0];
        return result;
    }
}
