package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.Map;

/** Stand-in for the B4A runtime's support of the designer scripts (designerscripts.LS_*). */
public class LayoutBuilder {
    private static double scaleRate;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    public static double getScreenSize() {
        return Common.GetDeviceLayoutValues(null).getApproximateScreenSize();
    }

    /**
     * Scales every view by 1 + rate * (screen size in dip against a 320 x 430 dip screen, less one),
     * so larger screens get larger views and text.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void scaleAll(Map views) {
        LayoutValues lv = Common.GetDeviceLayoutValues(null);
        double delta = (lv.Width + lv.Height) / lv.Scale / (320.0 + 430.0) - 1;
        double factor = 1 + scaleRate * delta;
        for (ViewWrapperAndAnchor v : ((Map<String, ViewWrapperAndAnchor>) views).values()) {
            v.vw.scale(factor);
        }
    }
}
