package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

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
        AlertDialog.Builder b = new AlertDialog.Builder(ba.context()).setMessage(message).setTitle(title)
                .setView(field).setCancelable(cancelable);
        final int[] answer = {-3};
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                answer[0] = which == DialogInterface.BUTTON_POSITIVE ? -1
                        : which == DialogInterface.BUTTON_NEGATIVE ? -2 : -3;
            }
        };
        if (positive.length() > 0) b.setPositiveButton(positive, click);
        if (cancel.length() > 0) b.setNeutralButton(cancel, click);
        if (negative.length() > 0) b.setNegativeButton(negative, click);
        if (icon != null) b.setIcon(new BitmapDrawable(ba.context().getResources(), icon));
        final AlertDialog dialog = b.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface d) {
                input = field.getText().toString();
                ba.postEvent(dialog, "dialog_result", answer[0]);
            }
        });
        dialog.show();
        return dialog;
    }

    /** The text the field held when the dialog closed. */
    public String getInput() {
        return input;
    }
}
