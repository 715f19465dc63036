/*
 * Launches whichever activity the manifest declares as launcher, lets pending work settle, then
 * prints the visible texts of its window and of any showing dialog and renders both into one PNG
 * under target. The launcher class is looked up at runtime from the package manager's launch
 * intent, so the test follows the manifest rather than naming an activity. When a dialog is
 * showing, it is drawn over the screen after a translucent dim, centred, so the image shows both
 * layers as they stack on a device.
 */
package com.jm.mochat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start (README): with the stand-in server running, launches the manifest's launcher
 * activity, prints which screen shows and its texts, and writes a PNG of it to target/start-screen.png.
 * Run with: mvn -B test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Precondition: the manifest must declare a launcher activity, whose component name gives
        // the class loaded on the next line.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup drives the activity through create, start and resume, so its views are laid out
        // before anything is measured or drawn.
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        settle();
        // Read after settling so that a dialog opened during startup is caught; it may be null
        // when none was shown.
        Dialog dialog = latestDialog();
        View screen = activity.getWindow().getDecorView();
        System.out.println("Server: 127.0.0.1:" + server.port());
        System.out.println("Screen: " + type.getSimpleName());
        print(screen);
        // Sized from the decor view's laid-out size; createBitmap needs both sides positive, which
        // holds only once setup has laid the window out.
        Bitmap png = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(png);
        screen.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            System.out.println("Dialog:");
            print(window);
            // Alpha 100 of 255 darkens the screen already drawn on the canvas, before the dialog
            // is painted over it.
            canvas.drawColor(Color.argb(100, 0, 0, 0));
            // Centres the dialog: for a 480x800 screen and a 400x300 dialog the origin moves to
            // (40, 250).
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // Relative path, resolved against the working directory, so the target directory must
        // already exist.
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + file.getAbsolutePath());
    }

    /**
     * Depth-first walk that prints each non-empty TextView text, indented; an INVISIBLE or GONE
     * view is skipped along with its whole subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
