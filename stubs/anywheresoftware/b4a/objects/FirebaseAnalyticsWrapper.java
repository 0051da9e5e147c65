package anywheresoftware.b4a.objects;

import android.util.Log;

import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

/** Stand-in for Firebase Analytics (no analytics service here): events are logged and kept. */
public class FirebaseAnalyticsWrapper {
    public static final ArrayList<String> sent = new ArrayList<String>();

    public void SendEvent(String event, Map parameters) {
        sent.add(event);
        Log.i("B4A", "analytics event " + event + (parameters != null && parameters.IsInitialized() ? " " + parameters.getObject() : ""));
    }
}
