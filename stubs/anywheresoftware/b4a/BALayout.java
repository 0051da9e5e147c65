package anywheresoftware.b4a;

import android.content.Context;
import android.widget.AbsoluteLayout;

/** Stand-in for the B4A runtime's panel layout: children sit at absolute left / top positions. */
@SuppressWarnings("deprecation")
public class BALayout extends AbsoluteLayout {
    public BALayout(Context context) {
        super(context);
    }
}
