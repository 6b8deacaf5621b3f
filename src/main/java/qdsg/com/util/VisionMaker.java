/*
 * Picks a random rotation: f in [0,1) becomes 0–3 after truncation, e.g. 0.6 gives 180 degrees.
 */
package qdsg.com.util;

public class VisionMaker {



    private int getRotation() {
        double f = Math.random();
        int rotation = (int) (f * 360 / 90) * 90;
        return rotation;
    }




}
