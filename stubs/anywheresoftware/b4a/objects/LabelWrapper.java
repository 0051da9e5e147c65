package anywheresoftware.b4a.objects;

import android.widget.TextView;

import anywheresoftware.b4a.BA;

/** Stand-in for the B4A runtime's Label (TextView). */
public class LabelWrapper extends TextViewWrapper<TextView> {
    public void Initialize(BA ba, String eventName) {
        setObject(init(ba, new TextView(ba.context()), eventName));
    }
}
