/*
 * Starts the process and hosts B4XPages. onCreate first checks whether the application object is
 * new and, if so, resets process state. It then creates the process BA, runs every module's
 * process globals once, installs a BALayout as the content view and hands it to b4xpages, which
 * builds the main page. Resume, pause, back and permission results are forwarded to b4xpages, and
 * activity results go to BA.
 */
package br.com.as2.mensagensbiblicas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

import java.nio.charset.StandardCharsets;

/**
 * The Activity the launcher starts. It sets up the process once, then hosts the B4XPages, whose
 * first page is b4xmainpage; the back key, permission answers and activity results go to the
 * pages.
 */
public class main extends Activity {
    /**
     * Points at the newest instance; _restart_activity finishes it.
     */
    public static main mostCurrent;
    public static BA processBA;
    private static boolean processGlobalsInitialized;
    public BA activityBA;
    public BALayout _activity;

    public static Class<?> getObject() {
        return main.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // _newprocess must run before processBA is checked, because it clears processBA when the
        // process is new.
        _newprocess(getApplicationContext());
        BA.activity = this;
        if (processBA == null) {
            // The process BA is created only when missing, so an activity recreated in the same
            // process keeps it.
            processBA = new BA(this, null, null, BA.SharedProcessBA.ModuleType.ACTIVITY, "br.com.as2.mensagensbiblicas.main");
            processBA.loadHtSubs(main.class);
        }
        initializeProcessGlobals();
        _activity = new BALayout(this);
        setContentView(_activity);
        // Each instance gets a new activity BA whose view group is its own layout. BA.activityBA
        // is where b4x_transition finds the window.
        activityBA = new BA(this, null, null, BA.SharedProcessBA.ModuleType.ACTIVITY, "br.com.as2.mensagensbiblicas.main");
        activityBA.vg = _activity;
        BA.activityBA = activityBA;
        try {
            _activity_create(true);
        } catch (Exception e) {
            // Checked exceptions from page creation are rethrown unchecked, so a failure there
            // makes onCreate throw.
            throw BA.asRuntime(e);
        }
    }

    /** A new application object is a new process: its modules (the push receiver too) start again. */
    public static void _newprocess(Context app) {
        // The context is compared by reference: the same application object means the same
        // process, so state is kept.
        if (BA.applicationContext != app) {
            processBA = null;
            processGlobalsInitialized = false;
            firebasemessaging.processBA = null;
            b4xpages._reset();
        }
        BA.applicationContext = app;
    }

    /** Runs the process globals of every module, once per process. */
    public static void initializeProcessGlobals() {
        if (processGlobalsInitialized) {
            return;
        }
        // The flag is set before the calls, so any later entry returns at once, even if one of the
        // calls threw.
        processGlobalsInitialized = true;
        try {
            main._process_globals();
            starter._process_globals();
            funcoes._process_globals();
            dbutils3._process_globals();
            firebasemessaging._process_globals();
            sizetofit._process_globals();
            // The starter's create runs last, after every module, firebasemessaging included, has
            // its globals set.
            starter._service_create();
        } catch (Exception e) {
            throw BA.asRuntime(e);
        }
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    public String _activity_create(boolean firstTime) throws Exception {
        b4xpages._initialize(activityBA, _activity);
        return "";
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The stored intent is replaced, so later getIntent calls see the newest one, such as a
        // tapped notification's.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on every resume, so BA.activity points at the visible instance.
        BA.activity = this;
        b4xpages._foreground(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        b4xpages._foreground(false);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        b4xpages._backpressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The names and results are parallel arrays, and each pair is reported on its own. The
        // request code is not used.
        for (int i = 0; i < permissions.length; i++) {
            b4xpages._permissionresult(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        BA.onActivityResult(requestCode, resultCode, data);
    }

    /** Closes the pages and starts the app again. */
    public static String _restart_activity() throws Exception {
        // The pages are reset before this instance finishes. The new start uses the process BA,
        // which outlives this instance.
        b4xpages._reset();
        if (mostCurrent != null) {
            mostCurrent.finish();
        }
        Common.StartActivity(processBA, main.getObject());
        return "";
    }

    /** The bytes read as UTF-8 text; the key is not used. */
    public static String _readtext(byte[] data, int key) throws Exception {
        return new String(data, StandardCharsets.UTF_8);
    }
}
