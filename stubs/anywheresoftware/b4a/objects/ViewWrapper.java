package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Stand-in for the B4A runtime's view wrapper base. A view's position and size are its absolute
 * layout parameters, so they read back right after they are set (or after a layout is loaded).
 */
@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {

    /** Wires Click, LongClick and Touch to the module's subs named after the event prefix. */
    public static void wireEvents(final BA ba, final View v, String eventName) {
        if (ba == null || eventName == null || eventName.length() == 0) {
            return;
        }
        final String prefix = eventName;
        if (ba.subExists(prefix + "_click")) {
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ba.postEvent(view, prefix + "_click");
                }
            });
        }
        if (ba.subExists(prefix + "_longclick")) {
            v.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    ba.postEvent(view, prefix + "_longclick");
                    return true;
                }
            });
        }
        if (ba.subExists(prefix + "_touch")) {
            v.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View view, MotionEvent e) {
                    ba.postEvent(view, prefix + "_touch", e.getAction(), e.getX(), e.getY());
                    return true;
                }
            });
        }
    }

    protected static AbsoluteLayout.LayoutParams absParams(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp instanceof AbsoluteLayout.LayoutParams) {
            return (AbsoluteLayout.LayoutParams) lp;
        }
        return null;
    }

    private ViewGroup.LayoutParams params() {
        View v = getObject();
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) {
            lp = new AbsoluteLayout.LayoutParams(v.getWidth(), v.getHeight(), v.getLeft(), v.getTop());
            v.setLayoutParams(lp);
        }
        return lp;
    }

    public int getLeft() {
        AbsoluteLayout.LayoutParams lp = absParams(getObject());
        return lp != null ? lp.x : getObject().getLeft();
    }

    public int getTop() {
        AbsoluteLayout.LayoutParams lp = absParams(getObject());
        return lp != null ? lp.y : getObject().getTop();
    }

    public int getWidth() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp != null && lp.width >= 0 ? lp.width : getObject().getWidth();
    }

    public int getHeight() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp != null && lp.height >= 0 ? lp.height : getObject().getHeight();
    }

    public void setLeft(int left) {
        ViewGroup.LayoutParams lp = params();
        if (lp instanceof AbsoluteLayout.LayoutParams) {
            ((AbsoluteLayout.LayoutParams) lp).x = left;
        }
        getObject().requestLayout();
    }

    public void setTop(int top) {
        ViewGroup.LayoutParams lp = params();
        if (lp instanceof AbsoluteLayout.LayoutParams) {
            ((AbsoluteLayout.LayoutParams) lp).y = top;
        }
        getObject().requestLayout();
    }

    public void setWidth(int width) {
        params().width = width;
        getObject().requestLayout();
    }

    public void setHeight(int height) {
        params().height = height;
        getObject().requestLayout();
    }

    public void SetLayout(int left, int top, int width, int height) {
        ViewGroup.LayoutParams lp = params();
        if (lp instanceof AbsoluteLayout.LayoutParams) {
            ((AbsoluteLayout.LayoutParams) lp).x = left;
            ((AbsoluteLayout.LayoutParams) lp).y = top;
        }
        lp.width = width;
        lp.height = height;
        getObject().requestLayout();
    }

    /** The animation's end state is applied at once. */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        SetLayout(left, top, width, height);
    }

    /**
     * Used by LayoutBuilder.scaleAll: position, size and text size grow by the factor; a size the
     * layout gives as match_parent follows the parent instead.
     */
    public void scale(double factor) {
        ViewGroup.LayoutParams lp = params();
        if (lp instanceof AbsoluteLayout.LayoutParams) {
            ((AbsoluteLayout.LayoutParams) lp).x = (int) (((AbsoluteLayout.LayoutParams) lp).x * factor);
            ((AbsoluteLayout.LayoutParams) lp).y = (int) (((AbsoluteLayout.LayoutParams) lp).y * factor);
        }
        boolean[] fill = LayoutLoader.fills.get(getObject());
        ViewGroup.LayoutParams parent = fill == null ? null : ((View) getObject().getParent()).getLayoutParams();
        if (fill != null && fill[0]) lp.width = parent.width;
        else if (lp.width > 0) lp.width = (int) (lp.width * factor);
        if (fill != null && fill[1]) lp.height = parent.height;
        else if (lp.height > 0) lp.height = (int) (lp.height * factor);
        if (getObject() instanceof TextView) {
            TextView tv = (TextView) getObject();
            tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (float) (tv.getTextSize() * factor));
        }
        getObject().requestLayout();
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The duration is ignored in this stub and the change shows at once, unlike B4A, which fades
     * the view in or out over that many milliseconds.
     */
    public void SetVisibleAnimated(int duration, boolean visible) {
        setVisible(visible);
    }

    public boolean getEnabled() {
        return getObject().isEnabled();
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public void setColor(int color) {
        Drawable d = getObject().getBackground();
        if (d instanceof GradientDrawable) {
            ((GradientDrawable) d).setColor(color);
        } else {
            getObject().setBackgroundColor(color);
        }
    }

    public int getColor() {
        Drawable d = getObject().getBackground();
        if (d instanceof android.graphics.drawable.ColorDrawable) {
            return ((android.graphics.drawable.ColorDrawable) d).getColor();
        }
        if (d instanceof GradientDrawable && ((GradientDrawable) d).getColor() != null) {
            return ((GradientDrawable) d).getColor().getDefaultColor();
        }
        return 0;
    }

    public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
        GradientDrawable g = new GradientDrawable();
        g.setColor(color);
        g.setStroke(borderWidth, borderColor);
        g.setCornerRadius(cornerRadius);
        getObject().setBackground(g);
    }

    public Drawable getBackground() {
        return getObject().getBackground();
    }

    public void setBackground(Drawable d) {
        getObject().setBackground(d);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public Object getParent() {
        ViewParent p = getObject().getParent();
        return p;
    }

    public void RemoveView() {
        ViewParent p = getObject().getParent();
        if (p instanceof ViewGroup) {
            ((ViewGroup) p).removeView(getObject());
        }
    }

    public void BringToFront() {
        getObject().bringToFront();
    }

    public void Invalidate() {
        getObject().invalidate();
    }

    public void RequestFocus() {
        getObject().requestFocus();
    }
}
