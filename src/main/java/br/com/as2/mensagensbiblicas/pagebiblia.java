/*
 * Shows one Bible book as a page: a side list of chapter cells, a list of the chosen chapter's
 * verses, and a button that marks the chapter as read. Most shared state is read from the main
 * page each time it is used: the book number and name, the database, the key-value stores, the
 * flags and the banner ad. Creation loads the layout and sizes the panels. The Appear coroutine
 * queries the book row, reloads the stored chapter and fills the chapter list. Clicking a chapter
 * reloads the verses and stores that chapter. Clicking a verse, or asking for bigger text,
 * requires a subscription; otherwise it opens the premium dialog. A verse click fills the main
 * page's card fields and opens the story page.
 */
package br.com.as2.mensagensbiblicas;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page state lives in the public fields below. The read-state key is built from _short_name and
 * _chapter_text in _atualizar_botao, _btncheck_click and the chapter cells, so all three must use
 * the same `short-chapter` format.
 */
public class pagebiblia extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so the sub table loaded by the first instance's innerInitialize is reused by every
     * later instance.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public B4XViewWrapper _pnlab = null;
    /**
     * One-based number of the chapter last loaded by _carregarcapitulo. It is stored under the
     * book number after a chapter click and at the end of Appear.
     */
    public int _chapter_number = 0;
    public customlistview _clvchapters = null;
    public customlistview _clvverses = null;
    public LabelWrapper _lbtitulo = null;
    /**
     * Zero-based index of the stored chapter. Appear sets it from the stored one-based value minus
     * one.
     */
    public int _num_chapter = 0;
    /**
     * Zero-based index of the chapter on screen. _btnfonte2_click reloads this chapter after
     * changing the size.
     */
    public int _capitulo_numero = 0;
    public PanelWrapper _pnlverses = null;
    /**
     * Verse text size. It stays 0 until Appear reads it, and Disappear writes it back only when it
     * is above 10.
     */
    public int _font_size = 0;
    public String _short_name = "";
    public String _chapter_text = "";
    public ButtonWrapper _btncheck = null;
    /**
     * Mirrors the stored read state of the current chapter; _atualizar_botao sets it from the
     * store.
     */
    public boolean _chapter_read = false;
    public PanelWrapper _pbanner = null;
    /**
     * Space kept at the bottom for the ad; it is forced to 0 when the main page's _fl_v is set.
     */
    public int _banner_height = 0;
    public starter._adsize _ad_size = null;
    public PanelWrapper _pcontent = null;
    public LabelWrapper _lbcompartilha = null;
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
     * Creates the BA once per instance, and the first instance also fills the static htSubs. In
     * shell mode _class_globals is invoked by reflection; otherwise the class_globals event is
     * raised.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "br.com.as2.mensagensbiblicas.pagebiblia");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", pagebiblia.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Opens the subscription page only when a connection exists. Offline, it shows a toast and
     * returns before the analytics event is sent.
     */
    public String _abrir_assinatura() throws Exception {
        if (!funcoes._isconnected(ba)) {
            funcoes._showtoast(ba,
                    "\u00c9 necess\u00e1rio conex\u00e3o de internet para acessar as informa\u00e7\u00f5es da assinatura!",
                    true);
            return "";
        }
        // The event is sent with a Map wrapper built around Null, so it carries no parameters.
        starter._analytics.SendEvent("Acesso_Assinatura",
                (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null));
        b4xpages._showpage(ba, "Page_Assina3");
        return "";
    }

    /**
     * Brings _btncheck's colour and text and _chapter_read in line with the stored state of the
     * current chapter. _btncheck must already be initialized; _carregarcapitulo ensures this by
     * adding the button row before calling here.
     */
    public String _atualizar_botao() throws Exception {
        String txtKey = _short_name + "-" + _chapter_text;
        // A boxed zero is used so that equals compares it against the stored object. A missing key
        // returns this default and so counts as unread.
        Integer zero = 0;
        // a stored value of 0 means the chapter has not been marked as read
        if (b4xpages._mainpage(ba)._kvs_cap._getdefault(txtKey, zero).equals(zero)) {
            // _chapter_read ends up false when the chapter is unmarked and true when it is marked;
            // _btncheck_click only writes while it is false.
            _chapter_read = false;
            B4XViewWrapper view = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    _btncheck.getObject());
            view.SetColorAndBorder(Colors.RGB(24, 110, 244), 0, Colors.RGB(24, 110, 244), Common.DipToCurrent(8));
            _btncheck.setText(BA.ObjectToCharSequence("Marcar cap\u00edtulo como lido"));
        } else {
            _chapter_read = true;
            B4XViewWrapper view = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    _btncheck.getObject());
            view.SetColorAndBorder(Colors.Gray, 0, Colors.Gray, Common.DipToCurrent(8));
            _btncheck.setText(BA.ObjectToCharSequence("Cap\u00edtulo lido"));
        }
        return "";
    }

    /**
     * Starts the Appear coroutine. It pauses at Sleep and at the async query, so most of the page
     * setup finishes after this call returns.
     */
    public void _b4xpage_appear() throws Exception {
        new ResumableSub_B4XPage_Appear(this).resume(ba, null);
    }

    public String _b4xpage_background() throws Exception {
        return "";
    }

    /**
     * Returns a wrapper over the coroutine, which completes with true on its first resume, so
     * every close request is allowed.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest request = new ResumableSub_B4XPage_CloseRequest(this);
        request.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), request);
    }

    public String _b4xpage_created(B4XViewWrapper root1) throws Exception {
        _root = root1;
        root1.LoadLayout("laybiblia", ba);
        // Scales fonts only above 1.0; at the default scale the layout's own sizes are kept.
        if (funcoes._getuserfontscale(ba) > 1.0F) {
            funcoes._scalefontsrecursive(ba,
                    (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _pnlab.getObject()));
            funcoes._scalefontsrecursive(ba, _pnlverses);
            funcoes._scalefontsrecursive(ba, _pbanner);
            funcoes._scalefontsrecursive(ba,
                    (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) _clvchapters._getbase().getObject()));
        }
        _ad_size = funcoes._getadsize(ba);
        _banner_height = _ad_size.Height;
        // The banner panel is 1 dip taller than the ad, because Appear places the ad at a top of 1
        // dip.
        _pbanner.setHeight(_banner_height + Common.DipToCurrent(1));
        // Without subscription level one, the banner is shown and pinned to the bottom of the
        // screen. A set _fl_v then overrides this by giving the banner zero height.
        if (!funcoes._isone(ba, b4xpages._mainpage(ba)._subscriptionLevel)) {
            _pbanner.setVisible(true);
            _pbanner.setTop(Common.PerYToCurrent(100.0F, ba) - _pbanner.getHeight());
        }
        if (b4xpages._mainpage(ba)._fl_v) {
            _banner_height = 0;
            _pbanner.setHeight(0);
            _pbanner.setVisible(false);
        }
        // The content panel gets left 0 and a height equal to the screen height minus the banner.
        // Example: an 800 px screen with a 50 px banner gives 750 px.
        scalexy._set_left_and_height(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _pcontent.getObject()), 0, Common.PerYToCurrent(100.0F, ba) - _banner_height);
        // The verses panel starts at the chapter list's right edge and is 1 dip shorter than the
        // content panel.
        scalexy._set_left_and_height(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _pnlverses.getObject()),
                scalexy._right(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _clvchapters._asview().getObject())), _pcontent.getHeight() - Common.DipToCurrent(1));
        // Both the list base and its scroll view leave room for the share label plus 1 dip, and
        // they are set to the same height.
        _clvverses._getbase().setHeight(_pnlverses.getHeight() - (_lbcompartilha.getHeight() + Common.DipToCurrent(1)));
        _clvverses._sv.setHeight(_pnlverses.getHeight() - (_lbcompartilha.getHeight() + Common.DipToCurrent(1)));
        CSBuilder cs = new CSBuilder();
        cs.Initialize();
        // The four Pops close the four styles opened (align, size, background, colour), so the
        // next text is plain.
        cs.VerticalAlign(-Common.DipToCurrent(1)).Size(11).BackgroundColor(Colors.RGB(240, 0, 240))
                .Color(Colors.White).Append(BA.ObjectToCharSequence(" PREMIUM ")).Pop().Pop().Pop().Pop();
        cs.Append(BA.ObjectToCharSequence(" Clique para compartilhar no seu status e stories "));
        cs.PopAll();
        _lbcompartilha.setText(BA.ObjectToCharSequence(cs.getObject()));
        return "";
    }

    /**
     * Pauses and detaches the shared banner ad, so Appear on any page can add it to its own banner
     * panel again once it has no parent.
     */
    public String _b4xpage_disappear() throws Exception {
        if (!b4xpages._mainpage(ba)._fl_v
                && b4xpages._mainpage(ba)._ad.IsInitialized()) {
            b4xpages._mainpage(ba)._ad.Pause();
            b4xpages._mainpage(ba)._ad.RemoveView();
        }
        // Clearing this flag makes the next Appear keep the current chapter instead of reloading
        // it.
        b4xpages._mainpage(ba)._atualiza_pagina = false;
        // Sizes of 10 or less are not saved, which includes the 0 left when Appear never ran.
        if (_font_size > 10) {
            b4xpages._mainpage(ba)._kvs_config._put("tam_fonte", _font_size);
        }
        return "";
    }

    public String _b4xpage_foreground() throws Exception {
        return "";
    }

    /**
     * It only ever marks the chapter as read; nothing here clears the stored value.
     */
    public String _btncheck_click() throws Exception {
        String txtKey = _short_name + "-" + _chapter_text;
        if (!_chapter_read) {
            B4XViewWrapper view = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    _btncheck.getObject());
            view.SetColorAndBorder(Colors.Gray, 0, Colors.Gray, Common.DipToCurrent(8));
            _btncheck.setText(BA.ObjectToCharSequence("Cap\u00edtulo lido"));
            // The stored value is the book number. Any value other than 0 counts as read in
            // _atualizar_botao and the chapter cells. _chapter_read is not changed here, so repeated
            // clicks rewrite the same key.
            b4xpages._mainpage(ba)._kvs_cap._put(txtKey, b4xpages._mainpage(ba)._book_number);
        }
        return "";
    }

    /**
     * Raises the verse text size by one and reloads the chapter so the new size reaches the rows;
     * only subscribers get this. Example: a size of 31 resets to 15 and then steps to 16, so sizes
     * cycle from 16 to 31.
     */
    public String _btnfonte2_click() throws Exception {
        if (!funcoes._isone(ba, b4xpages._mainpage(ba)._subsFlag)) {
            _info_assinatura("Aumentar texto");
            return "";
        }
        if (_font_size > 30) {
            _font_size = 15;
        }
        _font_size++;
        // The designer label's size matters because _carregarcapitulo derives the verse size from
        // it.
        _clvverses._designerlabel.setTextSize(_font_size);
        _carregarcapitulo(_capitulo_numero);
        return "";
    }

    public String _btnhome_click() throws Exception {
        b4xpages._closepage(ba, this);
        return "";
    }

    /**
     * Replaces the verse list with the verses of one chapter, queried for the main page's book. It
     * then appends the button row, refreshes the button and scrolls to the top. index is
     * zero-based.
     */
    public String _carregarcapitulo(int index) throws Exception {
        if (funcoes._check_device_developer(ba)) {
            Common.LogImpl("716449537", "(DEV) CarregarCapitulo: " + BA.NumberToString(index), 0);
        }
        _chapter_number = index + 1;
        String txtSql = "SELECT id, chapter, verse, text FROM verse WHERE book_number = "
                + BA.NumberToString(b4xpages._mainpage(ba)._book_number) + " AND chapter = "
                + BA.NumberToString(_chapter_number);
        if (funcoes._check_device_developer(ba)) {
            Common.LogImpl("716449542", txtSql, 0);
        }
        CSBuilder cs = new CSBuilder();
        SQL.ResultSetWrapper rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                b4xpages._mainpage(ba)._sql.ExecQuery(txtSql));
        // Verses are drawn 4 units smaller than the designer label; a designer size of 16 gives
        // 12.
        int fontSize = (int) _clvverses._designerlabel.getTextSize() - 4;
        _clvverses._clear();
        // Each result row becomes one text item. An empty result leaves only the button row.
        while (rs.NextRow()) {
            // Only row[2] is read later, and a null text becomes an empty string.
            Object[] row = new Object[3];
            for (int i = 0; i < 3; i++) {
                row[i] = new Object();
            }
            row[0] = rs.GetInt("chapter");
            row[1] = rs.GetInt("verse");
            if ((row[2] = rs.GetString("text")) == null) {
                row[2] = "";
            }
            // verse number in bold, then the verse text on the next line
            cs.Initialize().Color(B4XViewWrapper.XUI.Color_RGB(70, 70, 70)).Size(fontSize).Bold()
                    .Typeface(TypefaceWrapper.DEFAULT).Append(BA.ObjectToCharSequence(rs.GetInt("verse"))).Pop()
                    .Pop().Pop().Pop().Append(BA.ObjectToCharSequence("\n"));
            cs.Append(BA.ObjectToCharSequence(row[2])).PopAll();
            // The item value is the verse id, so a verse click never carries the -1 of the button
            // row.
            _clvverses._addtextitem(cs.getObject(), rs.GetInt("id"));
        }
        rs.Close();
        // The button row is added last with value -1. _criar_item_botao initializes _btncheck
        // again on every load.
        _clvverses._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                _criar_item_botao().getObject()), -1);
        // This runs after the button exists, so the new button shows the stored read state.
        _atualizar_botao();
        _clvverses._jumptoitem(0);
        return "";
    }

    /**
     * Resets the view and state fields to new, uninitialized wrappers and to zero or empty values.
     * The module fields below _lbcompartilha are not assigned here.
     */
    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _pnlab = new B4XViewWrapper();
        _chapter_number = 0;
        _clvchapters = new customlistview();
        _clvverses = new customlistview();
        _lbtitulo = new LabelWrapper();
        _num_chapter = 0;
        _capitulo_numero = 0;
        _pnlverses = new PanelWrapper();
        _font_size = 0;
        _short_name = "";
        _chapter_text = "";
        _btncheck = new ButtonWrapper();
        _chapter_read = false;
        _pbanner = new PanelWrapper();
        _banner_height = 0;
        _ad_size = new starter._adsize();
        _pcontent = new PanelWrapper();
        _lbcompartilha = new LabelWrapper();
        return "";
    }

    /**
     * The index is zero-based and the title shows index + 1. After loading, the one-based chapter
     * is stored under the book number, so Appear reopens it next time.
     */
    public String _clvchapters_itemclick(int index, Object value) throws Exception {
        _capitulo_numero = index;
        _chapter_text = BA.NumberToString(index + 1);
        _lbtitulo.setText(BA.ObjectToCharSequence(b4xpages._mainpage(ba)._book_name + " "
                + _chapter_text));
        _carregarcapitulo(_capitulo_numero);
        b4xpages._mainpage(ba)._kvs_config._put(BA.NumberToString(b4xpages._mainpage(ba)._book_number),
                _chapter_number);
        return "";
    }

    public String _clvverses_itemclick(int index, Object value) throws Exception {
        // The read button's row (value -1) holds no verse.
        if (BA.ObjectToNumber(value) == -1) {
            return "";
        }
        // Verse sharing is a subscriber feature; other users get the premium dialog titled with
        // this action.
        if (!funcoes._isone(ba, b4xpages._mainpage(ba)._subsFlag)) {
            _info_assinatura("Compartilhar trecho da B\u00edblia");
            return "";
        }
        // The first view of the item panel is the label that holds the text built by
        // _carregarcapitulo.
        String text = _clvverses._getpanel(index).GetView(0).getText();
        // first line is the verse number, second line is the verse text
        String[] parts = Regex.Split("\n", text);
        // Example: the text "5\n<verse>" gives the card the text after the newline and the author
        // "<book> <chapter>:5". Text with no newline gives an empty card text.
        b4xpages._mainpage(ba)._cardtext = parts.length > 1 ? parts[1] : "";
        b4xpages._mainpage(ba)._cardauthor = b4xpages._mainpage(ba)._book_name + " "
                + _chapter_text + ":" + parts[0];
        b4xpages._mainpage(ba)._atualiza_cartao = true;
        // Clearing _atualiza_pagina keeps Appear from reloading this chapter when the user returns
        // from the story page.
        b4xpages._mainpage(ba)._atualiza_pagina = false;
        b4xpages._showpage(ba, "Page_Story");
        return "";
    }

    /**
     * Builds a square chapter cell from the "cell" layout, with each side equal to the list
     * height. The label is grey when the key is marked read and the main page's primary colour
     * otherwise.
     */
    public PanelWrapper _criar_item_capitulo(String text, String txtKey) throws Exception {
        B4XViewWrapper cell = B4XViewWrapper.XUI.CreatePanel(ba, "");
        cell.SetLayoutAnimated(0, 0, 0, _clvchapters._asview().getHeight(), _clvchapters._asview().getHeight());
        cell.LoadLayout("cell", ba);
        Integer zero = 0;
        // The cell layout's first view is a panel, and that panel's first view is the label.
        PanelWrapper panel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) cell.GetView(0).getObject());
        LabelWrapper label = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) panel.GetView(0).getObject());
        if (b4xpages._mainpage(ba)._kvs_cap._getdefault(txtKey, zero).equals(zero)) {
            label.setColor(b4xpages._mainpage(ba)._primarycolor);
        } else {
            label.setColor(Colors.Gray);
        }
        label.setText(BA.ObjectToCharSequence(text));
        return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) cell.getObject());
    }

    /**
     * Builds a 60 dip row for _btncheck, placed at 1% from the left and 12 dip from the top. The
     * event name "btnCheck" routes clicks to _btncheck_click.
     */
    public PanelWrapper _criar_item_botao() throws Exception {
        if (funcoes._check_device_developer(ba)) {
            Common.LogImpl("716711681", "(DEV) CreateListItem", 0);
        }
        PanelWrapper panel = new PanelWrapper();
        panel.Initialize(ba, "");
        panel.SetLayoutAnimated(0, 0, 0, Common.PerXToCurrent(100.0F, ba), Common.DipToCurrent(60));
        _btncheck.Initialize(ba, "btnCheck");
        B4XViewWrapper view = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                _btncheck.getObject());
        view.SetColorAndBorder(Colors.RGB(24, 110, 244), 0, Colors.RGB(24, 110, 244), Common.DipToCurrent(8));
        _btncheck.setTextColor(Colors.White);
        _btncheck.setTextSize(18.0F);
        _btncheck.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        panel.AddView(_btncheck.getObject(), Common.PerXToCurrent(1.0F, ba),
                Common.DipToCurrent(12), Common.PerXToCurrent(99.0F, ba), Common.DipToCurrent(44));
        return panel;
    }

    /**
     * Starts the premium dialog and returns before the user answers.
     */
    public void _info_assinatura(String info) throws Exception {
        new ResumableSub_InfoAssinatura(this, info).resume(ba, null);
    }

    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
    }

    /**
     * Only B4XPAGE_CREATED is dispatched directly; any other name returns SubNotFound.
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
     * Left empty; the dialog's answer reaches the waiting coroutine through its result array.
     */
    public void _msgbox_result(int result) throws Exception {}

    /**
     * Left empty; the query outcome reaches Appear through result[0] and result[1].
     */
    public void _sqlbiblia_querycomplete(boolean success, SQL.ResultSetWrapper rs) throws Exception {}

    /**
     * Appear as a state machine. States 1 to 19 handle the banner ad for users below subscription
     * level one. States 20 to 55 rebuild the page only when _atualiza_pagina is set. It returns at
     * each Sleep or WaitFor and continues in states 56 to 61.
     */
    public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
        /**
         * Bounds of the chapter loop: from 1 up to the count in _row[1], with step 1.
         */
        int limit45;
        int step45;
        String _txt_sql = "";
        Object _senderfilter = null;
        boolean _success = false;
        SQL.ResultSetWrapper _rs = null;
        /**
         * Holds the last book row read, which state 42 and the loop use after the query.
         */
        Object[] _row = null;
        int _i = 0;
        pagebiblia parent;

        public ResumableSub_B4XPage_Appear(pagebiblia parent) {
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
                        state = 20;
                        if (!funcoes._isone(ba, b4xpages._mainpage(ba)._subscriptionLevel)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 19;
                        // The ad is added only when it has no parent, for example after Disappear
                        // removed it.
                        if (b4xpages._mainpage(ba)._ad.IsInitialized()) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 12;
                        if (b4xpages._mainpage(ba)._ad.getParent() == null) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 12;
                        this.parent._pbanner.AddView(b4xpages._mainpage(ba)._ad.getObject(), 0,
                                Common.DipToCurrent(1), Common.PerXToCurrent(100.0F, ba),
                                b4xpages._mainpage(ba)._adheight);
                        continue;
                    case 12:
                        state = 13;
                        continue;
                    case 13:
                        state = 18;
                        // The banner is loaded only once; later visits only resume it.
                        if (!b4xpages._mainpage(ba)._ad_load) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 18;
                        b4xpages._mainpage(ba)._loadbannerad();
                        continue;
                    case 18:
                        state = 19;
                        b4xpages._mainpage(ba)._ad.Resume();
                        continue;
                    case 19:
                        state = 20;
                        continue;
                    case 20:
                        state = 55;
                        // Without the flag, the page keeps its previous content and only the ad is
                        // handled.
                        if (b4xpages._mainpage(ba)._atualiza_pagina) {
                            state = 22;
                        }
                        continue;
                    case 22:
                        state = 23;
                        this.parent._lbtitulo.setText(BA.ObjectToCharSequence(""));
                        this.parent._clvverses._clear();
                        this.parent._clvchapters._clear();
                        this.parent._pnlab.setColor(b4xpages._mainpage(ba)._primarycolor);
                        continue;
                    case 23:
                        state = 26;
                        // When _sb_cp is false, the stored size is first reset to 16 and then read
                        // back.
                        if (!b4xpages._mainpage(ba)._sb_cp) {
                            state = 25;
                        }
                        continue;
                    case 25:
                        state = 26;
                        b4xpages._mainpage(ba)._kvs_config._put("tam_fonte", 16);
                        continue;
                    case 26:
                        state = 27;
                        // Both reads have defaults: no stored size gives 16, and no stored chapter
                        // for the book gives 1 and so index 0.
                        this.parent._font_size = (int) BA.ObjectToNumber(b4xpages._mainpage(ba)._kvs_config
                                ._getdefault("tam_fonte", 16));
                        this.parent._clvverses._designerlabel.setTextSize(this.parent._font_size);
                        // the last chapter opened in this book is stored under the book number
                        this.parent._num_chapter = (int) (BA.ObjectToNumber(b4xpages._mainpage(ba)._kvs_config
                                ._getdefault(BA.NumberToString(b4xpages._mainpage(ba)._book_number), 1)) - 1.0);
                        continue;
                    case 27:
                        state = 32;
                        // The title, the read key and a reload by bigger text take the stored
                        // chapter. Example: stored 3 gives index 2 and the title "<book name> 3".
                        this.parent._capitulo_numero = this.parent._num_chapter;
                        this.parent._chapter_text = BA.NumberToString(this.parent._num_chapter + 1);
                        continue;
                    case 32:
                        state = 33;
                        this.parent._lbtitulo.setText(BA.ObjectToCharSequence(b4xpages._mainpage(ba)._book_name + " "
                                + this.parent._chapter_text));
                        // A 10 ms sleep lets the cleared title and lists redraw before the query
                        // runs; execution resumes in state 56.
                        Common.Sleep(ba, this, 10);
                        state = 56;
                        return;
                    case 33:
                        state = 42;
                        // On failure, state 41 logs the last exception, and then the flow joins
                        // state 42 just as it does on success.
                        if (_success) {
                            state = 35;
                            continue;
                        }
                        state = 41;
                        continue;
                    case 35:
                        state = 36;
                        continue;
                    case 36:
                        state = 39;
                        if (_rs.NextRow()) {
                            state = 38;
                        }
                        continue;
                    case 38:
                        {
                            state = 36;
                            // Only _row[1] (the chapter count) and _row[3] (the short name) are
                            // read later.
                            int length = (_row = new Object[4]).length;
                            for (int i = 0; i < length; i++) {
                                _row[i] = new Object();
                            }
                            _row[0] = _rs.GetInt("id");
                            _row[1] = _rs.GetInt("chapter_numbers");
                            _row[2] = _rs.GetString("long_name");
                            _row[3] = _rs.GetString("short_name");
                            continue;
                        }
                    case 39:
                        state = 42;
                        _rs.Close();
                        continue;
                    case 41:
                        state = 42;
                        Common.LogImpl("716056377", BA.ObjectToString(Common.LastException(ba)), 0);
                        continue;
                    case 42:
                        state = 43;
                        // _carregarcapitulo takes the zero-based index and sets _chapter_number to
                        // index + 1, which state 54 then stores. Its read key needs this book's
                        // short name.
                        this.parent._short_name = BA.ObjectToString(_row[3]);
                        this.parent._carregarcapitulo(this.parent._num_chapter);
                        // The chapter list is cleared again and refilled below, with black as its
                        // default text colour.
                        this.parent._clvchapters._defaulttextcolor = B4XViewWrapper.XUI.Color_Black;
                        this.parent._clvchapters._clear();
                        continue;
                    case 43:
                        state = 50;
                        this.step45 = 1;
                        // Example: a book with 50 chapters adds cells 1 to 50.
                        limit45 = (int) BA.ObjectToNumber(_row[1]);
                        _i = 1;
                        state = 58;
                        continue;
                    case 45:
                        state = 46;
                        continue;
                    case 46:
                        state = 49;
                        // yield briefly so the list can draw while chapters are being added
                        if (_i == 20) {
                            state = 48;
                        }
                        continue;
                    case 48:
                        state = 49;
                        // This happens only once, at item 20; it resumes in state 60 and then adds
                        // that item.
                        Common.Sleep(ba, this, 10);
                        state = 60;
                        return;
                    case 49:
                        state = 59;
                        this.parent._short_name = BA.ObjectToString(_row[3]);
                        // Each cell's value is its read key; chapter 3 gets "<short>-3", the same
                        // format _atualizar_botao uses.
                        this.parent._clvchapters._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                this.parent._criar_item_capitulo(BA.NumberToString(_i),
                                this.parent._short_name + "-"
                                + BA.NumberToString(_i)).getObject()),
                                this.parent._short_name + "-"
                                + BA.NumberToString(_i));
                        continue;
                    case 50:
                        state = 51;
                        // A pause after filling lets the list lay out before the jump.
                        Common.Sleep(ba, this, 10);
                        state = 61;
                        return;
                    case 51:
                        state = 54;
                        // Indexes 0 and 1 need no jump; a larger stored index scrolls the chapter
                        // list to that cell.
                        if (this.parent._num_chapter > 1) {
                            state = 53;
                        }
                        continue;
                    case 53:
                        state = 54;
                        this.parent._clvchapters._jumptoitem(this.parent._num_chapter);
                        continue;
                    case 54:
                        state = 55;
                        // The chapter is stored even when it is unchanged, so a first visit saves
                        // chapter 1.
                        b4xpages._mainpage(ba)._kvs_config._put(BA.NumberToString(b4xpages._mainpage(ba)._book_number),
                                this.parent._chapter_number);
                        continue;
                    case 55:
                        state = -1;
                        continue;
                    case 56:
                        {
                            state = 33;
                            _txt_sql = "";
                            // The async query's success flag and result set arrive together in
                            // state 57.
                            _txt_sql = "SELECT id, chapter_numbers, long_name, short_name FROM book WHERE book_number = \""
                                    + BA.NumberToString(b4xpages._mainpage(ba)._book_number) + "\"";
                            // The returned sender filter ties the WaitFor to this query's
                            // completion event.
                            _senderfilter = b4xpages._mainpage(ba)._sql.ExecQueryAsync(ba, "SQLBiblia", _txt_sql,
                                    (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null));
                            Common.WaitFor("sqlbiblia_querycomplete", ba, this, _senderfilter);
                            state = 57;
                            return;
                        }
                    case 57:
                        state = 33;
                        _success = (Boolean) result[0];
                        _rs = (SQL.ResultSetWrapper) result[1];
                        continue;
                    case 58:
                        {
                            state = 50;
                            // This is the for-loop test written as a state; with step 1, only the
                            // first condition can hold.
                            if (step45 > 0 && _i <= limit45 || step45 < 0 && _i >= limit45) {
                                state = 45;
                            }
                            continue;
                        }
                    case 59:
                        state = 58;
                        _i += this.step45;
                        continue;
                    case 60:
                        state = 49;
                        continue;
                    case 61:
                        state = 51;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Has a single working state: state 0 returns true and ends.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        pagebiblia parent;

        public ResumableSub_B4XPage_CloseRequest(pagebiblia parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                int state = this.state;
                if (state == -1) {
                    break;
                }
                if (state != 0) {
                    continue;
                }
                this.state = -1;
                Common.ReturnFromResumableSub(this, true);
                return;
            }
            Common.ReturnFromResumableSub(this, null);
        }
    }

    /**
     * Shows the premium dialog with _info as its title. State 0 builds it and waits, state 5
     * stores the answer, and state 1 opens the subscription page only on POSITIVE. State 4 then
     * ends the coroutine.
     */
    public static class ResumableSub_InfoAssinatura extends BA.ResumableSub {
        CSBuilder _cs = null;
        int _result = 0;
        pagebiblia parent;
        String _info;

        public ResumableSub_InfoAssinatura(pagebiblia parent, String info) {
            this.parent = parent;
            _info = info;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                int state = this.state;
                if (state == -1) {
                    return;
                }
                if (state == 0) {
                    break;
                }
                if (state != 1) {
                    if (state != 3) {
                        if (state != 4) {
                            if (state != 5) {
                                continue;
                            }
                            this.state = 1;
                            _result = (Integer) result[0];
                            continue;
                        }
                        this.state = -1;
                        continue;
                    }
                    this.state = 4;
                    parent._abrir_assinatura();
                    continue;
                }
                this.state = 4;
                // Any answer other than POSITIVE goes to state 4 and ends with no action.
                if (_result == DialogResponse.POSITIVE) {
                    this.state = 3;
                }
            }
            this.state = 1;
            (_cs = new CSBuilder()).Initialize()
                    .Append(BA.ObjectToCharSequence("Esta op\u00e7\u00e3o est\u00e1 dispon\u00edvel para os assinantes da "));
            _cs.BackgroundColor(Colors.RGB(240, 0, 240)).Color(Colors.White)
                    .Append(BA.ObjectToCharSequence(" VERS\u00c3O PREMIUM ")).Pop().Pop()
                    .Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
            // five FontAwesome glyphs in gold
            String star = BA.ObjectToString(Common.Chr(61445));
            _cs.Typeface(TypefaceWrapper.getFONTAWESOME()).Color(Colors.RGB(255, 215, 0)).Size(28)
                    .Append(BA.ObjectToCharSequence(star + " " + star + " " + star + " " + star + " " + star))
                    .Pop().Pop().Append(BA.ObjectToCharSequence("\n"));
            _cs.Size(13).Append(BA.ObjectToCharSequence("Confira este e outros benef\u00edcios:"))
                    .Append(BA.ObjectToCharSequence("\n"));
            _cs.Append(BA.ObjectToCharSequence("- ")).Bold()
                    .Append(BA.ObjectToCharSequence("sem an\u00fancios")).Pop()
                    .Append(BA.ObjectToCharSequence(" de banner ou v\u00eddeo"))
                    .Append(BA.ObjectToCharSequence("\n"));
            _cs.Append(BA.ObjectToCharSequence("- acesso a ")).Bold()
                    .Append(BA.ObjectToCharSequence("ora\u00e7\u00f5es off-line")).Pop()
                    .Append(BA.ObjectToCharSequence("\n"));
            _cs.Append(BA.ObjectToCharSequence("- ")).Bold()
                    .Append(BA.ObjectToCharSequence("Compartilhe ")).Pop()
                    .Append(BA.ObjectToCharSequence("trechos da B\u00edblia como Story"))
                    .Append(BA.ObjectToCharSequence("\n"));
            _cs.Append(BA.ObjectToCharSequence("- recursos adicionais"));
            _cs.PopAll();
            // The positive button is "Atualizar agora", the middle text is empty and "Cancelar" is
            // the negative button; the final true lets the dialog be cancelled.
            Common.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()), BA.ObjectToCharSequence(_info),
                    "Atualizar agora", "", "Cancelar", (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                    new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null), ba, true);
            // A null sender filter waits for the next msgbox_result event, which resumes in state
            // 5 with the pressed button in result[0].
            Common.WaitFor("msgbox_result", ba, this, null);
            this.state = 5;
        }
    }
}
