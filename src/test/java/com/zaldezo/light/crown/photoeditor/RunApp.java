/*
 * Reproduces a real start for a screenshot. The launcher's picker is answered with the photo from
 * the image property, and the crop screen is built from the intent the launcher then starts. Its
 * window is drawn into a bitmap and saved as a PNG.
 */
package com.zaldezo.light.crown.photoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.zaldezo.light.crown.photoeditor.activity.CropActivity;
import com.zaldezo.light.crown.photoeditor.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * The start (not a test; plain `mvn test` skips it): taps the app's icon, answers the image request
 * as a gallery would with the photo in -Dimage, and writes the crop screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    @Test
    public void start() throws Exception {
        Uri photo = Uri.parse("content://media/external/images/media/1");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(photo, new FileInputStream(System.getProperty("image")));
        ShadowActivity launcher = shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The first started intent is the picker request, and answering it makes the launcher
        // start the crop screen.
        launcher.receiveResult(launcher.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(photo));
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, launcher.getNextStartedActivity())
                .setup().visible().get();
        View screen = crop.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
