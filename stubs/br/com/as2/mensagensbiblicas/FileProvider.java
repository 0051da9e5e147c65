package br.com.as2.mensagensbiblicas;

import android.net.Uri;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Stand-in for the B4X FileProvider class module: the folder the app writes files to share into,
 * and content Uris for them, served by SharedFileProvider (authority "<package>.provider").
 */
public class FileProvider extends B4AClass.ImplB4AClass {
    public String _sharedfolder = "";

    public String _initialize(BA ba) {
        this.ba = ba;
        java.io.File dir = SharedFileProvider.folder(BA.applicationContext != null ? BA.applicationContext : ba.context());
        dir.mkdirs();
        _sharedfolder = dir.getAbsolutePath();
        return "";
    }

    /** content://<package>.provider/shared/<fileName>, readable by the app a share intent starts. */
    public Object _getfileuri(String fileName) {
        return Uri.parse("content://" + ba.context().getPackageName() + ".provider/shared/" + Uri.encode(fileName));
    }
}
