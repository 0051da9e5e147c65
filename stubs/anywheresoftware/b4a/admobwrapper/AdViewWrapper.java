package anywheresoftware.b4a.admobwrapper;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * Stand-in for the AdMob library's banner (AdView) and interstitial: no ad service is reached. The
 * banner is a plain grey panel reading "Anúncio"; the interstitial is a full-screen placeholder
 * dialog with a close button. Load calls report success through the usual events (posted).
 */
public class AdViewWrapper extends ViewWrapper<View> {
    private BA ba;
    private String eventName;

    static TextView placeholder(Context context, String text, int textSp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(textSp);
        tv.setTextColor(Color.rgb(33, 33, 33));
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.rgb(189, 189, 189));
        return tv;
    }

    /** Creates the banner; events go to the module of ba as (eventName)_ReceiveAd. */
    public void Initialize(BA ba, String eventName, String unitId) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase();
        // unitId is ignored and no ad is requested; the AdMob library's AdView loads its ads for
        // that unit id and can raise FailedToReceiveAd, which this stub never does.
        setObject(placeholder(ba.context(), "Anúncio", 16));
    }

    /** Same as Initialize; the size (an AdSize, from funcoes._getadsize) comes from AddView. */
    public void Initialize2(BA ba, String eventName, String unitId, Object adSize) {
        Initialize(ba, eventName, unitId);
    }

    /** The placeholder is always "received": raises (event)_ReceiveAd. */
    public void LoadAd() {
        ba.postEvent(this, eventName + "_receivead");
    }

    /** Nothing runs behind the placeholder, so there is nothing to pause. */
    public void Pause() {
    }

    public void Resume() {
    }

    /** Stand-in for the AdMob interstitial: a full-screen placeholder dialog. */
    public static class InterstitialAdWrapper {
        private BA ba;
        private String eventName;
        private boolean ready;

        public void Initialize(BA ba, String eventName, String unitId) {
            this.ba = ba;
            this.eventName = eventName.toLowerCase();
            ready = false;
        }

        public boolean IsInitialized() {
            return ba != null;
        }

        /** Marks the ad ready; raises (event)_AdLoaded and (event)_ReceiveAd. */
        public void LoadAd(BA ba) {
            // Ready at once; the AdMob interstitial loads over the network and can report a failed
            // load instead of becoming ready.
            ready = true;
            this.ba.postEvent(this, eventName + "_adloaded");
            this.ba.postEvent(this, eventName + "_receivead");
        }

        public boolean getReady() {
            return ready;
        }

        /** Shows the placeholder; closing it clears ready and raises (event)_AdClosed. */
        public void Show(BA ba) {
            if (!ready) {
                return;
            }
            showFullScreen(ba.context(), "Anúncio", new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface d) {
                    ready = false;
                    InterstitialAdWrapper.this.ba.postEvent(InterstitialAdWrapper.this, eventName + "_adclosed");
                }
            });
        }
    }

    /** A full-screen placeholder ad with a close button; closing it runs the listener. */
    public static void showFullScreen(Context context, String text, DialogInterface.OnDismissListener closed) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout frame = new FrameLayout(context);
        frame.addView(placeholder(context, text, 28), new FrameLayout.LayoutParams(-1, -1));
        Button close = new Button(context);
        close.setText("Fechar");
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        frame.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        dialog.setContentView(frame);
        dialog.setOnDismissListener(closed);
        dialog.show();
    }
}
