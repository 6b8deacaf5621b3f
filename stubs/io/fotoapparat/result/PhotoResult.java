// Stand-in for Fotoapparat 1.x's PhotoResult: the outcome of takePicture.
package io.fotoapparat.result;

import io.fotoapparat.photo.BitmapPhoto;

public class PhotoResult {
    private final BitmapPhoto photo;

    public PhotoResult(BitmapPhoto photo) {
        this.photo = photo;
    }

    /** The photo at its original size. */
    public PendingResult<BitmapPhoto> toBitmap() {
        return new PendingResult<>(photo);
    }
}
