package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.BA;

/** Stand-in for the B4A Accessibility library. */
public class Accessibility {
    public static void SetContentDescription(View view, CharSequence description) {
        view.setContentDescription(description);
    }

    public static class Accessibility2 {
        /** The user's font scale from the system settings (1 = normal). */
        public static float GetUserFontScale() {
            return BA.applicationContext.getResources().getConfiguration().fontScale;
        }
    }
}
