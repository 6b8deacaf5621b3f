// Stand-in for Fotoapparat 1.x's LensPositionSelectors. The stand-in camera has every lens, so
// selecting a position always yields that position.
package io.fotoapparat.parameter.selector;

import io.fotoapparat.parameter.LensPosition;

public class LensPositionSelectors {
    /**
     * Fotoapparat returns a selector that gives null without that lens.
     */
    public static LensPosition lensPosition(LensPosition position) {
        return position;
    }
}
