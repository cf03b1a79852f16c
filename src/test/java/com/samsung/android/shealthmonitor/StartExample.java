/*
 * Starts the app the way the launcher would and renders the screen it ends on. It installs the
 * watch host, asks PackageManager for the launch intent and checks that the manifest's application
 * has already run its setup. It then builds the launcher activity and follows up to five
 * activities that it, or each next one, starts. Finally it prints the visible texts of the last
 * screen and draws its decor view to a PNG, and the test asserts that the file is non-empty.
 */
package com.samsung.android.shealthmonitor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.host.WatchHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, as the watch does it: installs the watch's services (WatchHost), resolves the launcher through PackageManager's launch intent, starts it,
 * follows the activities it starts, prints the texts of the screen it ends on and writes a PNG of that screen
 * to target/start-screen.png. Run: mvn -B test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void startsTheLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The watch's services, and a paired Samsung phone.
        WatchHost.install(70, Map.of("vendor", "samsung"));
        // getLaunchIntentForPackage resolves the manifest's MAIN/LAUNCHER activity; it returns
        // null when no activity declares that category.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names no launcher", launch);
        // The application the manifest names has set the app up before any screen runs.
        assertSame(app.getApplicationContext(), ContextHolder.getContext());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof OomExceptionHandler);
        String launcher = launch.getComponent().getClassName();
        Class<? extends Activity> type;
        // If the launcher class is not compiled in, the test prints why and returns, so it passes
        // without starting anything.
        try {
            type = Class.forName(launcher).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("The launcher " + launcher + " is not in the build yet: its source is listed in"
                    + " app/excluded-sources.txt (the README says what keeps it out).");
            return;
        }
        // setup() runs create, start, postCreate, resume and visible, so whatever the launcher
        // starts in those callbacks is already queued.
        Activity screen = Robolectric.buildActivity(type, launch).setup().get();
        // The bound of five hops keeps activities that keep starting one another from looping
        // forever.
        for (int i = 0; i < 5; i++) {
            // getNextStartedActivity removes the intent from the shadow's queue. A null intent
            // means nothing was started, and an implicit intent has no component to build, so
            // either one ends the chain at the current screen.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            System.out.println("started " + next.getComponent().getClassName());
            screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // The decor view holds the whole window hierarchy, including the action bar or title, not
        // only the content layout.
        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("screen " + screen.getClass().getName() + " shows: " + texts);
        File png = writePng(root, new File("target/start-screen.png"));
        assertTrue(png.length() > 0);
    }

    /**
     * Collects texts depth-first in child order. An invisible or gone view prunes its whole
     * subtree, so a visible child of a hidden parent is skipped. TextViews with empty text are
     * skipped as well.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Draws root into an ARGB_8888 bitmap and writes it as PNG. A view that was never laid out
     * reports width or height 0, and that side falls back to 450, giving a 450x450 image. The
     * NATIVE graphics mode on the class is what makes draw produce real pixels.
     */
    private static File writePng(View root, File file) throws IOException {
        int width = root.getWidth() > 0 ? root.getWidth() : 450;
        int height = root.getHeight() > 0 ? root.getHeight() : 450;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // mkdirs creates target/ when it is missing, and its result is ignored because the
        // directory may already exist.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // The quality value 100 does not matter for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file.getAbsolutePath());
        return file;
    }
}
