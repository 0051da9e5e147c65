package dominex.example;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

/**
 * Stand-in for the PinchZoomAndMove library: a touch listener on the view scales it with two
 * fingers (between the minimum and maximum scale, around its centre) and moves it with one finger,
 * kept inside its parent while the limit border is on. It raises no events.
 */
public class pinchzoomandmove {
    private ConcreteViewWrapper view;
    private float minScale, maxScale, scale;
    private boolean limitBorder;
    private float lastX, lastY;
    private boolean reanchor = true;

    /**
     * view, event name (unused: no events), the int (unused), minimum, maximum and starting scale,
     * whether one-finger moving is on, and the callback (unused).
     */
    public String _initialize(BA ba, ConcreteViewWrapper v, String eventName, int mode, float min, float max,
            float start, final boolean move, Object callback) {
        view = v;
        minScale = min;
        maxScale = max;
        scale = Math.max(min, Math.min(max, start));
        final View target = v.getObject();
        target.setScaleX(scale);
        target.setScaleY(scale);
        final ScaleGestureDetector detector = new ScaleGestureDetector(target.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    public boolean onScale(ScaleGestureDetector d) {
                        scale = Math.max(minScale, Math.min(maxScale, scale * d.getScaleFactor()));
                        target.setScaleX(scale);
                        target.setScaleY(scale);
                        moveTo(view.getLeft(), view.getTop());
                        return true;
                    }
                });
        target.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View t, MotionEvent e) {
                detector.onTouchEvent(e);
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        reanchor = false;
                        lastX = e.getRawX();
                        lastY = e.getRawY();
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                    case MotionEvent.ACTION_POINTER_UP:
                        reanchor = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (e.getPointerCount() > 1 || detector.isInProgress() || !move) {
                            break;
                        }
                        if (!reanchor) {
                            moveTo(view.getLeft() + Math.round(e.getRawX() - lastX), view.getTop() + Math.round(e.getRawY() - lastY));
                        }
                        reanchor = false;
                        lastX = e.getRawX();
                        lastY = e.getRawY();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        return "";
    }

    public String _setlimitborder(boolean limit) {
        limitBorder = limit;
        return "";
    }

    /** Places the view; with the limit on, its scaled box stays inside the parent. */
    private void moveTo(int left, int top) {
        if (limitBorder && view.getObject().getParent() instanceof View) {
            ConcreteViewWrapper p = new ConcreteViewWrapper();
            p.setObject((View) view.getObject().getParent());
            left = clamp(left, view.getWidth(), p.getWidth());
            top = clamp(top, view.getHeight(), p.getHeight());
        }
        view.setLeft(left);
        view.setTop(top);
    }

    /** The unscaled start position that keeps a box of the size, scaled around its centre, inside 0..room. */
    private int clamp(int pos, int size, int room) {
        float grow = size * (scale - 1) / 2;
        float lo = grow, hi = room - size - grow;
        if (lo > hi) {
            float t = lo;
            lo = hi;
            hi = t;
        }
        return Math.round(Math.max(lo, Math.min(hi, pos)));
    }
}
