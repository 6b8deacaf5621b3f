// Stand-in for Fotoapparat 1.x's BitmapPhoto: a taken picture and how far it is turned.
package io.fotoapparat.photo;

import android.graphics.Bitmap;

public class BitmapPhoto {
    public final Bitmap bitmap;
    public final int rotationDegrees;

    public BitmapPhoto(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }
}
