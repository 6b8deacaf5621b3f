package qdsg.com.ui.dialog;

import qdsg.com.R;

/**
 * Confirms the long-press action on a task: type 1 is a finished task (a review is created),
 * any other type a pending one (ended).
 */
public class ReviewDialog extends LogoutDialog {

    public static ReviewDialog newInstance(int type) {
        ReviewDialog fragment = new ReviewDialog();
        // Reuses the logout layout and buttons; only the question depends on the type.
        fragment.setArguments(args(type == 1 ? "确定要为该任务创建复查任务吗？" : "确定要结束该任务吗？", R.layout.dialog_logout));
        return fragment;
    }
}
