/*
 * Declares an empty utility class with no fields or methods.
 */
package qdsg.com.util;

public class NetCodeUtil {
}
