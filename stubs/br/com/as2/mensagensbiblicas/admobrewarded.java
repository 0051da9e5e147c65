package br.com.as2.mensagensbiblicas;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Stand-in for the rewarded-ad helper behind the main page's _admob (AdMob rewarded video): no ad
 * service is reached. Loading always succeeds and raises (prefix)_ReceiveAd on the target; showing
 * a loaded ad opens a full-screen placeholder, and closing it raises (prefix)_Rewarded(item) on
 * the target, the item answering getAmount() and getType().
 */
public class admobrewarded {
    private BA ba;
    private Object target;
    private String prefix;
    private boolean loaded;

    /** What the user earned by watching. */
    public static class RewardItem {
        public int getAmount() {
            return 1;
        }

        public String getType() {
            return "devocional";
        }
    }

    public String _initialize(BA ba) {
        this.ba = ba;
        return "";
    }

    private BA targetBA() {
        return target instanceof B4AClass.ImplB4AClass ? ((B4AClass.ImplB4AClass) target).ba : ba;
    }

    public String _loadrewardedad(String unitId, Object target, String prefix) {
        this.target = target;
        this.prefix = prefix.toLowerCase();
        loaded = true;
        targetBA().postEvent(this, this.prefix + "_receivead");
        return "";
    }

    public boolean _isadloaded() {
        return loaded;
    }

    /** Shows the placeholder of a loaded ad; nothing when none is loaded. */
    public String _showrewardedad() {
        if (!loaded) {
            return "";
        }
        loaded = false;
        Context context = targetBA().context();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout frame = new FrameLayout(context);
        TextView ad = new TextView(context);
        ad.setText("Anúncio premiado");
        ad.setTextSize(28);
        ad.setTextColor(Color.rgb(33, 33, 33));
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(189, 189, 189));
        frame.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        Button close = new Button(context);
        close.setText("Fechar");
        close.setOnClickListener(v -> dialog.dismiss());
        frame.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        dialog.setContentView(frame);
        dialog.setOnDismissListener(d -> targetBA().postEvent(this, prefix + "_rewarded", new RewardItem()));
        dialog.show();
        return "";
    }

    /** The number in an error text such as "Error code: 3"; -1 when it has none. */
    public int _geterrorcode(String error) {
        String digits = error == null ? "" : error.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? -1 : Integer.parseInt(digits);
    }
}
