// Stand-in for Fotoapparat 1.x's camera: while started it previews CameraFeed's frames, passes
// their faces to its frame processor, and takes the last frame as its picture, turned as a sensor
// turns it.
package io.fotoapparat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.util.List;

import io.fotoapparat.facedetector.Rectangle;
import io.fotoapparat.facedetector.processor.FaceDetectorProcessor;
import io.fotoapparat.log.Logger;
import io.fotoapparat.parameter.LensPosition;
import io.fotoapparat.photo.BitmapPhoto;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.view.CameraView;

public class Fotoapparat {
    private final Builder config;

    private Fotoapparat(Builder config) {
        this.config = config;
    }

    public static Builder with(Context context) {
        return new Builder();
    }

    public void start() {
        CameraFeed.started = this;
        config.logger.log("Fotoapparat started, lens " + config.lensPosition);
    }

    public void stop() {
        if (CameraFeed.started == this) {
            CameraFeed.started = null;
        }
        config.logger.log("Fotoapparat stopped, lens " + config.lensPosition);
    }

    /**
     * The last frame as a phone's sensor hands it over: turned clockwise by rotationDegrees, 270
     * for the back lens and 90 for the front one, so it is upright again once turned back.
     */
    public PhotoResult takePicture() {
        config.logger.log("Fotoapparat takes a picture");
        // The angle is fixed per lens here, while the library derives it from sensor and screen
        // orientation.
        int degrees = config.lensPosition == LensPosition.BACK ? 270 : 90;
        Matrix turn = new Matrix();
        turn.postRotate(degrees);
        Bitmap frame = CameraFeed.frame;
        return new PhotoResult(new BitmapPhoto(Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), turn, true), degrees));
    }

    void deliver(Bitmap frame, List<Rectangle> faces) {
        config.view.setImageBitmap(frame);
        // Faces come in already found, while the library's processor detects them in each frame.
        config.frameProcessor.process(faces);
    }

    public static class Builder {
        CameraView view;
        LensPosition lensPosition;
        FaceDetectorProcessor frameProcessor;
        Logger logger;

        public Builder into(CameraView view) {
            this.view = view;
            return this;
        }

        public Builder lensPosition(LensPosition lensPosition) {
            this.lensPosition = lensPosition;
            return this;
        }

        public Builder frameProcessor(FaceDetectorProcessor frameProcessor) {
            this.frameProcessor = frameProcessor;
            return this;
        }

        public Builder logger(Logger logger) {
            this.logger = logger;
            return this;
        }

        public Fotoapparat build() {
            return new Fotoapparat(this);
        }
    }
}
