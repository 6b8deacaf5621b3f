/*
 * A FileProvider subclass with no members; all its behavior comes from FileProvider.
 */
package qdsg.com.util;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
