package b4a.example;

import android.graphics.Path;

import anywheresoftware.b4a.BA;

/** Stand-in for the B4X BitmapCreator library's path type (BCPath): a polyline over android.graphics.Path. */
public class bcpath {
    final Path path = new Path();

    /** Starts a new path at (x, y). */
    public bcpath _initialize(BA ba, float x, float y) {
        path.reset();
        path.moveTo(x, y);
        return this;
    }

    public bcpath _lineto(float x, float y) {
        path.lineTo(x, y);
        return this;
    }
}
