/*
 * True only for null or zero length; a string of spaces counts as text.
 */
package qdsg.com.util;

public class UtilString {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
