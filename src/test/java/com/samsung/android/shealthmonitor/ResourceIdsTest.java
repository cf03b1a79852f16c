/*
 * Checks that every static id in the listed R classes names a packaged resource of the expected
 * type and name. It walks each R class's nested type classes by reflection and sends every id to
 * check, which resolves it through Robolectric's Resources. Mismatches and unresolved ids go into
 * one list, so a single run reports them all. The test asserts that list is empty only at the end.
 */
package com.samsung.android.shealthmonitor;

import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every id of the project's R classes names, in the packaged resources, a resource of its own type and name. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land") // material's material_clock_period_toggle_land has a landscape entry only
public class ResourceIdsTest {
    /**
     * Class.forName throws for any class here that is not on the test classpath, so a missing
     * module fails the test rather than being skipped.
     */
    private static final String[] R_CLASSES = {"com.samsung.android.shealthmonitor.R",
            "com.samsung.android.shealthmonitor.base.R", "com.samsung.android.shealthmonitor.bp.R",
            "com.samsung.android.shealthmonitor.ecg.R", "com.samsung.android.shealthmonitor.home.R",
            "com.samsung.android.shealthmonitor.ihrn.R"};

    @Test
    public void everyIdResolvesToTheResourceOfItsTypeAndName() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        List<String> wrong = new ArrayList<>();
        for (String r : R_CLASSES) {
            for (Class<?> type : Class.forName(r).getDeclaredClasses()) {
                for (Field f : type.getDeclaredFields()) {
                    // R fields are all static; the guard keeps f.get(null) below from throwing if
                    // a nested class ever declares an instance field.
                    if (!Modifier.isStatic(f.getModifiers())) {
                        continue;
                    }
                    String where = type.getName() + "." + f.getName();
                    // int[] fields are the styleable arrays; their entries are attribute ids with
                    // no field name to compare, so only the type "attr" is checked.
                    if (f.getType() == int[].class) {
                        for (int id : (int[]) f.get(null)) {
                            check(res, id, "attr", null, where, wrong);
                        }
                    } else if (f.getType() == int.class && !type.getSimpleName().equals("styleable")) {
                        // The nested class's simple name (string, layout, id, …) is the expected
                        // resource type, and the field name is the expected entry name.
                        check(res, f.getInt(null), type.getSimpleName(), f.getName(), where, wrong);
                    }
                }
            }
        }
        // The message carries the count and every mismatch, so one failed run lists them all.
        assertTrue(wrong.size() + " ids don't resolve: " + wrong, wrong.isEmpty());
    }

    /**
     * Resolves id to its type and entry name and records a mismatch as "where -> type/name". Dots
     * in entry names become underscores, the same mapping that turns a style such as Theme.App
     * into the field Theme_App. A null name compares the type only. An id that does not resolve is
     * recorded as "none" rather than thrown, so the scan goes on.
     */
    private static void check(Resources res, int id, String type, String name, String where, List<String> wrong) {
        try {
            String t = res.getResourceTypeName(id);
            String n = res.getResourceEntryName(id).replace('.', '_');
            if (!t.equals(type) || (name != null && !n.equals(name))) {
                wrong.add(where + " -> " + t + "/" + n);
            }
        } catch (Resources.NotFoundException e) {
            wrong.add(where + " -> none");
        }
    }
}
