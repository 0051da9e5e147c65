package br.com.as2.mensagensbiblicas;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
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
    public keyvaluestore _kvs = null;
    public SQL _sqlmsg = null;
    public String _messageoptions = "";
    public FileProvider _provider = null;
    public AdViewWrapper _ad = null;
    public boolean _ad_load = false;
    public int _adheight = 0;
    public boolean _fl_v = false;
    public int _subscriptionLevel = 0;
    public boolean _sb_cp = false;
    public int _subsFlag = 0;
    public String _removeadsfile = "";
    public String _subscriptionfile = "";
    public int _primarycolor = 0;
    public int _secondarycolor = 0;
    public String _cardtext = "";
    public String _cardauthor = "";
    public String _cardtitle = "";
    public int _cardimage = 0;
    public String _cardimagefile = "";
    public boolean _atualiza_cartao = false;
    public boolean _atualiza_pagina = false;
    public int _book_number = 0;
    public String _book_name = "";
    public String _temaatual = "";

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
        _kvs = new keyvaluestore();
        _sqlmsg = new SQL();
        // The key the messages database's texts are stored with (funcoes._xorstrings).
        _messageoptions = "Salmo";
        _provider = new FileProvider();
        _ad = new AdViewWrapper();
        _removeadsfile = "removeads.dat";
        _subscriptionfile = "subscription.dat";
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
        _kvs._initialize(ba, B4XViewWrapper.XUI.getDefaultFolder(), "kvs.dat");
        _provider._initialize(ba);
        pagemain pageMain = new pagemain();
        pageMain._initialize(ba);
        b4xpages._addpage(ba, "Page_Main", pageMain);
        b4xpages._addpage(ba, "Page_Story", new pagestory()._initialize(ba));
        b4xpages._addpage(ba, "Page_Notifica", new pagenotifica()._initialize(ba));
        // The banner's events are handled by Page_Main.
        _ad.Initialize(pageMain.ba, "ad", "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        _adheight = funcoes._getadsize(ba).Height;
        b4xpages._showpage(ba, "Page_Main");
        return "";
    }

    public String _loadbannerad() throws Exception {
        _ad.LoadAd();
        _ad_load = true;
        return "";
    }

    /** The shipped databases are copied out of the assets once; the push database is created by the app. */
    public String _opendatabases() throws Exception {
        String dir = B4XViewWrapper.XUI.getDefaultFolder();
        if (!File.Exists(dir, "mensagens.db")) {
            File.Copy(File.getDirAssets(), "mensagens.db", dir, "mensagens.db");
        }
        _sqlmsg.Initialize(dir, "mensagens.db", false);
        if (!_sqlpush.IsInitialized()) {
            _sqlpush.Initialize(_pathdbpush, _filenamedbpush, true);
        }
        _createpushtable(_sqlpush);
        return "";
    }

    /** Creates the push table when missing (also called by the push receiver, which may run first). */
    public static String _createpushtable(SQL sql) throws Exception {
        sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS notifica (id INTEGER PRIMARY KEY AUTOINCREMENT, titulo TEXT, "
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
