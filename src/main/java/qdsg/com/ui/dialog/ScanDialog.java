package qdsg.com.ui.dialog;

import qdsg.com.R;

/**
 * Offers the QR scanner when there is no pending task, with the given message.
 */
public class ScanDialog extends LogoutDialog {

    public static ScanDialog newInstance(String message) {
        ScanDialog fragment = new ScanDialog();
        // Reuses the logout layout and buttons; only the message comes from the caller.
        fragment.setArguments(args(message, R.layout.dialog_logout));
        return fragment;
    }
}
