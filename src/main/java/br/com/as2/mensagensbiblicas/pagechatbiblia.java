/*
 * Shows a chat-style page. For the main page's current theme, a devotional prompt is posted as a
 * form to the main page's API URL, and each question and reply is drawn as a bubble in a custom
 * list view. Each message is rendered to a bitmap by the bbcode view and text engine, paired with
 * a bubble bitmap drawn by one shared bitmap creator, and placed in a row whose side alternates
 * through _ladodireito. A devotional reply adds SIM and NÃO items; tapping one removes them and
 * sends a shorter follow-up prompt built from the reply's last line. Every exchange is inserted
 * into table lista, and when the main page sets _atualiza_dados the page reloads stored pairs
 * instead of sending a prompt. The flags _consultando and _aguarda_resposta hold back closing and
 * new prompts while a request or an answer is pending.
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

import dominex.example.pinchzoomandmove;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Each instance gets its own BA in innerInitialize, while the sub table in htSubs is loaded once
 * and shared by all instances.
 */
public class pagechatbiblia extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Loaded on the first initialize and reused by every later instance, since innerInitialize
     * only loads it while it is still null.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public PanelWrapper _pnlchat = null;
    /**
     * List holding one panel per message, plus text items for the answer choices and the history
     * image; each item's value drives the click handlers.
     */
    public customlistview _clv = null;
    /**
     * A single bbcode view renders every message; its foreground ImageView holds only the latest
     * render.
     */
    public bbcodeview _bbcodeview1 = null;
    public bctextengine _bctextengine = null;
    /**
     * Shared drawing surface for bubbles, created at 300 x 300 and enlarged on demand by
     * _criabalao, so each bubble overwrites the previous one.
     */
    public bitmapcreator _bitmapcreator = null;
    /**
     * _margem and _espacamento are set in _class_globals to 10 and 6 dip in pixels; they pad the
     * text inside the bubble and the bubble inside its row.
     */
    public int _margem = 0;
    public int _espacamento = 0;
    /**
     * Flipped before each new live bubble, so consecutive messages alternate sides; true gives the
     * right-aligned style in _addmensagem.
     */
    public boolean _ladodireito = false;
    /**
     * Prompt text of the latest request, saved in the prompt column of its record.
     */
    public String _texto_prompt = "";
    /**
     * Theme copied from the main page when each request starts; it is sent as assunto and saved as
     * tema.
     */
    public String _temaatual = "";
    /**
     * Full text of the last successful reply; _clv_itemclick splits it on newlines and takes the
     * last line as the yes/no question.
     */
    public String _textoretorno = "";
    /**
     * Text shown as the user's side of an exchange and saved in the pergunta column by
     * _salvaregistro.
     */
    public String _texto_pergunta = "";
    public PanelWrapper _pnlab = null;
    public LabelWrapper _lbtitle = null;
    /**
     * Date and time of the current message; the time part uses the HH:mm format set in
     * _b4xpage_created.
     */
    public String _time_param = "";
    /**
     * Result set filled by Load_Data and closed once its rows have been turned into bubbles.
     */
    public SQL.ResultSetWrapper _rs_lista = null;
    /**
     * Count of every row in lista, independent of the query filter; it is only written to the
     * developer log.
     */
    public int _total_lista = 0;
    /**
     * True from the moment a prompt is sent until a successful reply arrives; it blocks new
     * prompts and delays closing.
     */
    public boolean _consultando = false;
    /**
     * Counts close attempts while a request runs: the first is refused, the second is let through.
     * It is reset to 0 on each appearance.
     */
    public int _conta_consulta = 0;
    public ImageViewWrapper _ivicon = null;
    public b4xloadingindicator _b4xloadingindicator1 = null;
    public b4xdialog _dialogo = null;
    /**
     * Maps theme title to subtitle; filled by _crialistas and read when a devotional reply updates
     * the header.
     */
    public b4xorderedmap _listatemas = null;
    public PanelWrapper _pbackground = null;
    /**
     * True while the SIM and NÃO items wait for a tap; closing is refused until one is chosen.
     */
    public boolean _aguarda_resposta = false;
    public LabelWrapper _lbinfo1 = null;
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
     * Creates this instance's BA only on the first call, so repeated calls keep the same one and
     * the same field values.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "br.com.as2.mensagensbiblicas.pagechatbiblia");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode class_globals is called through reflection and the method returns;
        // otherwise class_globals is raised as an event by name, which fills the fields with fresh
        // wrappers.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", pagechatbiblia.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Renders one message into a row of the chat list and scrolls to it. The text and its time are
     * rendered by the bbcode view, and that bitmap is copied into a new ImageView. A bubble bitmap
     * sized to the text is drawn behind it, and the row is appended with value -1, so item clicks
     * ignore it and long clicks do not copy it.
     */
    public String _addmensagem(String texto, String hora, boolean proprio) throws Exception {
        B4XViewWrapper painel = B4XViewWrapper.XUI.CreatePanel(ba, "");
        painel.setColor(Colors.Transparent);
        // Developer devices log the three arguments before rendering.
        if (funcoes._check_device_developer(ba)) {
            Common.LogImpl("728508166", texto, Colors.Green);
            Common.LogImpl("728508167", hora, Colors.Green);
            Common.LogImpl("728508168", BA.ObjectToString(proprio), Colors.Green);
        }
        // The bbcode view is reused for every message, so its runs must be replaced and rendered
        // before its foreground bitmap is read a few lines below.
        _bbcodeview1._runs = _criaruns(texto, hora);
        _bbcodeview1._render();
        B4XViewWrapper imgTexto = _novaimagemview();
        // The raw text is kept as the tag; _clv_itemlongclick reads it back from view index 1 to
        // copy it.
        imgTexto.setTag(texto);
        B4XViewWrapper.B4XBitmapWrapper bmpTexto = _bitmapde((ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),
                (ImageView) _bbcodeview1._foregroundimageview.getObject()));
        // Dividing by the engine scale turns bitmap pixels into layout size; for example, a 200 x
        // 60 bitmap at scale 2 is laid out at 100 x 30.
        int w = (int) (bmpTexto.getWidth() / _bctextengine._scale);
        int h = (int) (bmpTexto.getHeight() / _bctextengine._scale);
        _bitmapcreator._setbitmaptoimageview(bmpTexto, imgTexto);
        B4XViewWrapper imgBalao = _novaimagemview();
        // The bubble comes from the shared bitmap creator, whose bitmap the next call overwrites,
        // so it is set to its image view right away.
        B4XViewWrapper.B4XBitmapWrapper bmpBalao = _criabalao(w, h, proprio);
        _bitmapcreator._setbitmaptoimageview(bmpBalao, imgBalao);
        // Row height is the text height plus three spacings: one above the bubble, one above the
        // text inside it and one below; with h 30 and spacing 12 the row is 66 high.
        painel.SetLayoutAnimated(0, 0, 0, _clv._sv.getScrollViewContentWidth() - Common.DipToCurrent(2),
                h + _espacamento * 3);
        if (proprio) {
            // Own messages are aligned to the right edge
            painel.AddView((View) imgBalao.getObject(),
                    (int) (painel.getWidth() - bmpBalao.getWidth() * B4XViewWrapper.XUI.getScale()), _espacamento,
                    (int) (bmpBalao.getWidth() * B4XViewWrapper.XUI.getScale()),
                    (int) (bmpBalao.getHeight() * B4XViewWrapper.XUI.getScale()));
            // The text sits one spacing plus the margin in from the right edge, inside the bubble
            // body, which leaves the tail strip of margin width on that side.
            painel.AddView((View) imgTexto.getObject(), painel.getWidth() - _espacamento - _margem - w,
                    _espacamento * 2, w, h);
        } else {
            // Other-side bubbles start at x 0 with their tail on the left, and the text is shifted
            // right by the margin strip plus one spacing.
            painel.AddView((View) imgBalao.getObject(), 0, _espacamento,
                    (int) (bmpBalao.getWidth() * B4XViewWrapper.XUI.getScale()),
                    (int) (bmpBalao.getHeight() * B4XViewWrapper.XUI.getScale()));
            painel.AddView((View) imgTexto.getObject(), _espacamento + _margem, _espacamento * 2, w, h);
        }
        // Value -1 marks a plain message row for both click handlers.
        _clv._add(painel, -1);
        // Scrolling runs after a short sleep in ScrollToLastItem, so the new row is laid out
        // first.
        _scrolltolastitem();
        return "";
    }

    /**
     * Uses the same layout as _addmensagem, without developer logging, but the caller chooses the
     * item value. Load_Data passes the database id for stored devotional replies and -1 otherwise,
     * which decides whether a long click can copy the text.
     */
    public String _addmensagempos(String texto, String hora, boolean proprio, int valor) throws Exception {
        B4XViewWrapper painel = B4XViewWrapper.XUI.CreatePanel(ba, "");
        painel.setColor(Colors.Transparent);
        _bbcodeview1._runs = _criaruns(texto, hora);
        _bbcodeview1._render();
        B4XViewWrapper imgTexto = _novaimagemview();
        imgTexto.setTag(texto);
        B4XViewWrapper.B4XBitmapWrapper bmpTexto = _bitmapde((ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),
                (ImageView) _bbcodeview1._foregroundimageview.getObject()));
        int w = (int) (bmpTexto.getWidth() / _bctextengine._scale);
        int h = (int) (bmpTexto.getHeight() / _bctextengine._scale);
        _bitmapcreator._setbitmaptoimageview(bmpTexto, imgTexto);
        B4XViewWrapper imgBalao = _novaimagemview();
        B4XViewWrapper.B4XBitmapWrapper bmpBalao = _criabalao(w, h, proprio);
        _bitmapcreator._setbitmaptoimageview(bmpBalao, imgBalao);
        painel.SetLayoutAnimated(0, 0, 0, _clv._sv.getScrollViewContentWidth() - Common.DipToCurrent(2),
                h + _espacamento * 3);
        if (proprio) {
            painel.AddView((View) imgBalao.getObject(),
                    (int) (painel.getWidth() - bmpBalao.getWidth() * B4XViewWrapper.XUI.getScale()), _espacamento,
                    (int) (bmpBalao.getWidth() * B4XViewWrapper.XUI.getScale()),
                    (int) (bmpBalao.getHeight() * B4XViewWrapper.XUI.getScale()));
            painel.AddView((View) imgTexto.getObject(), painel.getWidth() - _espacamento - _margem - w,
                    _espacamento * 2, w, h);
        } else {
            painel.AddView((View) imgBalao.getObject(), 0, _espacamento,
                    (int) (bmpBalao.getWidth() * B4XViewWrapper.XUI.getScale()),
                    (int) (bmpBalao.getHeight() * B4XViewWrapper.XUI.getScale()));
            painel.AddView((View) imgTexto.getObject(), _margem + _espacamento, _espacamento * 2, w, h);
        }
        // valor becomes the item value that the click handlers read back.
        _clv._add(painel, valor);
        _scrolltolastitem();
        return "";
    }

    /**
     * Runs each time the page is shown: it resets the busy flags, picks the background for the
     * main page's time of day and refreshes the header. It then either reloads stored history or
     * sends a new devotional prompt.
     */
    public String _b4xpage_appear() throws Exception {
        // State left over from an earlier visit is cleared first, so the prompt sent below is not
        // refused by a stale _consultando.
        _b4xloadingindicator1._hide();
        _consultando = false;
        _aguarda_resposta = false;
        // periododia 2 picks fundo13, 1 picks fundo12, and any other value picks fundo11.
        int numeroFundo = b4xpages._mainpage(ba)._periododia == 2 ? 13
                : b4xpages._mainpage(ba)._periododia == 1 ? 12 : 11;
        pinchzoomandmove[] movezoom = new pinchzoomandmove[4];
        for (int indice = 0; indice < 4; indice++) {
            movezoom[indice] = new pinchzoomandmove();
        }
        BitmapDrawable fundo = new BitmapDrawable();
        // The asset is loaded at the full screen width and height, keeping its aspect ratio.
        fundo.Initialize(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
                "fundo" + BA.NumberToString(numeroFundo) + ".jpg", Common.PerXToCurrent(100.0F, ba),
                Common.PerYToCurrent(100.0F, ba), true).getObject());
        _pbackground.setBackground(fundo.getObject());
        _lbinfo1.setText(BA.ObjectToCharSequence(funcoes._randomprayerphrase(ba)));
        CSBuilder cs = new CSBuilder();
        cs.Initialize();
        // The header is the main page title in bold white, a newline, then the subtitle at size
        // 13.
        cs.Color(Colors.White).Bold()
                .Append(BA.ObjectToCharSequence(b4xpages._mainpage(ba)._titulo))
                .Size(13).Append(BA.ObjectToCharSequence("\n"))
                .Append(BA.ObjectToCharSequence(b4xpages._mainpage(ba)._subtitulo))
                .PopAll();
        _lbtitle.setText(BA.ObjectToCharSequence(cs.getObject()));
        funcoes._setshadowlayer(ba, (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                _lbtitle.getObject()), 1.0F, 1.0F, 1.0F, Colors.Black);
        // When the main page asks for refreshed data, the list is cleared and stored rows for the
        // current title are loaded; the flag is reset so the next appearance sends a prompt
        // instead.
        if (b4xpages._mainpage(ba)._atualiza_dados) {
            _clv._clear();
            _bbcodeview1._settext("");
            // Double quotes in the title are doubled so it stays inside one quoted SQL value; only
            // the first ten rows by ascending ID are loaded.
            _load_data("SELECT *, IFNULL(area,'') AS area FROM lista WHERE tema = \""
                    + Common.SmartStringFormatter("", b4xpages._mainpage(ba)._titulo).replace("\"", "\"\"")
                    + "\" ORDER BY ID ASC LIMIT 10");
            b4xpages._mainpage(ba)._atualiza_dados = false;
        } else {
            _enviarprompt();
        }
        // Close attempts are counted afresh for each visit.
        _conta_consulta = 0;
        return "";
    }

    public String _b4xpage_background() throws Exception {
        return "";
    }

    /**
     * Starts the CloseRequest state machine and hands back its wrapper; the boolean it returns
     * decides whether the page may close.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Called once when the page is created. It loads both layouts and sets the time format used by
     * every timestamp on the page. It configures the dialog and prepares the text engine and
     * bitmap creator that message rendering depends on.
     */
    public String _b4xpage_created(B4XViewWrapper root) throws Exception {
        _root = root;
        root.LoadLayout("lay_chat6", ba);
        // Every later DateTime.Time call on this page gives hours and minutes in 24-hour form,
        // such as 14:05.
        DateTime.setTimeFormat("HH:mm");
        BitmapDrawable fundo = new BitmapDrawable();
        fundo.Initialize(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(), "fundo11.jpg",
                Common.PerXToCurrent(100.0F, ba), Common.PerYToCurrent(100.0F, ba), true).getObject());
        _pbackground.setBackground(fundo.getObject());
        // The chat layout goes into _pnlchat, which the text engine below takes as its parent
        // view.
        _pnlchat.LoadLayout("lay_chat3", ba);
        _dialogo._initialize(ba, _root);
        _dialogo._tamanhomaximo = -1;
        _dialogo._corpadrao = Colors.White;
        _dialogo._cortexto = Colors.Gray;
        _dialogo._corfundo = -16745021;
        _bctextengine._initialize(ba,
                (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnlchat.getObject()));
        // Starts at 300 x 300; _criabalao enlarges it when a bubble needs more room.
        _bitmapcreator._initialize(ba, 300, 300);
        _ivicon.setBitmap(Common.LoadBitmap(File.getDirAssets(), "icon-religious-65.png").getObject());
        _pnlab.setColor(b4xpages._mainpage(ba)._primarycolor);
        // The theme map must be filled before any reply looks up a subtitle in it.
        _crialistas();
        // Fonts are scaled only when the user's font scale is above 1.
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
     * Close button. While a request runs, the first press only warns and a second press closes
     * anyway; while the SIM or NÃO choice is pending, every press is refused.
     */
    public String _btnfechar_click() throws Exception {
        if (_consultando) {
            // Pre-increment, so the first press after each appearance sees 1 and returns without
            // closing.
            if (++_conta_consulta == 1) {
                funcoes._showtoast(ba, "Consultando... AGUARDE!", false);
                return "";
            }
            funcoes._showtoast(ba, "Saindo sem finalizar consulta!", false);
        }
        if (_aguarda_resposta) {
            CSBuilder cs = new CSBuilder();
            cs.Initialize().Color(Colors.Red).Append(BA.ObjectToCharSequence("Selecione SIM ou N\u00c3O!")).PopAll();
            funcoes._showtoast(ba, BA.ObjectToString(cs), false);
            return "";
        }
        // Reached only when no request blocks closing and no answer is awaited.
        b4xpages._closepage(ba, this);
        return "";
    }

    /**
     * Builds two runs for the bbcode view: the message followed by a newline, then the time in a
     * smaller gray font, so the time sits under the text in the same bitmap.
     */
    public List _criaruns(String texto, String hora) throws Exception {
        bctextengine._bctextrun run = _bctextengine._createrun(texto + "\n");
        bctextengine._bctextrun run1 = _bctextengine._createrun(hora);
        run1.TextFont = B4XViewWrapper.XUI.CreateDefaultFont(10.0F);
        run1.TextColor = Colors.Gray;
        return Common.ArrayToList(new Object[]{run, run1});
    }

    /**
     * Sets the default field values and is run from innerInitialize; view wrappers start empty
     * here, and the spacing values are converted from dip.
     */
    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _pnlchat = new PanelWrapper();
        _clv = new customlistview();
        _bbcodeview1 = new bbcodeview();
        _bctextengine = new bctextengine();
        _bitmapcreator = new bitmapcreator();
        _margem = Common.DipToCurrent(10);
        _espacamento = Common.DipToCurrent(6);
        // Starts true, so the first flip before a live message gives false and the left-side
        // style.
        _ladodireito = true;
        _texto_prompt = "";
        _temaatual = "";
        _textoretorno = "";
        _texto_pergunta = "";
        _pnlab = new PanelWrapper();
        _lbtitle = new LabelWrapper();
        _time_param = "";
        _rs_lista = new SQL.ResultSetWrapper();
        _total_lista = 0;
        _consultando = false;
        _conta_consulta = 0;
        _ivicon = new ImageViewWrapper();
        _b4xloadingindicator1 = new b4xloadingindicator();
        _dialogo = new b4xdialog();
        _listatemas = new b4xorderedmap();
        _pbackground = new PanelWrapper();
        _aguarda_resposta = false;
        _lbinfo1 = new LabelWrapper();
        return "";
    }

    /**
     * Handles taps on list items. Value -1 marks plain rows and the history image, and -2 marks
     * the SIM and NÃO items added after a devotional reply; stored id values fall through and do
     * nothing.
     */
    public String _clv_itemclick(int index, Object value) throws Exception {
        if (value.equals(-1)) {
            return "";
        }
        if (value.equals(-2)) {
            _aguarda_resposta = false;
            // View 0 of a text item is its label; trimming drops the padding spaces around SIM or
            // NÃO.
            String sresposta = _clv._getpanel(index).GetView(0).getText().trim();
            Common.LogImpl("729163525", sresposta, Colors.Blue);
            // The two answer items were the last ones added by ConsultaChatGPT, so removing the
            // last item twice removes both.
            _clv._removeat(_clv._getsize() - 1);
            _clv._removeat(_clv._getsize() - 1);
            // The devotional prompt asks for the question on its own final line, so the reply's
            // last line is taken as the question; for a reply of verse, devotional and question on
            // three lines, sped has three parts and the question is passed on.
            String[] sped = Regex.Split("\n", _textoretorno);
            String stexto = sped[0];
            _comentariopergunta(sped[sped.length - 1], sresposta);
        }
        return "";
    }

    /**
     * Developer devices only. Long-pressing a row whose value is above -1 logs its first and last
     * lines and copies the full text to the clipboard; only Load_Data's stored devotional replies
     * carry such a value.
     */
    public String _clv_itemlongclick(int index, Object value) throws Exception {
        if (funcoes._check_device_developer(ba)) {
            if (value.equals(-1)) {
                return "";
            }
            if (BA.ObjectToNumber(value) > -1.0) {
                // View 1 of the row is the text image view, whose tag holds the raw message.
                Common.LogImpl("729294599", BA.ObjectToString(_clv._getpanel(index).GetView(1).getTag()), Colors.Magenta);
                String sconteudo = BA.ObjectToString(_clv._getpanel(index).GetView(1).getTag());
                Common.LogImpl("729294601", sconteudo, Colors.Blue);
                String[] sped = Regex.Split("\n", sconteudo);
                String sprimeira = sped[0];
                Common.LogImpl("729294610", "Primeira Linha", Colors.Cyan);
                Common.LogImpl("729294611", sprimeira, Colors.Cyan);
                String sultima = sped[sped.length - 1];
                Common.LogImpl("729294616", "\u00daltima Linha", Colors.Cyan);
                Common.LogImpl("729294617", sultima, Colors.Magenta);
                // The clipboard is cleared before the new text is set.
                BClipboard.clrText(ba);
                BClipboard.setText(ba, sconteudo);
                funcoes._showtoast(ba, "Texto copiado!", false);
            }
        }
        return "";
    }

    /**
     * Starts the devotional request; the caller returns at once while ResumableSub_ConsultaChatGPT
     * carries on.
     */
    public void _consultachatgpt(String stexto) throws Exception {
        new ResumableSub_ConsultaChatGPT(this, stexto).resume(ba, null);
    }

    /**
     * Starts the shorter follow-up request in ResumableSub_ConsultaChatGPT2 and returns at once.
     */
    public void _consultachatgpt2(String stexto) throws Exception {
        new ResumableSub_ConsultaChatGPT2(this, stexto).resume(ba, null);
    }

    /**
     * Each message needs its own ImageView, because the rendered bitmap or the bubble is set into
     * it and stays in the list row.
     */
    public B4XViewWrapper _novaimagemview() throws Exception {
        ImageViewWrapper v = new ImageViewWrapper();
        v.Initialize(ba, "");
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), v.getObject());
    }

    /**
     * Fills the ordered map of theme titles to subtitles. ConsultaChatGPT sets the header subtitle
     * from here, so a theme gets a subtitle from this map only if its title matches a key exactly.
     */
    public String _crialistas() throws Exception {
        Common.LogImpl("729032449", "CriaListas", Colors.Cyan);
        _listatemas._initialize(ba);
        _listatemas._put("Aben\u00e7oar o dia", "Comece o dia com b\u00ean\u00e7\u00e3os");
        _listatemas._put("Aben\u00e7oar a noite", "Tenha uma boa noite");
        _listatemas._put("Abrir os caminhos", "Que abram novas oportunidades");
        _listatemas._put("Acabar com injusti\u00e7as", "Que a justi\u00e7a prevale\u00e7a");
        _listatemas._put("Acabar com a solid\u00e3o", "Que seu cora\u00e7\u00e3o seja preenchido");
        _listatemas._put("Arrumar um emprego", "Que as portas se abram");
        _listatemas._put("Alcan\u00e7ar o perd\u00e3o", "Que o perd\u00e3o traga paz");
        _listatemas._put("Ajuda na Maternidade", "Uma maternidade repleta de amor");
        _listatemas._put("Alcan\u00e7ar a vit\u00f3ria", "Que a vit\u00f3ria seja sua");
        _listatemas._put("Afastar os perigos", "Que a prote\u00e7\u00e3o divina te guarde");
        _listatemas._put("Afastar pessoas erradas", "Que sejam afastadas de sua vida");
        _listatemas._put("Amparo divino", "Que o amparo divino te fortale\u00e7a");
        _listatemas._put("Afastar os maus esp\u00edritos", "Que a luz afaste as trevas");
        _listatemas._put("Aliviar a dor", "Que a dor seja suavizada");
        _listatemas._put("Agradecer gra\u00e7a alcan\u00e7ada", "Agrade\u00e7a com gratid\u00e3o");
        _listatemas._put("Afastar o medo", "Que a coragem substitua o medo");
        _listatemas._put("Alcan\u00e7ar um objetivo", "Que voc\u00ea se aproxime do seu objetivo");
        _listatemas._put("Ajuda em situa\u00e7\u00e3o dif\u00edcil", "Que a sabedoria chegue em tempos dif\u00edceis");
        _listatemas._put("Achar a verdade", "Que a verdade ilumine seu caminho");
        _listatemas._put("Aprender a orar", "Que a ora\u00e7\u00e3o se torne um ref\u00fagio");
        _listatemas._put("Combater a tristeza", "Que a alegria renas\u00e7a em seu cora\u00e7\u00e3o");
        _listatemas._put("Combater o des\u00e2nimo", "Que a esperan\u00e7a renove suas for\u00e7as");
        _listatemas._put("Combater estresse e ansiedade", "Que a serenidade envolva sua mente");
        _listatemas._put("Curar depress\u00e3o", "Que a luz divina traga cura");
        _listatemas._put("Confiar na palavra divina", "Que a confian\u00e7a guie suas a\u00e7\u00f5es");
        _listatemas._put("Cura de doen\u00e7a", "Que a cura traga sa\u00fade plena");
        _listatemas._put("Consolar uma pessoa", "Que seu consolo traga conforto");
        _listatemas._put("Criar melhor os filhos", "Que a sabedoria guie a cria\u00e7\u00e3o");
        _listatemas._put("Curar decep\u00e7\u00e3o e ang\u00fastia", "Que a dor se transforme em paz");
        _listatemas._put("Diminuir a saudade", "Que as boas mem\u00f3rias acalmem a saudade");
        _listatemas._put("Dormir com tranquilidade", "Que as noites sejam de descanso");
        _listatemas._put("Encontrar um amor", "Que o amor encontre seu caminho");
        _listatemas._put("Enfrentar as dificuldades", "Que a coragem te acompanhe");
        _listatemas._put("Estudar melhor", "Que a sabedoria ilumine seus estudos");
        _listatemas._put("Evitar a viol\u00eancia", "Que a paz e o respeito prevale\u00e7am");
        _listatemas._put("Fortalecer a f\u00e9", "Que sua f\u00e9 se renove");
        _listatemas._put("Fortalecer o amor", "Que o amor cres\u00e7a em sua vida");
        _listatemas._put("Fortalecer o corpo", "Que a sa\u00fade te acompanhe sempre");
        _listatemas._put("Liberta\u00e7\u00e3o", "Que a gra\u00e7a divina te liberte de tudo");
        _listatemas._put("Livramento", "Que o Senhor te livre de todo mal e perigo");
        _listatemas._put("Libertar do v\u00edcio", "Que a liberta\u00e7\u00e3o traga nova vida");
        _listatemas._put("Lidar com perda e trag\u00e9dia", "Que a esperan\u00e7a se renove");
        _listatemas._put("Manter a calma", "Que a serenidade te envolva");
        _listatemas._put("Manter a esperan\u00e7a", "Que a chama da esperan\u00e7a nunca se apague");
        _listatemas._put("Manter as amizades", "Que as amizades se fortale\u00e7am");
        _listatemas._put("Mudan\u00e7a de vida", "Que venha novas oportunidades e crescimento");
        _listatemas._put("Livrar das d\u00edvidas", "Que a prosperidade traga al\u00edvio");
        _listatemas._put("Livrar dos pecados", "Que a gra\u00e7a divina traga perd\u00e3o");
        _listatemas._put("Paz interior", "Que a paz interior te envolva");
        _listatemas._put("Restaura\u00e7\u00e3o do casamento", "Que o amor restaure seu casamento");
        _listatemas._put("Paz na fam\u00edlia", "Que a harmonia reine em sua fam\u00edlia");
        _listatemas._put("Proteger o trabalho", "Que seu trabalho e esfor\u00e7o sejam guardados");
        _listatemas._put("Passar em concursos", "Que a determina\u00e7\u00e3o te traga aprova\u00e7\u00e3o");
        _listatemas._put("Resistir a uma tenta\u00e7\u00e3o", "Que a for\u00e7a interior ajude a resistir");
        _listatemas._put("Preservar a sa\u00fade", "Que tenha h\u00e1bitos saud\u00e1veis");
        _listatemas._put("Prote\u00e7\u00e3o para os animais", "Que todos os seres sejam protegidos");
        _listatemas._put("Paz e uni\u00e3o", "Que a paz e a uni\u00e3o flores\u00e7am");
        _listatemas._put("Proteger contra o mal", "Que a prote\u00e7\u00e3o divina te guarde do mal");
        _listatemas._put("Recuperar a esperan\u00e7a", "Que a esperan\u00e7a renas\u00e7a");
        _listatemas._put("Restaurar antigo amor", "Que o amor encontre o caminho de volta");
        _listatemas._put("Sucesso nos neg\u00f3cios", "Prosperidade nos seus empreendimentos");
        _listatemas._put("Superar humilha\u00e7\u00f5es", "Que a dignidade te ajude a superar");
        _listatemas._put("Vencer os inimigos", "Fortale\u00e7a-se para superar desafios");
        _listatemas._put("Tomar a decis\u00e3o certa", "Que a sabedoria ilumine seu caminho");
        Common.LogImpl("729032516", BA.NumberToString(_listatemas._getsize()), Colors.Magenta);
        return "";
    }

    /**
     * Sends the follow-up after a SIM or NÃO tap. The user's choice is shown as a bubble made from
     * the question plus the answer, then a short prompt asks for a religious comment for someone
     * who gave that answer.
     */
    public String _comentariopergunta(String pergunta, String resposta) throws Exception {
        String prompt = "Fa\u00e7a um pequeno coment\u00e1rio religioso oferecendo orienta\u00e7\u00e3o para uma pessoa que respondeu "
                + resposta + " para esta pergunta: " + pergunta;
        // This text is also saved as the pergunta column of the follow-up record.
        _texto_pergunta = pergunta + " " + resposta;
        // Flipped first, so the answer bubble lands on the side opposite the reply above it.
        _ladodireito = Common.Not(_ladodireito);
        _time_param = DateTime.Date(DateTime.getNow()) + " " + DateTime.Time(DateTime.getNow());
        _addmensagem(_texto_pergunta, _time_param, _ladodireito);
        // Set before the request starts, so close attempts and new prompts are held back until the
        // reply arrives.
        _consultando = true;
        _consultachatgpt2(prompt);
        return "";
    }

    // Draws the speech bubble; the tail sits on the sender's side
    public B4XViewWrapper.B4XBitmapWrapper _criabalao(int largura, int altura, boolean proprio) throws Exception {
        // Inputs are pixels and BitmapCreator works in scale-free units, so every size is divided
        // by the XUI scale and rounded up. Example at scale 2: width 200, height 60, spacing 12,
        // margin 20 gives w 100, h 30, esp 6, marg 10, and a 122 x 42 bubble cropped to 122 x 41
        // (the top row is cut off).
        int w = (int) Common.Ceil((double) largura / B4XViewWrapper.XUI.getScale());
        int h = (int) Common.Ceil((double) altura / B4XViewWrapper.XUI.getScale());
        int esp = (int) Common.Ceil((double) _espacamento / B4XViewWrapper.XUI.getScale());
        int marg = (int) Common.Ceil((double) _margem / B4XViewWrapper.XUI.getScale());
        int espDuplo = esp * 2;
        int larguraTotal = w + espDuplo + marg;
        int alturaTotal = h + espDuplo;
        // The shared creator only grows: each side is raised to the larger of its current and
        // needed size, and the crop at the end takes just the area this bubble needs.
        if (_bitmapcreator._mwidth < larguraTotal || _bitmapcreator._mheight < alturaTotal) {
            _bitmapcreator._initialize(ba,
                    (int) Common.Max(_bitmapcreator._mwidth, larguraTotal),
                    (int) Common.Max(_bitmapcreator._mheight, alturaTotal));
        }
        // The target rectangle is filled with transparent color, so parts of the previous bubble
        // do not show through.
        _bitmapcreator._drawrect(_bitmapcreator._targetrect, Colors.Transparent, true, 0);
        B4XCanvas.B4XRect rect = new B4XCanvas.B4XRect();
        bcpath caminho = new bcpath();
        int cor;
        // The fill color depends only on which side the bubble is on.
        if (proprio) {
            cor = -657931;
        } else {
            cor = -6226016;
        }
        if (proprio) {
            // Own bubble: the body spans from x 0 to the width minus the margin strip, and the
            // tail is a triangle in the top right. With width 122 and margin 10, the tail points
            // are (121,1), (101,1) and (111,10).
            rect.Initialize(0.0F, 0.0F, larguraTotal - marg, alturaTotal);
            int direita = larguraTotal - 1;
            float xDireita = direita;
            caminho._initialize(ba, xDireita, 1.0F);
            caminho._lineto(direita - (marg + 10), 1.0F);
            caminho._lineto(direita - marg, 10.0F);
            caminho._lineto(xDireita, 1.0F);
        } else {
            float xMargem = marg;
            // The other side mirrors it: the body runs from x marg to the full width, and with
            // marg 10 the tail points are (1,1), (20,1) and (10,10).
            rect.Initialize(xMargem, 0.0F, larguraTotal, alturaTotal);
            caminho._initialize(ba, 1.0F, 1.0F);
            caminho._lineto(marg + 10, 1.0F);
            caminho._lineto(xMargem, 10.0F);
            caminho._lineto(1.0F, 1.0F);
        }
        // The body has corner radius 10; the tail path is filled and then stroked 2 wide in the
        // same color, so its edges blend into the body.
        _bitmapcreator._drawrectrounded(rect, cor, true, 0, 10);
        _bitmapcreator._drawpath(caminho, cor, true, 0);
        _bitmapcreator._drawpath(caminho, cor, false, 2);
        // The crop is taken from the creator's full bitmap, which may be larger than this bubble
        // after an earlier, bigger one.
        return _bitmapcreator._getbitmap().Crop(0, 1, larguraTotal, alturaTotal - 1);
    }

    /**
     * Checks the connection and sends the devotional prompt through ResumableSub_EnviarPrompt.
     */
    public void _enviarprompt() throws Exception {
        new ResumableSub_EnviarPrompt(this).resume(ba, null);
    }

    /**
     * Wraps the bitmap shown in the given ImageView; _addmensagem uses it on the bbcode view's
     * foreground image.
     */
    public B4XViewWrapper.B4XBitmapWrapper _bitmapde(ImageViewWrapper b) throws Exception {
        return (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                b.getBitmap());
    }

    /**
     * Must run before the page is used; it returns the instance itself.
     */
    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
    }

    /**
     * Starts Load_Data for the given query; rows appear after a short sleep, not before this call
     * returns.
     */
    public void _load_data(String txt_sql) throws Exception {
        new ResumableSub_Load_Data(this, txt_sql).resume(ba, null);
    }

    /**
     * Inserts one exchange into table lista of the main page's _sql_ia database. Week, year and
     * day come from the main page, data is today's date reformatted to yyyy-mm-dd, and updated is
     * the current time in milliseconds.
     */
    public String _salvaregistro(String tema, String prompt, String pergunta, String resposta, String gid,
            String palavrasChave, String dataHora, String area) throws Exception {
        Map registro = new Map();
        registro.Initialize();
        registro.Put("tema", tema);
        registro.Put("pergunta", pergunta);
        registro.Put("resposta", resposta);
        registro.Put("prompt", prompt);
        registro.Put("semana", b4xpages._mainpage(ba)._num_semana);
        registro.Put("ano", b4xpages._mainpage(ba)._num_ano);
        registro.Put("dia", b4xpages._mainpage(ba)._num_dia);
        registro.Put("palavraschave", palavrasChave);
        registro.Put("area", area);
        registro.Put("data_hora", dataHora);
        registro.Put("gid", gid);
        registro.Put("data", funcoes._returndateformat_yyyy_mm_dd(ba, DateTime.Date(DateTime.getNow())));
        registro.Put("updated", DateTime.getNow());
        dbutils3._insertmap(ba, b4xpages._mainpage(ba)._sql_ia, "lista", registro);
        return "";
    }

    public void _scrolltolastitem() throws Exception {
        new ResumableSub_ScrollToLastItem(this).resume(ba, null);
    }

    /**
     * Only B4XPAGE_CREATED is matched here, after the sender is stored; for any other name
     * SubNotFound is returned.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Empty handlers named after the events that the resumable subs wait for with WaitFor.
     */
    public void _jobdone(httpjob job) throws Exception {}

    public void _msgbox_result(int result) throws Exception {}

    /**
     * Decides whether a close request may close the page. When _dialogo._close reports true the
     * request is refused; while a request runs, the first attempt is refused and the second
     * allowed, each with a toast. A pending SIM or NÃO choice refuses closing; otherwise the list
     * is cleared and closing is allowed.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        CSBuilder _cs = null;
        pagechatbiblia parent;

        public ResumableSub_B4XPage_CloseRequest(pagechatbiblia parent) {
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
                        state = 6;
                        if (parent._dialogo._close(B4XViewWrapper.XUI.DialogResponse_Cancel)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 16;
                        if (parent._consultando) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        // Shares the counter with _btnfechar_click, so presses and close requests
                        // together count as attempts.
                        parent._conta_consulta++;
                        continue;
                    case 10:
                        state = 15;
                        if (parent._conta_consulta == 1) {
                            state = 12;
                            continue;
                        }
                        state = 14;
                        continue;
                    case 12:
                        state = 15;
                        funcoes._showtoast(ba, "Consultando... AGUARDE!", false);
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 14:
                        state = 15;
                        funcoes._showtoast(ba, "Saindo sem finalizar consulta!", false);
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 15:
                        state = 16;
                        continue;
                    case 16:
                        state = 19;
                        if (parent._aguarda_resposta) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        state = 19;
                        (_cs = new CSBuilder()).Initialize()
                                .Color(Colors.Red).Append(BA.ObjectToCharSequence("Selecione SIM ou N\u00c3O!")).PopAll();
                        funcoes._showtoast(ba, BA.ObjectToString(_cs), false);
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 19:
                        state = -1;
                        // Clearing here means the next appearance starts from an empty list and
                        // sends a new prompt instead of reloading history.
                        b4xpages._mainpage(ba)._atualiza_dados = false;
                        parent._clv._clear();
                        parent._bbcodeview1._settext("");
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Posts a devotional prompt as a form, waits for the reply and, on success, shows it with SIM
     * and NÃO choices, saves the exchange and updates the header. Only a successful job changes
     * the page flags; either way state 10 releases the job and hides the indicator.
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
        CSBuilder _cstitulo = null;
        pagechatbiblia parent;
        String _stexto;

        public ResumableSub_ConsultaChatGPT(pagechatbiblia parent, String stexto) {
            this.parent = parent;
            _stexto = stexto;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // Everything sent is prepared before any wait: the prompt gets a suffix
                        // asking for plain, line-separated text of at most 120 tokens, and a new
                        // guid ties the request to its saved record.
                        _palavras_chave = "B\u00edblia";
                        _param = " Responda sem formata\u00e7\u00e3o e em linhas separadas. Limite de 120 tokens.";
                        parent._texto_prompt = _stexto;
                        _txt_prompt = "";
                        _txt_prompt = parent._texto_prompt + _param;
                        parent._temaatual = b4xpages._mainpage(ba)._temaatual;
                        _area = "pergunta";
                        _gid = "";
                        _gid = funcoes._gera_guid(ba);
                        _versao = "";
                        continue;
                    case 1:
                        state = 6;
                        // _sb_cp false gives the version prefix G- and true gives P-, each
                        // followed by the version code; for example, code 12 gives G-12.
                        if (!b4xpages._mainpage(ba)._sb_cp) {
                            state = 3;
                            continue;
                        }
                        state = 5;
                        continue;
                    case 3:
                        state = 6;
                        _versao = "G-" + BA.NumberToString(B4AApplication.getVersionCode());
                        continue;
                    case 5:
                        state = 6;
                        _versao = "P-" + BA.NumberToString(B4AApplication.getVersionCode());
                        continue;
                    case 6:
                        state = 7;
                        _id_app = "Salmos-8";
                        // The short sleep lets the loading indicator draw before the request is
                        // posted; execution resumes in state 11.
                        parent._b4xloadingindicator1._show();
                        Common.Sleep(ba, this, 100);
                        state = 11;
                        return;
                    case 7:
                        state = 10;
                        // Only a successful job produces messages; a failed one goes straight to
                        // state 10.
                        if (_j._success) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        // Kept so that a later SIM or NÃO tap can take the question from the
                        // reply's last line.
                        parent._textoretorno = _j._getstring();
                        parent._time_param = DateTime.Date(DateTime.getNow()) + " " + DateTime.Time(DateTime.getNow());
                        parent._ladodireito = Common.Not(parent._ladodireito);
                        parent._addmensagem(_j._getstring(), parent._time_param, parent._ladodireito);
                        (_cs = new CSBuilder()).Initialize().BackgroundColor(Colors.White).Bold()
                                .Color(B4XViewWrapper.XUI.Color_RGB(0, 160, 0))
                                .Append(BA.ObjectToCharSequence("  SIM  ")).PopAll();
                        // Both answer items carry value -2, which _clv_itemclick treats as an
                        // answer choice.
                        parent._clv._addtextitem(_cs.getObject(), -2);
                        _cs.Initialize().BackgroundColor(Colors.White).Bold()
                                .Color(Colors.Red).Append(BA.ObjectToCharSequence("  N\u00c3O  ")).PopAll();
                        parent._clv._addtextitem(_cs.getObject(), -2);
                        // Saved with area pergunta, which Load_Data later uses to give this stored
                        // reply its id as item value.
                        parent._salvaregistro(parent._temaatual, parent._texto_prompt, parent._texto_pergunta,
                                _j._getstring(), _gid, _palavras_chave, parent._time_param, _area);
                        parent._consultando = false;
                        // From here the page waits for a SIM or NÃO tap before it can close.
                        parent._aguarda_resposta = true;
                        // The header switches to the current theme, with its subtitle taken from
                        // the theme map.
                        b4xpages._mainpage(ba)._titulo = b4xpages._mainpage(ba)._temaatual;
                        b4xpages._mainpage(ba)._subtitulo = BA.ObjectToString(
                                parent._listatemas._get(b4xpages._mainpage(ba)._titulo));
                        (_cstitulo = new CSBuilder()).Initialize();
                        _cstitulo.Color(Colors.White).Bold()
                                .Append(BA.ObjectToCharSequence(b4xpages._mainpage(ba)._titulo))
                                .Size(13)
                                .Append(BA.ObjectToCharSequence("\n"))
                                .Append(BA.ObjectToCharSequence(b4xpages._mainpage(ba)._subtitulo))
                                .PopAll();
                        parent._lbtitle.setText(BA.ObjectToCharSequence(_cstitulo.getObject()));
                        continue;
                    case 10:
                        state = -1;
                        _j._release();
                        parent._b4xloadingindicator1._hide();
                        continue;
                    case 11:
                        state = 7;
                        (_j = new httpjob())._initialize(ba, "", parent);
                        // Posted to the main page's API URL with the token, app id, theme, guid,
                        // action addrecord, full prompt and version.
                        _j._postform(b4xpages._mainpage(ba)._url_api,
                                new String[]{"token", b4xpages._mainpage(ba)._apikey,
                                "aplicativo", _id_app, "assunto", parent._temaatual, "gid",
                                _gid, "do", "addrecord", "prompt", _txt_prompt, "versao", _versao});
                        Common.WaitFor("jobdone", ba, this, _j);
                        state = 12;
                        return;
                    case 12:
                        state = 7;
                        _j = (httpjob) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Same request flow as ResumableSub_ConsultaChatGPT, but with a 50-token limit and area
     * orientação. The version field is only G or P without the version code. No answer items are
     * added, and a success clears both page flags.
     */
    public static class ResumableSub_ConsultaChatGPT2 extends BA.ResumableSub {
        String _palavras_chave = "";
        String _param = "";
        String _txt_prompt = "";
        String _area = "";
        String _gid = "";
        String _versao = "";
        String _id_app = "";
        httpjob _j = null;
        pagechatbiblia parent;
        String _stexto;

        public ResumableSub_ConsultaChatGPT2(pagechatbiblia parent, String stexto) {
            this.parent = parent;
            _stexto = stexto;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _palavras_chave = "B\u00edblia";
                        _param = " Responda sem formata\u00e7\u00e3o. Limite de 50 tokens.";
                        parent._texto_prompt = _stexto;
                        _txt_prompt = "";
                        _txt_prompt = parent._texto_prompt + _param;
                        parent._temaatual = b4xpages._mainpage(ba)._temaatual;
                        _area = "orienta\u00e7\u00e3o";
                        _gid = "";
                        _gid = funcoes._gera_guid(ba);
                        _versao = "";
                        continue;
                    case 1:
                        state = 6;
                        if (!b4xpages._mainpage(ba)._sb_cp) {
                            state = 3;
                            continue;
                        }
                        state = 5;
                        continue;
                    case 3:
                        state = 6;
                        // Unlike the devotional request, the version code is not appended here.
                        _versao = "G";
                        continue;
                    case 5:
                        state = 6;
                        _versao = "P";
                        continue;
                    case 6:
                        state = 7;
                        _id_app = "Salmos-8";
                        parent._b4xloadingindicator1._show();
                        Common.Sleep(ba, this, 100);
                        state = 11;
                        return;
                    case 7:
                        state = 10;
                        if (_j._success) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        Common.LogImpl("728377131", _j._getstring(), 0);
                        parent._textoretorno = _j._getstring();
                        parent._ladodireito = Common.Not(parent._ladodireito);
                        parent._time_param = DateTime.Date(DateTime.getNow()) + " " + DateTime.Time(DateTime.getNow());
                        parent._addmensagem(_j._getstring(), parent._time_param, parent._ladodireito);
                        parent._salvaregistro(parent._temaatual, parent._texto_prompt, parent._texto_pergunta,
                                _j._getstring(), _gid, _palavras_chave, parent._time_param, _area);
                        parent._consultando = false;
                        // Clearing both flags ends the question-and-answer round, so the page can
                        // close and a new prompt can be sent.
                        parent._aguarda_resposta = false;
                        continue;
                    case 10:
                        state = -1;
                        _j._release();
                        parent._b4xloadingindicator1._hide();
                        continue;
                    case 11:
                        state = 7;
                        (_j = new httpjob())._initialize(ba, "", parent);
                        _j._postform(b4xpages._mainpage(ba)._url_api,
                                new String[]{"token", b4xpages._mainpage(ba)._apikey,
                                "aplicativo", _id_app, "assunto", parent._temaatual, "gid",
                                _gid, "do", "addrecord", "prompt", _txt_prompt, "versao", _versao});
                        Common.WaitFor("jobdone", ba, this, _j);
                        state = 12;
                        return;
                    case 12:
                        state = 7;
                        _j = (httpjob) result[0];
                        Common.LogImpl("728377129", BA.ObjectToString(_j._success), Colors.Cyan);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Sends a devotional prompt for the main page's current theme after checking the connection
     * and that no request is already running.
     */
    public static class ResumableSub_EnviarPrompt extends BA.ResumableSub {
        CSBuilder _cs = null;
        int _result = 0;
        String _txt_prompt = "";
        pagechatbiblia parent;

        public ResumableSub_EnviarPrompt(pagechatbiblia parent) {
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
                        _cs = new CSBuilder();
                        continue;
                    case 1:
                        state = 8;
                        // Offline devices get a message box; after it is dismissed, state 12 and
                        // then state 4 let only developer devices go on.
                        if (!funcoes._isconnected(ba)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        {
                            state = 4;
                            _cs.Initialize()
                                    .Append(BA.ObjectToCharSequence("Sem conex\u00e3o com a internet!"))
                                    .Append(BA.ObjectToCharSequence("\n"))
                                    .Append(BA.ObjectToCharSequence("ATIVE A INTERNET para continuar...")).PopAll();
                            Common.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()),
                                    BA.ObjectToCharSequence("Sem conex\u00e3o"), "OK", "", "",
                                    (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null), ba, true);
                            // Waits for msgbox_result; state 12 stores the button code and
                            // continues at state 4.
                            Common.WaitFor("msgbox_result", ba, this, null);
                            state = 12;
                            return;
                        }
                    case 4:
                        state = 7;
                        if (Common.Not(funcoes._check_device_developer(ba))) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        // Returns without reaching state 11, so nothing is sent.
                        return;
                    case 7:
                        state = 8;
                        continue;
                    case 8:
                        state = 11;
                        // A request already in flight only triggers a toast; no second prompt is
                        // sent.
                        if (parent._consultando) {
                            state = 10;
                        }
                        continue;
                    case 10:
                        state = 11;
                        funcoes._showtoast(ba, "Consultando...", false);
                        return;
                    case 11:
                        state = -1;
                        _txt_prompt = "";
                        // The prompt asks for a verse, a devotional and a yes/no question on
                        // separate lines without headings; _clv_itemclick depends on the question
                        // being the last line.
                        _txt_prompt = "Selecione um vers\u00edculo da B\u00edblia com um tema voltado para \""
                                + Common.SmartStringFormatter("", b4xpages._mainpage(ba)._temaatual)
                                + "\". Crie um breve devocional baseado na mensagem do vers\u00edculo. Inclua o vers\u00edculo e, em uma nova linha, o devocional e em outra linha uma pergunta reflexiva relacionada ao devocional cuja resposta possa ser sim ou n\u00e3o. N\u00e3o inclua os t\u00edtulos Vers\u00edculo, Devocional e Pergunta.";
                        // The bubble for the user's side is a short sentence naming the theme in
                        // lower case, not the full prompt.
                        parent._texto_pergunta = "Um vers\u00edculo que fale sobre "
                                + b4xpages._mainpage(ba)._temaatual.toLowerCase();
                        parent._time_param = DateTime.Date(DateTime.getNow()) + " " + DateTime.Time(DateTime.getNow());
                        parent._ladodireito = Common.Not(parent._ladodireito);
                        parent._addmensagem(parent._texto_pergunta, parent._time_param, parent._ladodireito);
                        parent._consultando = true;
                        parent._consultachatgpt(_txt_prompt);
                        continue;
                    case 12:
                        state = 4;
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Runs the query, then turns each row into a question bubble and an answer bubble, ending with
     * a random Bible image when any rows were found.
     */
    public static class ResumableSub_Load_Data extends BA.ResumableSub {
        CSBuilder _cs = null;
        int _r = 0;
        pagechatbiblia parent;
        String _txt_sql;

        public ResumableSub_Load_Data(pagechatbiblia parent, String txt_sql) {
            this.parent = parent;
            _txt_sql = txt_sql;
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
                        state = 4;
                        if (funcoes._check_device_developer(ba)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        Common.LogImpl("728966914", "(DEV) Load_Data: " + _txt_sql, Colors.Cyan);
                        Common.LogImpl("728966915", BA.ObjectToString(b4xpages._mainpage(ba)._sb_cp), Colors.Yellow);
                        continue;
                    case 4:
                        state = 5;
                        parent._b4xloadingindicator1._show();
                        // Sleeping before the query lets the indicator appear; state 22 runs the
                        // query, then state 5 continues.
                        Common.Sleep(ba, this, 100);
                        state = 22;
                        return;
                    case 5:
                        state = 8;
                        if (funcoes._check_device_developer(ba)) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        state = 8;
                        Common.LogImpl("728966927",
                                "rs_lista.RowCount: " + BA.NumberToString(parent._rs_lista.getRowCount()), 0);
                        Common.LogImpl("728966928", "total_lista: " + BA.NumberToString(parent._total_lista), 0);
                        continue;
                    case 8:
                        state = 21;
                        // With no rows the image is skipped and state 21 closes the result set at
                        // once.
                        if (parent._rs_lista.getRowCount() > 0) {
                            state = 10;
                        }
                        continue;
                    case 10:
                        state = 11;
                        // Position -1 makes the first NextRow land on the first row.
                        parent._rs_lista.setPosition(-1);
                        continue;
                    case 11:
                        state = 20;
                        if (parent._rs_lista.NextRow()) {
                            state = 13;
                        }
                        continue;
                    case 13:
                        state = 14;
                        // Flip, add the question, flip back. The question goes on the flipped side
                        // and the answer on the original side, and _ladodireito ends each row
                        // unchanged, so every pair has the same layout.
                        parent._ladodireito = Common.Not(parent._ladodireito);
                        parent._addmensagem(parent._rs_lista.GetString("pergunta"),
                                parent._rs_lista.GetString("data_hora"), parent._ladodireito);
                        parent._ladodireito = Common.Not(parent._ladodireito);
                        continue;
                    case 14:
                        state = 19;
                        // Replies to devotional prompts get their database id as item value, so a
                        // developer long click can copy them; other replies get -1.
                        if (parent._rs_lista.GetString("area").equals("pergunta")) {
                            state = 16;
                            continue;
                        }
                        state = 18;
                        continue;
                    case 16:
                        state = 19;
                        parent._addmensagempos(parent._rs_lista.GetString("resposta"),
                                parent._rs_lista.GetString("data_hora"), parent._ladodireito,
                                parent._rs_lista.GetInt("id"));
                        continue;
                    case 18:
                        state = 19;
                        parent._addmensagempos(parent._rs_lista.GetString("resposta"),
                                parent._rs_lista.GetString("data_hora"), parent._ladodireito, -1);
                        continue;
                    case 19:
                        state = 11;
                        continue;
                    case 20:
                        {
                            state = 21;
                            _cs = new CSBuilder();
                            // Rnd excludes its upper bound, so one of the images 1 to 5 is picked.
                            _r = Common.Rnd(1, 6);
                            _cs.Initialize();
                            _cs.Image(Common.LoadBitmap(File.getDirAssets(),
                                    "biblia/" + BA.NumberToString(_r) + ".webp").getObject(),
                                    Common.DipToCurrent(140), Common.DipToCurrent(140), false);
                            _cs.PopAll();
                            // Value -1 keeps the image out of both click handlers.
                            parent._clv._addtextitem(_cs.getObject(), -1);
                            continue;
                        }
                    case 21:
                        state = -1;
                        // Closed once every row is shown; the rows cannot be read from it
                        // afterwards.
                        parent._rs_lista.Close();
                        parent._b4xloadingindicator1._hide();
                        continue;
                    case 22:
                        state = 5;
                        parent._rs_lista = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                                b4xpages._mainpage(ba)._sql_ia.ExecQuery(_txt_sql));
                        // Counts every row of lista, not only those the query matched.
                        parent._total_lista = (int) dbutils3._rowcount(ba, b4xpages._mainpage(ba)._sql_ia,
                                "lista", "");
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Waits 50 ms so a newly added row is laid out. It then scrolls to the last item only when the
     * list has items and its content is taller than the scroll view.
     */
    public static class ResumableSub_ScrollToLastItem extends BA.ResumableSub {
        pagechatbiblia parent;

        public ResumableSub_ScrollToLastItem(pagechatbiblia parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        Common.Sleep(ba, this, 50);
                        state = 9;
                        break;
                    case 1:
                        state = 8;
                        if (parent._clv._getsize() > 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 7;
                        // Scrolling is skipped when all content already fits in view.
                        if (parent._clv._sv.getScrollViewContentHeight() > parent._clv._sv.getHeight()) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        parent._clv._scrolltoitem(parent._clv._getsize() - 1);
                        continue;
                    case 7:
                        state = 8;
                        continue;
                    case 8:
                        state = -1;
                        continue;
                    case 9:
                        state = 1;
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }
}
