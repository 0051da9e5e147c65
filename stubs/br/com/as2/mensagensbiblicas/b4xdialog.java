package br.com.as2.mensagensbiblicas;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * Stand-in for the B4X B4XDialog library class: shows a content panel centered over its parent,
 * on a dimmed overlay that takes every touch, with an optional title bar and buttons. The call
 * returns a resumable-sub wrapper that completes with the result (-1 yes, -2 no, -3 cancel, or
 * what _close is given) when the dialog closes.
 */
public class b4xdialog extends B4AClass.ImplB4AClass {
    public String _title = "";
    public int _titlebarheight;
    public int _buttonsheight;
    /** Largest width of the dialog in pixels; 0 or less: no limit. */
    public int _tamanhomaximo = -1;
    /** Colour of the buttons. */
    public int _corpadrao = 0xFFFFFFFF;
    /** Colour of the title and button texts. */
    public int _cortexto = 0xFF333333;
    /** Colour of the dialog frame: title bar and button bar. */
    public int _corfundo = 0xFFFFFFFF;
    private B4XViewWrapper parent;
    private FrameLayout overlay;
    private View content;
    private BA.ResumableSub waiting;

    private static final class Shown extends BA.ResumableSub {
        public void resume(BA ba, Object[] result) {
        }
    }

    public String _initialize(BA ba, B4XViewWrapper parent) {
        this.ba = ba;
        this.parent = parent;
        _titlebarheight = Common.DipToCurrent(40);
        _buttonsheight = Common.DipToCurrent(44);
        return "";
    }

    public boolean _getvisible() {
        return overlay != null;
    }

    public Common.ResumableSubWrapper _showcustom(B4XViewWrapper contentPanel, Object yes, Object no, Object cancel) {
        _close(-3);
        Context ctx = ba.context();
        content = contentPanel.getObject();
        int w = contentPanel.getWidth(), h = contentPanel.getHeight();
        if (_tamanhomaximo > 0 && w > _tamanhomaximo) {
            w = _tamanhomaximo;
        }
        LinearLayout frame = new LinearLayout(ctx);
        frame.setOrientation(LinearLayout.VERTICAL);
        frame.setBackgroundColor(_corfundo);
        frame.setClickable(true);
        int total = h;
        if (_title.length() > 0) {
            TextView title = new TextView(ctx);
            title.setText(_title);
            title.setTextColor(_cortexto);
            title.setTextSize(18);
            title.setGravity(Gravity.CENTER);
            frame.addView(title, new LinearLayout.LayoutParams(w, _titlebarheight));
            total += _titlebarheight;
        }
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        frame.addView(content, new LinearLayout.LayoutParams(w, h));
        LinearLayout bar = new LinearLayout(ctx);
        bar.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        Object[] texts = {cancel, no, yes};
        int[] results = {-3, -2, -1};
        for (int i = 0; i < 3; i++) {
            String text = texts[i] == null ? "" : BA.ObjectToString(texts[i]);
            if (text.length() == 0) {
                continue;
            }
            final int result = results[i];
            Button b = new Button(ctx);
            b.setText(text);
            b.setTextColor(_cortexto);
            b.setBackgroundColor(_corpadrao);
            b.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    _close(result);
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lp.leftMargin = Common.DipToCurrent(4);
            bar.addView(b, lp);
        }
        if (bar.getChildCount() > 0) {
            frame.addView(bar, new LinearLayout.LayoutParams(w, _buttonsheight));
            total += _buttonsheight;
        }
        overlay = new FrameLayout(ctx);
        overlay.setBackgroundColor(0x80000000);
        overlay.setClickable(true);
        overlay.addView(frame, new FrameLayout.LayoutParams(w, total, Gravity.CENTER));
        ((ViewGroup) parent.getObject()).addView(overlay, new android.widget.AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
        overlay.bringToFront();
        waiting = new Shown();
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), waiting);
    }

    /** Closes the dialog with the result; false when it was not showing. */
    public boolean _close(int result) {
        if (overlay == null) {
            return false;
        }
        ViewGroup frame = (ViewGroup) overlay.getChildAt(0);
        frame.removeView(content);
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        overlay = null;
        content = null;
        BA.ResumableSub rs = waiting;
        waiting = null;
        Common.ReturnFromResumableSub(rs, result);
        return true;
    }
}
