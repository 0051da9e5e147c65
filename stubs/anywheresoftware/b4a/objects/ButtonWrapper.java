package anywheresoftware.b4a.objects;

import android.widget.Button;

import anywheresoftware.b4a.BA;

/** Stand-in for the B4A runtime's Button. */
public class ButtonWrapper extends TextViewWrapper<Button> {
    public void Initialize(BA ba, String eventName) {
        setObject(init(ba, new Button(ba.context()), eventName));
    }
}
