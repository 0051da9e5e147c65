package b4a.example;

import anywheresoftware.b4a.BA;

import java.util.Calendar;

/** Stand-in for the B4X DateUtils library: dates as ticks in the device's time zone. */
public class dateutils {
    /** Ticks of the day's start (00:00 local time); month and day start at 1. */
    public static long _setdate(BA ba, int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, 0, 0, 0);
        return c.getTimeInMillis();
    }
}
