package br.com.as2.mensagensbiblicas;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;

/** The starter service module: process-wide objects shared by the pages. */
public class starter extends Service {
    public static RuntimePermissions _rp = null;
    public static FirebaseAnalyticsWrapper _analytics = null;
    public static String _applog = "";

    /** The banner size funcoes._getadsize reads from the ads library. */
    public static class _adsize {
        public boolean IsInitialized;
        public Object Native;
        public int Width;
        public int Height;

        public void Initialize() {
            IsInitialized = true;
            Native = null;
            Width = 0;
            Height = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    public static Class<?> getObject() {
        return starter.class;
    }

    public static String _process_globals() throws Exception {
        _rp = new RuntimePermissions();
        _analytics = new FirebaseAnalyticsWrapper();
        _applog = "";
        return "";
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
