/*
 * Manual launcher written as a test. It builds an intent from system properties, drives the chosen
 * activity through Robolectric setup and drains the main looper. It then prints the visible texts
 * of the activity and of any open dialogs, and renders the window to a PNG. Measure and layout at
 * a fixed pixel size come before the draw.
 */
package com.drarofen.mellelia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric: the activity named by -Dactivity (default MainActivity), with
 * the link of -Ddata if given, prints the texts on its screen and saves target/screenshot.png.
 * Run: mvn test -Dtest=AppLauncher [-Dactivity=ArticleGameActivity -Ddata=https://...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        String name = System.getProperty("activity", "MainActivity");
        // A bare name such as ArticleGameActivity resolves in
        // com.drarofen.mellelia.common.activity; a name with a dot is taken as the full class
        // name.
        Class<?> type = Class.forName(name.contains(".") ? name : "com.drarofen.mellelia.common.activity." + name);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String data = System.getProperty("data");
        if (data != null && !data.isEmpty()) {
            // An empty -Ddata keeps the ACTION_MAIN intent.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
        }
        Activity activity = (Activity) Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
        // Runs work posted to the main looper during setup, so the printed texts are settled.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + type.getSimpleName() + " ==");
        printTexts(root);
        // Dialogs have their own windows outside the activity's decor view, and only those still
        // showing are printed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== dialog ==");
                printTexts(dialog.getWindow().getDecorView());
            }
        }
        // 1080 × 1920 px matches the configured w360dp-h640dp at xxhdpi, where 360 × 3 = 1080 and
        // 640 × 3 = 1920.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels print; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
