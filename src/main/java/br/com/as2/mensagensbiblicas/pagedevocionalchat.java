/*
 * Drives a B4XPages chat screen that shows one daily devotional, either read back from the local
 * table lista or requested from a remote API and then stored there. When the page appears, the
 * main page's atualiza_dados flag picks the path: when set, _load_data reads today's devotional
 * row and renders it; otherwise _enviarprompt checks connectivity and the consultando flag, builds
 * a prompt from the main page's _assunto and hands it to _consultachatgpt, which posts it, renders
 * the answer and saves it with _salvarregistro. Every message goes through _addmensagem, which
 * renders the text to a bitmap, draws a bubble behind it with _criarbalao and adds both to the
 * list view. The asynchronous steps are ResumableSub state machines that pause on Sleep, Wait For
 * jobdone or a message box result.
 */
package br.com.as2.mensagensbiblicas;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.bcpath;
import b4a.example.bitmapcreator;
import b4a.example.dateutils;
import b4a.example3.customlistview;
import b4a.util.BClipboard;

import java.lang.reflect.Method;
import java.util.HashMap;

public class pagedevocionalchat extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Maps sub names to methods. It is static, so the first instance's innerInitialize loads it
	 * and every later instance reuses it.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper rootView = null;
	public B4XViewWrapper.XUI xui = null;
	public PanelWrapper _pnlchat = null;
	public customlistview _clv = null;
	public bbcodeview _bbcodeview1 = null;
	public bctextengine bcTextEngine = null;
	public bitmapcreator bitmapCreator = null;
	/**
	 * Set in _class_globals to 10 dip in pixels. It reserves the horizontal strip beside each
	 * bubble where _criarbalao draws the tail.
	 */
	public int margin = 0;
	/**
	 * Set to 6 dip in pixels. It pads the bubble above and beside the text and sets the gap
	 * between list items.
	 */
	public int spacing = 0;
	/**
	 * Holds the prompt as passed to the request, without the fixed instructions appended in
	 * ResumableSub_ConsultaChatGPT, and is saved as the prompt column.
	 */
	public String _texto_prompt = "";
	public String tema = "";
	/**
	 * Set by ResumableSub_EnviarPrompt to the visible question line and saved as the pergunta
	 * column of the new record.
	 */
	public String _texto_pergunta = "";
	public PanelWrapper _pnlab = null;
	public LabelWrapper _lbtitle = null;
	/**
	 * Date and time string built as DateTime.Date plus DateTime.Time. It is shown under the answer
	 * and saved as data_hora.
	 */
	public String _time_param = "";
	/**
	 * Result set of the latest _load_data query; ResumableSub_Load_Data closes it when it
	 * finishes.
	 */
	public SQL.ResultSetWrapper _rs_lista = null;
	public int _total_lista = 0;
	/**
	 * True from the moment ResumableSub_EnviarPrompt starts a request until
	 * ResumableSub_ConsultaChatGPT finishes it, whether the request succeeds or fails. While true,
	 * new requests are refused and closing the page shows a warning. _b4xpage_appear also clears
	 * it.
	 */
	public boolean consultando = false;
	public ImageViewWrapper _ivicon = null;
	public b4xloadingindicator _b4xloadingindicator1 = null;
	public b4xdialog b4xDialog = null;
	public PanelWrapper _pbackground = null;
	public LabelWrapper _lbinfo1 = null;
	public dateutils dateUtilsModule = null;
	public main mainModule = null;
	public historico historicoModule = null;
	public starter starterModule = null;
	public funcoes funcoesModule = null;
	public receiverjobs receiverJobsModule = null;
	public b4x_transition _b4x_transition = null;
	public dbutils3 dbUtils3Module = null;
	public firebasemessaging firebaseMessagingModule = null;
	public msgerro msgErroModule = null;
	public scalexy scaleXYModule = null;
	public sizetofit sizeToFitModule = null;
	public b4xpages b4xPagesModule = null;
	public b4xcollections b4xCollectionsModule = null;
	public dbutils dbUtilsModule = null;
	public httputils2service httpUtils2ServiceModule = null;
	public xuiviewsutils xuiViewsUtilsModule = null;

	/**
	 * Creates the BA object only once per instance and loads the shared sub table only on the
	 * first instance, then runs _class_globals so every field starts in a known state.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "br.com.as2.mensagensbiblicas.pagedevocionalchat");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode _class_globals is called directly by reflection instead of through the
        // event system, and the method returns early.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", pagedevocionalchat.class).invoke(this, new Object[] {null});
            return;
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Resets every field to a fresh wrapper or default value. margin and spacing are converted
     * from dip to pixels here, so they follow the screen density.
     */
    public String _class_globals() throws Exception {
        rootView = new B4XViewWrapper();
        xui = new B4XViewWrapper.XUI();
        _pnlchat = new PanelWrapper();
        _clv = new customlistview();
        _bbcodeview1 = new bbcodeview();
        bcTextEngine = new bctextengine();
        bitmapCreator = new bitmapcreator();
        margin = Common.DipToCurrent(10);
        spacing = Common.DipToCurrent(6);
        _texto_prompt = "";
        tema = "";
        _texto_pergunta = "";
        _pnlab = new PanelWrapper();
        _lbtitle = new LabelWrapper();
        _time_param = "";
        _rs_lista = new SQL.ResultSetWrapper();
        _total_lista = 0;
        consultando = false;
        _ivicon = new ImageViewWrapper();
        _b4xloadingindicator1 = new b4xloadingindicator();
        b4xDialog = new b4xdialog();
        _pbackground = new PanelWrapper();
        _lbinfo1 = new LabelWrapper();
        return "";
    }

    /** Adds a chat bubble with the text and its date/time to the list. */
    public String _addmensagem(String _texto, String _datahora, boolean _userfoto) throws Exception {
        B4XViewWrapper _container = null;
        B4XViewWrapper _pimg = null;
        B4XViewWrapper.B4XBitmapWrapper _crop = null;
        int _w = 0;
        int _h = 0;
        B4XViewWrapper _bitmapimgv = null;
        B4XViewWrapper.B4XBitmapWrapper _bitmapbackground = null;
        // The container holds two views in a fixed order: the bubble image at index 0 and the text
        // image at index 1. _clv_itemlongclick relies on this order when it reads the text back
        // through GetView(1).
        _container = new B4XViewWrapper();
        _container = B4XViewWrapper.XUI.CreatePanel(ba, "");
        _container.setColor(Colors.Transparent);
        // Logging of the message parts only happens on devices that funcoes marks as developer
        // devices.
        if (funcoes._check_device_developer(ba)) {
            Common.LogImpl("733554438", _texto, Colors.Green);
            Common.LogImpl("733554439", _datahora, Colors.Green);
            Common.LogImpl("733554440", BA.ObjectToString(_userfoto), Colors.Green);
        }
        // The runs must be assigned and rendered before the foreground image view is read on the
        // following lines; that image view holds the rendered text bitmap that becomes the visible
        // message.
        _bbcodeview1._runs = _criartextruns(_texto, _datahora);
        _bbcodeview1._render();
        _pimg = new B4XViewWrapper();
        _pimg = _criarimageview();
        // The raw text is stored as the tag of the text view so a long click can copy it later
        // without re-parsing the rendered bitmap.
        _pimg.setTag(_texto);
        _crop = new B4XViewWrapper.B4XBitmapWrapper();
        _crop = _getbitmapwrapper((ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView) _bbcodeview1._foregroundimageview.getObject()));
        // Divides the rendered bitmap size by the text engine's scale. For example, a 600 by 300
        // pixel bitmap with a scale of 2 gives _w = 300 and _h = 150, and these values size both
        // the text view and the bubble.
        _w = (int) (_crop.getWidth() / (double) bcTextEngine._scale);
        _h = (int) (_crop.getHeight() / (double) bcTextEngine._scale);
        bitmapCreator._setbitmaptoimageview(_crop, _pimg);
        _bitmapimgv = new B4XViewWrapper();
        _bitmapimgv = _criarimageview();
        _bitmapbackground = new B4XViewWrapper.B4XBitmapWrapper();
        // Draws the bubble to fit the text size. The bubble bitmap is then shown at its pixel size
        // multiplied by the XUI scale.
        _bitmapbackground = _criarbalao(_w, _h, _userfoto);
        bitmapCreator._setbitmaptoimageview(_bitmapbackground, _bitmapimgv);
        // Each row spans the scroll view's content width minus 2 dip. The height is the text
        // height plus three spacings: one above the bubble, one between the bubble top and the
        // text, and one below.
        _container.SetLayoutAnimated(0, 0, 0, _clv._sv.getScrollViewContentWidth() - Common.DipToCurrent(2), _h + spacing * 3);
        // For user messages, the bubble's right edge touches the container's right edge, and the
        // text sits spacing plus margin in from that side. For other messages, the bubble starts
        // at x = 0 and the text starts at spacing plus margin. In both cases the margin strip
        // holds the tail.
        if (_userfoto) {
            // bubble aligned to the right
            _container.AddView((View) _bitmapimgv.getObject(),
                    (int) (_container.getWidth() - _bitmapbackground.getWidth() * (double) B4XViewWrapper.XUI.getScale()), spacing,
                    (int) (_bitmapbackground.getWidth() * (double) B4XViewWrapper.XUI.getScale()),
                    (int) (_bitmapbackground.getHeight() * (double) B4XViewWrapper.XUI.getScale()));
            _container.AddView((View) _pimg.getObject(), _container.getWidth() - spacing - margin - _w, spacing * 2, _w, _h);
        } else {
            _container.AddView((View) _bitmapimgv.getObject(), 0, spacing,
                    (int) (_bitmapbackground.getWidth() * (double) B4XViewWrapper.XUI.getScale()),
                    (int) (_bitmapbackground.getHeight() * (double) B4XViewWrapper.XUI.getScale()));
            _container.AddView((View) _pimg.getObject(), spacing + margin, spacing * 2, _w, _h);
        }
        // The item value 0 marks a message row. _clv_itemlongclick accepts values above -1, so
        // message rows can be copied, while the illustration added with -1 cannot.
        _clv._add(_container, 0);
        return "";
    }

    /** Builds the text runs: the message in a larger font and the date/time below it in small gray. */
    public List _criartextruns(String _texto, String _datahora) throws Exception {
        // The trailing newline puts the date/time run on its own line under the message.
        bctextengine._bctextrun _runtexto = bcTextEngine._createrun(_texto + "\n");
        _runtexto.TextFont = B4XViewWrapper.XUI.CreateDefaultFont(17.0F);
        bctextengine._bctextrun _rundata = bcTextEngine._createrun(_datahora);
        _rundata.TextFont = B4XViewWrapper.XUI.CreateDefaultFont(10.0F);
        _rundata.TextColor = Colors.Gray;
        return Common.ArrayToList(new Object[]{_runtexto, _rundata});
    }

    /**
     * Every time the page becomes visible, the loading indicator is hidden, consultando is cleared
     * and a random info text is shown before one of two paths runs.
     */
    public String _b4xpage_appear() throws Exception {
        String _s = "";
        _b4xloadingindicator1._hide();
        consultando = false;
        _lbinfo1.setText(BA.ObjectToCharSequence(funcoes._randommessagetitle(ba)));
        // When the main page asks for fresh data, the list is cleared and today's saved devotional
        // is loaded instead of a new request being made. The flag is then reset, so the next
        // appearance sends a new prompt.
        if (b4xpages._mainpage(ba)._atualiza_dados) {
            _clv._clear();
            _bbcodeview1._settext("");
            // The date is formatted as yyyy-mm-dd, the same format _salvarregistro writes to the
            // data column, so a record saved today matches this query. LIMIT 1 with ORDER BY ID
            // DESC keeps only the newest matching row.
            _s = funcoes._returndateformat_yyyy_mm_dd(ba, DateTime.Date(DateTime.getNow()));
            Common.LogImpl("733161246", _s, Colors.Cyan);
            _load_data("SELECT *, IFNULL(area,'') AS area FROM lista WHERE (area = 'devocional') AND (data = \"" + Common.SmartStringFormatter("", _s) + "\") ORDER BY ID DESC LIMIT 1");
            b4xpages._mainpage(ba)._atualiza_dados = false;
        } else {
            _enviarprompt();
        }
        // The title names the current mood from the main page's _assunto. ResumableSub_Load_Data
        // rebuilds the title after loading, because it may change _assunto.
        CSBuilder _cs = new CSBuilder();
        _cs.Initialize();
        _cs.Color(Colors.White).Bold().Append(BA.ObjectToCharSequence("Meu Devocional para:")).Size(18)
                .Append(BA.ObjectToCharSequence("\n"))
                .Append(BA.ObjectToCharSequence("Estou " + b4xpages._mainpage(ba)._assunto.toLowerCase()));
        _cs.PopAll();
        _lbtitle.setText(BA.ObjectToCharSequence(_cs.getObject()));
        return "";
    }

    public String _b4xpage_background() throws Exception {
        return "";
    }

    /**
     * Runs the close handler as a resumable sub and returns its wrapper. The boolean it finally
     * returns tells B4XPages whether the page may close.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * State machine for the close request. Each case sets the next state before breaking, and
     * returns end the sub with a value. There are three outcomes: a dialog was open, a request is
     * in progress, or a normal close.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        pagedevocionalchat parent;

        public ResumableSub_B4XPage_CloseRequest(pagedevocionalchat parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    // The bound dialog handling the cancel response takes priority. Returning false
                    // keeps the page open.
                    case 1:
                        this.state = 6;
                        if (parent.b4xDialog._close(B4XViewWrapper.XUI.DialogResponse_Cancel)) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 6;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    // Reached when no dialog was closed in the previous step.
                    case 6:
                        this.state = 7;
                        break;
                    // If a request is still running, the page closes with a toast but skips the
                    // clearing in state 10, so the list and BBCode text stay as they are.
                    case 7:
                        this.state = 10;
                        if (parent.consultando) {
                            this.state = 9;
                        }
                        break;
                    case 9:
                        this.state = 10;
                        funcoes._showtoast(ba, "Saindo sem finalizar consulta!", false);
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    // On a normal close, the refresh flag is reset and the list and BBCode view
                    // are cleared before returning true.
                    case 10:
                        this.state = -1;
                        b4xpages._mainpage(ba)._atualiza_dados = false;
                        parent._clv._clear();
                        parent._bbcodeview1._settext("");
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Sets up the page once, when B4XPages creates it: it loads the layouts, configures the dialog
     * and the text and bitmap engines, and applies styling.
     */
    public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
        BitmapDrawable _bgd = null;
        rootView = _root1;
        rootView.LoadLayout("lay_chat6", ba);
        // Sets the process-wide time format. DateTime.Time later produces the hour and minute part
        // of _time_param in this format.
        DateTime.setTimeFormat("HH:mm");
        _bgd = new BitmapDrawable();
        // The background image is loaded resized to the full screen width and height, keeping its
        // aspect ratio.
        _bgd.Initialize(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(), "fundo8.jpg", Common.PerXToCurrent(100f, ba), Common.PerYToCurrent(100f, ba), true).getObject());
        _pbackground.setBackground(_bgd.getObject());
        // The chat layout is loaded into _pnlchat, which is then passed to bcTextEngine as the
        // panel it renders with.
        _pnlchat.LoadLayout("lay_chat3", ba);
        b4xDialog._initialize(ba, rootView);
        b4xDialog._tamanhomaximo = -1;
        b4xDialog._corpadrao = Colors.White;
        b4xDialog._cortexto = Colors.Gray;
        b4xDialog._corfundo = -16745021;
        bcTextEngine._initialize(ba, (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnlchat.getObject()));
        // Starts the bitmap creator at 300 by 300. _criarbalao enlarges it when a bubble needs
        // more room.
        bitmapCreator._initialize(ba, 300, 300);
        _ivicon.setBitmap(Common.LoadBitmap(File.getDirAssets(), "icon-religious-65.png").getObject());
        funcoes._setshadowlayer(ba, (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbtitle.getObject()), 1.0F, 1.0F, 1.0F, Colors.Black);
        _pnlab.setColor(b4xpages._mainpage(ba)._primarycolor);
        // Fonts are scaled only when the user's system font scale is above 1.0.
        if (funcoes._getuserfontscale(ba) > 1.0F) {
            funcoes._scalefontsrecursive(ba, _pbackground);
        }
        return "";
    }

    public String _b4xpage_disappear() throws Exception {
        return "";
    }

    public String _b4xpage_foreground() throws Exception {
        return "";
    }

    /**
     * The close button warns when a request is still running but closes the page either way.
     */
    public String _btnfechar_click() throws Exception {
        if (consultando) {
            funcoes._showtoast(ba, "Saindo sem finalizar consulta!", false);
        }
        b4xpages._closepage(ba, this);
        return "";
    }

    /**
     * Only B4XPAGE_CREATED is dispatched here, with its root view argument. Every other name gets
     * SubNotFound.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    /** On developer devices, copies the long-clicked message text to the clipboard. */
    public String _clv_itemlongclick(int _index, Object _value) throws Exception {
        String _texto = "";
        String[] _linhas = null;
        String _primeiralinha = "";
        String _ultimalinha = "";
        // Copying only works on developer devices. Other devices ignore long clicks.
        if (funcoes._check_device_developer(ba)) {
            // The illustration row is added with value -1, so it is skipped and only message rows
            // are copied.
            if (_value.equals(-1)) {
                return "";
            }
            if (BA.ObjectToNumber(_value) > -1) {
                // Index 1 is the text image view created in _addmensagem, whose tag holds the raw
                // message text.
                _texto = BA.ObjectToString(_clv._getpanel(_index).GetView(1).getTag());
                Common.LogImpl("734013191", _texto, Colors.Magenta);
                Common.LogImpl("734013193", _texto, Colors.Blue);
                // The first and last lines are only logged. The whole text is what gets copied.
                _linhas = Regex.Split("\n", _texto);
                _primeiralinha = _linhas[0];
                Common.LogImpl("734013201", "Primeira Linha", Colors.Cyan);
                Common.LogImpl("734013202", _primeiralinha, Colors.Cyan);
                _ultimalinha = _linhas[_linhas.length - 1];
                Common.LogImpl("734013207", "\u00daltima Linha", Colors.Cyan);
                Common.LogImpl("734013208", _ultimalinha, Colors.Magenta);
                // The clipboard is cleared before the new text is set.
                BClipboard.clrText(ba);
                BClipboard.setText(ba, _texto);
                funcoes._showtoast(ba, "Texto copiado!", false);
            }
        }
        return "";
    }

    /**
     * Starts the request state machine and returns as soon as it first pauses, so the caller does
     * not wait for the response.
     */
    public void _consultachatgpt(String _stexto) throws Exception {
        ResumableSub_ConsultaChatGPT rsub = new ResumableSub_ConsultaChatGPT(this, _stexto);
        rsub.resume(ba, null);
    }

    /**
     * Posts a prompt to the API and handles the answer. On success the answer is rendered and
     * saved; on failure a red toast is shown. State 18 always runs afterwards, releasing the job,
     * clearing consultando and hiding the indicator.
     */
    public static class ResumableSub_ConsultaChatGPT extends BA.ResumableSub {
        String _palavras_chave = "";
        String _param = "";
        String _txt_prompt = "";
        String _area = "";
        String _gid = "";
        String _versao = "";
        String _id_app = "";
        httpjob _j = null;
        CSBuilder _cs = null;
        pagedevocionalchat parent;
        String _stexto;

        public ResumableSub_ConsultaChatGPT(pagedevocionalchat parent, String _stexto) {
            this.parent = parent;
            this._stexto = _stexto;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 6;
                        if (funcoes._check_device_developer(ba)) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 6;
                        Common.LogImpl("733423361", "(DEV) ConsultaChatGPT: " + _stexto, 0);
                        break;
                    // Appends fixed instructions to the caller's prompt for the request, while
                    // _texto_prompt keeps the prompt without them. A new GUID identifies this
                    // record in both the request and the saved row.
                    case 6:
                        this.state = 7;
                        _palavras_chave = "Devocional";
                        _param = "Use apenas palavras corretas e comuns do portugu\u00eas brasileiro. Responda sem formata\u00e7\u00e3o e com um limite de 250 tokens.";
                        parent._texto_prompt = _stexto;
                        _txt_prompt = "";
                        _txt_prompt = parent._texto_prompt + _param;
                        Common.LogImpl("733423373", _txt_prompt, Colors.Yellow);
                        parent.tema = b4xpages._mainpage(ba)._assunto;
                        _area = "devocional";
                        _gid = "";
                        _gid = funcoes._gera_guid(ba);
                        _versao = "";
                        break;
                    // The version tag is "G-" plus the version code when the main page's _sb_cp
                    // flag is false, and "P-" plus the version code when it is true. For example,
                    // version code 12 with the flag false gives "G-12".
                    case 7:
                        this.state = 12;
                        if (!b4xpages._mainpage(ba)._sb_cp) {
                            this.state = 9;
                        } else {
                            this.state = 11;
                        }
                        break;
                    case 9:
                        this.state = 12;
                        _versao = "G-" + BA.NumberToString(B4AApplication.getVersionCode());
                        break;
                    case 11:
                        this.state = 12;
                        _versao = "P-" + BA.NumberToString(B4AApplication.getVersionCode());
                        break;
                    // The state is overwritten to 19 before returning, so after the 100 ms Sleep
                    // the sub resumes at the POST instead of at state 13.
                    case 12:
                        this.state = 13;
                        _id_app = "YOUR_APP_ID";
                        parent._b4xloadingindicator1._show();
                        Common.Sleep(ba, this, 100);
                        this.state = 19;
                        return;
                    // Posts the form fields to the main page's API URL, then waits for the jobdone
                    // event raised for this job. State 20 receives that event.
                    case 19:
                        this.state = 13;
                        _j = new httpjob();
                        _j._initialize(ba, "", parent);
                        _j._postform(b4xpages._mainpage(ba)._url_api,
                                new String[]{"token", b4xpages._mainpage(ba)._apikey, "aplicativo", _id_app, "assunto", parent.tema, "gid", _gid, "do", "addrecord", "prompt", _txt_prompt, "versao", _versao});
                        Common.WaitFor("jobdone", ba, this, _j);
                        this.state = 20;
                        return;
                    // The completed job arrives as the first result value of the jobdone event.
                    case 20:
                        this.state = 13;
                        _j = (httpjob) result[0];
                        Common.LogImpl("733423399", BA.ObjectToString(_j._success), Colors.Magenta);
                        break;
                    case 13:
                        this.state = 18;
                        if (_j._success) {
                            this.state = 15;
                        } else {
                            this.state = 17;
                        }
                        break;
                    // The response body becomes the message text. It is stamped with the current
                    // date and time, shown as a non-user bubble and saved with the prompt,
                    // question, GUID and area.
                    case 15:
                        this.state = 18;
                        Common.LogImpl("733423401", _j._getstring(), 0);
                        parent._time_param = DateTime.Date(DateTime.getNow()) + " " + DateTime.Time(DateTime.getNow());
                        parent._addmensagem(_j._getstring(), parent._time_param, false);
                        parent._salvarregistro(parent.tema, parent._texto_prompt, parent._texto_pergunta, _j._getstring(), _gid, _palavras_chave, parent._time_param, _area);
                        break;
                    case 17:
                        this.state = 18;
                        _cs = new CSBuilder();
                        _cs.Initialize().Color(Colors.Red).Append(BA.ObjectToCharSequence("Falha na consulta!")).PopAll();
                        funcoes._showtoast(ba, BA.ObjectToString(_cs), false);
                        break;
                    // This step runs after both success and failure, so the indicator is always
                    // hidden and consultando is always cleared once the job returns.
                    case 18:
                        this.state = -1;
                        _j._release();
                        parent.consultando = false;
                        parent._b4xloadingindicator1._hide();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /** Draws the speech bubble background for a message of the given size. */
    public B4XViewWrapper.B4XBitmapWrapper _criarbalao(int _w, int _h, boolean _userfoto) throws Exception {
        // Takes the text size, adds padding and a tail strip, and draws the bubble into the shared
        // bitmap creator. It returns a cropped copy sized to that one bubble.
        B4XCanvas.B4XRect _r = null;
        bcpath _p = null;
        int _clr = 0;
        int _spacing1 = 0;
        int _margin1 = 0;
        int _w1 = 0;
        int _h1 = 0;
        // All sizes are divided by the XUI scale and rounded up. For example, with scale 2, _w =
        // 300, _h = 150, spacing = 12 and margin = 20 become 150, 75, 6 and 10. That gives _w1 =
        // 150 + 12 + 10 = 172 and _h1 = 75 + 12 = 87.
        _w = (int) Common.Ceil(_w / (double) B4XViewWrapper.XUI.getScale());
        _h = (int) Common.Ceil(_h / (double) B4XViewWrapper.XUI.getScale());
        _spacing1 = (int) Common.Ceil(spacing / (double) B4XViewWrapper.XUI.getScale());
        _margin1 = (int) Common.Ceil(margin / (double) B4XViewWrapper.XUI.getScale());
        _w1 = _w + _spacing1 * 2 + _margin1;
        _h1 = _h + _spacing1 * 2;
        // The bitmap creator only grows. Each side becomes the larger of its current size and the
        // required size, so it is reused for later smaller bubbles.
        if (bitmapCreator._mwidth < _w1 || bitmapCreator._mheight < _h1) {
            bitmapCreator._initialize(ba, (int) Common.Max(bitmapCreator._mwidth, _w1), (int) Common.Max(bitmapCreator._mheight, _h1));
        }
        // The whole target area is cleared to transparent first, so nothing from a previous bubble
        // remains.
        bitmapCreator._drawrect(bitmapCreator._targetrect, Colors.Transparent, true, 0);
        _r = new B4XCanvas.B4XRect();
        _p = new bcpath();
        if (_userfoto) {
            _clr = 0xFFF5F5F5;
        } else {
            _clr = 0xFFAFFFAF;
        }
        // User bubbles leave the margin strip free on the right, and the triangle tail starts at
        // the top-right corner. Other bubbles leave it free on the left, with the tail at the
        // top-left. Each triangle is 10 units deep, starting at y = 1.
        if (_userfoto) {
            // tail on the right side
            _r.Initialize(0f, 0f, _w1 - _margin1, _h1);
            _p._initialize(ba, (float) (_w1 - 1), 1f);
            _p._lineto(_w1 - 1 - (_margin1 + 10), 1f);
            _p._lineto(_w1 - 1 - _margin1, 10f);
            _p._lineto((float) (_w1 - 1), 1f);
        } else {
            // tail on the left side
            _r.Initialize((float) _margin1, 0f, _w1, _h1);
            _p._initialize(ba, 1f, 1f);
            _p._lineto(_margin1 + 10, 1f);
            _p._lineto((float) _margin1, 10f);
            _p._lineto(1f, 1f);
        }
        // The rounded body, the filled tail and a 2-wide stroke of the tail are drawn in the same
        // color, so the tail joins the body seamlessly.
        bitmapCreator._drawrectrounded(_r, _clr, true, 0, 10);
        bitmapCreator._drawpath(_p, _clr, true, 0);
        bitmapCreator._drawpath(_p, _clr, false, 2);
        // The crop skips row 0 and keeps _w1 by _h1 - 1, for example 172 by 86 in the example
        // above.
        return bitmapCreator._getbitmap().Crop(0, 1, _w1, _h1 - 1);
    }

    /**
     * Creates a new ImageView with no event name and returns it wrapped as a B4XView, ready to be
     * added to a container.
     */
    public B4XViewWrapper _criarimageview() throws Exception {
        ImageViewWrapper _img = null;
        _img = new ImageViewWrapper();
        _img.Initialize(ba, "");
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _img.getObject());
    }

    /**
     * Starts the prompt state machine. When a request is allowed, it ends by calling
     * _consultachatgpt.
     */
    public void _enviarprompt() throws Exception {
        ResumableSub_EnviarPrompt rsub = new ResumableSub_EnviarPrompt(this);
        rsub.resume(ba, null);
    }

    /**
     * Decides whether a new request may start. Without internet it shows a message box and stops,
     * except on developer devices, which continue. A request already in progress only produces a
     * toast. Otherwise it builds the prompt from _assunto, marks consultando and starts the
     * request.
     */
    public static class ResumableSub_EnviarPrompt extends BA.ResumableSub {
        CSBuilder _cs = null;
        int _result = 0;
        String _txt_prompt = "";
        pagedevocionalchat parent;

        public ResumableSub_EnviarPrompt(pagedevocionalchat parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 6;
                        if (funcoes._check_device_developer(ba)) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 6;
                        Common.LogImpl("733947649", "(DEV) EnviarPrompt", 0);
                        break;
                    case 6:
                        this.state = 7;
                        _cs = new CSBuilder();
                        break;
                    // When connected, states 9 to 13 are skipped entirely.
                    case 7:
                        this.state = 14;
                        if (!funcoes._isconnected(ba)) {
                            this.state = 9;
                        }
                        break;
                    case 9:
                        this.state = 10;
                        _cs.Initialize().Append(BA.ObjectToCharSequence("Sem conex\u00e3o com a internet!"))
                                .Append(BA.ObjectToCharSequence("\n"))
                                .Append(BA.ObjectToCharSequence("ATIVE A INTERNET para continuar...")).PopAll();
                        Common.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()), BA.ObjectToCharSequence("Sem conex\u00e3o"), "OK", "", "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
                                ba, true);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        this.state = 18;
                        return;
                    // The message box result arrives as the first value of the msgbox_result event
                    // and is stored but not otherwise used.
                    case 18:
                        this.state = 10;
                        _result = (Integer) result[0];
                        break;
                    // On devices that are not developer devices, the sub ends here after the
                    // offline message.
                    case 10:
                        this.state = 13;
                        if (Common.Not(funcoes._check_device_developer(ba))) {
                            this.state = 12;
                        }
                        break;
                    case 12:
                        this.state = 13;
                        return;
                    case 13:
                        this.state = 14;
                        break;
                    // Checking consultando here prevents a second request from starting while one
                    // is already running.
                    case 14:
                        this.state = 17;
                        if (parent.consultando) {
                            this.state = 16;
                        }
                        break;
                    case 16:
                        this.state = 17;
                        funcoes._showtoast(ba, "Consultando...", false);
                        return;
                    // consultando is set true before the request starts, so the close handlers can
                    // warn even during the initial 100 ms Sleep in ResumableSub_ConsultaChatGPT.
                    case 17:
                        this.state = -1;
                        _txt_prompt = "";
                        _txt_prompt = "Crie um devocional crist\u00e3o di\u00e1rio com base na seguinte condi\u00e7\u00e3o emocional de uma mulher fiel: \"Estou "
                                + Common.SmartStringFormatter("", b4xpages._mainpage(ba)._assunto.toLowerCase())
                                + "\". O devocional deve conter: 1) uma breve reflex\u00e3o devocional com linguagem acolhedora e inspiradora; 2) uma pequena ora\u00e7\u00e3o final relacionada ao tema. N\u00e3o inclua os t\u00edtulos Reflex\u00e3o ou Ora\u00e7\u00e3o. Escreva com tom espiritual, afetuoso e esperan\u00e7oso.";
                        parent._texto_pergunta = "Meu Devocional para: Estou " + b4xpages._mainpage(ba)._assunto.toLowerCase();
                        parent._time_param = DateTime.Date(DateTime.getNow()) + " " + DateTime.Time(DateTime.getNow());
                        parent.consultando = true;
                        parent._consultachatgpt(_txt_prompt);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Wraps the bitmap currently shown by the image view, so its width, height and pixels can be
     * reused as a B4X bitmap.
     */
    public B4XViewWrapper.B4XBitmapWrapper _getbitmapwrapper(ImageViewWrapper _iv) throws Exception {
        return (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), _iv.getBitmap());
    }

    /**
     * Public entry point that B4X code calls after constructing the class. It returns this
     * instance.
     */
    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
    }

    /**
     * Left empty; the jobdone event is received by the Wait For in ResumableSub_ConsultaChatGPT.
     */
    public void _jobdone(httpjob _j) throws Exception {
    }

    /**
     * Runs the query as a resumable sub. The caller continues before any rows are rendered.
     */
    public void _load_data(String _txt_sql) throws Exception {
        ResumableSub_Load_Data rsub = new ResumableSub_Load_Data(this, _txt_sql);
        rsub.resume(ba, null);
    }

    /**
     * Shows the indicator, waits 100 ms, runs the query on the main page's _sql_ia database and
     * adds each returned row as a message. When at least one row was found, it also updates the
     * title and adds a random illustration. The result set is always closed and the indicator
     * always hidden at the end.
     */
    public static class ResumableSub_Load_Data extends BA.ResumableSub {
        CSBuilder _cs = null;
        int _r = 0;
        pagedevocionalchat parent;
        String _txt_sql;

        public ResumableSub_Load_Data(pagedevocionalchat parent, String _txt_sql) {
            this.parent = parent;
            this._txt_sql = _txt_sql;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 4;
                        if (funcoes._check_device_developer(ba)) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        Common.LogImpl("733882114", "(DEV) Load_Data: " + _txt_sql, Colors.Cyan);
                        Common.LogImpl("733882115", BA.ObjectToString(b4xpages._mainpage(ba)._sb_cp), Colors.Yellow);
                        break;
                    // The 100 ms Sleep gives the loading indicator a chance to appear before the
                    // query runs.
                    case 4:
                        this.state = 5;
                        parent._b4xloadingindicator1._show();
                        Common.Sleep(ba, this, 100);
                        this.state = 16;
                        return;
                    // _total_lista counts every row in lista, not just those matching the query,
                    // and is only logged.
                    case 16:
                        this.state = 5;
                        parent._rs_lista = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), b4xpages._mainpage(ba)._sql_ia.ExecQuery(_txt_sql));
                        parent._total_lista = (int) dbutils3._rowcount(ba, b4xpages._mainpage(ba)._sql_ia, "lista", "");
                        break;
                    case 5:
                        this.state = 8;
                        if (funcoes._check_device_developer(ba)) {
                            this.state = 7;
                        }
                        break;
                    case 7:
                        this.state = 8;
                        Common.LogImpl("733882127", "rs_lista.RowCount: " + BA.NumberToString(parent._rs_lista.getRowCount()), 0);
                        Common.LogImpl("733882128", "total_lista: " + BA.NumberToString(parent._total_lista), 0);
                        break;
                    // With no rows, the flow skips to state 15, so neither the title nor the
                    // illustration is updated.
                    case 8:
                        this.state = 15;
                        if (parent._rs_lista.getRowCount() > 0) {
                            this.state = 10;
                        }
                        break;
                    // Moving to position -1 makes the first NextRow land on the first row.
                    case 10:
                        this.state = 11;
                        parent._rs_lista.setPosition(-1);
                        break;
                    case 11:
                        this.state = 14;
                        if (parent._rs_lista.NextRow()) {
                            this.state = 13;
                        }
                        break;
                    // Each row's tema is written back to the main page's _assunto, so the title
                    // built afterwards names the mood of the loaded devotional.
                    case 13:
                        this.state = 11;
                        parent._addmensagem(parent._rs_lista.GetString("resposta"), parent._rs_lista.GetString("data_hora"), false);
                        Common.LogImpl("733882142", "tema: " + parent._rs_lista.GetString("tema"), Colors.Cyan);
                        b4xpages._mainpage(ba)._assunto = parent._rs_lista.GetString("tema");
                        break;
                    case 14:
                        // random illustration below the messages
                        this.state = 15;
                        // The title names the mood read back with the rows.
                        (_cs = new CSBuilder()).Initialize().Color(Colors.White).Bold().Append(BA.ObjectToCharSequence("Meu Devocional para:")).Size(18)
                                .Append(BA.ObjectToCharSequence("\n"))
                                .Append(BA.ObjectToCharSequence("Estou " + b4xpages._mainpage(ba)._assunto.toLowerCase())).PopAll();
                        parent._lbtitle.setText(BA.ObjectToCharSequence(_cs.getObject()));
                        _cs = new CSBuilder();
                        // Rnd excludes the upper bound, so the image name ranges from
                        // biblia/1.webp to biblia/5.webp.
                        _r = Common.Rnd(1, 6);
                        _cs.Initialize();
                        _cs.Image(Common.LoadBitmap(File.getDirAssets(), "biblia/" + BA.NumberToString(_r) + ".webp").getObject(),
                                Common.DipToCurrent(140), Common.DipToCurrent(140), false);
                        _cs.PopAll();
                        parent._clv._addtextitem(_cs.getObject(), -1);
                        break;
                    // Runs whether or not rows were found.
                    case 15:
                        this.state = -1;
                        parent._rs_lista.Close();
                        parent._b4xloadingindicator1._hide();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Left empty; the message box result is received by the Wait For in ResumableSub_EnviarPrompt.
     */
    public void _msgbox_result(int _result) throws Exception {
    }

    /**
     * Inserts one row into lista in the main page's _sql_ia database. The columns come from the
     * arguments, the main page's week, year and day numbers, today's date and the current time in
     * ticks.
     */
    public String _salvarregistro(String _sttema, String _prompt, String _pergunta, String _resposta, String _gid, String _palavrachave, String _data_hora, String _area) throws Exception {
        Map _newData = null;
        _newData = new Map();
        _newData.Initialize();
        _newData.Put("tema", _sttema);
        _newData.Put("pergunta", _pergunta);
        _newData.Put("resposta", _resposta);
        _newData.Put("prompt", _prompt);
        _newData.Put("semana", b4xpages._mainpage(ba)._num_semana);
        _newData.Put("ano", b4xpages._mainpage(ba)._num_ano);
        _newData.Put("dia", b4xpages._mainpage(ba)._num_dia);
        _newData.Put("palavraschave", _palavrachave);
        _newData.Put("area", _area);
        _newData.Put("data_hora", _data_hora);
        _newData.Put("gid", _gid);
        // Today's date in yyyy-mm-dd is the value _b4xpage_appear compares against when it reloads
        // the day's devotional.
        _newData.Put("data", funcoes._returndateformat_yyyy_mm_dd(ba, DateTime.Date(DateTime.getNow())));
        _newData.Put("updated", DateTime.getNow());
        // dbutils3 builds the insert from the map's keys and values, so each key must match a
        // column of lista.
        dbutils3._insertmap(ba, b4xpages._mainpage(ba)._sql_ia, "lista", _newData);
        return "";
    }
}
