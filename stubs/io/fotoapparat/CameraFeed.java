// Stand-in for the camera device behind Fotoapparat: a test or the start command shows frames
// here, with the face rectangles found in them, in place of a real lens.
package io.fotoapparat;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import io.fotoapparat.facedetector.Rectangle;

public class CameraFeed {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    static Fotoapparat started;
    static Bitmap frame;

    /**
     * Shows frame to the started camera: it appears in its preview and becomes the next photo, and
     * faces go to its face detector listener (on the main thread). Nothing happens while no camera
     * is started.
     */
    public static void show(final Bitmap frame, final List<Rectangle> faces) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (started != null) {
                    CameraFeed.frame = frame;
                    started.deliver(frame, faces);
                }
            }
        });
    }
}
