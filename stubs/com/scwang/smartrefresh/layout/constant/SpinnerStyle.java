// Stand-in for SmartRefreshLayout 1.x's SpinnerStyle (how a header/footer is shown while it opens).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /**
     * Only Scale is defined here, while the library has other styles such as Translate.
     */
    Scale
}
