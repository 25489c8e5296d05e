/*
 * Runs the app's launcher activity headless under Robolectric and prints what its home screen
 * shows. main runs this class through JUnitCore, so the Robolectric runner builds the Android
 * environment around start(), then prints each failure's trace and exits with a matching code.
 * start() brings up a StubServer on StubServer.PORT serving files from stubs/server/www, finds the
 * launcher activity through the package manager and drives it to resumed. It then pumps the main
 * looper for a while, lays the content out and prints the visible texts, the banner-ad state, the
 * drawer items and any showing dialog. The server is stopped in finally, whether or not a step
 * throws.
 */
package com.syritro.delhimetroapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StubServer;

/**
 * The start command of the README: starts the stand-in server (stubs/server), then the activity
 * that the manifest's MAIN/LAUNCHER intent names, in Robolectric, and prints what its home screen
 * shows. Run: mvn -q test-compile exec:java -Dexec.mainClass=com.syritro.delhimetroapp.StartApp
 * -Dexec.classpathScope=test
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    public static void main(String[] args) {
        // Set before the run starts: with it false, Robolectric instruments the plain Android jars
        // at run time instead of using its pre-instrumented ones.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Going through JUnitCore lets @RunWith install Robolectric's Android environment, which a
        // plain main method would not have; start() runs inside it.
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        // Exit code 0 only when start() passed, 1 on any failure, so a calling script can tell.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        HttpServer server = StubServer.start(StubServer.PORT, Paths.get("stubs/server/www"));
        try {
            Context app = RuntimeEnvironment.getApplication();
            // getLaunchIntentForPackage returns null when the manifest names no MAIN/LAUNCHER
            // activity; the next line would then throw NullPointerException and fail the run.
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // asSubclass throws ClassCastException if the launcher class is not an Activity,
            // before anything is built.
            Class<? extends Activity> cls = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, postCreate and resume and makes it
            // visible.
            Activity home = Robolectric.buildActivity(cls, launcher).setup().get();
            // 40 rounds of 50 ms give background work about two seconds; idling after each round
            // runs the results it posted to the main thread.
            for (int i = 0; i < 40; i++) { // lets the served ads config and version arrive
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View content = home.findViewById(android.R.id.content);
            // A fixed 1080 by 4000 pixel layout gives every view a size before printing; the tall
            // height leaves room for content longer than one phone screen.
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 1080, 4000);
            System.out.println("Started " + cls.getName() + " from " + launcher);
            System.out.println("Home screen:");
            print(content);
            // isShown is true only when the card and all its ancestors are visible and attached.
            System.out.println("Banner ads: " + (home.findViewById(R.id.channel_bottom_ad_card_view).isShown()
                    ? "shown (not bought off)" : "hidden (ad-free)"));
            Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
            System.out.println("Drawer:");
            for (int i = 0; i < menu.size(); i++) System.out.println("  " + menu.getItem(i).getTitle());
            // The latest dialog may already be dismissed, or none was made (null), so both are
            // checked before printing.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " - " + shadowOf(dialog).getMessage());
            }
        } finally {
            // A delay of 0 stops the server without waiting for open exchanges to finish.
            server.stop(0);
        }
    }

    /**
     * Walks the tree depth first, printing each non-empty TextView text (buttons and edit fields
     * included) indented two spaces; a hidden view ends the walk of its whole subtree.
     */
    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
