// Stand-in for Fotoapparat's RectanglesView: outlines the detected faces over the preview.
package io.fotoapparat.facedetector.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import io.fotoapparat.facedetector.Rectangle;

public class RectanglesView extends View {
    private final Paint paint = new Paint();
    private List<Rectangle> rectangles = new ArrayList<>();

    public RectanglesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub always draws a yellow 4dp outline, while the library's view reads its colour
        // and stroke width from XML attributes.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.YELLOW);
    }

    public void setRectangles(List<Rectangle> rectangles) {
        this.rectangles = rectangles;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Rectangle r : rectangles) {
            canvas.drawRect(r.x * getWidth(), r.y * getHeight(),
                    (r.x + r.width) * getWidth(), (r.y + r.height) * getHeight(), paint);
        }
    }
}
