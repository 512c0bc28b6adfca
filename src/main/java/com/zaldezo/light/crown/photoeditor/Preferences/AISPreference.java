/*
 * Keeps one lazily created shared instance and a directory under the app's external files dir.
 * Each key maps to a file named after the key plus ".txt". remove deletes those files, and clear
 * deletes every file in the directory. The class also turns bitmaps into PNG bytes and back.
 */
package com.zaldezo.light.crown.photoeditor.Preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class AISPreference {

    static AISPreference aisPreference;


    private static Context context;
    static File prefFile;

    public AISPreference(Context context) {
        AISPreference.context = context;
        prefFile = new File(AISPreference.context.getExternalFilesDir(null), "aisPreferece");

        prefFile.mkdirs();
    }

    /**
     * Each call replaces the static context and recreates the directory path, even when the cached
     * instance is returned.
     */
    public static AISPreference getInstance(Context context) {

        AISPreference.context = context;

        if (aisPreference == null) {
            aisPreference = new AISPreference(context);
        }

        prefFile = new File(AISPreference.context.getExternalFilesDir(null), "aisPreferece");

        prefFile.mkdirs();

        return aisPreference;
    }


    public byte[] serializeBitmap(Bitmap image) {

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        image.compress(Bitmap.CompressFormat.PNG, 100, stream);

        return stream.toByteArray();
    }

    /**
     * Null input returns null, and bytes that BitmapFactory cannot decode also come back as null.
     */
    public Bitmap deserializeBitmap(byte[] data) {
        if (data != null) {
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        return null;
    }

    public void remove(String... key){
        for (String k: key){
            File file = new File(prefFile, k+".txt");
            if (file.exists()){
                file.delete();
            }
        }
    }

    public void clear(){
        File[] files = prefFile.listFiles();
        for (File f: files){
            f.delete();
        }
    }

}
