/*
 * Wraps one PopupWindow made by the nested builder and exposes only drop-down showing. The builder
 * collects the content view, the touchable flag and the size. create copies these into a new
 * PopupWindow, so later builder calls do not change a window already made. Touchable defaults to
 * true, and width and height default to 0 unless size is called.
 */
package qdsg.com.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow set up through PopupWindowBuilder: content view, touchability and size.
 */
public class CustomPopWindow {

    private final PopupWindow mPopupWindow;

    private CustomPopWindow(PopupWindow popupWindow) {
        mPopupWindow = popupWindow;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        // Returns this so that a call can be chained straight after create.
        mPopupWindow.showAsDropDown(anchor, xOff, yOff, gravity);
        return this;
    }

    public static class PopupWindowBuilder {
        private final Context mContext;
        private View mContentView;
        private boolean mTouchable = true;
        private int mWidth, mHeight;

        public PopupWindowBuilder(Context context) {
            mContext = context;
        }

        public PopupWindowBuilder setView(View contentView) {
            mContentView = contentView;
            return this;
        }

        public PopupWindowBuilder setTouchable(boolean touchable) {
            mTouchable = touchable;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public CustomPopWindow create() {
            PopupWindow popupWindow = new PopupWindow(mContext);
            popupWindow.setContentView(mContentView);
            // Values are passed as given, so layout constants such as WRAP_CONTENT work as well as
            // pixel sizes.
            popupWindow.setWidth(mWidth);
            popupWindow.setHeight(mHeight);
            popupWindow.setTouchable(mTouchable);
            return new CustomPopWindow(popupWindow);
        }
    }
}
