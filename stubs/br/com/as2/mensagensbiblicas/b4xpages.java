package br.com.as2.mensagensbiblicas;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Stand-in for the B4XPages library: one Activity shows one page root at a time. Pages are
 * registered by id; b4xmainpage is the first. A page gets B4XPage_Created(root) on its first show,
 * B4XPage_Appear / B4XPage_Disappear as it comes and goes; the back key asks the shown page's
 * B4XPage_CloseRequest. Closing the last page above the main page leaves the app and forgets the
 * pages: the next start shows them anew.
 */
@SuppressWarnings("deprecation")
public class b4xpages {
    private static b4xmainpage mainPage;
    private static final LinkedHashMap<String, Object> pages = new LinkedHashMap<String, Object>();
    private static final ArrayList<Object> stack = new ArrayList<Object>();
    private static final HashMap<Object, B4XViewWrapper> roots = new HashMap<Object, B4XViewWrapper>();
    private static ViewGroup host;

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /** Called by main: attaches the host view and starts (or shows again) the pages. */
    public static void _initialize(BA ba, ViewGroup activityRoot) throws Exception {
        host = activityRoot;
        if (mainPage == null) {
            mainPage = new b4xmainpage();
            _addpage(ba, "MainPage", mainPage);
            mainPage._initialize(ba);
            _showpage(ba, "MainPage");
        } else if (!stack.isEmpty()) {
            attach(stack.get(stack.size() - 1));
        }
    }

    /** Forgets every page (the next start creates them again). */
    public static void _reset() {
        mainPage = null;
        pages.clear();
        stack.clear();
        roots.clear();
    }

    public static b4xmainpage _mainpage(BA ba) {
        return mainPage;
    }

    public static void _addpage(BA ba, String id, Object page) {
        pages.put(id.toLowerCase(), page);
    }

    public static Object _getpage(BA ba, String id) {
        return pages.get(id.toLowerCase());
    }

    public static String _getpageid(Object page) {
        for (java.util.Map.Entry<String, Object> e : pages.entrySet()) {
            if (e.getValue() == page) return e.getKey();
        }
        return null;
    }

    public static Object _getshownpage() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    public static ActivityWrapper _getnativeparent(BA ba, Object page) {
        ActivityWrapper a = new ActivityWrapper();
        a.setObject(BA.activityBA.vg);
        return a;
    }

    private static BA pageBA(Object page) {
        return ((B4AClass.ImplB4AClass) page).ba;
    }

    private static void raise(Object page, String event, Object... params) {
        pageBA(page).raiseEvent2(null, false, event, false, params);
    }

    /** Shows the page's root in place of the other pages' roots (overlays stay on top). */
    private static void attach(Object page) {
        View root = roots.get(page).getObject();
        for (B4XViewWrapper other : roots.values()) {
            if (other.getObject() != root && other.getObject().getParent() == host) host.removeView(other.getObject());
        }
        if (root.getParent() != host) {
            if (root.getParent() != null) ((ViewGroup) root.getParent()).removeView(root);
            host.addView(root, 0);
        }
    }

    public static void _showpage(BA ba, String id) throws Exception {
        Object page = _getpage(ba, id);
        if (page == null) {
            Common.LogImpl("", "B4XPages: page not found: " + id, 0);
            return;
        }
        Object top = _getshownpage();
        if (top == page) {
            return;
        }
        if (top != null) {
            raise(top, "b4xpage_disappear");
        }
        stack.remove(page);
        stack.add(page);
        if (!roots.containsKey(page)) {
            B4XViewWrapper root = B4XViewWrapper.XUI.CreatePanel(pageBA(page), "");
            root.getObject().setLayoutParams(new AbsoluteLayout.LayoutParams(Common.PerXToCurrent(100, ba),
                    Common.PerYToCurrent(100, ba), 0, 0));
            root.setColor(0xFFFFFFFF);
            roots.put(page, root);
            attach(page);
            ((BA.SubDelegator) page).callSub("B4XPAGE_CREATED", null, new Object[] {root});
        } else {
            attach(page);
        }
        if (_getshownpage() == page) {
            raise(page, "b4xpage_appear");
        }
    }

    public static void _closepage(BA ba, Object page) throws Exception {
        if (!stack.contains(page)) {
            return;
        }
        boolean shown = _getshownpage() == page;
        stack.remove(page);
        if (shown) {
            raise(page, "b4xpage_disappear");
        }
        if (stack.isEmpty() || (stack.size() == 1 && stack.get(0) == mainPage && page != mainPage)) {
            _reset();
            BA.activity.finish();
            return;
        }
        if (shown) {
            Object top = _getshownpage();
            attach(top);
            raise(top, "b4xpage_appear");
        }
    }

    /** The back key: the shown page's close request decides whether it closes. */
    public static void _backpressed() {
        final Object page = _getshownpage();
        if (page == null) {
            return;
        }
        BA pba = pageBA(page);
        if (!pba.subExists("b4xpage_closerequest")) {
            close(page);
            return;
        }
        Object answer = pba.raiseEvent2(null, false, "b4xpage_closerequest", false);
        if (answer instanceof Common.ResumableSubWrapper) {
            pba.waitFor("complete", new BA.ResumableSub() {
                public void resume(BA ba, Object[] result) {
                    if (result != null && Boolean.TRUE.equals(result[0])) {
                        close(page);
                    }
                }
            }, answer);
        } else if (Boolean.TRUE.equals(answer)) {
            close(page);
        }
    }

    private static void close(Object page) {
        try {
            _closepage(pageBA(page), page);
        } catch (Exception e) {
            throw BA.asRuntime(e);
        }
    }

    public static void _permissionresult(String permission, boolean result) {
        Object page = _getshownpage();
        if (page != null) {
            pageBA(page).postEvent(null, "b4xpage_permissionresult", permission, result);
        }
    }

    public static void _foreground(boolean foreground) {
        Object page = _getshownpage();
        if (page != null) {
            raise(page, foreground ? "b4xpage_foreground" : "b4xpage_background");
        }
    }
}
