/*
 * Edge-based helpers over a view's left, top, width and height. Right and bottom are read as
 * position plus size, and a pair of edges is set by moving one edge and resizing to the other.
 */
package br.com.as2.mensagensbiblicas;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

/** Code module: places a view by its edges (positions in pixels). */
public class scalexy {
    public static int _bottom(BA _ba, ConcreteViewWrapper _v) throws Exception {
        return _v.getTop() + _v.getHeight();
    }

    public static int _right(BA _ba, ConcreteViewWrapper _v) throws Exception {
        return _v.getLeft() + _v.getWidth();
    }

    // Moves the view so that its bottom edge is at the given position.
    public static String _setbottom(BA _ba, ConcreteViewWrapper _v, int _bottom) throws Exception {
        // Only the top moves and the height stays. For example, height 100 with bottom 500 gives
        // top 400.
        _v.setTop(_bottom - _v.getHeight());
        return "";
    }

    public static String _settopandbottom(BA _ba, ConcreteViewWrapper _v, int _top, int _bottom) throws Exception {
        _v.setTop(_top);
        // Nothing is clamped: a bottom above the top gives a negative height.
        _v.setHeight(_bottom - _top);
        return "";
    }

    // The view fills the gap between the bottom of the view above and the top of the view below.
    public static String _setbetween(BA _ba, ConcreteViewWrapper _v, ConcreteViewWrapper _above, ConcreteViewWrapper _below) throws Exception {
        // For example, a view above that ends at 120 and a view below that starts at 400 give top
        // 120 and height 280.
        return _settopandbottom(_ba, _v, _bottom(_ba, _above), _below.getTop());
    }

    public static String _fitbetween(BA _ba, ConcreteViewWrapper _v, int _top, int _bottom) throws Exception {
        return _settopandbottom(_ba, _v, _top, _bottom);
    }

    public static String _setleftandright(BA _ba, ConcreteViewWrapper _v, int _left, int _right) throws Exception {
        _v.setLeft(_left);
        // For example, left 20 and right 300 give width 280.
        _v.setWidth(_right - _left);
        return "";
    }

    // Moves the view so that its right edge is at the given position.
    public static String _setright(BA _ba, ConcreteViewWrapper _v, int _right) throws Exception {
        _v.setLeft(_right - _v.getWidth());
        return "";
    }

    public static String _set_left_and_height(BA _ba, ConcreteViewWrapper _v, int _left, int _height) throws Exception {
        _v.setLeft(_left);
        _v.setHeight(_height);
        return "";
    }
}
