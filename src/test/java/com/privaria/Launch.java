/*
 * Renders Main once under Robolectric's native graphics, so the screen can be seen without a
 * device. It asserts nothing and fails only if opening, drawing or writing throws.
 */
package com.privaria;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceScreen;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: `mvn -q test -Dtest=Launch` opens Main as the launcher would, prints what the screen
 * shows and writes a picture of it to target/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        Main main = TestSupport.open(Main.class);
        System.out.println("Title: " + main.getActionBar().getTitle());
        System.out.println("Admin switch: " + (TestSupport.adminSwitch(main).isChecked() ? "on" : "off"));
        PreferenceScreen screen = TestSupport.fragment(main).getPreferenceScreen();
        // Only the top-level preferences are printed; the children of a category or nested screen
        // are not walked.
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            System.out.println("  " + screen.getPreference(i).getTitle());
        }
        View root = main.getWindow().getDecorView();
        // The decor view's size comes from the layout done when setup() made the activity visible.
        // A zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/main.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }
}
