// Stand-in for Fotoapparat 1.x's CameraView: the preview, showing the started camera's frames.
package io.fotoapparat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView here; in Fotoapparat it is a FrameLayout.
 */
public class CameraView extends ImageView {
    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
