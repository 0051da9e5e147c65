package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.widget.TextView;

/** Stand-in for the B4A StringUtils library: measuring wrapped text. */
public class StringUtils {
    /** The height the text needs in the view at the view's width, padding included. */
    public int MeasureMultilineTextHeight(TextView view, CharSequence text) {
        ConcreteViewWrapper w = new ConcreteViewWrapper();
        w.setObject(view);
        int width = Math.max(1, w.getWidth() - view.getPaddingLeft() - view.getPaddingRight());
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), view.getPaint(), width)
                .setLineSpacing(view.getLineSpacingExtra(), view.getLineSpacingMultiplier())
                .setIncludePad(view.getIncludeFontPadding()).build();
        return layout.getHeight() + view.getPaddingTop() + view.getPaddingBottom();
    }
}
