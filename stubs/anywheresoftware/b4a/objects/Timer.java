package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Stand-in for the B4A runtime's Timer: raises (event)_Tick on the main looper every interval. */
public class Timer extends AbsObjectWrapper<Timer.Ticker> {
    public static class Ticker implements Runnable {
        BA ba;
        String event;
        long interval;
        boolean enabled;

        public void run() {
            if (enabled) {
                BA.post(this, interval);
                ba.raiseEvent2(this, false, event + "_tick", false);
            }
        }
    }

    public void Initialize(BA ba, String eventName, long interval) {
        Ticker t = new Ticker();
        t.ba = ba;
        t.event = eventName;
        t.interval = interval;
        setObject(t);
    }

    public boolean getEnabled() {
        return getObject().enabled;
    }

    public void setEnabled(boolean enabled) {
        Ticker t = getObject();
        if (enabled == t.enabled) {
            return;
        }
        t.enabled = enabled;
        BA.handler().removeCallbacks(t);
        if (enabled) {
            BA.post(t, t.interval);
        }
    }

    public long getInterval() {
        return getObject().interval;
    }

    public void setInterval(long interval) {
        getObject().interval = interval;
    }
}
