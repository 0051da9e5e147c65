/*
 * Holds the app-wide state that other modules reach through b4xpages._mainpage: the Bible,
 * messages, push and chat-history databases, three key-value stores, billing, ads and the day's
 * date values. innerInitialize builds the BA and raises class_globals, which only creates empty
 * objects and fixed names. Nothing is opened until B4XPage_Created, which reads the settings,
 * computes the date values, opens the databases and stores, and only then creates and registers
 * the pages. So these fields are usable only after B4XPage_Created has run.
 */
package br.com.as2.mensagensbiblicas;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.BillingClientWrapper;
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
    /**
     * A sub-name lookup table shared by all instances: loadHtSubs fills it from the first
     * instance's class, and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public SQL _sqlpush = null;
    public String _pathdbpush = "";
    public String _filenamedbpush = "";
    public keyvaluestore _kvs = null;
    public keyvaluestore _kvs_config = null;
    public keyvaluestore _kvs_cap = null;
    public SQL _sql = null;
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
    public String _urlbase = "";
    public int _arq_audio_dia = 0;
    public BillingClientWrapper _billing = null;
    /** The subscription products: monthly, six-month and the quarterly promotion. */
    public String _sku_id2 = "";
    public String _sku_id4 = "";
    public String _sku_id5 = "";
    public String _sprice1 = "";
    public String _speriod1 = "";
    public String _sprice2 = "";
    public String _speriod2 = "";
    public String _url_api = "";
    public String _apikey = "";
    public SQL _sql_ia = null;
    public String _titulo = "";
    public String _subtitulo = "";
    /** 0 morning, 1 afternoon, 2 night: picks the chat background. */
    public int _periododia = 0;
    public int _num_semana = 0;
    public int _num_ano = 0;
    public int _num_dia = 0;
    public boolean _atualiza_dados = false;
    /** The mood chosen for the devotional. */
    public String _assunto = "";
    public b4xset _selectedchips = null;
    /** Rewarded ads for the free devotional. */
    public admobrewarded _admob = null;

    /**
     * The BA is built only on the first call, so a repeated initialize keeps it. class_globals is
     * raised every time, which resets every field to its default.
     */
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
        // Only the file name is fixed here; the folder is set in B4XPage_Created, before the
        // database is opened.
        _filenamedbpush = "push.001.sdb";
        _kvs = new keyvaluestore();
        _kvs_config = new keyvaluestore();
        _kvs_cap = new keyvaluestore();
        _sql = new SQL();
        _sqlmsg = new SQL();
        // The key the messages database's texts are stored with (funcoes._xorstrings).
        _messageoptions = "Salmo";
        _provider = new FileProvider();
        _ad = new AdViewWrapper();
        _removeadsfile = "removeads.dat";
        _subscriptionfile = "subscription.dat";
        _urlbase = "";
        _arq_audio_dia = 0;
        _billing = new BillingClientWrapper();
        _sku_id2 = "assinatura_mensal";
        _sku_id4 = "assinatura_semestral";
        _sku_id5 = "assinatura_trimestral_promo";
        // The store's prices and periods for the onboarding; empty until known.
        _sprice1 = "";
        _speriod1 = "";
        _sprice2 = "";
        _speriod2 = "";
        _sql_ia = new SQL();
        _titulo = "";
        _subtitulo = "";
        _atualiza_dados = false;
        _assunto = "";
        _selectedchips = new b4xset();
        _admob = new admobrewarded();
        return "";
    }

    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
    }

    public String _b4xpage_created(B4XViewWrapper root) throws Exception {
        _root = root;
        // This must be set before _opendatabases, which opens the push database from this folder.
        _pathdbpush = B4XViewWrapper.XUI.getDefaultFolder();
        // The chat API's address and token and the audio server's address, ending in "/", are
        // settings (res/values/settings.xml).
        _url_api = ba.context().getString(R.string.url_api);
        _apikey = ba.context().getString(R.string.apikey);
        _urlbase = ba.context().getString(R.string.url_base);
        long now = DateTime.getNow();
        // Hours 0 to 11 give 0, 12 to 17 give 1 and 18 to 23 give 2. For example, 17:59 is
        // afternoon (1) and 18:00 is night (2).
        _periododia = DateTime.GetHour(now) < 12 ? 0 : DateTime.GetHour(now) < 18 ? 1 : 2;
        // The period, week, year and day all come from one reading of the clock, so they agree
        // with each other even near midnight.
        _num_semana = funcoes._getweekofyear(ba, now);
        _num_ano = DateTime.GetYear(now);
        _num_dia = DateTime.GetDayOfYear(now);
        // The databases and stores are opened before any page is created, so page initializers
        // find them ready.
        _opendatabases();
        _kvs._initialize(ba, B4XViewWrapper.XUI.getDefaultFolder(), "kvs.dat");
        _kvs_config._initialize(ba, B4XViewWrapper.XUI.getDefaultFolder(), "config.dat");
        _kvs_cap._initialize(ba, B4XViewWrapper.XUI.getDefaultFolder(), "capitulos.dat");
        _provider._initialize(ba);
        _billing.Initialize(ba, "billing");
        _selectedchips._initialize(ba);
        _admob._initialize(ba);
        // Page_Main is kept in a local because the banner set up below is bound to its BA.
        pagemain pageMain = new pagemain();
        pageMain._initialize(ba);
        // Pages are looked up later by these ids through _showpage and _getpage, so each id here
        // must match the strings used at those call sites.
        b4xpages._addpage(ba, "Page_Main", pageMain);
        b4xpages._addpage(ba, "Page_Story", new pagestory()._initialize(ba));
        b4xpages._addpage(ba, "Page_Cartao", new pagecartao()._initialize(ba));
        b4xpages._addpage(ba, "Page_Audio", new pageaudio()._initialize(ba));
        b4xpages._addpage(ba, "Page_Assina3", new pageassina3()._initialize(ba));
        b4xpages._addpage(ba, "Page_Biblia", new pagebiblia()._initialize(ba));
        b4xpages._addpage(ba, "Page_Abertura", new pageabertura()._initialize(ba));
        b4xpages._addpage(ba, "Page_ChatLista", new pagechatbiblia()._initialize(ba));
        b4xpages._addpage(ba, "Page_DevocionalSelecao", new pagedevocionalselecao()._initialize(ba));
        b4xpages._addpage(ba, "Page_DevocionalChat", new pagedevocionalchat()._initialize(ba));
        b4xpages._addpage(ba, "Page_Notifica", new pagenotifica()._initialize(ba));
        // The banner's events are handled by Page_Main.
        _ad.Initialize(pageMain.ba, "ad", "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        _adheight = funcoes._getadsize(ba).Height;
        // The first page is shown last, once every id is registered and the banner is initialized.
        b4xpages._showpage(ba, "Page_Main");
        return "";
    }

    /**
     * _ad_load records that LoadAd was requested, not that an ad has arrived.
     */
    public String _loadbannerad() throws Exception {
        _ad.LoadAd();
        _ad_load = true;
        return "";
    }

    /** The day's audio number, which is also its Psalm: the days of the year run through the Psalms of the Bible database. */
    public int _getarquivoaudiodia() throws Exception {
        // The number of chapters in book 230 sets the length of the cycle.
        android.database.Cursor book = _sql.ExecQuery2("SELECT chapter_numbers FROM book WHERE book_number = ?", new String[] {"230"});
        book.moveToFirst();
        int psalms = book.getInt(0);
        book.close();
        // If the book has 150 chapters, day 1 gives 1, day 150 gives 150 and day 151 gives 1
        // again.
        return (DateTime.GetDayOfYear(DateTime.getNow()) - 1) % psalms + 1;
    }

    /** The date (yyyy-MM-dd) of the newest history row, null when there is none. */
    public Object _checkdata() throws Exception {
        // MAX over a text column still finds the latest date, because yyyy-MM-dd strings sort in
        // date order. An empty table gives SQL NULL.
        return _sql_ia.ExecQuerySingleResult("SELECT MAX(data) FROM lista");
    }

    /** The shipped databases are copied out of the assets once; the push database is created by the app. */
    public String _opendatabases() throws Exception {
        String dir = B4XViewWrapper.XUI.getDefaultFolder();
        // The asset is copied only when no file exists, so an existing copy is never replaced by
        // the one in the assets.
        if (!File.Exists(dir, "mensagens.db")) {
            File.Copy(File.getDirAssets(), "mensagens.db", dir, "mensagens.db");
        }
        // false means the file is not created, so it must already exist; the copy above makes sure
        // it does.
        _sqlmsg.Initialize(dir, "mensagens.db", false);
        if (!File.Exists(dir, "biblia.db")) {
            File.Copy(File.getDirAssets(), "biblia.db", dir, "biblia.db");
        }
        _sql.Initialize(dir, "biblia.db", false);
        // The connection is opened only once per instance, and true lets SQLite create the file on
        // first use.
        if (!_sqlpush.IsInitialized()) {
            _sqlpush.Initialize(_pathdbpush, _filenamedbpush, true);
        }
        // This runs on every start; IF NOT EXISTS makes it do nothing once the table exists.
        _createpushtable(_sqlpush);
        // The chat and devotional history.
        if (!_sql_ia.IsInitialized()) {
            _sql_ia.Initialize(dir, "historico_ia.db", true);
        }
        // Because of IF NOT EXISTS, editing the column list here does not change a table that
        // already exists on the device.
        _sql_ia.ExecNonQuery("CREATE TABLE IF NOT EXISTS lista (id INTEGER PRIMARY KEY AUTOINCREMENT, tema TEXT, "
                + "pergunta TEXT, resposta TEXT, prompt TEXT, semana INTEGER, ano INTEGER, dia INTEGER, "
                + "palavraschave TEXT, area TEXT, data_hora TEXT, gid TEXT, data TEXT, updated INTEGER)");
        return "";
    }

    /** Creates the push table when missing (also called by the push receiver, which may run first). */
    public static String _createpushtable(SQL sql) throws Exception {
        // When an insert leaves them out, lida defaults to '0' and created_at to the local date.
        sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS notifica (id INTEGER PRIMARY KEY AUTOINCREMENT, titulo TEXT, "
                + "mensagem TEXT, conteudo TEXT, tag TEXT, link TEXT, idnot TEXT, topico TEXT, messageid TEXT, "
                + "lida TEXT DEFAULT '0', created_at TEXT DEFAULT (date('now', 'localtime')))");
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is stored before the sub runs, so the Sender keyword can read it.
        BA.senderHolder.set(sender);
        // Only B4XPage_Created is dispatched by name here; any other sub name returns SubNotFound.
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }
}
