// Stand-in for Fotoapparat's FaceDetectorProcessor: hands the faces found in each camera frame to
// its listener.
package io.fotoapparat.facedetector.processor;

import android.content.Context;

import java.util.List;

import io.fotoapparat.facedetector.Rectangle;

public class FaceDetectorProcessor {
    private final OnFacesDetectedListener listener;

    private FaceDetectorProcessor(OnFacesDetectedListener listener) {
        this.listener = listener;
    }

    /**
     * Passes the given boxes straight on; the library's processor itself finds the faces in each
     * camera frame.
     */
    public static Builder with(Context context) {
        return new Builder();
    }

    public void process(List<Rectangle> faces) {
        listener.onFacesDetected(faces);
    }

    public interface OnFacesDetectedListener {
        void onFacesDetected(List<Rectangle> faces);
    }

    public static class Builder {
        private OnFacesDetectedListener listener;

        public Builder listener(OnFacesDetectedListener listener) {
            this.listener = listener;
            return this;
        }

        public FaceDetectorProcessor build() {
            return new FaceDetectorProcessor(listener);
        }
    }
}
