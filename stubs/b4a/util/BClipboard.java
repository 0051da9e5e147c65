/*
 * Unlike the B4A BClipboard library, this stub has no getText or hasText.
 */
package b4a.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import anywheresoftware.b4a.BA;

/** Stand-in for the B4A BClipboard library: the system clipboard's text, over ClipboardManager. */
public class BClipboard {
    private static ClipboardManager manager(BA ba) {
        return (ClipboardManager) ba.context().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static void clrText(BA ba) {
        ClipboardManager cm = manager(ba);
        if (Build.VERSION.SDK_INT >= 28) cm.clearPrimaryClip();
        else cm.setPrimaryClip(ClipData.newPlainText("", ""));
    }

    public static void setText(BA ba, String text) {
        manager(ba).setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
