package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.ScrollView;

/** Stand-in for the B4A runtime's ScrollView: one inner panel that scrolls vertically. */
public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((ViewGroup) getObject().getChildAt(0));
        return p;
    }

    public int getScrollPosition() {
        return getObject().getScrollY();
    }

    public void setScrollPosition(int y) {
        getObject().scrollTo(0, y);
    }
}
