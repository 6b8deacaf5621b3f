package qdsg.com.ui.dialog;

import qdsg.com.R;

/**
 * Shows the server's reason why a student cannot be added, with one button.
 */
public class AddStudentDialog extends LogoutDialog {

    public static AddStudentDialog newInstance(String message) {
        AddStudentDialog fragment = new AddStudentDialog();
        // Its layout has no btn_cancel, which LogoutDialog's onCreateView allows for.
        fragment.setArguments(args(message, R.layout.dialog_add_student));
        return fragment;
    }
}
