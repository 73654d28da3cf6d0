// Stand-in for the support library's CardView, which no registry here serves: the app only
// declares a field of this type, so a plain FrameLayout subclass is enough.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
