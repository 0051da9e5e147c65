package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.Spinner;

/** Stand-in for the B4A runtime's Spinner; its text size is kept for its items. */
public class SpinnerWrapper extends ViewWrapper<SpinnerWrapper.B4ASpinner> {
    public static class B4ASpinner extends Spinner {
        float textSize = 16;

        public B4ASpinner(Context context) {
            super(context);
        }
    }

    public float getTextSize() {
        return getObject().textSize;
    }

    public void setTextSize(float size) {
        getObject().textSize = size;
    }
}
