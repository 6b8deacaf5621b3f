/*
 * Declares a ViewModel with no state or methods of its own.
 */
package qdsg.com.viewmodel;

import android.arch.lifecycle.ViewModel;

public class FaceDetectorViewModel extends ViewModel {
}
