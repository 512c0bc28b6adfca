/*
 * Checks AISPreference's bitmap round trip and its per-key files in an external folder. Also
 * checks that CameraSc.cameraAllowed finishes the activity it is given.
 */
package com.zaldezo.light.crown.photoeditor.Preferences;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.zaldezo.light.crown.photoeditor.Photos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void bitmapSurvivesSerializing() {
        AISPreference preference = AISPreference.getInstance(context);
        Bitmap photo = Photos.bitmap(3, 2);
        // sameAs compares size, config and every pixel, so the round trip must be exact.
        assertTrue(photo.sameAs(preference.deserializeBitmap(preference.serializeBitmap(photo))));
    }

    @Test
    public void removeDeletesKeyFileAndClearEmptiesFolder() throws IOException {
        AISPreference preference = AISPreference.getInstance(context);
        File folder = new File(context.getExternalFilesDir(null), "aisPreferece");
        File a = new File(folder, "a.txt");
        File b = new File(folder, "b.txt");
        // createNewFile needs the folder to exist already, so the test expects getInstance to have
        // made it.
        assertTrue(a.createNewFile() && b.createNewFile());
        // Key a is expected to map to a.txt in that folder.
        preference.remove("a");
        assertFalse(a.exists());
        assertTrue(b.exists());
        preference.clear();
        // The result must be an empty array, not null: folder.list() would return null if clear
        // removed the folder itself.
        assertArrayEquals(new String[0], folder.list());
    }

    @Test
    public void packageCheckClosesThisApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CameraSc.cameraAllowed(activity);
        assertTrue(activity.isFinishing());
    }
}
