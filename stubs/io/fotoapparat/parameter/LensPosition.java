// Stand-in for Fotoapparat 1.x's LensPosition.
package io.fotoapparat.parameter;

public enum LensPosition {
    FRONT, BACK
}
