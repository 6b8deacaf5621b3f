// Stand-in for colorcardview's CardView (cn.wj.android.colorcardview): a FrameLayout on a white
// rounded-corner card, content clipped to the corners.
package cn.wj.android.colorcardview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Card attributes in attrs are ignored here, while the library reads them.
        if (getBackground() == null) {
            GradientDrawable card = new GradientDrawable();
            card.setColor(Color.WHITE);
            card.setCornerRadius(8 * getResources().getDisplayMetrics().density);
            setBackground(card);
        }
        setClipToOutline(true);
    }
}
