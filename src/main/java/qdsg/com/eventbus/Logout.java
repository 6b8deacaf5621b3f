/*
 * Holds one public int value for a logout notice.
 */
package qdsg.com.eventbus;

public class Logout {
    public int logout;

    public Logout(int logout) {
        this.logout = logout;
    }
}
