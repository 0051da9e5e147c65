package anywheresoftware.b4a.keywords;

/** Stand-in for the B4A runtime's screen values: pixels and scale (density). */
public class LayoutValues {
    public int Width;
    public int Height;
    public float Scale;

    /** Diagonal in inches, at 160 dots per inch of scale 1. */
    public double getApproximateScreenSize() {
        return Math.sqrt((double) Width * Width + (double) Height * Height) / (160 * Scale);
    }

    @Override
    public String toString() {
        return Width + " x " + Height + ", scale = " + Scale + " (" + (int) (Scale * 160) + " dpi)";
    }
}
