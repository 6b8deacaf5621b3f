package qdsg.com.base;

import android.support.v4.app.DialogFragment;

/**
 * Base of the app's dialogs; each builds its own window and views.
 */
public class BaseDialogFragment extends DialogFragment {
}
