package qdsg.com.ui.dialog;

import qdsg.com.R;

/**
 * Shows why a record looks wrong (the given message): confirm to screen again, cancel to go on
 * without it.
 */
public class QualifiedDialog extends LogoutDialog {

    public static QualifiedDialog newInstance(String message) {
        QualifiedDialog fragment = new QualifiedDialog();
        // The same two-button flow as LogoutDialog, with its own layout; the listener decides the
        // outcome.
        fragment.setArguments(args(message, R.layout.dialog_qualified));
        return fragment;
    }
}
