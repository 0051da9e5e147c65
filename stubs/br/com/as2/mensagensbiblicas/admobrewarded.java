package br.com.as2.mensagensbiblicas;


import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;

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
        AdViewWrapper.showFullScreen(targetBA().context(), "Anúncio premiado",
                d -> targetBA().postEvent(this, prefix + "_rewarded", new RewardItem()));
        return "";
    }

    /** The number in an error text such as "Error code: 3"; -1 when it has none. */
    public int _geterrorcode(String error) {
        String digits = error == null ? "" : error.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? -1 : Integer.parseInt(digits);
    }
}
