package anywheresoftware.b4a.agraham.dialogs;

import android.graphics.Bitmap;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Stand-in for agraham's Dialogs library InputDialog: an AlertDialog holding one text field. The
 * answer comes back as dialog_result(int) (-1 positive, -3 cancel, -2 negative; dismissing counts
 * as cancel), posted after the dialog closes, with the dialog returned by ShowAsync as sender.
 */
public class InputDialog {
    private String input = "";

    public Object ShowAsync(String message, String title, String positive, String cancel, String negative,
            final BA ba, Bitmap icon, boolean cancelable) {
        final EditText field = new EditText(ba.context());
        field.setSingleLine(true);
        field.setText(input);
        return Common.showDialog(ba, message, title, positive, cancel, negative, icon, cancelable, field, "dialog_result",
                new Runnable() {
                    public void run() {
                        input = field.getText().toString();
                    }
                });
    }

    /** The text the field held when the dialog closed. */
    public String getInput() {
        return input;
    }
}
