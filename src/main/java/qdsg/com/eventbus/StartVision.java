/*
 * Holds a single int start value, readable by field or by getter and setter.
 */
package qdsg.com.eventbus;

public class StartVision {
    public int Start;

    public StartVision(int start) {
        Start = start;
    }

    public int getStart() {
        return Start;
    }

    public void setStart(int start) {
        Start = start;
    }
}
