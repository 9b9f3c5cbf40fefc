/*
 * Runs the app headlessly under Robolectric. It launches the package's launcher activity,
 * optionally with a "select" extra, and clicks the views whose text matches each entry of the
 * comma-separated "tap" property. It then prints every shown text, every image that has an id, and
 * the latest toast. Finally it draws the decor view into a bitmap and writes it to
 * target/screen.png. settle is shared with AppTest so that queued main-thread work and image loads
 * finish between steps.
 */
package com.alsavo.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * The start, Robolectric being the host: see README.md.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // For example, -Dselect=1 passes the extra select=1; a value that is not a number throws
        // NumberFormatException.
        if (System.getProperty("select") != null) {
            intent.putExtra("select", Integer.parseInt(System.getProperty("select")));
        }
        // The launcher class comes from the launch intent instead of being named here, so it
        // follows whatever the manifest declares.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        View screen = Robolectric.buildActivity(launcher, intent).setup().get().getWindow().getDecorView();
        // A missing or empty tap property splits into one empty string, which is skipped, so the
        // run only settles and reports.
        for (String tap : System.getProperty("tap", "").split(",")) {
            settle();
            if (!tap.isEmpty()) {
                // Each entry clicks at most one view: the first shown match in depth-first order.
                System.out.println("tap " + tap + (walk(screen, tap) ? "" : ": not on screen"));
            }
        }
        settle();
        walk(screen, null);
        System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
        // The bitmap takes the decor view's laid-out size; with the NATIVE graphics mode, drawing
        // produces real pixels for the PNG.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Lets the main thread and Glide's loads finish. */
    static void settle() throws InterruptedException {
        // Ten rounds of a 50 ms sleep followed by idling the main looper, about half a second in
        // all, give background loads time to post their results and have them run.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Clicks the first shown view showing tap, or with tap null prints the shown views. */
    private static boolean walk(View view, String tap) {
        // isShown also checks the ancestors, so a hidden view and its whole subtree are skipped
        // for both tapping and printing.
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && tap != null && tap.equals(((TextView) view).getText().toString())) {
            view.performClick();
            return true;
        } else if (view instanceof TextView && tap == null) {
            System.out.println("text: " + ((TextView) view).getText() + (view.isSelected() ? "  [selected]" : ""));
        } else if (view instanceof ImageView && view.getId() > 0 && tap == null) {
            System.out.println(view.getResources().getResourceEntryName(view.getId())
                    + (((ImageView) view).getDrawable() == null ? ": empty" : ": image"));
        }
        // For a view that is not a ViewGroup the loop condition fails at once, so leaves have no
        // children to visit.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (walk(((ViewGroup) view).getChildAt(i), tap)) {
                return true;
            }
        }
        return false;
    }
}
