/*
 * Runs the app's main B4XPages screen. B4XPage_Created loads the "main" layout, reads two marker
 * files into ad and subscription flags and may prepare an interstitial. _configlayout then builds
 * the drawer, menu, bottom buttons and sizes, and shows a random message that Timer1 types out.
 * Flags, card data, databases and the key-value store live on b4xpages._mainpage(ba), which this
 * page shares with the pages it opens. Navigation handlers bump _exibe_ad and show an interstitial
 * on every third navigation when _fl_v is false. The nested ResumableSub classes are state
 * machines that return at each wait and resume with the event's result.
 */
package br.com.as2.mensagensbiblicas;

import android.graphics.Bitmap;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public class pagemain extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub lookup table shared by every instance. The first instance fills it in innerInitialize,
     * and later instances pass it to their BA, so the class is scanned only once.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    /**
     * Drives the typing effect. It is initialized in B4XPage_Created with a 70 ms interval and
     * enabled by _loadtexts_offline when a row is found. It is disabled by _timer1_tick at the
     * end, by _b4xpage_disappear and by every new load.
     */
    public Timer _timer1 = null;
    public StringUtils _stringutils = null;
    public PanelWrapper _pnlab = null;
    /**
     * Banner height in pixels, taken from funcoes._getadsize. _configlayout forces it to 0 when
     * _fl_v is true, so the banner strip takes no room.
     */
    public int _adheight = 0;
    /**
     * Interstitial whose events use the "mwadi" prefix. It is only initialized when the
     * subscription level is not active, and _mwadi_adclosed reloads it after each close.
     */
    public AdViewWrapper.InterstitialAdWrapper _interstitial = null;
    public List _textlist = null;
    public PanelWrapper _pcontent = null;
    public starter._adsize _adsize = null;
    public b4xdrawer _drawer = null;
    public IntentWrapper _intent = null;
    public Accessibility _accessibility = null;
    public customlistview _clvmenu = null;
    public b4xswitchas _swnot = null;
    /**
     * Message panel. _setrandomtheme sets its gradient, and _loadtexts_offline stores a random
     * image index from 0 to 13 in its Tag; _showpagecartao turns that index into the card image
     * file name.
     */
    public B4XViewWrapper _pnlmsg1 = null;
    /**
     * Text and author of the current message. _showpagestory copies them to the card, so the card
     * gets the whole text even while the label is still typing.
     */
    public String _message = "";
    public String _author = "";
    public LabelWrapper _lbtxtmensagem = null;
    public LabelWrapper _lbautor1 = null;
    public PanelWrapper _pnltxt1 = null;
    /**
     * Counts message loads for the automatic interstitial. _loadtexts_offline increments it only
     * when _fl_v is false, and _showinterstitial resets it to 0 whenever _fl_v is false.
     */
    public int _adcounter = 0;
    /**
     * Full text that Timer1 reveals. _typingindex is the number of its characters shown; it runs
     * from 0 up to _fulltext.length() plus one, and at that value the tick stops the timer.
     */
    public String _fulltext = "";
    public int _typingindex = 0;
    /**
     * Technical summary built by ResumableSub_InfoTecnica and read by _email_info as the start of
     * the mail body. It stays empty until the info dialog has run once.
     */
    public String _txt_info = "";
    public PanelWrapper _pbanner = null;
    public B4XViewWrapper _btnmenu4 = null;
    public B4XViewWrapper _btnmenu3 = null;
    public B4XViewWrapper _btnmenu2 = null;
    public B4XViewWrapper _btnmenu1 = null;
    /**
     * Text colors for the four bottom buttons. _configlayout sets them and _setactivebutton and
     * _resetbuttons apply them, so both are 0 until _configlayout runs.
     */
    public int _active_color = 0;
    public int _inactive_color = 0;
    public B4XViewWrapper _pnlbotoes = null;
    public PanelWrapper _pnlmove = null;
    public B4XViewWrapper _pnlpremium = null;
    /**
     * Counts navigations made by the card, Bible book, audio and story handlers. Each of them
     * shows an interstitial when the count is a multiple of 3 and _fl_v is false, so the 3rd, 6th
     * and 9th navigations qualify.
     */
    public int _exibe_ad = 0;
    public ButtonWrapper _btnhome = null;
    public ButtonWrapper _btn2 = null;
    public LabelWrapper _lbtitulo = null;
    /**
     * Back presses counted by the close request. A count of 1 shows a hint and keeps the page; a
     * count of 2 lets it close. ResumableSub_B4XPage_Appear resets it to 0 each time the page
     * appears.
     */
    public int _exitpresscount = 0;
    public LabelWrapper _lbinfoshare = null;
    public LabelWrapper _lb2 = null;
    public ImageViewWrapper _imgpremium = null;
    public PanelWrapper _pfundochat = null;
    public PanelWrapper _pnltopo = null;
    public LabelWrapper _lbinfochat = null;
    public LabelWrapper _lbtxtchat = null;
    /**
     * Custom dialog bound to _root in B4XPage_Created. It hosts the rating prompt, and the close
     * request checks it so that back closes the dialog first.
     */
    public b4xdialog _dialog = null;
    /**
     * Panel shown inside _dialog. ResumableSub_DialogReview creates a new one each time the rating
     * prompt opens.
     */
    public B4XViewWrapper _dialogpanel = null;
    public asratingbar _asratingbar1 = null;
    public ButtonWrapper _btnavaliar = null;
    public LabelWrapper _lbfeedback = null;
    public LabelWrapper _lbgostando1 = null;
    public ImageViewWrapper _ivtxtchat = null;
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

    /**
     * Builds this instance's BA only once; repeated calls skip the creation and only rerun the
     * class globals.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "br.com.as2.mensagensbiblicas.pagemain");
            // Only the first instance scans the class for subs, and its table is kept in the
            // static htSubs for reuse.
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // When BA's shell-mode check is true, _class_globals is invoked by reflection; otherwise
        // it is raised as the class_globals event. In both cases every field wrapper exists before
        // B4XPage_Created uses it.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", pagemain.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Opens the privacy policy page with a VIEW intent and leaves the choice of app to the system.
     */
    public String _abrir_politica() throws Exception {
        IntentWrapper browser = new IntentWrapper();
        browser.Initialize("android.intent.action.VIEW", "https://appmaker.example/download/politicaapps.html");
        Common.StartActivity(ba, browser.getObject());
        return "";
    }

    public String _showpageassinatura() throws Exception {
        // Without connectivity only a toast is shown and Page_Assina3 is not opened, so the
        // subscription page never opens offline.
        if (!funcoes._isconnected(ba)) {
            funcoes._showtoast(ba,
                    "\u00c9 necess\u00e1rio conex\u00e3o de internet para acessar as informa\u00e7\u00f5es da assinatura!",
                    true);
            return "";
        }
        b4xpages._showpage(ba, "Page_Assina3");
        return "";
    }

    public String _showpagecartao() throws Exception {
        // Copies the current card data to the main page. The image index comes from _pnlmsg1's
        // Tag. If any conversion fails, the exception is only logged, and the fields not yet set
        // keep their old values.
        try {
            b4xpages._mainpage(ba)._cardtext = _fulltext;
            b4xpages._mainpage(ba)._cardauthor = _lbautor1.getText();
            b4xpages._mainpage(ba)._cardtitle = _lbtitulo.getText();
            b4xpages._mainpage(ba)._cardimage = (int) BA.ObjectToNumber(_pnlmsg1.getTag());
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("74653063", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        // The image file name is the index plus ".jpg", so a Tag of 7 gives "7.jpg".
        b4xpages._mainpage(ba)._cardimagefile = BA.NumberToString(b4xpages._mainpage(ba)._cardimage) + ".jpg";
        // The text is also stored under "texto" in the main page's key-value store.
        b4xpages._mainpage(ba)._kvs._put("texto", b4xpages._mainpage(ba)._cardtext);
        b4xpages._showpage(ba, "Page_Cartao");
        // Counted after the page switch. With _exibe_ad at 2, this call makes it 3, and since 3 %
        // 3 == 0 the interstitial is shown when _fl_v is false.
        _exibe_ad++;
        if (!b4xpages._mainpage(ba)._fl_v && _exibe_ad % 3 == 0) {
            _showinterstitial();
        }
        return "";
    }

    public String _ad_adscreendismissed() throws Exception {
        return "";
    }

    public String _ad_failedtoreceivead(String errorCode) throws Exception {
        // Failures that happen while offline are not logged; only failures while online reach the
        // log.
        if (funcoes._isconnected(ba)) {
            Common.LogImpl("74456449", "Ad failed: " + errorCode, 0);
        }
        return "";
    }

    public String _ad_receivead() throws Exception {
        Common.LogImpl("74521985", "Ad received", 0);
        return "";
    }

    public String _advmsg1m_adscreendismissed() throws Exception {
        return "";
    }

    public String _advmsg1m_failedtoreceivead(String errorCode) throws Exception {
        if (funcoes._isconnected(ba)) {
            Common.LogImpl("76094849", "AdvMsg1m failed: " + errorCode, 0);
        }
        return "";
    }

    public String _advmsg1m_receivead() throws Exception {
        Common.LogImpl("76160385", "AdvMsg1m received", 0);
        return "";
    }

    /**
     * Fits the message label to its text, then places it and the author label inside _pnltxt1.
     */
    public String _adjustmessagelabel() throws Exception {
        // Wraps the label's current text to the label's own width before its height is measured,
        // so the measured height follows the wrapped lines.
        sizetofit._wraptextwidth(this.ba, _lbtxtmensagem, _lbtxtmensagem.getWidth());
        // The height comes from StringUtils measuring the label's current text in the label's
        // font, using whatever text the label holds at this moment.
        _lbtxtmensagem.setHeight(_stringutils.MeasureMultilineTextHeight(_lbtxtmensagem.getObject(),
                BA.ObjectToCharSequence(_lbtxtmensagem.getText())));
        // The label then spans from 1% of the screen height down to _pnltxt1's height, and the
        // author label goes right under _pnltxt1's bottom.
        scalexy._settopandbottom(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _lbtxtmensagem.getObject()), Common.PerYToCurrent(1.0F, this.ba), _pnltxt1.getHeight());
        _lbautor1.setTop(scalexy._bottom(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _pnltxt1.getObject())));
        return "";
    }

    /**
     * Any rating enables the button. Below 4 the button reads "Enviar" and sends feedback mail; at
     * 4 or 5 it reads "Avaliar" and opens the store, because _btnavaliar_click branches on this
     * text. For example, a rating of 3 gives "Enviar".
     */
    public String _asratingbar1_ratingchange(int rating) throws Exception {
        _btnavaliar.setEnabled(true);
        if (rating < 4) {
            _btnavaliar.setText(BA.ObjectToCharSequence("Enviar"));
        } else {
            _btnavaliar.setText(BA.ObjectToCharSequence("Avaliar"));
        }
        return "";
    }

    public String _asratingbar1_ratingchanged(int rating) throws Exception {
        return "";
    }

    public String _updatechattext() throws Exception {
        // Builds the two texts of the chat teaser. Both labels come from the layout, so each one
        // is written only when it is initialized.
        String phrase = funcoes._randompurpose(this.ba);
        // The phrase is a chat theme: the chat opened from the teaser talks about it.
        b4xpages._mainpage(this.ba)._temaatual = phrase;
        List list = new List();
        list.Initialize();
        list.Add("Obtenha ajuda nos momentos em que mais precisar");
        list.Add("Em busca de respostas?\nInicie uma conversa com a B\u00edblia");
        list.Add("Deixe a sabedoria da B\u00edblia conversar com voc\u00ea");
        list.Add("Abra o chat e encontre a palavra certa para o momento");
        list.Add("Deixe a sabedoria da B\u00edblia guiar os seus passos");
        list.Add("A B\u00edblia responde ao seu cora\u00e7\u00e3o");
        list.Add("Busque a sabedoria b\u00edblica para seus problemas");
        // Rnd's upper bound is exclusive. Rnd(0, 2) returns 0 or 1 and so picks one of two verbs;
        // Rnd(0, list.getSize()) returns 0 to 6, an index into the seven teasers.
        String verb = Common.Rnd(0, 2) == 0 ? "Quer " : "Deseja ";
        int index = Common.Rnd(0, list.getSize());
        CSBuilder builder = new CSBuilder();
        builder.Initialize();
        builder.Size(22).Color(Colors.Yellow);
        builder.Typeface(TypefaceWrapper.LoadFromAssets("technasans.ttf"));
        // The question reads verb, lowercased phrase and " ?", so a phrase "Paz" gives "Quer paz
        // ?" or "Deseja paz ?". The two Pops close only Size(18) and Bold, so the newline still
        // carries size 22, yellow and the asset typeface.
        builder.Bold().Size(18).Append(BA.ObjectToCharSequence(verb)).Append(BA.ObjectToCharSequence(phrase.toLowerCase()))
                .Append(BA.ObjectToCharSequence(" ?")).Pop().Pop().Append(BA.ObjectToCharSequence("\n"));
        // The teaser line then pushes size 15 and white over those spans, and PopAll closes every
        // open span.
        builder.Size(15).Color(Colors.White);
        builder.Append(BA.ObjectToCharSequence(list.Get(index)));
        builder.PopAll();
        if (_lbtxtchat.IsInitialized()) {
            _lbtxtchat.setText(BA.ObjectToCharSequence(builder.getObject()));
            // All three shadow values are 2, with RGB(40, 40, 40) as the color, applied to the
            // whole label after its text is set.
            funcoes._setshadowlayer(this.ba,
                    (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbtxtchat.getObject()),
                    2.0F, 2.0F, 2.0F, Colors.RGB(40, 40, 40));
        }
        // Initialize restarts the same builder for the second label. The icon uses the Material
        // icons typeface at 18, and both spans are popped before the plain text.
        builder.Initialize();
        builder.Size(18).Typeface(TypefaceWrapper.getMATERIALICONS()).Append(BA.ObjectToCharSequence(Common.Chr(59667)))
                .Pop().Pop();
        builder.Append(BA.ObjectToCharSequence(" clique e abra o chat para iniciar a conversa"));
        builder.PopAll();
        if (_lbinfochat.IsInitialized()) {
            _lbinfochat.setText(BA.ObjectToCharSequence(builder.getObject()));
        }
        return "";
    }

    public String _rateapp() throws Exception {
        // Opens this app's store listing through a market: URI built from the running package
        // name.
        IntentWrapper market = new IntentWrapper();
        market.Initialize("android.intent.action.VIEW", "market://details?id=" + B4AApplication.getPackageName());
        Common.StartActivity(ba, market.getObject());
        return "";
    }

    public void _b4xpage_appear() throws Exception {
        // Starts the appear state machine. It returns at its Sleep when onboarding is pending, so
        // this call can return before the onboarding page is shown.
        new ResumableSub_B4XPage_Appear(this).resume(ba, null);
    }

    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        // The resumable sub is returned wrapped so B4XPages can wait for its boolean: false keeps
        // the page open and true lets it close.
        ResumableSub_B4XPage_CloseRequest request = new ResumableSub_B4XPage_CloseRequest(this);
        request.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), request);
    }

    public String _b4xpage_created(B4XViewWrapper root) throws Exception {
        _root = root;
        // Loads the "main" layout into the root before anything reads a view; every later step
        // here depends on it.
        root.LoadLayout("main", ba);
        // These formats are global for DateTime. Every Date and Time call in the app uses
        // dd/MM/yyyy and HH:mm:ss until something changes them again, as ResumableSub_BackupRapido
        // does.
        DateTime.setDateFormat("dd/MM/yyyy");
        DateTime.setTimeFormat("HH:mm:ss");
        Common.LogImpl("73211273", "Date/time: " + Common.SmartStringFormatter("date", DateTime.getNow()) + " "
                + Common.SmartStringFormatter("time", DateTime.getNow()), 0);
        // The dialog needs the root as its parent, and it must exist before _configlayout may open
        // the rating prompt.
        _dialog._initialize(ba, _root);
        Common.LogImpl("73211279", b4xpages._mainpage(ba)._removeadsfile, 0);
        String removeAdsCheck = "check rmvad: " + BA.ObjectToString(File.Exists(B4XViewWrapper.XUI.getDefaultFolder(),
                b4xpages._mainpage(ba)._removeadsfile));
        Common.LogImpl("73211281", removeAdsCheck, -256);
        // The remove-ads marker file sets _fl_v and _subscriptionLevel; when the file is absent,
        // both are cleared.
        if (File.Exists(B4XViewWrapper.XUI.getDefaultFolder(), b4xpages._mainpage(ba)._removeadsfile)) {
            _ativarmodolb();
        } else {
            _desativarmodolb();
        }
        String subscriptionFile = b4xpages._mainpage(ba)._subscriptionfile;
        Common.LogImpl("73211290", subscriptionFile, -3355444);
        Common.LogImpl("73211292",
                "chk rmvas: " + BA.ObjectToString(File.Exists(B4XViewWrapper.XUI.getDefaultFolder(),
                b4xpages._mainpage(ba)._subscriptionfile)), 0);
        // The subscription marker then sets all four flags, while its absence clears only _sb_cp
        // and _subsFlag. Remove-ads alone gives _fl_v true and _sb_cp false; subscription alone
        // turns everything on; neither turns everything off. Running this check first would let
        // the remove-ads branch undo _fl_v.
        if (File.Exists(B4XViewWrapper.XUI.getDefaultFolder(), b4xpages._mainpage(ba)._subscriptionfile)) {
            _ativarmodolba();
        } else {
            _desativarmodolba();
        }
        // The interstitial is only created and loaded when _isone says _subscriptionLevel is
        // not active. When it is not created, _showinterstitial finds it not ready and shows
        // nothing.
        if (!funcoes._isone(ba, b4xpages._mainpage(ba)._subscriptionLevel)) {
            try {
                // Developer devices load a different ad unit than other devices, and both paths
                // then request the first ad. Any exception is logged and leaves the interstitial
                // unloaded.
                if (funcoes._check_device_developer(ba)) {
                    _interstitial.Initialize(ba, "mwadi", "ca-app-pub-3940256099942544/1033173712");
                } else {
                    _interstitial.Initialize(ba, "mwadi", "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                }
                _interstitial.LoadAd(ba);
            } catch (Exception e) {
                ba.setLastException(e);
                Common.LogImpl("73211316", BA.ObjectToString(Common.LastException(ba)), 0);
            }
        }
        // At 70 ms per tick, a 140-character message needs 141 ticks to show all characters plus
        // one tick to stop, about 9.9 seconds in all.
        _timer1.Initialize(ba, "Timer1", 70L);
        // Runs last because it reads the flags set above to decide the banner size and the menu
        // items.
        _configlayout();
        return "";
    }

    public String _b4xpage_disappear() throws Exception {
        // The banner ad belongs to the main page and is shared. Pausing and detaching it here lets
        // another page attach it, and the appear state machine puts it back.
        if (b4xpages._mainpage(ba)._ad.IsInitialized()) {
            b4xpages._mainpage(ba)._ad.Pause();
            b4xpages._mainpage(ba)._ad.RemoveView();
        }
        // If typing is still running, it stops and the full text is shown at once, so the page
        // never comes back with a half-typed message. Exceptions are only logged.
        if (_timer1.IsInitialized() && _timer1.getEnabled()) {
            try {
                _timer1.setEnabled(false);
                _typingindex = 0;
                _lbtxtmensagem.setText(BA.ObjectToCharSequence(_fulltext));
            } catch (Exception e) {
                ba.setLastException(e);
                Common.LogImpl("73014670", BA.ObjectToString(Common.LastException(ba)), 0);
            }
        }
        return "";
    }

    public void _backuprapido() throws Exception {
        new ResumableSub_BackupRapido(this).resume(ba, null);
    }

    public String _btnavaliar_click() throws Exception {
        // The button text, set by _asratingbar1_ratingchange, decides the action.
        if (_btnavaliar.getText().equals("Avaliar")) {
            _rateapp();
        } else {
            _email_feedback();
        }
        _dialog._close(B4XViewWrapper.XUI.DialogResponse_Cancel);
        // Storing false under "avisorank2" stops _configlayout from offering the prompt again,
        // because it only prompts when the stored value equals true.
        b4xpages._mainpage(ba)._kvs._put("avisorank2", false);
        return "";
    }

    public String _btnclosedialog_click() throws Exception {
        // Storing true together with the current time postpones the prompt: _configlayout shows it
        // again once _daysbetween reports more than 1 since "lastrank".
        b4xpages._mainpage(ba)._kvs._put("avisorank2", true);
        b4xpages._mainpage(ba)._kvs._put("lastrank", DateTime.getNow());
        _dialog._close(B4XViewWrapper.XUI.DialogResponse_Cancel);
        return "";
    }

    public String _btndepois_click() throws Exception {
        // Same effect as the close button with the steps in the other order; the stored values are
        // what later launches read.
        _dialog._close(B4XViewWrapper.XUI.DialogResponse_Cancel);
        b4xpages._mainpage(ba)._kvs._put("avisorank2", true);
        b4xpages._mainpage(ba)._kvs._put("lastrank", DateTime.getNow());
        return "";
    }

    public String _btnhome_click() throws Exception {
        // Toggles the left drawer; the drawer's opened and closed events then swap the button
        // icon.
        _drawer._setleftopen(Common.Not(_drawer._getleftopen()));
        return "";
    }

    public String _btnmenu1_click() throws Exception {
        // Selects the book the Bible page will open; that page reads the book number and name from
        // the main page.
        b4xpages._mainpage(ba)._book_number = 230;
        b4xpages._mainpage(ba)._book_name = "Salmos";
        // Offline users without _sb_cp get a toast naming the book and stay on this page;
        // subscribers go on even offline.
        if (!b4xpages._mainpage(ba)._sb_cp && !funcoes._isconnected(ba)) {
            CSBuilder builder = new CSBuilder();
            builder.Initialize();
            builder.Size(20).Typeface(TypefaceWrapper.getMATERIALICONS()).Append(BA.ObjectToCharSequence(Common.Chr(57818)))
                    .Pop().Pop();
            builder.Append(BA.ObjectToCharSequence("  \u00c9 necess\u00e1rio conex\u00e3o de internet para acessar os "))
                    .Append(BA.ObjectToCharSequence(b4xpages._mainpage(ba)._book_name));
            builder.PopAll();
            funcoes._showtoast(ba, BA.ObjectToString(builder), false);
            return "";
        }
        // This flag asks Page_Biblia to reload for the selected book before it is shown.
        b4xpages._mainpage(ba)._atualiza_pagina = true;
        b4xpages._showpage(ba, "Page_Biblia");
        _exibe_ad++;
        if (!b4xpages._mainpage(ba)._fl_v && _exibe_ad % 3 == 0) {
            _showinterstitial();
        }
        return "";
    }

    public String _btnmenu2_click() throws Exception {
        // Same flow as _btnmenu1_click with a different book number and name.
        b4xpages._mainpage(ba)._book_number = 240;
        b4xpages._mainpage(ba)._book_name = "Prov\u00e9rbios";
        if (!b4xpages._mainpage(ba)._sb_cp && !funcoes._isconnected(ba)) {
            CSBuilder builder = new CSBuilder();
            builder.Initialize();
            builder.Size(20).Typeface(TypefaceWrapper.getMATERIALICONS()).Append(BA.ObjectToCharSequence(Common.Chr(57818)))
                    .Pop().Pop();
            builder.Append(BA.ObjectToCharSequence("  \u00c9 necess\u00e1rio conex\u00e3o de internet para acessar os "))
                    .Append(BA.ObjectToCharSequence(b4xpages._mainpage(ba)._book_name));
            builder.PopAll();
            funcoes._showtoast(ba, BA.ObjectToString(builder), false);
            return "";
        }
        b4xpages._mainpage(ba)._atualiza_pagina = true;
        b4xpages._showpage(ba, "Page_Biblia");
        _exibe_ad++;
        if (!b4xpages._mainpage(ba)._fl_v && _exibe_ad % 3 == 0) {
            _showinterstitial();
        }
        return "";
    }

    public String _btnmenu3_click() throws Exception {
        // Highlights the audio button, closes the drawer if it is open, and counts the navigation
        // before Page_Audio is shown. On a third navigation the interstitial is therefore
        // requested before the page switch.
        _setactivebutton((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _btnmenu3.getObject()));
        if (_drawer._getleftopen()) {
            _drawer._setleftopen(false);
        }
        _exibe_ad++;
        if (!b4xpages._mainpage(ba)._fl_v && _exibe_ad % 3 == 0) {
            _showinterstitial();
        }
        b4xpages._showpage(ba, "Page_Audio");
        return "";
    }

    public String _btnmenu4_click() throws Exception {
        // A theme with stored rows shows its conversation again instead of sending a new request.
        b4xmainpage _mp = b4xpages._mainpage(ba);
        // LIMIT 1 only tests whether any row exists for _temaatual; the id itself is never read.
        // When no row exists, _titulo and _atualiza_dados are left as they were.
        SQL.ResultSetWrapper _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                _mp._sql_ia.ExecQuery2("SELECT id FROM lista WHERE tema = ? LIMIT 1", new String[] {_mp._temaatual}));
        if (_rs.getRowCount() > 0) {
            _mp._titulo = _mp._temaatual;
            _mp._atualiza_dados = true;
        }
        // The result set is closed before the page switch in both cases.
        _rs.Close();
        b4xpages._showpage(ba, "Page_ChatLista");
        return "";
    }

    public String _btnrefresh_click() throws Exception {
        // Refresh marks the first button active, closes the drawer and loads another random
        // message, which restarts the typing.
        _setactivebutton((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _btnmenu1.getObject()));
        if (_drawer._getleftopen()) {
            _drawer._setleftopen(false);
        }
        _loadtexts_offline();
        return "";
    }

    public String _btnshare_click() throws Exception {
        _showpagestory();
        return "";
    }

    public String _ativarmodolba() throws Exception {
        // Turns on every premium flag at once: ads off, subscription level 1, subscriber content,
        // and the flag that _criar_menu reads.
        b4xpages._mainpage(ba)._fl_v = true;
        b4xpages._mainpage(ba)._subscriptionLevel = 1;
        b4xpages._mainpage(ba)._sb_cp = true;
        b4xpages._mainpage(ba)._subsFlag = 1;
        Common.LogImpl("74915207", "LB_A", 0);
        return "";
    }

    public String _ativarmodolb() throws Exception {
        // Sets only the two ad flags; _sb_cp and _subsFlag keep their current values.
        b4xpages._mainpage(ba)._fl_v = true;
        b4xpages._mainpage(ba)._subscriptionLevel = 1;
        Common.LogImpl("75046276", "LB", 0);
        return "";
    }

    public String _class_globals() throws Exception {
        // Gives every field a fresh wrapper or a zero value. It runs from innerInitialize, before
        // the layout is loaded.
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _timer1 = new Timer();
        _stringutils = new StringUtils();
        _pnlab = new PanelWrapper();
        _stringutils = new StringUtils();
        _adheight = 0;
        _interstitial = new AdViewWrapper.InterstitialAdWrapper();
        _textlist = new List();
        _pcontent = new PanelWrapper();
        _adsize = new starter._adsize();
        _drawer = new b4xdrawer();
        _intent = new IntentWrapper();
        _accessibility = new Accessibility();
        _clvmenu = new customlistview();
        _swnot = new b4xswitchas();
        _pnlmsg1 = new B4XViewWrapper();
        _message = "";
        _author = "";
        _lbtxtmensagem = new LabelWrapper();
        _lbautor1 = new LabelWrapper();
        _pnltxt1 = new PanelWrapper();
        _adcounter = 0;
        _fulltext = "";
        _typingindex = 0;
        _txt_info = "";
        _pbanner = new PanelWrapper();
        _btnmenu4 = new B4XViewWrapper();
        _btnmenu3 = new B4XViewWrapper();
        _btnmenu2 = new B4XViewWrapper();
        _btnmenu1 = new B4XViewWrapper();
        _active_color = 0;
        _inactive_color = 0;
        _pnlbotoes = new B4XViewWrapper();
        _pnlmove = new PanelWrapper();
        _pnlpremium = new B4XViewWrapper();
        _exibe_ad = 0;
        _btnhome = new ButtonWrapper();
        _btn2 = new ButtonWrapper();
        _lbtitulo = new LabelWrapper();
        _exitpresscount = 0;
        _lbinfoshare = new LabelWrapper();
        _lb2 = new LabelWrapper();
        _imgpremium = new ImageViewWrapper();
        _pfundochat = new PanelWrapper();
        _pnltopo = new PanelWrapper();
        _lbinfochat = new LabelWrapper();
        _lbtxtchat = new LabelWrapper();
        _dialog = new b4xdialog();
        _dialogpanel = new B4XViewWrapper();
        _asratingbar1 = new asratingbar();
        _btnavaliar = new ButtonWrapper();
        _lbfeedback = new LabelWrapper();
        _lbgostando1 = new LabelWrapper();
        _ivtxtchat = new ImageViewWrapper();
        return "";
    }

    public void _clvmenu_itemclick(int index, Object value) throws Exception {
        // Starts the menu state machine with the clicked index and the item's value; the value
        // selects the action.
        new ResumableSub_clvMenu_ItemClick(this, index, value).resume(ba, null);
    }

    public String _create_actionbar() throws Exception {
        // Uses _primarycolor, so it must run after _setrandomtheme has set it, which is the order
        // _configlayout uses.
        funcoes._setshadowlayer(this.ba,
                (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbtitulo.getObject()),
                1.0F, 1.0F, 1.0F, Colors.Black);
        _pnlab.setColor(b4xpages._mainpage(this.ba)._primarycolor);
        // The secondary action-bar button and its label stay hidden on this page.
        _btn2.setVisible(false);
        _lb2.setVisible(false);
        return "";
    }

    public PanelWrapper _createmenucell(CSBuilder builder, boolean showSwitch, boolean showExtra) throws Exception {
        // Each cell is a full-width panel 60 dip high that loads "cell_menu".
        B4XViewWrapper panel = B4XViewWrapper.XUI.CreatePanel(ba, "");
        panel.SetLayoutAnimated(0, 0, 0, Common.PerXToCurrent(100.0F, ba), Common.DipToCurrent(60));
        panel.LoadLayout("cell_menu", ba);
        // The code reaches the cell's views by index, so inside the layout's first child the label
        // must stay at 0, the switch base at 1 and the extra panel at 2. The rich text goes on the
        // label at index 0.
        PanelWrapper cell = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) panel.GetView(0).getObject());
        ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) cell.GetView(0).getObject())).setText(BA.ObjectToCharSequence(builder.getObject()));
        // When showSwitch is true, the switch at index 1 is wrapped and made visible.
        if (showSwitch) {
            b4xswitchas cellSwitch = new b4xswitchas();
            cellSwitch._mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    cell.GetView(1).getObject());
            cellSwitch._mbase.setVisible(true);
        }
        // The panel at index 2 becomes visible when showExtra is true; _criar_menu asks for this
        // only for the card item.
        if (showExtra) {
            ((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) cell.GetView(2).getObject())).setVisible(true);
        }
        // Returns the outer cell panel, ready for customlistview._add.
        return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) panel.getObject());
    }

    public String _setbuttonlabel(LabelWrapper label, String icon, String text) throws Exception {
        CSBuilder builder = new CSBuilder();
        builder.Initialize();
        // The icon is drawn at 24 in the Material icons typeface on its own line. Both Pops close
        // the typeface and size spans, so the newline is plain.
        builder.Typeface(TypefaceWrapper.getMATERIALICONS()).Size(24).Append(BA.ObjectToCharSequence(icon)).Pop().Pop()
                .Append(BA.ObjectToCharSequence("\n"));
        // The caption is drawn at 13, shifted down by 5 dip and centered.
        builder.Size(13).VerticalAlign(Common.DipToCurrent(5)).Append(BA.ObjectToCharSequence(text))
                .Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"));
        builder.PopAll();
        B4XViewWrapper view = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                label.getObject());
        view.setText(BA.ObjectToCharSequence(builder.getObject()));
        // The text color set here is replaced when _configlayout later calls _resetbuttons.
        view.setTextColor(B4XViewWrapper.XUI.Color_RGB(250, 200, 220));
        funcoes._setshadowlayer(ba, view, 2.0F, 2.0F, 2.0F, Colors.DarkGray);
        return "";
    }

    public String _configlayout() throws Exception {
        // The drawer is built over the root, and the "leftmenu" layout goes into its left panel
        // before the menu is built.
        _drawer._initialize(this.ba, this, "Drawer", _root,
                Common.PerXToCurrent(100.0F, this.ba), Common.DipToCurrent(50));
        _drawer._getleftpanel().LoadLayout("leftmenu", this.ba);
        // The theme comes first because it sets the colors that the action bar and the button bar
        // read below, and it loads the chat banner at the image view's size.
        _setrandomtheme();
        _create_actionbar();
        _criar_menu();
        // Opaque white marks the active menu button.
        _active_color = Colors.White;
        _inactive_color = B4XViewWrapper.XUI.Color_RGB(240, 240, 240);
        // Each button gets its icon and caption. _resetbuttons then gives all four the inactive
        // color, so no button is highlighted at start.
        _setbuttonlabel((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _btnmenu1.getObject()), BA.ObjectToString(Common.Chr(57568)), "Salmos");
        _setbuttonlabel((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _btnmenu2.getObject()), BA.ObjectToString(Common.Chr(59502)), "Prov\u00e9rbios");
        _setbuttonlabel((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _btnmenu3.getObject()), BA.ObjectToString(Common.Chr(57424)), "\u00c1udio");
        _setbuttonlabel((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _btnmenu4.getObject()), BA.ObjectToString(Common.Chr(57527)), "Chat B\u00edblico");
        _resetbuttons();
        funcoes._setshadowlayer(this.ba, _btnmenu1, 1.0F, 1.0F, 1.0F, Colors.Black);
        funcoes._setshadowlayer(this.ba, _btnmenu2, 1.0F, 1.0F, 1.0F, Colors.Black);
        funcoes._setshadowlayer(this.ba, _btnmenu3, 1.0F, 1.0F, 1.0F, Colors.Black);
        funcoes._setshadowlayer(this.ba, _btnmenu4, 1.0F, 1.0F, 1.0F, Colors.Black);
        _pnlbotoes.setColor(b4xpages._mainpage(this.ba)._secondarycolor);
        // _adsize keeps the full size, while _adheight takes only its height.
        _adheight = (_adsize = funcoes._getadsize(this.ba)).Height;
        boolean subscribed = b4xpages._mainpage(this.ba)._sb_cp;
        Boolean showNotice = true;
        // Non-subscribers get a banner strip 1 dip taller than the ad, and _fl_v then forces the
        // height to 0. With only the remove-ads file present, the strip is visible but 0 high.
        if (!subscribed) {
            _pbanner.setHeight(_adheight + Common.DipToCurrent(1));
            _pbanner.setVisible(true);
        }
        if (b4xpages._mainpage(this.ba)._fl_v) {
            _adheight = 0;
            _pbanner.setHeight(0);
        }
        // Views stack from the bottom up: the banner's bottom is at the screen bottom, the button
        // bar's bottom is at the banner's top, and the content runs from the action bar's bottom
        // down to the button bar's top. On an 800 px screen with a 51 px strip, the buttons end at
        // 749.
        scalexy._setbottom(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _pbanner.getObject()), Common.PerYToCurrent(100.0F, this.ba));
        scalexy._setbottom(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _pnlbotoes.getObject()), _pbanner.getTop());
        scalexy._settopandbottom(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _pcontent.getObject()),
                scalexy._bottom(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _pnlab.getObject())), _pnlbotoes.getTop());
        // The chat panel sits 1% of the screen height above the content's bottom. With content 600
        // high, a panel 150 high and 1% equal to 8, its top is 442.
        _pfundochat.setTop(_pcontent.getHeight() - (_pfundochat.getHeight() + Common.PerYToCurrent(1.0F, this.ba)));
        // The message panel then fills the space between the top panel and the chat panel.
        scalexy._setbetween(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _pnlmsg1.getObject()),
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _pnltopo.getObject()),
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _pfundochat.getObject()));
        // The text panel runs from 0 down to the message panel's height minus 6% of the screen
        // height, and the author label is later placed right below it.
        scalexy._settopandbottom(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _pnltxt1.getObject()), 0, _pnlmsg1.getHeight() - Common.PerYToCurrent(6.0F, this.ba));
        // The label starts 1% of the screen height plus the author label's height from the top.
        scalexy._settopandbottom(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _lbtxtmensagem.getObject()), Common.PerYToCurrent(1.0F, this.ba) + _lbautor1.getHeight(),
                _pnltxt1.getHeight());
        // The move panel's top sits one author-label height above the message panel's bottom.
        _pnlmove.setTop(_pnlmsg1.getTop() + _pnlmsg1.getHeight() - _lbautor1.getHeight());
        _pnltxt1.setHeight(_pnlmsg1.getHeight() - Common.PerYToCurrent(6.0F, this.ba));
        _lbautor1.setTop(scalexy._bottom(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _pnltxt1.getObject())));
        // Built after the layout so the chat labels exist and have their sizes.
        _updatechattext();
        // Fonts are scaled only when the user's system font scale is above 1; at 1 or below, the
        // layout sizes stay as designed.
        if (funcoes._getuserfontscale(this.ba) > 1.0F) {
            funcoes._scalefontsrecursive(this.ba, _pnlab);
            funcoes._scalefontsrecursive(this.ba, _pnltxt1);
            funcoes._scalefontsrecursive(this.ba, _pbanner);
        }
        _textlist.Initialize();
        funcoes._setshadowlayer(this.ba,
                (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbtxtmensagem.getObject()),
                1.0F, 1.0F, 1.0F, Colors.Black);
        funcoes._setshadowlayer(this.ba,
                (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbautor1.getObject()),
                1.0F, 1.0F, 1.0F, Colors.Black);
        // The first message is loaded only after positions and sizes are final, because the label
        // sizing reads them.
        _loadtexts_offline();
        CSBuilder builder = new CSBuilder();
        builder.Initialize().Append(BA.ObjectToCharSequence("Clique e compartilhe nos seus"))
                .Append(BA.ObjectToCharSequence("\n")).Bold()
                .Color(Colors.RGB(90, 90, 90)).Append(BA.ObjectToCharSequence("STATUS e STORIES")).PopAll();
        _lbinfoshare.setText(BA.ObjectToCharSequence(builder.getObject()));
        // Developer devices log the stored "lastrank" and "avisorank2" values and the day count.
        if (funcoes._check_device_developer(this.ba)) {
            Common.LogImpl("73407964",
                    "lastrank: " + BA.ObjectToString(b4xpages._mainpage(this.ba)._kvs._get("lastrank")),
                    Colors.Yellow);
            Common.LogImpl("73407965",
                    BA.ObjectToString(b4xpages._mainpage(this.ba)._kvs._getdefault("lastrank", DateTime.getNow())),
                    Colors.Yellow);
            Common.LogImpl("73407966", BA.NumberToString(DateTime.getNow()), 0);
            long lastRank = BA.ObjectToLongNumber(b4xpages._mainpage(this.ba)._kvs._getdefault("lastrank",
                    DateTime.getNow()));
            Common.LogImpl("73407967", BA.NumberToString(funcoes._daysbetween(this.ba, lastRank, DateTime.getNow())), 0);
            Common.LogImpl("73407968",
                    "avisorank2: " + BA.ObjectToString(b4xpages._mainpage(this.ba)._kvs._get("avisorank2")),
                    0);
        }
        // When "lastrank" is missing it defaults to the current time, so both sides of the day
        // count are the same time on that launch.
        long lastRank = BA.ObjectToLongNumber(b4xpages._mainpage(this.ba)._kvs._getdefault("lastrank",
                DateTime.getNow()));
        // Ask for a review once more than a day has passed since the last prompt
        if (funcoes._daysbetween(this.ba, lastRank, DateTime.getNow()) > 1
                && b4xpages._mainpage(this.ba)._kvs._getdefault("avisorank2", showNotice).equals(showNotice)) {
            _showreview();
        }
        // Gives the premium image a spoken description for screen readers.
        Accessibility.SetContentDescription(_imgpremium.getObject(), BA.ObjectToCharSequence("Vers\u00e3o Premium"));
        return "";
    }

    public String _criar_menu() throws Exception {
        CSBuilder builder = new CSBuilder();
        // Menu text is 8 larger than the designer label's text size, so a size of 16 becomes 24.
        int textSize = (int) _clvmenu._designerlabel.getTextSize() + 8;
        // _subsFlag, checked through _isone, decides the first item. Both variants carry the value
        // 201, which the click handler maps to the subscription page.
        boolean subscribed = funcoes._isone(ba, b4xpages._mainpage(ba)._subsFlag);
        Integer premiumItem = 201;
        if (!subscribed) {
            builder.Initialize();
            builder.Bold().Size(textSize).Typeface(TypefaceWrapper.getMATERIALICONS())
                    .Append(BA.ObjectToCharSequence(Common.Chr(59544)))
                    .Pop().Pop().Append(BA.ObjectToCharSequence("\t")).Append(BA.ObjectToCharSequence("\t"))
                    .VerticalAlign(-Common.DipToCurrent(5));
            builder.Color(-16777077).Append(BA.ObjectToCharSequence("Vers\u00e3o PREMIUM"));
            builder.PopAll();
            // The value passed with each item is what ResumableSub_clvMenu_ItemClick switches on,
            // so changing a value here needs the same change there.
            _clvmenu._addtextitem(builder.getObject(), premiumItem);
        } else {
            builder.Initialize();
            builder.Bold().Size(textSize).Typeface(TypefaceWrapper.getMATERIALICONS())
                    .Append(BA.ObjectToCharSequence(Common.Chr(59504)))
                    .Pop().Pop().Append(BA.ObjectToCharSequence("\t")).Append(BA.ObjectToCharSequence("\t"))
                    .VerticalAlign(-Common.DipToCurrent(5));
            builder.Append(BA.ObjectToCharSequence("Gerenciar Assinatura"));
            builder.PopAll();
            _clvmenu._addtextitem(builder.getObject(), premiumItem);
        }
        builder.Initialize();
        builder.Bold().Size(textSize).Typeface(TypefaceWrapper.getMATERIALICONS())
                .Append(BA.ObjectToCharSequence(Common.Chr(59535))).Pop()
                .Pop().Append(BA.ObjectToCharSequence("\t")).Append(BA.ObjectToCharSequence("\t"))
                .VerticalAlign(-Common.DipToCurrent(5));
        builder.Append(BA.ObjectToCharSequence("Informativo"));
        builder.PopAll();
        // The value 16 opens Page_Abertura.
        _clvmenu._addtextitem(builder.getObject(), 16);
        builder.Initialize();
        builder.Bold().Size(textSize).Typeface(TypefaceWrapper.getMATERIALICONS())
                .Append(BA.ObjectToCharSequence(Common.Chr(59405))).Pop()
                .Pop().Append(BA.ObjectToCharSequence("\t")).Append(BA.ObjectToCharSequence("\t"))
                .VerticalAlign(-Common.DipToCurrent(5));
        builder.Append(BA.ObjectToCharSequence("Compartilhe como Cart\u00e3o"));
        builder.PopAll();
        // Only the card item uses a custom cell, with its extra panel shown; the value 20 opens
        // the card page.
        _clvmenu._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                _createmenucell(builder, false, true).getObject()), 20);
        builder.Initialize();
        builder.Bold().Size(textSize).Typeface(TypefaceWrapper.getMATERIALICONS())
                .Append(BA.ObjectToCharSequence(Common.Chr(59448))).Pop()
                .Pop().Append(BA.ObjectToCharSequence("\t")).Append(BA.ObjectToCharSequence("\t"))
                .VerticalAlign(-Common.DipToCurrent(5));
        builder.Append(BA.ObjectToCharSequence("Gostando do App? Avalie..."));
        builder.PopAll();
        // The value 18 opens the rating prompt.
        _clvmenu._addtextitem(builder.getObject(), 18);
        builder.Initialize();
        builder.Bold().Size(textSize).Typeface(TypefaceWrapper.getMATERIALICONS())
                .Append(BA.ObjectToCharSequence(Common.Chr(57688))).Pop()
                .Pop().Append(BA.ObjectToCharSequence("\t")).Append(BA.ObjectToCharSequence("\t"))
                .VerticalAlign(-Common.DipToCurrent(5));
        builder.Append(BA.ObjectToCharSequence("Fale Conosco")).PopAll();
        // The value 310 opens the contact mail.
        _clvmenu._addtextitem(builder.getObject(), 310);
        builder.Initialize();
        builder.Bold().Size(textSize).Typeface(TypefaceWrapper.getMATERIALICONS())
                .Append(BA.ObjectToCharSequence(Common.Chr(59557))).Pop()
                .Pop().Append(BA.ObjectToCharSequence("\t")).Append(BA.ObjectToCharSequence("\t"))
                .VerticalAlign(-Common.DipToCurrent(5));
        builder.Append(BA.ObjectToCharSequence("Informa\u00e7\u00f5es T\u00e9cnicas"));
        builder.PopAll();
        // The value 312 opens the technical information dialog.
        _clvmenu._addtextitem(builder.getObject(), 312);
        builder.Initialize();
        builder.Bold().Size(textSize).Typeface(TypefaceWrapper.getMATERIALICONS())
                .Append(BA.ObjectToCharSequence(Common.Chr(58154))).Pop()
                .Pop().Append(BA.ObjectToCharSequence("\t")).Append(BA.ObjectToCharSequence("\t"))
                .VerticalAlign(-Common.DipToCurrent(5));
        builder.Append(BA.ObjectToCharSequence("Pol\u00edtica de Privacidade"));
        builder.PopAll();
        // The value 326 opens the privacy policy.
        _clvmenu._addtextitem(builder.getObject(), 326);
        builder.Initialize();
        builder.Bold().Size(textSize).Typeface(TypefaceWrapper.getMATERIALICONS())
                .Append(BA.ObjectToCharSequence(Common.Chr(59534))).Pop()
                .Pop().Append(BA.ObjectToCharSequence("\t")).Append(BA.ObjectToCharSequence("\t"))
                .VerticalAlign(-Common.DipToCurrent(5));
        builder.Append(BA.ObjectToCharSequence("Sobre"));
        builder.PopAll();
        // The value 314 shows the credits.
        _clvmenu._addtextitem(builder.getObject(), 314);
        builder.Initialize();
        builder.Bold().Size(textSize).Typeface(TypefaceWrapper.getMATERIALICONS())
                .Append(BA.ObjectToCharSequence(Common.Chr(59689))).Pop()
                .Pop().Append(BA.ObjectToCharSequence("\t")).Append(BA.ObjectToCharSequence("\t"))
                .VerticalAlign(-Common.DipToCurrent(5));
        builder.Append(BA.ObjectToCharSequence("Reiniciar o App"));
        builder.PopAll();
        // The value 710 asks the main activity to restart.
        _clvmenu._addtextitem(builder.getObject(), 710);
        // Developer devices get four extra items: 700 for the access code, 316 for notifications,
        // 1000 for quick backup and 1100 for the devotional page.
        if (funcoes._check_device_developer(ba)) {
            _clvmenu._addtextitem("PREMIUM", 700);
            builder.Initialize();
            builder.Size(textSize).Typeface(TypefaceWrapper.getMATERIALICONS())
                    .Append(BA.ObjectToCharSequence(Common.Chr(59380)))
                    .Pop().Pop().Append(BA.ObjectToCharSequence("\t")).VerticalAlign(-Common.DipToCurrent(5));
            builder.Append(BA.ObjectToCharSequence("Notifica\u00e7\u00f5es"));
            builder.PopAll();
            _clvmenu._addtextitem(builder.getObject(), 316);
            _clvmenu._addtextitem("Backup Push", 1000);
            _clvmenu._addtextitem("Meu Devocional", 1100);
        }
        return "";
    }

    public void _dialogreview() throws Exception {
        new ResumableSub_DialogReview(this).resume(ba, null);
    }

    public String _drawer_drawerclosed() throws Exception {
        // When the drawer closes, the home button shows the closed-state icon and non-subscribers
        // see the premium panel again.
        _btnhome.setText(BA.ObjectToCharSequence(Common.Chr(58834)));
        if (!b4xpages._mainpage(ba)._sb_cp) {
            _pnlpremium.setVisible(true);
        }
        return "";
    }

    public String _drawer_draweropened() throws Exception {
        // When the drawer opens, the icon changes and the premium panel is hidden for
        // non-subscribers; for subscribers the panel is not touched.
        _btnhome.setText(BA.ObjectToCharSequence(Common.Chr(58829)));
        if (!b4xpages._mainpage(ba)._sb_cp) {
            _pnlpremium.setVisible(false);
        }
        return "";
    }

    public String _email_contato() throws Exception {
        (_intent = new IntentWrapper())
                .Initialize("android.intent.action.SENDTO", "mailto:");
        // SENDTO with a bare mailto: leaves the address to EXTRA_EMAIL. The subject carries the
        // app label, the version name and the version code in parentheses, and the chooser lets
        // the user pick a mail app.
        _intent.PutExtra("android.intent.extra.EMAIL", new String[]{"contato@appmaker.example"});
        _intent.PutExtra("android.intent.extra.SUBJECT", B4AApplication.getLabelName() + " "
                + B4AApplication.getVersionName() + " (" + BA.NumberToString(B4AApplication.getVersionCode()) + ")");
        _intent.PutExtra("android.intent.extra.TEXT",
                "Escreva sua d\u00favida sobre o app ou envie sua sugest\u00e3o: \n");
        _intent.WrapAsIntentChooser("Enviar e-mail");
        Common.StartActivity(ba, _intent.getObject());
        return "";
    }

    public String _email_feedback() throws Exception {
        (_intent = new IntentWrapper())
                .Initialize("android.intent.action.SENDTO", "mailto:");
        // Same mail as _email_contato, but with a feedback body and a subject without the version
        // code.
        _intent.PutExtra("android.intent.extra.EMAIL", new String[]{"contato@appmaker.example"});
        _intent.PutExtra("android.intent.extra.SUBJECT",
                B4AApplication.getLabelName() + " " + B4AApplication.getVersionName());
        _intent.PutExtra("android.intent.extra.TEXT",
                "D\u00ea seu feedback e sugest\u00f5es de melhorias para o app...\n");
        _intent.WrapAsIntentChooser("Enviar e-mail");
        Common.StartActivity(ba, _intent.getObject());
        return "";
    }

    public String _email_info() throws Exception {
        (_intent = new IntentWrapper())
                .Initialize("android.intent.action.SENDTO", "mailto:contato@appmaker.example");
        // The address is in the URI here. The body joins _txt_info, the permission info and the
        // starter log, so it is complete only after ResumableSub_InfoTecnica has filled _txt_info.
        _intent.PutExtra("android.intent.extra.SUBJECT",
                "Informa\u00e7\u00f5es T\u00e9cnicas: " + B4AApplication.getLabelName());
        _intent.PutExtra("android.intent.extra.TEXT",
                _txt_info + "\n\nPermiss\u00f5es:\n" + funcoes._getpermissionsinfo(ba) + "\n\nLOGS DO APLICATIVO:\n"
                + BA.ObjectToString(starter._applog));
        _intent.WrapAsIntentChooser("Enviar");
        Common.StartActivity(ba, _intent.getObject());
        return "";
    }

    public String _email_versaopaga() throws Exception {
        (_intent = new IntentWrapper())
                .Initialize("android.intent.action.SENDTO", "mailto:contato@appmaker.example");
        // Mail asking about the paid version, with the same subject format as _email_contato.
        _intent.PutExtra("android.intent.extra.SUBJECT", B4AApplication.getLabelName() + " "
                + B4AApplication.getVersionName() + " (" + BA.NumberToString(B4AApplication.getVersionCode()) + ")");
        _intent.PutExtra("android.intent.extra.TEXT",
                "Tenho interesse na vers\u00e3o paga sem an\u00fancios...\n");
        _intent.WrapAsIntentChooser("Enviar e-mail");
        Common.StartActivity(ba, _intent.getObject());
        return "";
    }

    public String _showinterstitial() throws Exception {
        // Does nothing while _fl_v is true. Otherwise the ad is shown only if it is loaded, and
        // _adcounter is reset either way, so four more loads pass before the next automatic try.
        if (!b4xpages._mainpage(ba)._fl_v) {
            if (_interstitial.getReady()) {
                _interstitial.Show(ba);
            }
            _adcounter = 0;
        }
        return "";
    }

    public String _exportarbackup(String fileName) throws Exception {
        Common.LogImpl("75439489", "ExportarBackup: " + fileName, 0);
        // Shares the backup as a stream through the URI from the main page's file provider. The
        // MIME type is application/octet-stream and no chooser is wrapped.
        IntentWrapper share = new IntentWrapper();
        share.Initialize("android.intent.action.SEND", "");
        share.PutExtra("android.intent.extra.STREAM",
                b4xpages._mainpage(ba)._provider._getfileuri(fileName));
        share.PutExtra("android.intent.extra.SUBJECT", fileName);
        share.SetType("application/octet-stream");
        Common.StartActivity(ba, share.getObject());
        return "";
    }

    public String _imgpremium_click() throws Exception {
        // The premium image opens the subscription page with the same connectivity check.
        _showpageassinatura();
        return "";
    }

    public String _showpagecreditos() throws Exception {
        // Builds the credits as one rich text with two asset images, 70 by 70 dip and 120 by 56
        // dip, and shows it in an async message box; nothing waits for its result.
        CSBuilder builder = new CSBuilder();
        builder.Initialize().Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER")).Bold()
                .Append(BA.ObjectToCharSequence("Salmos, Prov\u00e9rbios e Cita\u00e7\u00f5es")).Pop()
                .Append(BA.ObjectToCharSequence("\n"));
        builder.Image(Common.LoadBitmap(File.getDirAssets(), "holy-bible-128.png").getObject(), Common.DipToCurrent(70),
                Common.DipToCurrent(70), false).Append(BA.ObjectToCharSequence("\n"))
                .Append(BA.ObjectToCharSequence("\n"));
        builder.Append(BA.ObjectToCharSequence("Desenvolvido por:")).Append(BA.ObjectToCharSequence("\n"));
        builder.Image(Common.LoadBitmap(File.getDirAssets(), "logo_as2.png").getObject(), Common.DipToCurrent(120),
                Common.DipToCurrent(56), false).Pop().Append(BA.ObjectToCharSequence("\n"))
                .Append(BA.ObjectToCharSequence("\n"));
        builder.Append(BA.ObjectToCharSequence("Desenvolvemos solu\u00e7\u00f5es \u00e1geis e eficientes para diversos ramos de atividades."))
                .Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
        builder.Append(BA.ObjectToCharSequence("Confira solu\u00e7\u00f5es em softwares para reduzir custos, melhorar a qualidade de atendimento, aumentar a produtividade e a lucratividade da sua empresa. "));
        builder.Append(BA.ObjectToCharSequence("Nossos softwares comerciais podem ser utilizados gratuitamente por 30 dias. Acesse nosso site:"))
                .Append(BA.ObjectToCharSequence("\n"));
        builder.Bold().Append(BA.ObjectToCharSequence("appmaker.example")).Pop().Append(BA.ObjectToCharSequence("\n"))
                .Append(BA.ObjectToCharSequence("\n"));
        builder.Append(BA.ObjectToCharSequence("Confira tamb\u00e9m nossos aplicativos para Android na Google Play Store."))
                .Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
        builder.Bold().Append(BA.ObjectToCharSequence("CR\u00c9DITOS")).Pop().Append(BA.ObjectToCharSequence("\n"));
        builder.Append(BA.ObjectToCharSequence("As imagens utilizadas s\u00e3o de dom\u00ednio p\u00fablico, dispon\u00edveis no site www.pixabay.com, e podem ser utilizadas sem qualquer atribui\u00e7\u00e3o em formato digital ou impresso, mesmo para aplica\u00e7\u00f5es comerciais, conforme termos do site: https://pixabay.com/pt/service/terms/"))
                .Append(BA.ObjectToCharSequence("\n"));
        builder.Append(BA.ObjectToCharSequence("Os \u00edcones utilizados no aplicativo est\u00e3o dispon\u00edveis nos sites: iconsdb.com, flaticon.com e flaticons.net."))
                .Append(BA.ObjectToCharSequence("\n"));
        builder.Append(BA.ObjectToCharSequence("- Icons made by Freepik flaticon.com</a> is licensed by CC 3.0 BY"))
                .Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
        builder.Append(BA.ObjectToCharSequence("Outras imagens utilizadas poder\u00e3o ser adquiridas por esta empresa junto a sites de comercializa\u00e7\u00e3o de imagens e todos os seus direitos s\u00e3o reservados e pertencem ao seus respectivos autores."))
                .Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
        builder.Append(BA.ObjectToCharSequence("Parte dos textos utilizados nas mensagens foram retirados de nosso extinto software para Windows, o Disk Mensagens, divulgado durante o seu per\u00edodo de comercializa\u00e7\u00e3o em diversos sites e revistas especializadas. Demais textos foram retirados de diversos sites, n\u00e3o tendo refer\u00eancias a autores (exceto quando citados)."))
                .Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
        builder.Append(BA.ObjectToCharSequence("Os respons\u00e1veis pelo aplicativo reservam-se o direito de modificar quaisquer das condi\u00e7\u00f5es e termos contidos neste texto, a qualquer momento, por meio de atualiza\u00e7\u00e3o dos mesmos no aplicativo."))
                .Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
        builder.Bold().Append(BA.ObjectToCharSequence("\u00a9 Exemplo Software")).Pop()
                .Append(BA.ObjectToCharSequence("\n"));
        B4XViewWrapper.XUI.MsgboxAsync(ba, BA.ObjectToCharSequence(builder.getObject()),
                BA.ObjectToCharSequence("Cr\u00e9ditos"));
        return "";
    }

    public void _infotecnica() throws Exception {
        new ResumableSub_InfoTecnica(this).resume(ba, null);
    }

    public Object _initialize(BA ba) throws Exception {
        // Must be called before any other sub; it returns this for chaining.
        innerInitialize(ba);
        return this;
    }

    public String _lb2_click() throws Exception {
        // Opens the notifications page directly, without the empty-table check that menu item 316
        // performs.
        b4xpages._showpage(ba, "Page_Notifica");
        return "";
    }

    public String _loadtexts_offline() throws Exception {
        // Developer devices log each load.
        if (funcoes._check_device_developer(ba)) {
            Common.LogImpl("75963777", "(DEV) LoadTexts_Offline", Colors.Cyan);
        }
        // Stops any running typing and clears both labels first, so an old message never mixes
        // with the new one.
        _timer1.setEnabled(false);
        _typingindex = 0;
        _lbtxtmensagem.setText(BA.ObjectToCharSequence(""));
        _lbautor1.setText(BA.ObjectToCharSequence(""));
        // Offline users without _sb_cp get a fixed verse shown at once, with no typing and no
        // relayout; subscribers read from the table even when offline.
        if (!funcoes._isconnected(ba) && !b4xpages._mainpage(ba)._sb_cp) {
            funcoes._showtoast(ba, "Por favor, conecte-se \u00e0 internet...", false);
            _lbtxtmensagem.setText(BA.ObjectToCharSequence("O Senhor \u00e9 meu pastor, nada me faltar\u00e1..."));
            _lbautor1.setText(BA.ObjectToCharSequence("Salmos 23:1"));
            _lbtitulo.setText(BA.ObjectToCharSequence("Salmo"));
            // The fixed text and author are kept in the fields so that cards and stories use them.
            _fulltext = _message = _lbtxtmensagem.getText();
            _author = _lbautor1.getText();
        } else {
            // Picks one random enabled row; in SQLite, ORDER BY RANDOM() with LIMIT 1 selects it.
            SQL.ResultSetWrapper cursor = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                    b4xpages._mainpage(ba)._sqlmsg
                    .ExecQuery("SELECT mensagem, autor, imagem, tipo FROM msgbiblia WHERE (isenable = '1') ORDER BY RANDOM() LIMIT 1"));
            if (cursor.getRowCount() > 0) {
                cursor.setPosition(0);
                // The stored message goes through funcoes._xorstrings with the main page's
                // _messageoptions before use. The author and the type are used as stored, and the
                // type becomes the title.
                _fulltext = _message = funcoes._xorstrings(ba,
                        cursor.GetString("mensagem"), b4xpages._mainpage(ba)._messageoptions);
                _author = cursor.GetString("autor");
                String tipo = cursor.GetString("tipo");
                // Enabling the timer starts typing from index 0, which was set above.
                _timer1.setEnabled(true);
                _lbautor1.setText(BA.ObjectToCharSequence(_author));
                _lbtitulo.setText(BA.ObjectToCharSequence(tipo));
                _adjustmessagelabel();
            }
            // With an empty table the labels stay blank, and _fulltext and _message keep the
            // previous message.
            cursor.Close();
        }
        // A new image index from 0 to 13 is chosen on every load, whether online or offline.
        _pnlmsg1.setTag(Common.Rnd(0, 14));
        // The && short-circuits, so the counter grows only while _fl_v is false. Starting from 0,
        // the 4th load reaches 4 and calls _showinterstitial, which resets it.
        if (!b4xpages._mainpage(ba)._fl_v && ++_adcounter >= 4) {
            _showinterstitial();
        }
        return "";
    }

    public String _showreview() throws Exception {
        _dialogreview();
        return "";
    }

    public String _mwadi_adclosed() throws Exception {
        // Loads the next interstitial right after one closes, so a later call finds it ready.
        if (_interstitial.IsInitialized()) {
            _interstitial.LoadAd(ba);
        }
        return "";
    }

    public String _mwadi_adfailedtoload(String errorCode) throws Exception {
        Common.LogImpl("74194305", "failed to load mwadi: " + errorCode, 0);
        return "";
    }

    public String _mwadi_adloaded() throws Exception {
        Common.LogImpl("74325377", "mwadi loaded", 0);
        return "";
    }

    public String _mwadi_receivead() throws Exception {
        Common.LogImpl("74390913", "mwadi received", 0);
        return "";
    }

    public String _desativarmodolba() throws Exception {
        b4xpages._mainpage(ba)._sb_cp = false;
        b4xpages._mainpage(ba)._subsFlag = 0;
        Common.LogImpl("74980740", "NLB_A", 0);
        return "";
    }

    public String _desativarmodolb() throws Exception {
        b4xpages._mainpage(ba)._fl_v = false;
        b4xpages._mainpage(ba)._subscriptionLevel = 0;
        Common.LogImpl("75111812", "NLB", -256);
        return "";
    }

    public String _pfundochat_click() throws Exception {
        // The chat background acts like the chat button and returns its result.
        return _btnmenu4_click();
    }

    public String _pnlmsg1_click() throws Exception {
        // Tapping the message opens the story page, the same as the share button.
        _showpagestory();
        return "";
    }

    // Picks one of three color themes and chat banners at random
    public String _setrandomtheme() throws Exception {
        // Rnd(0, 6) gives 0 to 5, and each pair of cases shares a theme, so a 4 picks the green
        // one. Every possible value sets both gradient colors before they are used.
        int theme = Common.Rnd(0, 6);
        int[] gradientColors = new int[2];
        switch (theme) {
            case 0:
            case 3:
                b4xpages._mainpage(ba)._primarycolor = Colors.RGB(40, 117, 146);
                b4xpages._mainpage(ba)._secondarycolor = Colors.RGB(0, 66, 110);
                gradientColors[0] = Colors.ARGB(255, 38, 208, 206);
                gradientColors[1] = Colors.ARGB(255, 26, 41, 128);
                // The banner is scaled to the image view's current size, so the view needs its
                // final size first.
                _ivtxtchat.setBitmap(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(), "banner2-biblia1.png",
                        _ivtxtchat.getWidth(), _ivtxtchat.getHeight(), false).getObject());
                break;
            case 1:
            case 4:
                b4xpages._mainpage(ba)._primarycolor = Colors.RGB(70, 123, 51);
                b4xpages._mainpage(ba)._secondarycolor = Colors.RGB(52, 70, 12);
                gradientColors[0] = Colors.ARGB(255, 175, 209, 0);
                gradientColors[1] = Colors.ARGB(255, 103, 123, 9);
                _ivtxtchat.setBitmap(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(), "banner2-biblia2.png",
                        _ivtxtchat.getWidth(), _ivtxtchat.getHeight(), false).getObject());
                break;
            case 2:
            case 5:
                b4xpages._mainpage(ba)._primarycolor = Colors.RGB(250, 105, 0);
                b4xpages._mainpage(ba)._secondarycolor = Colors.RGB(235, 100, 20);
                gradientColors[0] = Colors.ARGB(255, 250, 190, 40);
                gradientColors[1] = Colors.ARGB(255, 250, 105, 0);
                _ivtxtchat.setBitmap(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
                        "banner2-biblia3.png", _ivtxtchat.getWidth(), _ivtxtchat.getHeight(), false)
                        .getObject());
                break;
        }
        GradientDrawable drawable = new GradientDrawable();
        // Builds a top-to-bottom gradient from the two colors, with square corners, as the message
        // panel's background.
        drawable.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
                "TOP_BOTTOM"), gradientColors);
        drawable.setCornerRadius(0.0F);
        ((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _pnlmsg1.getObject()))
                .setBackground(drawable.getObject());
        return "";
    }

    public String _setactivebutton(LabelWrapper active) throws Exception {
        // Wraps the four button views, then colors the one equal to the given label as active and
        // the others as inactive.
        LabelWrapper[] buttons = new LabelWrapper[4];
        buttons[0] = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _btnmenu1.getObject());
        buttons[1] = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _btnmenu2.getObject());
        buttons[2] = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _btnmenu3.getObject());
        buttons[3] = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _btnmenu4.getObject());
        for (int i = 0; i < 4; i++) {
            LabelWrapper button = buttons[i];
            if (button.equals(active)) {
                button.setTextColor(_active_color);
            } else {
                button.setTextColor(_inactive_color);
            }
        }
        return "";
    }

    public String _resetbuttons() throws Exception {
        // Sets every initialized button to the inactive color; uninitialized buttons are skipped,
        // so this can run before all views exist.
        LabelWrapper[] buttons = new LabelWrapper[4];
        buttons[0] = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _btnmenu1.getObject());
        buttons[1] = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _btnmenu2.getObject());
        buttons[2] = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _btnmenu3.getObject());
        buttons[3] = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _btnmenu4.getObject());
        for (int i = 0; i < 4; i++) {
            LabelWrapper button = buttons[i];
            if (button.IsInitialized()) {
                button.setTextColor(_inactive_color);
            }
        }
        return "";
    }

    public String _showpagestory() throws Exception {
        // When _fl_v is false and the device is offline, the toast appears. Normal devices stop
        // there, while developer devices go on to the story page anyway.
        if (!b4xpages._mainpage(ba)._fl_v && !funcoes._isconnected(ba)) {
            funcoes._showtoast(ba, "\u00c9 necess\u00e1rio conex\u00e3o de internet para visualizar o cart\u00e3o!",
                    false);
            if (!funcoes._check_device_developer(ba)) {
                return "";
            }
        }
        // Asks the story page to rebuild with the new card text and author.
        b4xpages._mainpage(ba)._atualiza_cartao = true;
        b4xpages._mainpage(ba)._cardtext = _message;
        b4xpages._mainpage(ba)._cardauthor = _author;
        if (funcoes._check_device_developer(ba)) {
            Common.LogImpl("76422544", "(DEV) ShowPageStory", Colors.Cyan);
            Common.LogImpl("76422545", b4xpages._mainpage(ba)._cardtext, Colors.Magenta);
            Common.LogImpl("76422546", b4xpages._mainpage(ba)._cardauthor, 0);
        }
        // The fade transition needs the story page's root view, so the page object is fetched and
        // the transition is prepared before the switch.
        pagestory story = (pagestory) b4xpages._getpage(ba, "Page_Story");
        b4x_transition._preparetransition_fadeout(ba, _xui, _root.getWidth(),
                _root.getHeight(), _root, story._rootview);
        b4xpages._showpage(ba, "Page_Story");
        _exibe_ad++;
        if (!b4xpages._mainpage(ba)._fl_v && _exibe_ad % 3 == 0) {
            _showinterstitial();
        }
        return "";
    }

    public String _texto_licenca() throws Exception {
        // Returns the terms text with the app's label, uppercased, inserted twice.
        String appName = B4AApplication.getLabelName().toUpperCase();
        return "Estes termos devem ser lidos com aten\u00e7\u00e3o antes de efetuar a compra dentro do aplicativo para remo\u00e7\u00e3o de an\u00fancios.\nA confirma\u00e7\u00e3o da compra indica que o LICENCIADO est\u00e1 ciente destes termos, concordando com todos eles. Em caso de discord\u00e2ncia dos termos aqui apresentados, a compra interna para remo\u00e7\u00e3o de an\u00fanicos do aplicativo "
                + appName
                + " deve ser imediatamente interrompida.\nEstes termos se encontram publicados dentro do pr\u00f3prio aplicativo "
                + B4AApplication.getLabelName().toUpperCase()
                + ".\n\n1. A compra interna no aplicativo \u00e9 espec\u00edfica para remo\u00e7\u00e3o de an\u00fancios, pelo valor informado no ato da efetiva\u00e7\u00e3o da compra no Google Play.\n\n2. O aplicativo deve estar conectado \u00e0 internet e, se necess\u00e1rio, deve ser reiniciado ap\u00f3s a efetiva\u00e7\u00e3o da compra para confirmar as altera\u00e7\u00f5es.\n\n3. Ap\u00f3s a efetiva\u00e7\u00e3o da compra do produto para remo\u00e7\u00e3o de an\u00fancios, n\u00e3o ser\u00e3o exibidas propagandas em tela cheia e em diversas telas do aplicativo.\n\n4. Op\u00e7\u00f5es adicionais podem ser oferecidas como B\u00d4NUS para usu\u00e1rios que efetivarem a compra interna para remo\u00e7\u00e3o de an\u00fancios. Estes B\u00d4NUS podem ser cancelados ou alterados sem pr\u00e9vio an\u00fancio.\n\n5. Nenhuma op\u00e7\u00e3o que esteja funcionando incorretamente na vers\u00e3o gratuita ser\u00e1 solucionada com a compra interna para remo\u00e7\u00e3o de an\u00fancios no aplicativo.\n\n6. Ocorrendo algum problema de incompatibilidade ou n\u00e3o sendo poss\u00edvel remover os an\u00fancios pela compra, o usu\u00e1rio dever\u00e1 entrar em contato conosco para solicitar o cancelamento e o devido reembolso do valor pago.\n\n7. A EXEMPLO SOFTWARE adota todos os esfor\u00e7os e investe constantemente, para que o aplicativo funcione da melhor forma poss\u00edvel. A EXEMPLO SOFTWARE, por\u00e9m, n\u00e3o garante que n\u00e3o h\u00e1 ou haver\u00e1 problemas na utiliza\u00e7\u00e3o do aplicativo. Neste caso, compete \u00fanica e exclusivamente ao Usu\u00e1rio manter c\u00f3pia de todas as informa\u00e7\u00f5es disponibilizadas no Aplicativo que assim desejarem. A EXEMPLO SOFTWARE n\u00e3o ser\u00e1, em hip\u00f3tese alguma, respons\u00e1vel por quaisquer danos decorrentes da interrup\u00e7\u00e3o de acesso ao Aplicativo, e/ou \u00e0s informa\u00e7\u00f5es, independentemente do motivo que cause essa suspens\u00e3o, quer ocorra por culpa de terceiros ou n\u00e3o.\n\n8. Oferecemos um e-mail destinado \u00e0 solu\u00e7\u00e3o de d\u00favidas: contato@appmaker.example.\n\n9. Os demais termos da compra s\u00e3o regidos pelas regras da loja Google Play.";
    }

    // Reveals the message one character per tick
    public String _timer1_tick() throws Exception {
        try {
            // The index runs from 0 to the text length. For "Paz" the ticks show "", "P", "Pa" and
            // "Paz", and the fifth tick, at index 4, stops the timer and resets the index.
            if (_typingindex > _fulltext.length()) {
                _timer1.setEnabled(false);
                _typingindex = 0;
                // Rewrites the label only when its text differs from the full text.
                if (!_lbtxtmensagem.getText().equals(_fulltext)) {
                    _lbtxtmensagem.setText(BA.ObjectToCharSequence(_fulltext));
                }
            } else {
                _lbtxtmensagem.setText(BA.ObjectToCharSequence(_fulltext.substring(0, _typingindex)));
                _typingindex++;
            }
        } catch (Exception e) {
            // A failing tick is logged rather than thrown, so the timer keeps running.
            ba.setLastException(e);
            Common.LogImpl("75898251", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Sets the sender for the call. Only B4XPAGE_CREATED is dispatched here; any other name
        // returns SubNotFound and is left to BA's own lookup.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Empty subs named after the complete, dialog_result and msgbox_result events that the
     * resumable subs wait for.
     */
    public void _complete(int result) throws Exception {}

    public void _dialog_result(int result) throws Exception {}

    public void _msgbox_result(int result) throws Exception {}

    /**
     * Runs each time the page appears. It shows the premium panel for non-subscribers, reattaches
     * and resumes the banner, marks a tapped push notification as read, and opens the onboarding
     * page if it has not been shown. Each state number is one step, and state -1 ends the sub.
     */
    public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
        /**
         * Starting intent of the hosting activity, compared with the one stored on the page.
         */
        IntentWrapper _intent2 = null;
        /**
         * Parts of a notification tag, split at ":".
         */
        String[] _numbers = null;
        Map _wfe = null;
        pagemain parent;

        public ResumableSub_B4XPage_Appear(pagemain parent) {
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
                        continue;
                    case 1:
                        state = 10;
                        // The premium panel is considered only when _sb_cp is false, and then only
                        // if its view exists.
                        if (!b4xpages._mainpage(ba)._sb_cp) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 9;
                        if (parent._pnlpremium.IsInitialized()) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 9;
                        parent._pnlpremium.setVisible(true);
                        continue;
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        state = 25;
                        // An initialized banner is added to _pbanner only if it has no parent, so
                        // a second appear does not add it twice.
                        if (b4xpages._mainpage(ba)._ad.IsInitialized()) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 13;
                        continue;
                    case 13:
                        state = 18;
                        if (b4xpages._mainpage(ba)._ad.getParent() == null) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 18;
                        // Places the ad 1 dip below the strip's top, at full width and at the main
                        // page's ad height.
                        parent._pbanner.AddView(b4xpages._mainpage(ba)._ad.getObject(), 0, Common.DipToCurrent(1),
                                Common.PerXToCurrent(100.0F, ba), b4xpages._mainpage(ba)._adheight);
                        continue;
                    case 18:
                        state = 19;
                        Common.LogImpl("73080201", "ad_load: " + BA.ObjectToString(b4xpages._mainpage(ba)._ad_load),
                                Colors.Magenta);
                        continue;
                    case 19:
                        state = 24;
                        // A banner that was never loaded is requested here. In both cases the ad
                        // is resumed next, undoing the pause from _b4xpage_disappear.
                        if (!b4xpages._mainpage(ba)._ad_load) {
                            state = 21;
                        }
                        continue;
                    case 21:
                        state = 24;
                        b4xpages._mainpage(ba)._loadbannerad();
                        continue;
                    case 24:
                        state = 25;
                        b4xpages._mainpage(ba)._ad.Resume();
                        continue;
                    case 25:
                        state = 26;
                        _intent2 = new IntentWrapper();
                        // The stored intent is replaced only when the activity's starting intent
                        // differs from it; the later states read the stored one.
                        _intent2 = b4xpages._getnativeparent(ba, parent).GetStartingIntent();
                        continue;
                    case 26:
                        state = 31;
                        if (_intent2.equals(parent._intent)) {
                            state = 28;
                            continue;
                        }
                        state = 30;
                        continue;
                    case 28:
                        state = 31;
                        Common.LogImpl("73080210", "intent already handled", Colors.Magenta);
                        continue;
                    case 30:
                        state = 31;
                        Common.LogImpl("73080212", "new intent", Colors.Cyan);
                        parent._intent = _intent2;
                        continue;
                    case 31:
                        state = 32;
                        Common.LogImpl("73080216",
                                "in.IsInitialized: " + BA.ObjectToString(parent._intent.IsInitialized()), 0);
                        Common.LogImpl("73080217",
                                "*** GetExtra(Notification_Tag): "
                                + BA.ObjectToString(parent._intent.GetExtra("Notification_Tag")), 0);
                        continue;
                    case 32:
                        state = 51;
                        if (parent._intent.IsInitialized()) {
                            state = 34;
                        }
                        continue;
                    case 34:
                        state = 35;
                        Common.LogImpl("73080219",
                                "HasExtra: " + BA.ObjectToString(parent._intent.HasExtra("Notification_Tag")), Colors.Magenta);
                        continue;
                    case 35:
                        state = 50;
                        if (parent._intent.HasExtra("Notification_Tag")) {
                            state = 37;
                        }
                        continue;
                    case 37:
                        state = 38;
                        Common.LogImpl("73080222",
                                "Notification_Tag: " + BA.ObjectToString(parent._intent.GetExtra("Notification_Tag")),
                                Colors.Magenta);
                        continue;
                    case 38:
                        state = 49;
                        // Tags starting with "fbPush" name a notification. "fbPush:42" splits into
                        // "fbPush" and "42", and because there is more than one part, the row
                        // whose idnot is "42" gets lida set to true.
                        if (BA.ObjectToString(parent._intent.GetExtra("Notification_Tag")).startsWith("fbPush")) {
                            state = 40;
                        }
                        continue;
                    case 40:
                        state = 41;
                        Arrays.fill(_numbers = new String[0], "");
                        _numbers = Regex.Split(":", BA.ObjectToString(parent._intent.GetExtra("Notification_Tag")));
                        Common.LogImpl("73080226", BA.ObjectToString(_numbers), 0);
                        Common.LogImpl("73080227", BA.NumberToString(_numbers.length), 0);
                        continue;
                    case 41:
                        state = 48;
                        if (_numbers.length > 1) {
                            state = 43;
                        }
                        continue;
                    case 43:
                        state = 44;
                        continue;
                    case 44:
                        state = 47;
                        // When the push database is not open, it is opened from the default folder
                        // and created if missing.
                        if (!b4xpages._mainpage(ba)._sqlpush.IsInitialized()) {
                            state = 46;
                        }
                        continue;
                    case 46:
                        state = 47;
                        b4xpages._mainpage(ba)._sqlpush.Initialize(B4XViewWrapper.XUI.getDefaultFolder(),
                                "push.001.sdb", true);
                        continue;
                    case 47:
                        state = 48;
                        (_wfe = new Map()).Initialize();
                        _wfe.Put("idnot", _numbers[1]);
                        dbutils._updaterecord(ba, b4xpages._mainpage(ba)._sqlpush, "notifica", "lida", true, _wfe);
                        Common.LogImpl("73080237", "lida - UPDATED", Colors.Blue);
                        continue;
                    case 48:
                        state = 49;
                        continue;
                    case 49:
                        state = 50;
                        continue;
                    case 50:
                        state = 51;
                        continue;
                    case 51:
                        state = 54;
                        // A missing or false "show_onboard3" sends the user to Page_Abertura.
                        // Sleep(0) returns first and resumes in state 55 after the current event,
                        // and the page switch happens there.
                        if (b4xpages._mainpage(ba)._kvs._getdefault("show_onboard3", false).equals(false)) {
                            state = 53;
                        }
                        continue;
                    case 53:
                        state = 54;
                        Common.Sleep(ba, this, 0);
                        state = 55;
                        return;
                    case 54:
                        state = -1;
                        // Every path ends here, clearing the back-press count.
                        parent._exitpresscount = 0;
                        continue;
                    case 55:
                        state = 54;
                        b4xpages._showpage(ba, "Page_Abertura");
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Decides whether back closes the page. An open drawer or a visible dialog is closed first;
     * otherwise the first press shows a warning and the second lets the page close.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        pagemain parent;

        public ResumableSub_B4XPage_CloseRequest(pagemain parent) {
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
                        continue;
                    case 1:
                        state = 8;
                        // A closed or missing drawer falls through to the dialog check.
                        if (parent._drawer.IsInitialized()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 7;
                        if (parent._drawer._getleftopen()) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        parent._drawer._setleftopen(false);
                        // Returning false consumes the press without counting it.
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 7:
                        state = 8;
                        continue;
                    case 8:
                        state = 21;
                        if (parent._dialog.IsInitialized()) {
                            state = 10;
                        }
                        continue;
                    case 10:
                        state = 11;
                        continue;
                    case 11:
                        state = 20;
                        if (parent._dialog._getvisible()) {
                            state = 13;
                        }
                        continue;
                    case 13:
                        state = 14;
                        continue;
                    case 14:
                        state = 19;
                        // If the dialog reports that it could not close, the press is counted like
                        // any other.
                        if (parent._dialog._close(B4XViewWrapper.XUI.DialogResponse_Cancel)) {
                            state = 16;
                        }
                        continue;
                    case 16:
                        state = 19;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 19:
                        state = 20;
                        continue;
                    case 20:
                        state = 21;
                        continue;
                    case 21:
                        state = 22;
                        // Counting from 0, the first press gives 1, shows the hint and returns
                        // false; the second gives 2 and returns true. Only the appear state
                        // machine resets the count.
                        parent._exitpresscount++;
                        continue;
                    case 22:
                        state = 25;
                        if (parent._exitpresscount == 1) {
                            state = 24;
                        }
                        continue;
                    case 24:
                        state = 25;
                        funcoes._showtoast(ba, "Pressione novamente para sair", false);
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 25:
                        state = -1;
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Quick backup. It asks for confirmation, warns when the notifica table is empty, copies the
     * push database under a timestamped name into the provider's shared folder, and shares the
     * copy.
     */
    public static class ResumableSub_BackupRapido extends BA.ResumableSub {
        CSBuilder _cs = null;
        int _result = 0;
        /**
         * Backup file name, built in state 11.
         */
        String _nomearqbak = "";
        pagemain parent;

        public ResumableSub_BackupRapido(pagemain parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                _cs = new CSBuilder();
                                // First confirmation. The result arrives in state 21, which stores
                                // it and moves to state 1.
                                B4XViewWrapper.XUI.Msgbox2Async(ba, BA.ObjectToCharSequence("Deseja fazer o backup r\u00e1pido?"),
                                        BA.ObjectToCharSequence("Backup R\u00e1pido"), "Sim", "", "Cancelar",
                                        (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                        new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null));
                                Common.WaitFor("msgbox_result", ba, this, null);
                                state = 21;
                                return;
                            case 1:
                                state = 4;
                                // The positive button is "Sim". Any other result, including
                                // "Cancelar", ends the sub.
                                if (_result != B4XViewWrapper.XUI.DialogResponse_Positive) {
                                    state = 3;
                                }
                                continue;
                            case 3:
                                state = 4;
                                return;
                            case 4:
                                state = 11;
                                // An empty notifica table triggers a second confirmation, whose
                                // answer is handled in state 22.
                                if (dbutils3._rowcount(ba, b4xpages._mainpage(ba)._sqlpush, "notifica", "") == 0L) {
                                    state = 6;
                                }
                                continue;
                            case 6:
                                state = 7;
                                _cs.Initialize();
                                _cs.Color(-5103070).Bold()
                                        .Append(BA.ObjectToCharSequence("ATEN\u00c7\u00c3O!")).Pop()
                                        .Append(BA.ObjectToCharSequence("\n"))
                                        .Append(BA.ObjectToCharSequence("N\u00e3o existem registros na tabela.")).Pop()
                                        .Append(BA.ObjectToCharSequence("\n"));
                                _cs.Append(BA.ObjectToCharSequence("O arquivo de backup estar\u00e1 vazio!"))
                                        .Append(BA.ObjectToCharSequence("\n"))
                                        .Append(BA.ObjectToCharSequence("Deseja fazer o backup?"));
                                _cs.PopAll();
                                B4XViewWrapper.XUI.Msgbox2Async(ba, BA.ObjectToCharSequence(_cs.getObject()),
                                        BA.ObjectToCharSequence("Backup SEM dados"), "Confirmar", "", "Cancelar",
                                        (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                        new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null));
                                Common.WaitFor("msgbox_result", ba, this, null);
                                state = 22;
                                return;
                            case 7:
                                state = 10;
                                if (_result != B4XViewWrapper.XUI.DialogResponse_Positive) {
                                    state = 9;
                                }
                                continue;
                            case 9:
                                state = 10;
                                return;
                            case 10:
                                state = 11;
                                continue;
                            case 11:
                                state = 12;
                                _nomearqbak = "";
                                // The global formats change to build the name: "push_", then 8
                                // date digits and 4 time digits, then ".dbbkp", 12 digits in all.
                                // State 20 restores the formats from funcoes.
                                DateTime.setDateFormat("ddMMyyyy");
                                DateTime.setTimeFormat("HHmm");
                                _nomearqbak = "push_" + DateTime.Date(DateTime.getNow()) + DateTime.Time(DateTime.getNow())
                                        + ".dbbkp";
                                // The database is closed before its file is copied, and state 19
                                // reopens it if it is still closed.
                                b4xpages._mainpage(ba)._sqlpush.Close();
                                continue;
                            case 12:
                                // catchState 16 sends any exception from the copy or the export to
                                // state 16, which logs it and shows a toast instead of failing.
                                state = 17;
                                catchState = 16;
                                state = 14;
                                continue;
                            case 14:
                                state = 17;
                                catchState = 16;
                                // Copies the push database file from the path held on the main
                                // page into the provider's shared folder, then starts the share
                                // intent.
                                File.Copy(b4xpages._mainpage(ba)._pathdbpush, b4xpages._mainpage(ba)._filenamedbpush,
                                        b4xpages._mainpage(ba)._provider._sharedfolder, _nomearqbak);
                                parent._exportarbackup(_nomearqbak);
                                continue;
                            case 16:
                                state = 17;
                                catchState = 0;
                                Common.LogImpl("75373989", Common.LastException(ba).getMessage(), 0);
                                funcoes._showtoast(ba, "Falha ao efetuar o backup." + "\n" + "Contate o suporte!", false);
                                continue;
                            case 17:
                                state = 20;
                                catchState = 0;
                                // This state is reached after success or failure, so the database
                                // is reopened either way.
                                if (!b4xpages._mainpage(ba)._sqlpush.IsInitialized()) {
                                    state = 19;
                                }
                                continue;
                            case 19:
                                state = 20;
                                b4xpages._mainpage(ba)._sqlpush.Initialize(b4xpages._mainpage(ba)._pathdbpush,
                                        b4xpages._mainpage(ba)._filenamedbpush, false);
                                continue;
                            case 20:
                                state = -1;
                                DateTime.setDateFormat(funcoes._getdateformatpattern(ba));
                                DateTime.setTimeFormat(funcoes._gettimeformatpattern(ba));
                                continue;
                            case 21:
                                state = 1;
                                _result = (Integer) result[0];
                                continue;
                            case 22:
                                state = 7;
                                _result = (Integer) result[0];
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // Exceptions outside a try region are rethrown; inside one, the loop jumps to
                    // the handler state with LastException set.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Handles a drawer menu click. It closes the drawer, then runs the action for the item's
     * value; some actions wait on dialogs.
     */
    public static class ResumableSub_clvMenu_ItemClick extends BA.ResumableSub {
        CSBuilder _cs = null;
        InputDialog _id = null;
        Object _sf = null;
        /**
         * Answer from the access code dialog.
         */
        int _result1 = 0;
        pagemain parent;
        int _index;
        Object _value;

        public ResumableSub_clvMenu_ItemClick(pagemain parent, int index, Object value) {
            this.parent = parent;
            _index = index;
            _value = value;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 6;
                        // The drawer is closed first, before the action runs.
                        if (parent._drawer._getleftopen()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        parent._drawer._setleftopen(false);
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 55;
                        // switchObjectToInt returns the value's position in this list; 312 is at
                        // position 6 and leads to state 25. A value not in the list keeps state
                        // 55, which ends the sub.
                        switch (BA.switchObjectToInt(_value, 16, 18, 20, 316, 201, 310, 312, 314, 326, 710, 700, 1000,
                                1100)) {
                            case 0:
                                state = 9;
                                continue;
                            case 1:
                                state = 11;
                                continue;
                            case 2:
                                state = 13;
                                continue;
                            case 3:
                                state = 15;
                                continue;
                            case 4:
                                state = 21;
                                continue;
                            case 5:
                                state = 23;
                                continue;
                            case 6:
                                state = 25;
                                continue;
                            case 7:
                                state = 27;
                                continue;
                            case 8:
                                state = 29;
                                continue;
                            case 9:
                                state = 31;
                                continue;
                            case 10:
                                state = 33;
                                continue;
                            case 11:
                                state = 52;
                                continue;
                            case 12:
                                state = 54;
                                continue;
                            default:
                                continue;
                        }
                    case 9:
                        state = 55;
                        b4xpages._showpage(ba, "Page_Abertura");
                        continue;
                    case 11:
                        state = 55;
                        parent._showreview();
                        continue;
                    case 13:
                        state = 55;
                        parent._showpagecartao();
                        continue;
                    case 15:
                        state = 16;
                        _cs = new CSBuilder();
                        continue;
                    case 16:
                        state = 19;
                        // With no notifications, a red toast is shown and the sub returns at once.
                        if (dbutils3._rowcount(ba, b4xpages._mainpage(ba)._sqlpush, "notifica", "") == 0L) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        state = 19;
                        _cs.Initialize().BackgroundColor(Colors.Red).Color(Colors.Yellow)
                                .Append(BA.ObjectToCharSequence(" N\u00e3o existem notifica\u00e7\u00f5es! "))
                                .PopAll();
                        funcoes._showtoast(ba, BA.ObjectToString(_cs), false);
                        return;
                    case 19:
                        state = 55;
                        b4xpages._showpage(ba, "Page_Notifica");
                        continue;
                    case 21:
                        state = 55;
                        parent._showpageassinatura();
                        continue;
                    case 23:
                        state = 55;
                        parent._email_contato();
                        continue;
                    case 25:
                        state = 55;
                        parent._infotecnica();
                        continue;
                    case 27:
                        state = 55;
                        parent._showpagecreditos();
                        continue;
                    case 29:
                        state = 55;
                        parent._abrir_politica();
                        continue;
                    case 31:
                        state = 55;
                        // The restart is delegated to the main activity's Restart_Activity sub,
                        // queued to run after this event.
                        Common.CallSubDelayed(ba, main.getObject(), "Restart_Activity");
                        continue;
                    case 33:
                        state = 34;
                        continue;
                    case 34:
                        state = 50;
                        // Only developer devices see the access code dialog; on other devices the
                        // sub ends with nothing done.
                        if (funcoes._check_device_developer(ba)) {
                            state = 36;
                        }
                        continue;
                    case 36:
                        state = 37;
                        _id = new InputDialog();
                        // The answer arrives through dialog_result in state 56, which stores it
                        // and moves to state 37.
                        _sf = _id.ShowAsync("C\u00f3digo de Acesso", "C\u00f3digo", "Continuar", "Cancelar", "",
                                ba, (Bitmap) Common.Null, false);
                        Common.WaitFor("dialog_result", ba, this, _sf);
                        state = 56;
                        return;
                    case 37: {
                        state = 49;
                        // POSITIVE is "Continuar" and CANCEL is "Cancelar".
                        int response = BA.switchObjectToInt(_result1, DialogResponse.POSITIVE, DialogResponse.CANCEL);
                        // Continuar leads to validation in state 39; Cancelar leads to state 48,
                        // which ends the sub.
                        if (response != 0) {
                            if (response != 1) {
                                continue;
                            }
                            state = 48;
                            continue;
                        }
                        state = 39;
                        continue;
                    }
                    case 39:
                        state = 40;
                        continue;
                    case 40:
                        state = 43;
                        // An empty code shows a toast and ends the sub.
                        if (_id.getInput().equals("")) {
                            state = 42;
                        }
                        continue;
                    case 42:
                        state = 43;
                        funcoes._showtoast(ba, "C\u00f3digo n\u00e3o informado!", false);
                        return;
                    case 43:
                        state = 46;
                        // Developer access code that unlocks the test mode
                        if (!_id.getInput().equals(BA.NumberToString(4282))) {
                            state = 45;
                        }
                        continue;
                    case 45:
                        state = 46;
                        funcoes._showtoast(ba, "C\u00f3digo INV\u00c1LIDO!", false);
                        return;
                    case 46:
                        state = 49;
                        continue;
                    case 48:
                        state = 49;
                        return;
                    case 49:
                        state = 50;
                        funcoes._showtoast(ba, "DISPOSITIVO DE TESTES", false);
                        // The four flags are set in memory only; the marker files that
                        // B4XPage_Created reads are not written here.
                        b4xpages._mainpage(ba)._subsFlag = 1;
                        b4xpages._mainpage(ba)._sb_cp = true;
                        b4xpages._mainpage(ba)._subscriptionLevel = 1;
                        b4xpages._mainpage(ba)._fl_v = true;
                        continue;
                    case 50:
                        state = 55;
                        continue;
                    case 52:
                        state = 55;
                        parent._backuprapido();
                        continue;
                    case 54:
                        state = 55;
                        b4xpages._showpage(ba, "Page_DevocionalSelecao");
                        continue;
                    case 55:
                        state = -1;
                        continue;
                    case 56:
                        state = 37;
                        _result1 = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Builds the rating prompt, shows it in _dialog and waits for it to close.
     */
    public static class ResumableSub_DialogReview extends BA.ResumableSub {
        B4XViewWrapper _p1 = null;
        PanelWrapper _p2 = null;
        int _altura = 0;
        CSBuilder _cs = null;
        Object _res = null;
        int _result = 0;
        pagemain parent;

        public ResumableSub_DialogReview(pagemain parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = -1;
                        // The dialog has no title bar and no button row; the buttons handled by
                        // _btnavaliar_click, _btnclosedialog_click and _btndepois_click close it.
                        parent._dialog._title = "";
                        parent._dialog._titlebarheight = 0;
                        parent._dialog._buttonsheight = 0;
                        _p1 = new B4XViewWrapper();
                        // A throwaway full-screen panel loads the layout once so the height of its
                        // first child can be measured.
                        _p1 = B4XViewWrapper.XUI.CreatePanel(ba, "");
                        _p1.SetLayoutAnimated(0, 0, 0, Common.PerXToCurrent(100.0F, ba), Common.PerYToCurrent(100.0F, ba));
                        _p1.LoadLayout("laydialogreview", ba);
                        _p2 = new PanelWrapper();
                        _altura = (_p2 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                (ViewGroup) _p1.GetView(0).getObject())).getHeight();
                        parent._dialogpanel = B4XViewWrapper.XUI.CreatePanel(ba, "");
                        // The panel that is shown is 96% of the screen wide and as tall as that
                        // measured child.
                        parent._dialogpanel.SetLayoutAnimated(0, 0, 0, Common.PerXToCurrent(96.0F, ba), _altura);
                        parent._dialogpanel.LoadLayout("laydialogreview", ba);
                        (_cs = new CSBuilder()).Initialize();
                        _cs.Size(16).Append(BA.ObjectToCharSequence("O seu feedback nos ajuda a melhorar ainda mais."));
                        _cs.PopAll();
                        parent._lbfeedback.setText(BA.ObjectToCharSequence(_cs.getObject()));
                        _cs.Initialize();
                        _cs.Bold().Size(19).Append(BA.ObjectToCharSequence("Gostando do App?")).Pop().Pop()
                                .Append(BA.ObjectToCharSequence("\n")).Size(17)
                                .Append(BA.ObjectToCharSequence("Poderia avali\u00e1-lo?"));
                        _cs.PopAll();
                        parent._lbgostando1.setText(BA.ObjectToCharSequence(_cs.getObject()));
                        // Filled stars are yellow and empty stars are light gray, both drawn from
                        // the same icon at size 30.
                        B4XViewWrapper.B4XBitmapWrapper fullStar = parent._asratingbar1._makestarbitmap(
                                BA.ObjectToString(Common.Chr(61445)), false, 30.0F,
                                B4XViewWrapper.XUI.Color_RGB(240, 210, 15));
                        parent._asratingbar1._setstarbitmaps(fullStar,
                                parent._asratingbar1._makestarbitmap(BA.ObjectToString(Common.Chr(61445)), false,
                                30.0F, Colors.LightGray));
                        // The rating starts at 0, and the button is disabled after the dialog
                        // opens until _asratingbar1_ratingchange enables it.
                        parent._asratingbar1._setrating(0);
                        parent._btnavaliar.setTag("Avaliar");
                        _res = parent._dialog._showcustom(parent._dialogpanel, "", "", "");
                        parent._btnavaliar.setEnabled(false);
                        // Waits for the dialog's completion; state 1 stores the result.
                        Common.WaitFor("complete", ba, this, _res);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Shows version and device details, then mails them if the user picks "Enviar e-mail".
     */
    public static class ResumableSub_InfoTecnica extends BA.ResumableSub {
        String _app_name = "";
        String _app_code = "";
        int _result = 0;
        pagemain parent;

        public ResumableSub_InfoTecnica(pagemain parent) {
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
                        _app_name = "";
                        _app_code = "";
                        _app_name = B4AApplication.getVersionName();
                        _app_code = BA.NumberToString(B4AApplication.getVersionCode());
                        // _txt_info is filled before the dialog appears, so _email_info can read
                        // it after a positive answer.
                        parent._txt_info = "Vers\u00e3o: " + _app_name + "\nC\u00f3digo da Vers\u00e3o: " + _app_code
                                + "\nDispositivo: \n" + funcoes._getdeviceinfo(ba)
                                + "\nFormato Data/Hora: \n" + DateTime.getDateFormat() + " - " + DateTime.getTimeFormat();
                        B4XViewWrapper.XUI.Msgbox2Async(ba, BA.ObjectToCharSequence(parent._txt_info),
                                BA.ObjectToCharSequence("Informa\u00e7\u00f5es T\u00e9cnicas"), "Enviar e-mail", "",
                                "Cancelar",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null));
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 5;
                        return;
                    case 1:
                        state = 4;
                        // Only the positive button sends mail; Cancelar or dismissing the dialog
                        // ends the sub.
                        if (_result == B4XViewWrapper.XUI.DialogResponse_Positive) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        parent._email_info();
                        continue;
                    case 4:
                        state = -1;
                        continue;
                    case 5:
                        state = 1;
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
