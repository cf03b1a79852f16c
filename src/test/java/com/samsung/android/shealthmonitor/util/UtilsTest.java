/*
 * Checks static helpers in Utils: turning markup into spans, looking up an id by name, starting an
 * activity by class name with typed extras, and reading JSON from watch messages. setUp stores the
 * application in ContextHolder before each test, so helpers that read the held context find it.
 */
package com.samsung.android.shealthmonitor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Annotation;
import android.text.SpannableString;

import com.samsung.android.shealthmonitor.helper.ContextHolder;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private Application mApp;

    /** Stands for an R class; getResId reads its fields by name. */
    public static final class Ids {
        /**
         * The value getResId must return when the name exists; the test only compares it.
         */
        public static final int ecg_tab_1 = 0x7f100001;
    }

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        ContextHolder.setContext(mApp);
    }

    @Test
    public void annotationMarkupBecomesAnnotationSpans() {
        // "Tap " is 4 characters, so the span starts at 4. "Record" is 6 characters, so it ends at
        // 10, exclusive.
        SpannableString text = Utils.convertSpannedString("Tap <annotation type=\"700\">Record</annotation> to start");
        assertEquals("Tap Record to start", text.toString());
        Annotation[] spans = text.getSpans(0, text.length(), Annotation.class);
        assertEquals(1, spans.length);
        assertEquals("700", spans[0].getValue());
        assertEquals(4, text.getSpanStart(spans[0]));
        assertEquals(10, text.getSpanEnd(spans[0]));
    }

    @Test
    public void resourceIdByNameIsMinusOneWhenMissing() {
        assertEquals(0x7f100001, Utils.getResId("ecg_tab_1", Ids.class));
        // A name with no matching field gives -1 instead of an exception.
        assertEquals(-1, Utils.getResId("ecg_tab_9", Ids.class));
    }

    @Test
    public void startByClassNamePutsTypedExtrasAndNewTaskFromAppContext() {
        // After the flags come key/value pairs. An int value becomes an int extra and a boolean
        // value becomes a boolean extra.
        Utils.startActivityByClassName(mApp, "com.samsung.android.shealthmonitor.ui.activity.ErrorActivity",
                Intent.FLAG_ACTIVITY_SINGLE_TOP, "intent_error_type", 2, "intent_is_clear_all_task", true);
        Intent intent = shadowOf(mApp).getNextStartedActivity();
        assertEquals("com.samsung.android.shealthmonitor.ui.activity.ErrorActivity", intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("intent_error_type", -1));
        assertTrue(intent.getBooleanExtra("intent_is_clear_all_task", false));
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from an application context.
        // It is added beside the flag the caller passed.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
    }

    @Test
    public void jsonReadersOfWatchMessages() throws Exception {
        // report holds JSON inside a string. getJSonObject2 parses that string, and getBytes
        // returns the "value" string "[1,2]" as bytes.
        JSONObject row = new JSONObject("{\"report\":\"{\\\"value\\\":\\\"[1,2]\\\"}\"}");
        assertEquals("[1,2]", new String(Utils.getBytes(Utils.getJSonObject2(row, "report"), "value"), "UTF-8"));
        // A message whose action is "information" yields its data object as text. A message
        // without that action yields null.
        assertEquals("{\"device_id\":\"d1\"}", Utils.getInformationData("{\"action\":\"information\",\"data\":{\"device_id\":\"d1\"}}"));
        assertNull(Utils.getInformationData("{\"result\":\"fail\"}"));
    }
}
