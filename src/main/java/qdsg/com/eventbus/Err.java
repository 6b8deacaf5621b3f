/*
 * Holds one error message string in a public field.
 */
package qdsg.com.eventbus;

public class Err {
    public String err;

    public Err(String err) {
        this.err = err;
    }
}
