package qdsg.com.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import qdsg.com.base.BaseApplication;

/**
 * Turns, saves and encodes the face photos.
 */
public class BitmapUtil {

    /**
     * A 90 or 270 degree turn swaps width and height; filtering smooths the turned pixels.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Saves the bitmap as a JPEG under the given name in the app's files folder; null when it cannot be written.
     */
    public static File saveBitmapFile(Bitmap bitmap, String fileName) {
        // Any file with the same name is overwritten.
        File file = new File(BaseApplication.context.getFilesDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same JPEG quality as the saved files. NO_WRAP gives one line with no line breaks.
     */
    public static String bitmaptoString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
