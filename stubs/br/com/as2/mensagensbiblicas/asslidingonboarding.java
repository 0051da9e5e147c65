package br.com.as2.mensagensbiblicas;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

/**
 * Stand-in for the ASSlidingOnboarding custom view (called under Java-style names). The main
 * panel shows one page at a time (a horizontal swipe or the button moves between pages) with a
 * title and subtitle label over it; below it a bar holds a skip button, the page dots and the
 * button. The button advances, and on the last page raises (eventName)_GetStartedButtonClick; a
 * page change raises _PageChange(index); the skip button raises _SkipButtonClicked(mode) and, in
 * Close mode, ends the onboarding as the last page's button does (_GetStartedButtonClick).
 */
@SuppressWarnings("deprecation")
public class asslidingonboarding {
    private BA ba;
    private String eventName;
    private ViewGroup base;
    private BALayout main, bar;
    private LinearLayout dots;
    private TextView title, subtitle, skip, next;
    private final ArrayList<BALayout> pages = new ArrayList<BALayout>();
    private final ArrayList<String[]> texts = new ArrayList<String[]>();
    private int current, lastW = -1, lastH = -1;
    private boolean autoSlide;
    private Object skipMode = "Close";
    private final Runnable slider = () -> {
        if (autoSlide && current < pages.size() - 1) {
            setCurrentPage(current + 1);
            base.postDelayed(this.slider, 4000);
        }
    };

    /** The pager: the number of pages. */
    public class Pager {
        public int getPageCount() {
            return pages.size();
        }
    }

    public String _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
        return "";
    }

    public String _designercreateview(Object baseView, LabelWrapper lbl, Map props) {
        base = (ViewGroup) baseView;
        base.setBackgroundColor(0xFF263238);
        main = new BALayout(base.getContext()) {
            float downX, downY;

            @Override
            public boolean onInterceptTouchEvent(MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = e.getX();
                    downY = e.getY();
                }
                float dx = Math.abs(e.getX() - downX);
                return e.getAction() == MotionEvent.ACTION_MOVE && dx > dip(24) && dx > 2 * Math.abs(e.getY() - downY);
            }

            @Override
            public boolean onTouchEvent(MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = e.getX();
                } else if (e.getAction() == MotionEvent.ACTION_UP && Math.abs(e.getX() - downX) > dip(24)) {
                    setCurrentPage(current + (e.getX() < downX ? 1 : -1));
                }
                return true;
            }
        };
        title = label(24, 0xFFFFFFFF);
        subtitle = label(16, 0xDDFFFFFF);
        main.addView(title, new AbsoluteLayout.LayoutParams(0, 0, 0, 0));
        main.addView(subtitle, new AbsoluteLayout.LayoutParams(0, 0, 0, 0));
        bar = new BALayout(base.getContext());
        skip = label(15, 0xFFFFFFFF);
        skip.setText("PULAR");
        skip.setOnClickListener(v -> {
            ba.postEvent(this, eventName + "_skipbuttonclicked", String.valueOf(skipMode));
            if ("Close".equals(skipMode)) {
                ba.postEvent(this, eventName + "_getstartedbuttonclick");
            }
        });
        next = label(16, 0xFFFFFFFF);
        GradientDrawable g = new GradientDrawable();
        g.setColor(0xFF1E88E5);
        g.setCornerRadius(dip(20));
        next.setBackground(g);
        next.setOnClickListener(v -> {
            if (current < pages.size() - 1) {
                setCurrentPage(current + 1);
            } else {
                ba.postEvent(this, eventName + "_getstartedbuttonclick");
            }
        });
        dots = new LinearLayout(base.getContext());
        dots.setGravity(Gravity.CENTER);
        for (View v : new View[] {skip, dots, next}) {
            bar.addView(v, new AbsoluteLayout.LayoutParams(0, 0, 0, 0));
        }
        base.addView(main, new AbsoluteLayout.LayoutParams(0, 0, 0, 0));
        base.addView(bar, new AbsoluteLayout.LayoutParams(0, 0, 0, 0));
        sync();
        return "";
    }

    private int dip(int d) {
        return (int) (d * B4XViewWrapper.XUI.getScale());
    }

    private TextView label(float size, int color) {
        TextView t = new TextView(base.getContext());
        t.setTextSize(size);
        t.setTextColor(color);
        t.setGravity(Gravity.CENTER);
        return t;
    }

    private static void place(View v, int left, int top, int width, int height) {
        v.setLayoutParams(new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    /** Places the parts for the base's current size (the designer script sizes the base after creation). */
    private void sync() {
        ConcreteViewWrapper bw = new ConcreteViewWrapper();
        bw.setObject(base);
        int w = bw.getWidth(), h = bw.getHeight();
        if (w == lastW && h == lastH) {
            return;
        }
        lastW = w;
        lastH = h;
        int barH = dip(56), pageH = Math.max(0, h - barH);
        place(main, 0, 0, w, pageH);
        place(bar, 0, pageH, w, barH);
        for (BALayout p : pages) {
            place(p, 0, 0, w, pageH);
        }
        place(title, dip(16), pageH / 2 + dip(16), w - dip(32), dip(40));
        place(subtitle, dip(16), pageH / 2 + dip(60), w - dip(32), dip(96));
        place(skip, 0, 0, dip(96), barH);
        place(dots, dip(96), 0, Math.max(0, w - dip(256)), barH);
        place(next, w - dip(156), dip(8), dip(148), barH - dip(16));
    }

    private B4XViewWrapper wrap(View v) {
        B4XViewWrapper w = new B4XViewWrapper();
        w.setObject(v);
        return w;
    }

    public void setAutoSlide(boolean value) {
        autoSlide = value;
        base.removeCallbacks(slider);
        if (value) {
            base.postDelayed(slider, 4000);
        }
    }

    public Object _skipbuttonmode_close() {
        return "Close";
    }

    public void setSkipButtonMode(Object mode) {
        skipMode = mode;
    }

    public B4XViewWrapper getTitleLabelHolder() {
        sync();
        return wrap(title);
    }

    public B4XViewWrapper getSubtitleLabelHolder() {
        sync();
        return wrap(subtitle);
    }

    public void setButtonText(String text) {
        next.setText(text);
    }

    public void setShowDots(boolean show) {
        dots.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public B4XViewWrapper getMainPanel() {
        sync();
        return wrap(main);
    }

    public B4XViewWrapper getDotsPanel() {
        sync();
        return wrap(dots);
    }

    /** Adds a page of the given colour holding the image (at its own position); tag is not used. */
    public void AddPage(String titleText, String subtitleText, int color, B4XViewWrapper image, String tag) {
        sync();
        BALayout page = new BALayout(base.getContext());
        page.setBackgroundColor(color);
        if (image != null && image.IsInitialized()) {
            page.addView(image.getObject());
        }
        main.addView(page, pages.size(), new AbsoluteLayout.LayoutParams(lastW, Math.max(0, lastH - dip(56)), 0, 0));
        pages.add(page);
        texts.add(new String[] {titleText, subtitleText});
        View dot = new View(base.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dip(8), dip(8));
        lp.setMargins(dip(4), 0, dip(4), 0);
        dots.addView(dot, lp);
        show();
    }

    public B4XViewWrapper getPagePanel(int index) {
        return wrap(pages.get(index));
    }

    private void show() {
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == current ? View.VISIBLE : View.GONE);
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == current ? 0xFFFFFFFF : 0x66FFFFFF);
            dots.getChildAt(i).setBackground(d);
        }
        title.setText(texts.get(current)[0]);
        subtitle.setText(texts.get(current)[1]);
    }

    public void setCurrentPage(int index) {
        index = Math.max(0, Math.min(index, pages.size() - 1));
        if (index == current || pages.isEmpty()) {
            return;
        }
        current = index;
        show();
        ba.postEvent(this, eventName + "_pagechange", index);
    }

    public int getCurrentPage() {
        return current;
    }

    public Pager getPager() {
        return new Pager();
    }
}
