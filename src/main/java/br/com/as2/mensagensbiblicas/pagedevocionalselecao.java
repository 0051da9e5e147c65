/*
 * Drives a page where the user picks a mood chip and then opens the day's devotional chat, with
 * free users sent through a rewarded video ad first. On creation the page loads its layout, fills
 * an ordered map of mood labels and turns its keys into chips inside the first list item. On each
 * appearance it counts today's devotional rows in the main page's database and clears the chosen
 * subject. The open button then refuses (no mood picked), shows a reward panel whose timer
 * countdown unlocks an ad button, or goes straight to the chat page, passing flags through fields
 * of the main page.
 */
package br.com.as2.mensagensbiblicas;

import android.graphics.Bitmap;
import android.text.Layout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page controller whose public underscore-prefixed methods are the event handlers and subs that
 * the BA runtime calls by name, looked up through the shared htSubs table built in
 * innerInitialize.
 */
public class pagedevocionalselecao extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so the sub lookup table is loaded once per process and reused by every later
     * instance's BA.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public PanelWrapper _pcontent = null;
    public ButtonWrapper _btnopenchat = null;
    public customlistview _clvlista = null;
    public as_chips _as_chips2 = null;
    public B4XViewWrapper _pnlab = null;
    public ImageViewWrapper _ivicon = null;
    public LabelWrapper _lbtitle = null;
    public b4xorderedmap _orderedmap = null;
    public LabelWrapper _lbinfodevocional = null;
    /**
     * Number of today's rows with area 'devocional', refreshed on every appear; zero means no
     * devotional exists yet for the day, and that value steers both the chip click and the open
     * button.
     */
    public int _total_dia = 0;
    public B4XViewWrapper _ppremiado = null;
    public anotherprogressbar _apbpremiado = null;
    public B4XViewWrapper _btnacessarpremiado = null;
    /**
     * Fires the Timer2 event every 80 ms while enabled and drives the reward panel countdown in
     * _timer2_tick.
     */
    public Timer _timer = null;
    /**
     * Counts presses of the ad button since the last reward; a value above one switches
     * _mostraranunciopremiado from a plain retry message to the ad-block probe.
     */
    public int _tentativa_anuncio = 0;
    public B4XViewWrapper _lbinfopremiado = null;
    public ImageViewWrapper _ivpremiado = null;
    public B4XViewWrapper _lbtitulopremiado = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public historico _historico = null;
    public starter _starter = null;
    public funcoes _funcoes = null;
    public receiverjobs _receiverjobs = null;
    public b4x_transition _b4x_transition = null;
    public dbutils3 _dbutils3 = null;
    public firebasemessaging _firebasemessaging = null;
    public msgerro _msgerro = null;
    public scalexy _scalexy = null;
    public sizetofit _sizetofit = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public dbutils _dbutils = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    private void innerInitialize(BA ba) throws Exception {
        // The BA is built only on the first call, so a second _initialize on the same instance
        // keeps its existing BA and sub table.
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "br.com.as2.mensagensbiblicas.pagedevocionalselecao");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode _class_globals is invoked by reflection; otherwise the class_globals event
        // is raised, and either way every field gets its fresh wrapper before the page is used.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", pagedevocionalselecao.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _as_chips2_chipclick(as_chips._aschips_chip chip) throws Exception {
        Common.LogImpl("734734081", "Chip \"" + Common.SmartStringFormatter("", chip.Text) + "\" clicked", Colors.Green);
        // Once today's devotional exists, chip choices are ignored so the subject stored on the
        // main page stays empty.
        if (_total_dia > 0) {
            funcoes._showtoast(ba, "J\u00e1 existe devocional para hoje!", false);
        } else {
            // The chip text becomes the subject that _btnopenchat_click checks; for example
            // tapping "Em paz" stores "Em paz" there.
            b4xpages._mainpage(ba)._assunto = chip.Text;
        }
        return "";
    }

    public String _as_chips2_heightchanged(float height) throws Exception {
        // Item 0 is the panel holding the chips added in _b4xpage_created at 20 dip; this grows it
        // to the chips' real height so none are clipped.
        _clvlista._resizeitem(0, (int) height);
        return "";
    }

    public String _b4xpage_appear() throws Exception {
        // DateTime.Date uses the dd/MM/yyyy format set in _b4xpage_created, and funcoes turns that
        // string into the yyyy-mm-dd form stored in the data column.
        String _data_atual = funcoes._returndateformat_yyyy_mm_dd(ba, DateTime.Date(DateTime.getNow()));
        Common.LogImpl("734406402", _data_atual, Colors.Cyan);
        // Counts only rows dated today whose area is 'devocional'; the result is cast to int and
        // drives the button text below and the later click checks.
        _total_dia = (int) dbutils3._rowcount(ba, b4xpages._mainpage(ba)._sql_ia, "lista",
                "WHERE (data = \"" + Common.SmartStringFormatter("", _data_atual) + "\") AND (area = 'devocional')");
        Common.LogImpl("734406405", "total_dia: " + BA.NumberToString(_total_dia), Colors.Blue);
        String _text;
        // With no row yet the button invites reading; otherwise it shows today's date in
        // dd/MM/yyyy form.
        if (_total_dia == 0) {
            _text = "Ler Meu Devocional";
        } else {
            _text = "Devocional do Dia " + DateTime.Date(DateTime.getNow());
        }
        CSBuilder builder = new CSBuilder();
        builder.Initialize();
        builder.Bold().Append(BA.ObjectToCharSequence(_text));
        builder.PopAll();
        _btnopenchat.setText(BA.ObjectToCharSequence(builder.getObject()));
        // Clearing the chip selection and the stored subject on each appearance forces the user to
        // pick a mood again before a new chat can start.
        _as_chips2._clearselection();
        b4xpages._mainpage(ba)._assunto = "";
        return "";
    }

    public String _b4xpage_background() throws Exception {
        return "";
    }

    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        // The state machine runs synchronously until it returns a value, and the wrapper hands
        // that boolean to the page framework as the close decision.
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public String _b4xpage_created(B4XViewWrapper root) throws Exception {
        _root = root;
        root.LoadLayout("layclv3", ba);
        // These formats are app-wide, not page-local, so every later DateTime.Date and
        // DateTime.Time call in the process uses them.
        DateTime.setDateFormat("dd/MM/yyyy");
        DateTime.setTimeFormat("HH:mm");
        _pnlab.setColor(b4xpages._mainpage(ba)._primarycolor);
        BitmapDrawable drawable = new BitmapDrawable();
        // The background bitmap is loaded resized to the full screen width and height (100% of
        // each) with aspect ratio kept.
        drawable.Initialize(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(), "fundo8.jpg",
                Common.PerXToCurrent(100.0F, ba), Common.PerYToCurrent(100.0F, ba), true).getObject());
        _pcontent.setBackground(drawable.getObject());
        _ivicon.setBitmap(Common.LoadBitmap(File.getDirAssets(), "icon-religious-65.png").getObject());
        CSBuilder sb = new CSBuilder();
        sb.Initialize();
        sb.Bold();
        sb.Color(Colors.White);
        sb.Append(BA.ObjectToCharSequence("Meu Devocional do Dia")).PopAll();
        _lbtitle.setText(BA.ObjectToCharSequence(sb.getObject()));
        funcoes._setshadowlayer(ba, (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbtitle.getObject()),
                1.0F, 1.0F, 1.0F, Colors.Black);
        _lbinfodevocional.setText(BA.ObjectToCharSequence("Como voc\u00ea se sente hoje?"));
        funcoes._setshadowlayer(ba, (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _btnopenchat.getObject()),
                1.0F, 1.0F, 1.0F, Colors.RGB(40, 40, 40));
        // The chips live in their own panel that is added as the first list item; its 20 dip
        // height is a placeholder later corrected by _as_chips2_heightchanged.
        B4XViewWrapper p1 = B4XViewWrapper.XUI.CreatePanel(ba, "");
        p1.SetLayoutAnimated(0, 0, 0, _root.getWidth(), Common.DipToCurrent(20));
        p1.LoadLayout("blocochips3", ba);
        _clvlista._add(p1, -1);
        // These chip properties are set again by FillItems with a different background colour, and
        // those later values apply to the chips it adds.
        _as_chips2._getchipproperties().Height = Common.DipToCurrent(32);
        _as_chips2._getchipproperties().BackgroundColor = B4XViewWrapper.XUI.Color_RGB(160, 210, 255);
        _as_chips2._getchipproperties().TextColor = Colors.Black;
        _as_chips2._getchipproperties().TextGap = Common.DipToCurrent(10);
        _as_chips2._setchiplayout(1);
        // The reward panel starts hidden; _openfreedevotional shows it and _hiderewardpanel or a
        // close request hides it.
        _ppremiado.setVisible(false);
        // The event prefix "Timer2" is what routes ticks to _timer2_tick; the timer stays disabled
        // until the reward panel opens.
        _timer.Initialize(ba, "Timer2", 80L);
        // Must run before _fillitems, which reads its chips from the keys of _orderedmap.
        _populatemoodchips();
        _fillitems();
        return "";
    }

    public String _b4xpage_disappear() throws Exception {
        return "";
    }

    public String _b4xpage_foreground() throws Exception {
        return "";
    }

    public String _btnacessarpremiado_click() throws Exception {
        _mostraranunciopremiado();
        return "";
    }

    public String _btnfechar_click() throws Exception {
        b4xpages._closepage(ba, this);
        return "";
    }

    public String _btnfecharprem_click() throws Exception {
        _hiderewardpanel();
        return "";
    }

    public String _btnfecharpremiado_click() throws Exception {
        _hiderewardpanel();
        return "";
    }

    public String _btnopenchat_click() throws Exception {
        Common.LogImpl("734865153", "assunto: " + b4xpages._mainpage(ba)._assunto, Colors.Yellow);
        // First guard: with no devotional today a mood must have been chosen, so an empty subject
        // only produces a red toast and returns.
        if (_total_dia == 0 && b4xpages._mainpage(ba)._assunto.equals("")) {
            CSBuilder s = new CSBuilder();
            s.Initialize().Color(Colors.Red).Append(BA.ObjectToCharSequence("Selecione um sentimento!")).PopAll();
            funcoes._showtoast(ba, BA.ObjectToString(s), false);
            return "";
        }
        // Three outcomes: no devotional and _sb_cp false opens the ad panel; no devotional and
        // _sb_cp true opens the chat with _atualiza_dados false; a devotional already today opens
        // the chat with _atualiza_dados true.
        if (_total_dia == 0) {
            if (!b4xpages._mainpage(ba)._sb_cp) {
                _openfreedevotional();
            } else {
                b4xpages._mainpage(ba)._atualiza_dados = false;
                b4xpages._showpage(ba, "Page_DevocionalChat");
            }
        } else {
            _openpremiumdevotional();
        }
        return "";
    }

    /**
     * Creates every wrapper and resets the counters; runs once from innerInitialize, before the
     * layout fills the view wrappers.
     */
    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _pcontent = new PanelWrapper();
        _btnopenchat = new ButtonWrapper();
        _clvlista = new customlistview();
        _as_chips2 = new as_chips();
        _pnlab = new B4XViewWrapper();
        _ivicon = new ImageViewWrapper();
        _lbtitle = new LabelWrapper();
        _orderedmap = new b4xorderedmap();
        _lbinfodevocional = new LabelWrapper();
        _total_dia = 0;
        _ppremiado = new B4XViewWrapper();
        _apbpremiado = new anotherprogressbar();
        _btnacessarpremiado = new B4XViewWrapper();
        _timer = new Timer();
        _tentativa_anuncio = 0;
        _lbinfopremiado = new B4XViewWrapper();
        _ivpremiado = new ImageViewWrapper();
        _lbtitulopremiado = new B4XViewWrapper();
        return "";
    }

    public String _populatemoodchips() throws Exception {
        // Re-initializing the map first means repeated calls rebuild the same list instead of
        // adding to an old one; key and value are the same label text.
        _orderedmap._initialize(ba);
        _orderedmap._put("Triste", "Triste");
        _orderedmap._put("Ansiosa", "Ansiosa");
        _orderedmap._put("Em paz", "Em paz");
        _orderedmap._put("Com medo", "Com medo");
        _orderedmap._put("Grata", "Grata");
        _orderedmap._put("Confusa", "Confusa");
        _orderedmap._put("Cansada", "Cansada");
        _orderedmap._put("Com raiva", "Com raiva");
        _orderedmap._put("Feliz", "Feliz");
        _orderedmap._put("Desanimada", "Desanimada");
        _orderedmap._put("Esperan\u00e7osa", "Esperan\u00e7osa");
        _orderedmap._put("Passando por dificuldades", "Passando por dificuldades");
        _orderedmap._put("Precisando de dire\u00e7\u00e3o", "Precisando de dire\u00e7\u00e3o");
        _orderedmap._put("Me sentindo s\u00f3", "Me sentindo s\u00f3");
        _orderedmap._put("Me sentindo distante de Deus", "Me sentindo distante de Deus");
        _orderedmap._put("Em busca de for\u00e7a", "Em busca de for\u00e7a");
        _orderedmap._put("Em busca de cura", "Em busca de cura");
        _orderedmap._put("Preocupada com minha fam\u00edlia", "Preocupada com minha fam\u00edlia");
        _orderedmap._put("Preocupada com o futuro", "Preocupada com o futuro");
        _orderedmap._put("Pronta para ouvir a palavra de Deus", "Pronta para ouvir a palavra de Deus");
        _orderedmap._put("Determinada a vencer", "Determinada a vencer");
        _orderedmap._put("Preparada para a luta", "Preparada para a luta");
        _orderedmap._put("Confiante em Deus", "Confiante em Deus");
        _orderedmap._put("Com a f\u00e9 renovada", "Com a f\u00e9 renovada");
        _orderedmap._put("Cheia de gratid\u00e3o", "Cheia de gratid\u00e3o");
        _orderedmap._put("Pronta para recome\u00e7ar", "Pronta para recome\u00e7ar");
        _orderedmap._put("Fortalecida pela ora\u00e7\u00e3o", "Fortalecida pela ora\u00e7\u00e3o");
        _orderedmap._put("Inspirada pela Palavra de Deus", "Inspirada pela Palavra de Deus");
        _orderedmap._put("Motivada a seguir em frente", "Motivada a seguir em frente");
        _orderedmap._put("Esperan\u00e7osa", "Esperan\u00e7osa");
        _orderedmap._put("Disposta a perdoar", "Disposta a perdoar");
        // Logs the map size after insertion so the number of distinct chip labels can be checked
        // in the log.
        Common.LogImpl("734668579", BA.NumberToString(_orderedmap._getsize()), Colors.Magenta);
        return "";
    }

    public String _hiderewardpanel() throws Exception {
        // Stopping the timer first keeps a pending tick from touching the progress bar or button
        // after the panel is gone.
        if (_timer.getEnabled()) {
            _timer.setEnabled(false);
        }
        // Resetting progress to 100 means the next countdown starts full, since
        // _openfreedevotional sets only the maximum and not the current value.
        _apbpremiado._setprogress(100);
        // Fades the panel out over 100 ms rather than hiding it at once.
        _ppremiado.SetVisibleAnimated(100, false);
        return "";
    }

    public void _fillitems() throws Exception {
        // Starts the FillItems state machine; it adds every chip synchronously and then returns at
        // its Sleep(0), so the final refresh runs later.
        new ResumableSub_FillItems(this).resume(ba, null);
    }

    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
    }

    public void _lbtitle_longclick() throws Exception {
        // Runs until the confirmation dialog appears and returns; the rest resumes when the dialog
        // result arrives.
        new ResumableSub_lbTitle_LongClick(this).resume(ba, null);
    }

    public void _mostraranunciopremiado() throws Exception {
        new ResumableSub_MostrarAnuncioPremiado(this).resume(ba, null);
    }

    public String _openfreedevotional() throws Exception {
        // Developer devices log the path, and they also continue below when offline, where other
        // devices stop after the toast.
        if (funcoes._check_device_developer(ba)) {
            Common.LogImpl("735127297", "(DEV) openTextoFree", 0);
        }
        if (!funcoes._isconnected(ba)) {
            funcoes._showtoast(ba, "Por favor, conecte-se a internet...", false);
            if (Common.Not(funcoes._check_device_developer(ba))) {
                return "";
            }
        }
        // A rewarded ad is requested now, while the countdown runs, so it may already be loaded
        // when the access button unlocks; developer devices use a different unit ID.
        if (funcoes._check_device_developer(ba)) {
            b4xpages._mainpage(ba)._admob._loadrewardedad("ca-app-pub-3940256099942544/5224354917", this, "RewardVideoAd");
        } else {
            b4xpages._mainpage(ba)._admob._loadrewardedad("ca-app-pub-0000000000000000/0000000000", this, "RewardVideoAd");
        }
        if (funcoes._check_device_developer(ba)) {
            Common.LogImpl("735127312",
                    "VerificaDataLista: " + BA.ObjectToString(b4xpages._mainpage(ba)._checkdata()), 0);
        }
        CanvasWrapper.BitmapWrapper bmp1 = new CanvasWrapper.BitmapWrapper();
        bmp1.Initialize(File.getDirAssets(), "assist2.png");
        _ivpremiado.setBitmap(bmp1.getObject());
        _lbtitulopremiado.setText(BA.ObjectToCharSequence("Meu Devocional do Dia"));
        funcoes._setshadowlayer(ba, _lbtitulopremiado, 1.0F, 1.0F, 1.0F, Colors.LightGray);
        CSBuilder s = new CSBuilder();
        s.Initialize();
        // Styles are a stack: Alignment stays pushed for the whole text, Bold and Size are pushed
        // then removed by the two Pop calls, and later Bold runs are each closed by their own Pop.
        s.Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"));
        s.Bold().Size(19).Append(BA.ObjectToCharSequence("A Palavra certa para o seu momento.")).Pop().Pop()
                .Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
        s.Append(BA.ObjectToCharSequence("Se voc\u00ea usa a")).Bold()
                .Append(BA.ObjectToCharSequence(" vers\u00e3o gratuita ")).Pop()
                .Append(BA.ObjectToCharSequence(", basta assistir a um breve v\u00eddeo para receber um ")).Bold()
                .Append(BA.ObjectToCharSequence("devocional exclusivo")).Pop();
        s.Append(BA.ObjectToCharSequence(", com uma mensagem, ora\u00e7\u00e3o e reflex\u00e3o personalizadas para o seu momento."))
                .Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
        s.Bold().Append(BA.ObjectToCharSequence("Usu\u00e1rios da "));
        // Bold, BackgroundColor and Color are pushed in turn, so the three Pop calls close exactly
        // these three and leave only the centre alignment, which PopAll closes.
        s.BackgroundColor(Colors.RGB(240, 0, 240)).Color(Colors.White)
                .Append(BA.ObjectToCharSequence(" VERS\u00c3O PREMIUM  ")).Pop().Pop().Pop();
        s.Append(BA.ObjectToCharSequence(" t\u00eam acesso direto, sem an\u00fancios."));
        s.PopAll();
        _lbinfopremiado.setText(BA.ObjectToCharSequence(s.getObject()));
        _btnacessarpremiado.setText(BA.ObjectToCharSequence("Ler Meu Devocional"));
        funcoes._setshadowlayer(ba, _btnacessarpremiado, 1.0F, 1.0F, 1.0F, Colors.Black);
        // Pins the panel to the top-left corner before fading it in over 200 ms.
        _ppremiado.setLeft(0);
        _ppremiado.setTop(0);
        _ppremiado.SetVisibleAnimated(200, true);
        // The access button stays disabled until the progress countdown ends
        _btnacessarpremiado.setEnabled(false);
        // Gray with a 20 dip corner radius marks the locked state; _timer2_tick turns it green
        // when it unlocks.
        _btnacessarpremiado.SetColorAndBorder(Colors.Gray, 0, 0, Common.DipToCurrent(20));
        // With the timer at 80 ms and 2 points per tick, a full bar of 100 empties in 50 ticks,
        // about 4 seconds.
        _apbpremiado._setmaxvalue(100);
        _timer.setEnabled(true);
        return "";
    }

    public String _openpremiumdevotional() throws Exception {
        if (funcoes._check_device_developer(ba)) {
            Common.LogImpl("735061761", "(DEV) openTextoPremium", 0);
        }
        // Sets _atualiza_dados to true for the chat page; the two other chat openings here set it
        // to false.
        b4xpages._mainpage(ba)._atualiza_dados = true;
        b4xpages._showpage(ba, "Page_DevocionalChat");
        return "";
    }

    public String _ppremiado_touch(int action, float x, float y) throws Exception {
        return "";
    }

    /**
     * Only logs the failure and the numeric code mapped from the error string; no retry is made
     * here, so the next press of the ad button requests again.
     */
    public String _rewardvideoad_failedtoreceivead(String errorcode) throws Exception {
        Common.LogImpl("735651585", "RewardVideoAd_FailedToReceiveAd ErrorCode=" + Common.SmartStringFormatter("", errorcode),
                Colors.Green);
        Common.LogImpl("735651586", BA.NumberToString(b4xpages._mainpage(ba)._admob._geterrorcode(errorcode)), Colors.Yellow);
        return "";
    }

    public String _rewardvideoad_receivead() throws Exception {
        Common.LogImpl("735586050", "RewardVideoAd_ReceiveAd", Colors.Green);
        return "";
    }

    public String _rewardvideoad_rewarded(Object rewarditem) throws Exception {
        Common.LogImpl("735717121", "RewardVideoAd_Rewarded", Colors.Green);
        // The reward item is read by reflection, calling getAmount and getType on it; both values
        // are only logged.
        JavaObject ri = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), rewarditem);
        int amount = (int) BA.ObjectToNumber(ri.RunMethod("getAmount", (Object[]) Common.Null));
        String type = BA.ObjectToString(ri.RunMethod("getType", (Object[]) Common.Null));
        Common.LogImpl("735717126", "Rewarded: " + BA.NumberToString(amount) + " -> " + type, 0);
        // A granted reward resets the attempt counter, so the next ad session starts again at the
        // "click again" message.
        _tentativa_anuncio = 0;
        _hiderewardpanel();
        // Same navigation as the _sb_cp path in _btnopenchat_click: chat page with _atualiza_dados
        // false.
        b4xpages._mainpage(ba)._atualiza_dados = false;
        b4xpages._showpage(ba, "Page_DevocionalChat");
        return "";
    }

    public Common.ResumableSubWrapper _testblockeradmob() throws Exception {
        ResumableSub_TestBlockerAdmob rsub = new ResumableSub_TestBlockerAdmob(this);
        // Runs up to its HTTP wait and returns; the caller receives the boolean later by waiting
        // for the complete event on the returned wrapper.
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public String _timer2_tick() throws Exception {
        // Each tick removes 2 points; for example 100 becomes 98, and the unlock block below runs
        // on the 50th tick when the value reaches 0.
        _apbpremiado._setprogress(_apbpremiado._getprogress() - 2);
        // Checks <= 0 instead of == 0 so a start value that is not a multiple of 2 still ends the
        // countdown.
        if (_apbpremiado._getprogress() <= 0) {
            _timer.setEnabled(false);
            _apbpremiado._setprogress(0);
            // The maximum is dropped to 0 once finished, and _openfreedevotional sets it back to
            // 100 before the next countdown.
            _apbpremiado._setmaxvalue(0);
            _btnacessarpremiado.setEnabled(true);
            _btnacessarpremiado.SetColorAndBorder(B4XViewWrapper.XUI.Color_RGB(0, 150, 0), 0, 0,
                    Common.DipToCurrent(20));
        }
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is stored for this call before dispatch.
        BA.senderHolder.set(sender);
        // Only B4XPAGE_CREATED is dispatched directly here; any other name returns the SubNotFound
        // marker.
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * These names match events that the resumable subs below wait for with WaitFor (complete,
     * jobdone, msgbox_result); the bodies are empty and the awaited values reach those subs
     * through resume.
     */
    public void _complete(boolean res1) throws Exception {}

    public void _jobdone(httpjob j) throws Exception {}

    public void _msgbox_result(int result) throws Exception {}

    // Returns false (keeps the page open) while the reward panel is visible, hiding it instead
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        /**
         * Page whose panel and hide method the state machine uses.
         */
        pagedevocionalselecao parent;

        public ResumableSub_B4XPage_CloseRequest(pagedevocionalselecao parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each case sets the next state and loops; case 0 to 1, then 3 and 4 when the panel is
            // initialized, and case 6 or 8 ends with a result.
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 8;
                        // If the reward panel was never initialized, the page closes at once.
                        if (parent._ppremiado.IsInitialized()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 7;
                        // A visible panel leads to case 6; a hidden one falls through 7 to case 8,
                        // which allows the close.
                        if (parent._ppremiado.getVisible()) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        // The first back press only hides the panel and returns false; a second
                        // press, with the panel now hidden, returns true and closes the page.
                        parent._hiderewardpanel();
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 7:
                        state = 8;
                        continue;
                    case 8:
                        state = -1;
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    // Adds one chip per mood; moods found in the main page's selection are shown in light gray
    public static class ResumableSub_FillItems extends BA.ResumableSub {
        /**
         * limit7 and step7 hold the bounds of the counted loop over the map keys; step7 is always
         * 1 here.
         */
        int limit7;
        int step7;
        List _lst1 = null;
        int _i = 0;
        pagedevocionalselecao parent;

        public ResumableSub_FillItems(pagedevocionalselecao parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // These properties replace those set in _b4xpage_created, so the chips
                        // added below use the pink background.
                        parent._as_chips2._getchipproperties().Height = Common.DipToCurrent(32);
                        parent._as_chips2._getchipproperties().BackgroundColor = B4XViewWrapper.XUI.Color_RGB(255, 190, 255);
                        parent._as_chips2._getchipproperties().TextColor = Colors.Black;
                        parent._as_chips2._getchipproperties().TextGap = Common.DipToCurrent(10);
                        parent._as_chips2._setchiplayout(1);
                        _lst1 = new List();
                        // The keys come back in insertion order, so chips appear in the order
                        // _populatemoodchips put them.
                        _lst1 = parent._orderedmap._getkeys();
                        continue;
                    case 1:
                        state = 10;
                        this.step7 = 1;
                        // For an empty key list limit7 is -1, case 11 fails at once and control
                        // goes straight to the Sleep and refresh; with 3 keys _i runs 0, 1, 2 and
                        // stops at 3.
                        limit7 = _lst1.getSize() - 1;
                        _i = 0;
                        state = 11;
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 9;
                        // Labels contained in the main page's _selectedchips get a light gray
                        // chip; every other label gets a default chip with no icon.
                        if (b4xpages._mainpage(ba)._selectedchips._contains(BA.ObjectToString(_lst1.Get(_i)))) {
                            state = 6;
                            continue;
                        }
                        state = 8;
                        continue;
                    case 6:
                        state = 9;
                        parent._as_chips2._addchipcolored(BA.ObjectToString(_lst1.Get(_i)),
                                (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                        new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) Common.Null),
                                Colors.LightGray, "");
                        continue;
                    case 8:
                        state = 9;
                        parent._as_chips2._addchip(BA.ObjectToString(_lst1.Get(_i)),
                                (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                        new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) Common.Null),
                                "");
                        continue;
                    case 9:
                        state = 12;
                        continue;
                    case 10:
                        state = -1;
                        // Sleep(0) suspends the sub and lets queued messages run before case 13
                        // resumes it, so the refresh comes after the chips are laid out.
                        Common.Sleep(ba, this, 0);
                        state = 13;
                        return;
                    case 11:
                        state = 10;
                        if (step7 > 0 && _i <= limit7 || step7 < 0 && _i >= limit7) {
                            state = 3;
                        }
                        continue;
                    case 12:
                        state = 11;
                        _i += this.step7;
                        continue;
                    case 13:
                        state = -1;
                        // Setting state to -1 before continuing makes the loop exit through case
                        // -1 right after the refresh.
                        parent._as_chips2._refresh();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    // Developer-only: after confirmation, deletes today's records from the "lista" table
    public static class ResumableSub_lbTitle_LongClick extends BA.ResumableSub {
        /**
         * Today's date in yyyy-mm-dd form, the same form used for the count in _b4xpage_appear.
         */
        String _data_atual = "";
        Map _m1 = null;
        int _result = 0;
        pagedevocionalselecao parent;

        public ResumableSub_lbTitle_LongClick(pagedevocionalselecao parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            break;
                        case 1:
                            // Non-developer devices jump to case 14 and end with nothing done.
                            state = 14;
                            if (funcoes._check_device_developer(ba)) {
                                state = 3;
                            }
                            break;
                        case 3:
                            state = 4;
                            _data_atual = funcoes._returndateformat_yyyy_mm_dd(ba, DateTime.Date(DateTime.getNow()));
                            Common.LogImpl("734996229", _data_atual, Colors.Cyan);
                            _m1 = new Map();
                            _m1.Initialize();
                            // The dialog is cancelable; the sub then returns and case 15 resumes
                            // it with the button code from the msgbox_result event.
                            Common.Msgbox2Async(BA.ObjectToCharSequence("Confirma a exclus\u00e3o?"),
                                    BA.ObjectToCharSequence("Excluir"), "Confirmar", "Cancelar", "",
                                    (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                            new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
                                    ba, true);
                            Common.WaitFor("msgbox_result", ba, this, null);
                            state = 15;
                            return;
                        case 4:
                            state = 13;
                            // Any answer other than POSITIVE, including a cancel, skips the
                            // delete.
                            if (_result == DialogResponse.POSITIVE) {
                                state = 6;
                            }
                            break;
                        case 6:
                            state = 7;
                            break;
                        case 7:
                            state = 12;
                            // catchState 11 makes an exception thrown in case 9 land in case 11
                            // instead of leaving resume.
                            catchState = 11;
                            state = 9;
                            break;
                        case 9:
                            state = 12;
                            catchState = 11;
                            // The only criterion passed to the delete is the date, so the match is
                            // not limited to the 'devocional' area that _b4xpage_appear counts.
                            _m1.Put("data", _data_atual);
                            dbutils._deleterecord(ba, b4xpages._mainpage(ba)._sql_ia, "lista", _m1);
                            funcoes._showtoast(ba, "Registro removido!", false);
                            break;
                        case 11:
                            state = 12;
                            catchState = 0;
                            Common.LogImpl("734996241", BA.ObjectToString(Common.LastException(ba)), 0);
                            funcoes._showtoast(ba, "Falha ao remover registro!", false);
                            break;
                        case 12:
                            state = 13;
                            catchState = 0;
                            break;
                        case 13:
                            state = 14;
                            break;
                        case 14:
                            state = -1;
                            break;
                        case 15:
                            state = 4;
                            _result = (Integer) result[0];
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // With catchState 0, outside the guarded delete, the exception is rethrown;
                    // otherwise it is stored for LastException and the loop jumps to the handler
                    // state.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    public static class ResumableSub_MostrarAnuncioPremiado extends BA.ResumableSub {
        /**
         * Message shown in the loading dialog when the ad is not yet loaded; its wording depends
         * on the attempt number and the blocker probe.
         */
        String _txt_anuncio = "";
        String _txt_temp = "";
        boolean _res1 = false;
        pagedevocionalselecao parent;

        public ResumableSub_MostrarAnuncioPremiado(pagedevocionalselecao parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        Common.LogImpl("735782658",
                                BA.ObjectToString(b4xpages._mainpage(ba)._admob._isadloaded()), Colors.Magenta);
                        // The counter rises on every press until a reward resets it, so the first
                        // press gives 1 and picks the "click again" message in case 11.
                        parent._tentativa_anuncio++;
                        _txt_anuncio = "";
                        continue;
                    case 1:
                        state = 12;
                        // From the second press on, for example a value of 2, the ad server probe
                        // decides whether the message blames an ad blocker or the connection.
                        if (parent._tentativa_anuncio > 1) {
                            state = 3;
                            continue;
                        }
                        state = 11;
                        continue;
                    case 3:
                        state = 4;
                        _txt_temp = "";
                        // Waits for the complete event of the probe's wrapper; case 22 then stores
                        // the returned boolean in _res1.
                        Common.WaitFor("complete", ba, this, parent._testblockeradmob());
                        state = 22;
                        return;
                    case 4:
                        state = 9;
                        if (!_res1) {
                            state = 6;
                            continue;
                        }
                        state = 8;
                        continue;
                    case 6:
                        state = 9;
                        _txt_temp = "Carregando an\u00fancio... Verifique BLOQUEIO!";
                        // An unreachable ad server is also reported as an adblocker_premiado
                        // analytics event, with no parameters.
                        starter._analytics.SendEvent("adblocker_premiado",
                                (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null));
                        continue;
                    case 8:
                        state = 9;
                        _txt_temp = "Carregando an\u00fancio... Verifique o acesso a Internet!";
                        continue;
                    case 9:
                        state = 12;
                        _txt_anuncio = _txt_temp;
                        continue;
                    case 11:
                        state = 12;
                        _txt_anuncio = "Carregando an\u00fancio... Clique novamente!";
                        continue;
                    case 12:
                        state = 21;
                        // An ad that is already loaded skips the dialog and reload and goes
                        // straight to showing it in case 21.
                        if (!b4xpages._mainpage(ba)._admob._isadloaded()) {
                            state = 14;
                        }
                        continue;
                    case 14:
                        state = 15;
                        Common.ProgressDialogShow(ba, BA.ObjectToCharSequence(_txt_anuncio));
                        continue;
                    case 15:
                        state = 20;
                        if (funcoes._check_device_developer(ba)) {
                            state = 17;
                            continue;
                        }
                        state = 19;
                        continue;
                    case 17:
                        state = 20;
                        // A fresh load is requested under the developer or the regular unit ID,
                        // the same split used in _openfreedevotional.
                        b4xpages._mainpage(ba)._admob._loadrewardedad("ca-app-pub-3940256099942544/5224354917",
                                parent, "RewardVideoAd");
                        continue;
                    case 19:
                        state = 20;
                        b4xpages._mainpage(ba)._admob._loadrewardedad("ca-app-pub-0000000000000000/1111111111",
                                parent, "RewardVideoAd");
                        continue;
                    case 20:
                        state = 21;
                        // Waits a fixed 3 seconds for the load and then hides the dialog in case
                        // 23; the show call in case 21 runs whether or not the load has finished.
                        Common.Sleep(ba, this, 3000);
                        state = 23;
                        return;
                    case 21:
                        state = -1;
                        // Showing the ad is the last step on both paths; the reward arrives later
                        // through _rewardvideoad_rewarded.
                        b4xpages._mainpage(ba)._admob._showrewardedad();
                        continue;
                    case 22:
                        state = 4;
                        _res1 = (Boolean) result[0];
                        continue;
                    case 23:
                        state = 21;
                        Common.ProgressDialogHide();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    // Returns false when the ad server cannot be reached, which suggests an ad blocker
    public static class ResumableSub_TestBlockerAdmob extends BA.ResumableSub {
        /**
         * Starts true and is set false only when the download fails.
         */
        boolean _ret = false;
        String _link = "";
        httpjob _j = null;
        pagedevocionalselecao parent;

        public ResumableSub_TestBlockerAdmob(pagedevocionalselecao parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        _ret = true;
                        // Reachability of this ad host is the probe; any failed download,
                        // including no network at all, yields false.
                        _link = "https://googleads.g.doubleclick.net";
                        _j = new httpjob();
                        _j._initialize(ba, "", parent);
                        _j._download(_link);
                        // Returns until the job finishes; case 13 then takes the finished job from
                        // the event result and moves on to case 1.
                        Common.WaitFor("jobdone", ba, this, _j);
                        state = 13;
                        return;
                    case 1:
                        state = 6;
                        if (_j._success) {
                            state = 3;
                            continue;
                        }
                        state = 5;
                        continue;
                    case 3:
                        state = 6;
                        _ret = true;
                        continue;
                    case 5:
                        state = 6;
                        _ret = false;
                        continue;
                    case 6:
                        state = 7;
                        // The job is released on both outcomes before the result is returned.
                        _j._release();
                        continue;
                    case 7:
                        state = 12;
                        if (funcoes._check_device_developer(ba)) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 12;
                        Common.LogImpl("735848210", "(DEV) TestBlockerAdmob - liberado: " + BA.ObjectToString(_ret), 0);
                        continue;
                    case 12:
                        state = -1;
                        // Hands the boolean to whoever waits on complete, which in this page is
                        // case 22 of MostrarAnuncioPremiado.
                        Common.ReturnFromResumableSub(this, _ret);
                        return;
                    case 13:
                        state = 1;
                        _j = (httpjob) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
