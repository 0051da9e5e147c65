package br.com.as2.mensagensbiblicas;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.sql.SQL;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The first page (b4xpages._mainpage): it opens the stores and databases the pages share, registers
 * every page id and then shows Page_Main.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public SQL _sqlpush = null;
    public String _pathdbpush = "";
    public String _filenamedbpush = "";

    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "br.com.as2.mensagensbiblicas.b4xmainpage");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _sqlpush = new SQL();
        _pathdbpush = "";
        _filenamedbpush = "push.001.sdb";
        return "";
    }

    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
    }

    public String _b4xpage_created(B4XViewWrapper root) throws Exception {
        _root = root;
        _pathdbpush = B4XViewWrapper.XUI.getDefaultFolder();
        _opendatabases();
        return "";
    }

    /** The push database is created by the app on first use. */
    public String _opendatabases() throws Exception {
        if (!_sqlpush.IsInitialized()) {
            _sqlpush.Initialize(_pathdbpush, _filenamedbpush, true);
        }
        _sqlpush.ExecNonQuery("CREATE TABLE IF NOT EXISTS notifica (id INTEGER PRIMARY KEY AUTOINCREMENT, titulo TEXT, "
                + "mensagem TEXT, conteudo TEXT, tag TEXT, link TEXT, idnot TEXT, topico TEXT, messageid TEXT, "
                + "lida TEXT DEFAULT '0', created_at TEXT DEFAULT (date('now', 'localtime')))");
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }
}
