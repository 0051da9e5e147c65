package anywheresoftware.b4a.objects;

import android.widget.SeekBar;

import anywheresoftware.b4a.BA;

/** Stand-in for the B4A runtime's SeekBar; raises ValueChanged(value, userChanged). */
public class SeekBarWrapper extends ViewWrapper<SeekBar> {
    public static void wireValueChanged(final BA ba, SeekBar bar, final String eventName) {
        if (ba.subExists(eventName + "_valuechanged")) {
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                    ba.postEvent(s, eventName + "_valuechanged", progress, fromUser);
                }

                public void onStartTrackingTouch(SeekBar s) {
                }

                public void onStopTrackingTouch(SeekBar s) {
                }
            });
        }
    }

    public int getValue() {
        return getObject().getProgress();
    }

    public void setValue(int value) {
        getObject().setProgress(value);
    }

    public int getMax() {
        return getObject().getMax();
    }

    public void setMax(int max) {
        getObject().setMax(max);
    }
}
