// Stand-in for Fotoapparat's face detector Rectangle: a face's box, as fractions (0..1) of the
// frame's width and height.
package io.fotoapparat.facedetector;

public class Rectangle {
    public final float x, y, width, height;

    public Rectangle(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
