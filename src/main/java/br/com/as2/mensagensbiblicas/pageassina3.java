/*
 * Runs a subscription sales page. It loads two layouts, asks the billing client for three
 * subscription products, fills two plan cards with per-month and per-day prices derived from the
 * store's price text, and launches the store purchase flow for the chosen plan. Each step that has
 * to wait runs as a nested ResumableSub state machine. The machine's resume method advances an
 * integer state and returns while a billing event, message box or input dialog is pending. The
 * product maps, the derived price strings and _id_compra are shared state: the inventory query
 * fills the maps, _atualizarinfoassinaturas derives prices from them, and the subscribe button
 * reads _id_compra to choose a plan. A stored "promo" flag limits the promotional overlay to one
 * showing.
 */
package br.com.as2.mensagensbiblicas;

import android.graphics.Bitmap;
import android.text.Layout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import de.amberhome.locale.AHNumeric;

import java.lang.reflect.Method;
import java.util.HashMap;

public class pageassina3 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub-name lookup table shared by every instance of the page. The first innerInitialize fills
     * it through loadHtSubs, and later instances hand the cached table straight to their new BA.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper root = null;
    public B4XViewWrapper.XUI xui = null;
    public LabelWrapper _lbinfo2 = null;
    public List productList = null;
    /**
     * Data for the first card. GetInventoryInformation fills it from entry 0 of the product query
     * with the keys title, description, price, sku and name, and _atualizarinfoassinaturas reads
     * those keys. Until a query succeeds the map is empty.
     */
    public Map product1 = null;
    /**
     * Data for the second card, with the same five keys, taken from entry 1 of the query result.
     */
    public Map product2 = null;
    public LabelWrapper _lbinfoassinatura1 = null;
    /**
     * Shows the first card's price. _b4xpage_appear treats empty text here as the sign that prices
     * have not been loaded yet, and _atualizarinfomensal quotes this text in the renewal note.
     */
    public LabelWrapper _lbpreco1 = null;
    public LabelWrapper _lbdesconto1 = null;
    public LabelWrapper _lbtipoassinatura1 = null;
    public LabelWrapper _lbtipoassinatura2 = null;
    /**
     * Chooses the purchase to start. 0 means the first card and _assin0, 1 means the second card
     * and _assin1. The promo button sets 2 and calls _assin2 itself, because _btnassinar_click
     * only dispatches 0 and 1.
     */
    public int _id_compra = 0;
    public ButtonWrapper _btnassinar = null;
    public PanelWrapper _pnlab = null;
    public clsactionbar actionBar = null;
    /**
     * Holds the view that the action bar returns for the close menu item. That item's event name,
     * Close_Click, routes taps to _close_click.
     */
    public ConcreteViewWrapper closeButton = null;
    public ScrollViewWrapper _scvtest = null;
    public PanelWrapper _pcontentpremium = null;
    public LabelWrapper _lbinfoassinatura2 = null;
    public LabelWrapper _lbpreco2 = null;
    public LabelWrapper _lbdesconto2 = null;
    public B4XViewWrapper _pnlassinatura2 = null;
    public B4XViewWrapper _pnlassinatura1 = null;
    public LabelWrapper _lbinfo3 = null;
    public ImageViewWrapper _ivmark1 = null;
    public ImageViewWrapper _ivmark2 = null;
    public LabelWrapper _lbinfopreco1 = null;
    public LabelWrapper _lbinfopreco2 = null;
    public LabelWrapper _lbreview = null;
    public LabelWrapper _lbinfo2a = null;
    public b4ximageview _ivreview = null;
    /**
     * Display name of the second plan. The second card's button text, the success log in
     * ResumableSub_assin1 and the info dialog all read it. _class_globals sets it.
     */
    public String nomePlanoSemestral = "";
    public LabelWrapper _lbinfo3a = null;
    public b4ximageview _ivinfoassinatura = null;
    /**
     * Second card's price divided by 6, kept as a float. It is formatted into the parenthesised
     * per-month text of _lbinfopreco2.
     */
    public float _vlr_mes_sem = 0.0F;
    /**
     * Second card's price divided by 180. Its formatted text is stored in _v_sem_dia.
     */
    public float _vlr_dia_sem = 0.0F;
    /**
     * First card's price divided by 30. Its formatted text is stored in _v_mes_dia.
     */
    public float _vlr_dia_mes = 0.0F;
    /**
     * Formatted per-day cost of the first plan, read by _atualizarinfomensal. It stays empty until
     * _atualizarinfoassinaturas runs after a successful product query.
     */
    public String _v_mes_dia = "";
    public String _v_sem_dia = "";
    /**
     * Used only to create a format-data record whose DecimalPoint carries the separator chosen
     * from the second price. That separator is then passed to every _formatcurrency call.
     */
    public b4xformatter formatter = null;
    public LabelWrapper _lbinfoassinatura = null;
    /**
     * Data for the promotional plan, with the same keys, taken from entry 2 of the query result.
     */
    public Map product3 = null;
    public String nomePlanoTrimestral = "";
    /**
     * Raw store text of the third price, shown in the promo overlay. It is empty until the
     * inventory query has filled product3.
     */
    public String precoTrimestral = "";
    public B4XViewWrapper _btnacessarpremium = null;
    public B4XViewWrapper _btncancelarpremium = null;
    /**
     * Promotional overlay panel. It is hidden on every appearance and shown by _showpromo. Its
     * visibility decides whether a close request asks the user for confirmation.
     */
    public B4XViewWrapper _ppremium = null;
    public B4XViewWrapper _lbinfopremium = null;
    public LabelWrapper _lbtitulopremium = null;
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
    public scalexy scaleXyModule = null;
    public sizetofit sizeToFitModule = null;
    public b4xpages b4xPagesModule = null;
    public b4xcollections b4xCollectionsModule = null;
    public dbutils dbUtilsModule = null;
    public httputils2service httpUtils2ServiceModule = null;
    public xuiviewsutils xuiViewsUtilsModule = null;

    /**
     * Creates this instance's BA once and reuses the static htSubs table, then initializes the
     * globals. It must run before any layout is loaded, because the view fields only get their
     * wrapper objects in _class_globals.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "br.com.as2.mensagensbiblicas.pageassina3");
            // Only the first instance scans the class for its subs. The resulting table is then
            // kept in the static field for every later instance.
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode _class_globals is called by reflection and the method returns. Otherwise
        // it is raised as the class_globals event. Either way every field is set before the page
        // is created.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", pageassina3.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Paints the action bar with the main page's primary color through a ColorDrawable with corner
     * radius 0, so the bar has square corners. _create_actionbar calls this last, after the close
     * item is added.
     */
    public String _actionbar_cor() throws Exception {
        ColorDrawable drawable = new ColorDrawable();
        drawable.Initialize(b4xpages._mainpage(ba)._primarycolor, 0);
        actionBar._setbackgrounddrawable(drawable.getObject());
        return "";
    }

    /**
     * Starts the purchase of the product behind _sku_id2 and returns at once. The ResumableSub
     * continues on its own each time a billing event it waits for arrives.
     */
    public void _assin0() throws Exception {
        new ResumableSub_assin0(this).resume(ba, null);
    }

    /**
     * Same purchase flow as _assin0, for the product id _sku_id4. _btnassinar_click calls it when
     * _id_compra is 1.
     */
    public void _assin1() throws Exception {
        new ResumableSub_assin1(this).resume(ba, null);
    }

    /**
     * Same purchase flow for the product id _sku_id5. It is reached only from the promo overlay's
     * accept button.
     */
    public void _assin2() throws Exception {
        new ResumableSub_assin2(this).resume(ba, null);
    }

    /**
     * Writes product1 and product2 into the two cards and derives per-month and per-day prices
     * from their price text. It needs all three product maps filled, so GetInventoryInformation
     * calls it only after a query that returned three details. The method ends by selecting the
     * second card.
     */
    public String _atualizarinfoassinaturas() throws Exception {
        if (funcoes._check_device_developer(ba)) {
            Common.LogImpl("713434881", "(DEV) AtualizarInfoAssinaturas", 0);
        }
        // The card heading shows the product's name entry; the title entry is only written to the
        // developer log.
        _lbtipoassinatura1.setText(BA.ObjectToCharSequence(product1.Get("name")));
        _lbinfoassinatura1.setText(BA.ObjectToCharSequence(product1.Get("description")));
        _lbpreco1.setText(BA.ObjectToCharSequence(product1.Get("price")));
        if (funcoes._check_device_developer(ba)) {
            Common.LogImpl("713434887", BA.ObjectToString(product1.Get("title")), Colors.Cyan);
            Common.LogImpl("713434888", BA.ObjectToString(product1.Get("name")), Colors.Green);
            Common.LogImpl("713434889", BA.ObjectToString(product1.Get("description")), 0);
            Common.LogImpl("713434890", BA.ObjectToString(product1.Get("price")), 0);
            Common.LogImpl("713434891", BA.ObjectToString(product1.Get("sku")), 0);
        }
        // The first card's discount label is hidden and the second's is shown here.
        // _resetarassinatura2 hides the second one again whenever that card is deselected.
        _lbdesconto1.setVisible(false);
        _lbtipoassinatura2.setText(BA.ObjectToCharSequence(product2.Get("name")));
        _lbinfoassinatura2.setText(BA.ObjectToCharSequence(product2.Get("description")));
        _lbpreco2.setText(BA.ObjectToCharSequence(product2.Get("price")));
        if (funcoes._check_device_developer(ba)) {
            Common.LogImpl("713434901", BA.ObjectToString(product2.Get("title")), Colors.Green);
            Common.LogImpl("713434902", BA.ObjectToString(product2.Get("name")), Colors.Cyan);
            Common.LogImpl("713434903", BA.ObjectToString(product2.Get("description")), 0);
            Common.LogImpl("713434904", BA.ObjectToString(product2.Get("price")), 0);
            Common.LogImpl("713434905", BA.ObjectToString(product2.Get("sku")), 0);
        }
        // Restores the discount badge on the second card, because the card click at the end of
        // this method expects it visible when that card is selected.
        _lbdesconto2.setVisible(true);
        // One AHNumeric instance parses all three cleaned price strings. It is initialized before
        // the first Parse call.
        AHNumeric numeric = new AHNumeric();
        numeric.Initialize();
        // Prices come formatted by the store; keep only digits and separators before parsing
        // The regex keeps only digits, dots and commas, so "R$ 59,90" becomes "59,90" before
        // AHNumeric parses it.
        double preco1 = BA.ObjectToNumber(numeric.Parse(Regex.Replace("[^0-9.,]",
                BA.ObjectToString(product1.Get("price")), "")));
        // The cleaned second price text is kept in a variable because its separator later chooses
        // the decimal point for every derived value, not only for this one.
        String preco2Texto = Regex.Replace("[^0-9.,]", BA.ObjectToString(product2.Get("price")), "");
        double preco2 = BA.ObjectToNumber(numeric.Parse(preco2Texto));
        // The third price is parsed only for this log line. The math below uses just the first two
        // prices.
        Common.LogImpl("713434928", BA.NumberToString(BA.ObjectToNumber(numeric.Parse(Regex.Replace("[^0-9.,]",
                BA.ObjectToString(product3.Get("price")), "")))), Colors.Yellow);
        // precoTrimestral keeps the raw store text, including the currency sign, so _showpromo can
        // print it exactly as the store formatted it.
        precoTrimestral = BA.ObjectToString(product3.Get("price"));
        Common.LogImpl("713434930", "preco3: " + precoTrimestral, Colors.Yellow);
        // The formatter is initialized on every call. Only a fresh format-data record is used, as
        // a holder for the separator passed to _formatcurrency.
        formatter._initialize(ba);
        b4xformatter._b4xformatdata formatData = formatter._newformatdata();
        // Example: "59,90" contains a comma, so "," becomes the decimal point, while "59.90" gives
        // ".". A text with both marks, such as "1.059,90", also picks "," because only the comma
        // is tested.
        if (preco2Texto.contains(",")) {
            formatData.DecimalPoint = ",";
        } else {
            formatData.DecimalPoint = ".";
        }
        // The parsed double is narrowed to float before the division, which matches the float
        // fields that store the results.
        double preco2Float = (float) preco2;
        // Example: a second price parsed as 59.9 gives 59.9 / 6 ≈ 9.98 per month, and 59.9 / 180 ≈
        // 0.333 per day. _formatcurrency turns both into text with the chosen separator.
        _vlr_mes_sem = (float) (preco2Float / 6.0);
        _vlr_dia_sem = (float) (preco2Float / 180.0);
        // _v_sem_dia must be set before the card click at the end of this method, because
        // _atualizarinfosemestral puts that string into the plan text.
        _v_sem_dia = funcoes._formatcurrency(ba, _vlr_dia_sem, formatData.DecimalPoint);
        _lbinfopreco2.setText(BA.ObjectToCharSequence("( " + funcoes._formatcurrency(ba, _vlr_mes_sem, formatData.DecimalPoint)
                + " p/m\u00eas )"));
        // Example: a first price parsed as 14.9 gives 14.9 / 30 ≈ 0.497 per day. That value is
        // stored in _vlr_dia_mes and formatted into _v_mes_dia for the monthly text.
        double preco1Float = (float) preco1;
        _vlr_dia_mes = (float) (preco1Float / 30.0);
        _v_mes_dia = funcoes._formatcurrency(ba, _vlr_dia_mes, formatData.DecimalPoint);
        // These developer-only logs compare _formatcurrency output with NumberFormat2 output.
        // NumberFormat2 is called with exactly two decimals and no grouping, so a mismatch in
        // separators shows up side by side.
        if (funcoes._check_device_developer(ba)) {
            Common.LogImpl("713434958", funcoes._formatcurrency(ba, preco2, formatData.DecimalPoint), 0);
            Common.LogImpl("713434960", BA.NumberToString(_vlr_mes_sem), Colors.Cyan);
            Common.LogImpl("713434961", funcoes._formatcurrency(ba, _vlr_mes_sem, formatData.DecimalPoint), Colors.Cyan);
            Common.LogImpl("713434962", Common.NumberFormat2(_vlr_mes_sem, 0, 2, 2, false), 0);
            Common.LogImpl("713434964", funcoes._formatcurrency(ba, _vlr_dia_sem, formatData.DecimalPoint), Colors.Magenta);
            Common.LogImpl("713434966", Common.NumberFormat2(_vlr_dia_mes, 0, 2, 2, false), 0);
            Common.LogImpl("713434967", funcoes._formatcurrency(ba, _vlr_dia_mes, formatData.DecimalPoint), Colors.Cyan);
        }
        // This must run after _v_sem_dia is set, because it rebuilds the plan text from that
        // string and from _lbpreco2. It also re-selects the six-month card.
        _pnlassinatura2_click();
        return "";
    }

    /**
     * Runs each time the page is shown. A subscribed user gets a disabled subscribe button, two
     * grayed cards and a premium message. Otherwise the product query is repeated only while the
     * first price label is still empty, so a failed earlier query is retried and a successful one
     * is not repeated.
     */
    public String _b4xpage_appear() throws Exception {
        if (funcoes._check_device_developer(ba)) {
            Common.LogImpl("712320770", "@$n: " + BA.ObjectToString(funcoes._isone(ba,
                    b4xpages._mainpage(ba)._subsFlag)), Colors.Yellow);
        }
        // The promo overlay is hidden at every appearance, before the subscription state is
        // checked.
        _ppremium.setVisible(false);
        // _isone on the main page's _subsFlag decides subscriber status. The first card's click,
        // the close handlers and the promo-code dialog use the same test.
        if (funcoes._isone(ba, b4xpages._mainpage(ba)._subsFlag)) {
            _btnassinar.setEnabled(false);
            _resetarassinatura1();
            _resetarassinatura2();
            CSBuilder builder = new CSBuilder();
            builder.Initialize();
            // Bold is pushed for the first line and popped before the newline, so only the
            // headline is bold.
            builder.Bold().Append(BA.ObjectToCharSequence("Voc\u00ea \u00e9 um USU\u00c1RIO PREMIUM !")).Pop()
                    .Append(BA.ObjectToCharSequence("\n"));
            builder.Append(BA.ObjectToCharSequence("Aproveite todos os benef\u00edcios da sua assinatura.")).PopAll();
            _lbinfo3a.setText(BA.ObjectToCharSequence(builder.getObject()));
        } else if (_lbpreco1.getText().length() == 0) {
            // This restarts the whole connect-and-query machine. Its result replaces the maps and
            // refreshes both cards.
            _getinventoryinformation();
        }
        // Scrolls the content back to the top on every appearance.
        _scvtest.setScrollPosition(0);
        return "";
    }

    /**
     * Answers a close request asynchronously. The returned wrapper lets the page framework wait
     * for the boolean that the resumable sub hands back: false keeps the page open and true lets
     * it close.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest request = new ResumableSub_B4XPage_CloseRequest(this);
        request.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), request);
    }

    /**
     * Builds the page once. It loads the outer layout and the scrollable content layout, sizes the
     * scroll panel, sets up the action bar, starts the product query and fills every static
     * rich-text label. The query finishes later, so its results land in labels that already exist.
     */
    public String _b4xpage_created(B4XViewWrapper root1) throws Exception {
        root = root1;
        // The outer layout must be loaded first, because _scvtest, _pnlab and the other top-level
        // views used below only become real views here.
        root1.LoadLayout("layassina3", this.ba);
        // The second layout is loaded into the scroll view's inner panel. That call binds
        // _pcontentpremium and the card views.
        _scvtest.getPanel().LoadLayout("layassina3a", this.ba);
        // The inner panel takes the content panel's height. A shorter panel would cut off content,
        // and a taller one would leave empty space to scroll into.
        _scvtest.getPanel().setHeight(_pcontentpremium.getHeight());
        // The action bar is built inside _pnlab using that panel's height. _create_actionbar then
        // styles the title and adds the close item.
        actionBar._initialize(this.ba, _pnlab, true, true, _pnlab.getHeight(), true, this);
        _create_actionbar();
        productList.Initialize();
        // The query is started before the texts below are built. This call returns as soon as the
        // ResumableSub begins waiting for the billing connection.
        _getinventoryinformation();
        _ivreview._setbitmap(B4XViewWrapper.XUI.LoadBitmap(File.getDirAssets(), "customer_reviews.png"));
        CSBuilder builder = new CSBuilder();
        // The base size comes from _lbinfo2's current text size. The heading uses fs + 5 and the
        // renewal note uses fsMenor, one unit smaller.
        int fs = (int) _lbinfo2.getTextSize();
        int fsMenor = fs - 1;
        // The overlay's button and title texts are set once here. Only the body label
        // _lbinfopremium is rebuilt later, by _showpromo.
        _btnacessarpremium.setText(BA.ObjectToCharSequence("\u2705 Assinar agora com 50% OFF"));
        _btncancelarpremium.setText(BA.ObjectToCharSequence("\u274c N\u00e3o aproveitar a oferta"));
        _lbtitulopremium.setText(BA.ObjectToCharSequence("PROMO\u00c7\u00c3O REL\u00c2MPAGO"));
        // The second card's discount badge text is fixed here. Other methods only toggle its
        // visibility.
        _lbdesconto2.setText(BA.ObjectToCharSequence("- 20%"));
        // Each Initialize clears the builder so the same instance can be reused for the next
        // label.
        builder.Initialize();
        builder.Bold().Size(fs + 5).Append(BA.ObjectToCharSequence("Benef\u00edcios da assinatura!")).PopAll();
        _lbinfo2a.setText(BA.ObjectToCharSequence(builder.getObject()));
        builder.Initialize();
        builder.Append(BA.ObjectToCharSequence("No plano de assinatura voc\u00ea ")).Bold()
                .Append(BA.ObjectToCharSequence("n\u00e3o ver\u00e1 mais an\u00fancios")).Pop()
                .Append(BA.ObjectToCharSequence(" e ter\u00e1 acesso a:")).Append(BA.ObjectToCharSequence("\n"));
        // VerticalAlign is pushed here and not popped before PopAll. It therefore shifts every
        // benefit line and the closing sentences of this builder.
        builder.VerticalAlign(Common.DipToCurrent(4));
        // Each benefit line opens the icon-font typeface for a single glyph and pops it before the
        // plain text. It then bolds the key phrase and pops the bold before the newline.
        builder.Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(61452))).Pop()
                .Append(BA.ObjectToCharSequence(" Salmos, Prov\u00e9rbios e diversas op\u00e7\u00f5es ")).Bold()
                .Append(BA.ObjectToCharSequence("off-line")).Pop().Append(BA.ObjectToCharSequence("\n"));
        builder.Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(61452))).Pop()
                .Append(BA.ObjectToCharSequence(" Compartilhar ")).Bold()
                .Append(BA.ObjectToCharSequence("vers\u00edculos da B\u00edblia em status e stories")).Pop()
                .Append(BA.ObjectToCharSequence("\n"));
        builder.Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(61452))).Pop()
                .Append(BA.ObjectToCharSequence(" Mudar a imagem ")).Bold()
                .Append(BA.ObjectToCharSequence("de fundo dos status e stories")).Pop()
                .Append(BA.ObjectToCharSequence("\n"));
        builder.Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(61452))).Pop()
                .Append(BA.ObjectToCharSequence(" fazer suas ora\u00e7\u00f5es ")).Bold()
                .Append(BA.ObjectToCharSequence("sem distra\u00e7\u00f5es")).Pop().Append(BA.ObjectToCharSequence("\n"));
        builder.Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(61452))).Pop()
                .Bold().Append(BA.ObjectToCharSequence("Conversar com a B\u00edblia")).Pop()
                .Append(BA.ObjectToCharSequence(" todos os dias.")).Append(BA.ObjectToCharSequence("\n"));
        // The closing sentence is bold, and the renewal note below uses the smaller size fsMenor,
        // left open until PopAll.
        builder.Bold()
                .Append(BA.ObjectToCharSequence("Acesso ilimitado ao conte\u00fado exclusivo com os mais lindos Salmos e Prov\u00e9rbios."))
                .Pop().Append(BA.ObjectToCharSequence("\n"));
        builder.Size(fsMenor)
                .Append(BA.ObjectToCharSequence("A renova\u00e7\u00e3o \u00e9 feita de forma autom\u00e1tica e voc\u00ea pode pausar ou cancelar a assinatura a qualquer momento."));
        builder.PopAll();
        // The builder is complete only after PopAll. Setting it earlier would leave open spans
        // unterminated in the label text.
        _lbinfo2.setText(BA.ObjectToCharSequence(builder.getObject()));
        _lbreview.setTextColor(B4XViewWrapper.XUI.Color_RGB(17, 68, 221));
        _lbreview.setTextColor(B4XViewWrapper.XUI.Color_RGB(0, 60, 220));
        builder.Initialize();
        // Each highlighted phrase pushes Bold and Color, so two Pops are needed to return to plain
        // text before the next segment.
        builder.Append(BA.ObjectToCharSequence("Encontre a ")).Bold().Color(B4XViewWrapper.XUI.Color_RGB(0, 65, 255))
                .Append(BA.ObjectToCharSequence("paz interior")).Pop().Pop().Append(BA.ObjectToCharSequence(" e "));
        builder.Bold().Color(B4XViewWrapper.XUI.Color_RGB(0, 65, 255))
                .Append(BA.ObjectToCharSequence("renove sua f\u00e9")).Pop().Pop();
        builder.Append(BA.ObjectToCharSequence(" diariamente com o "));
        builder.Bold().Color(B4XViewWrapper.XUI.Color_RGB(0, 65, 255))
                .Append(BA.ObjectToCharSequence("melhor aplicativo")).Pop().Pop()
                .Append(BA.ObjectToCharSequence(" de "));
        // The last phrase is not popped; PopAll closes its Bold and Color.
        builder.Bold().Color(B4XViewWrapper.XUI.Color_RGB(0, 65, 255))
                .Append(BA.ObjectToCharSequence("Salmos, Prov\u00e9rbios e Cita\u00e7\u00f5es B\u00edblicas"));
        builder.PopAll();
        _lbreview.setText(BA.ObjectToCharSequence(builder.getObject()));
        builder.Initialize();
        // Four styles are pushed for the icon (Color, Size, VerticalAlign, Typeface) and three are
        // popped. The Color stays open, so the underlined text after it keeps that blue until
        // PopAll.
        builder.Color(B4XViewWrapper.XUI.Color_RGB(0, 110, 255)).Size(20)
                .VerticalAlign(Common.DipToCurrent(4))
                .Typeface(TypefaceWrapper.getMATERIALICONS()).Append(BA.ObjectToCharSequence(Common.Chr(57542))).Pop()
                .Pop().Pop();
        // Underline opens after the space, so the gap between icon and text is not underlined.
        builder.Append(BA.ObjectToCharSequence(" ")).Underline()
                .Append(BA.ObjectToCharSequence("Mais informa\u00e7\u00f5es sobre a assinatura"));
        builder.PopAll();
        _lbinfoassinatura.setText(BA.ObjectToCharSequence(builder.getObject()));
        _ivinfoassinatura._setbitmap(B4XViewWrapper.XUI.LoadBitmap(File.getDirAssets(), "logo_assinatura_1000.jpg"));
        // Adds a dark-gray shadow to the subscribe button through funcoes. The button is rewrapped
        // as a B4XViewWrapper for that call.
        funcoes._setshadowlayer(this.ba, (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                _btnassinar.getObject()), 1.0F, 1.0F, 1.0F, Colors.DarkGray);
        // Selects the second card as the default plan before any price is known.
        // _atualizarinfoassinaturas selects it again once the prices arrive.
        _pnlassinatura2_click();
        // Fonts are scaled recursively only when the user's font scale is above 1.0. At 1.0 or
        // below the layout's sizes are kept as designed.
        if (funcoes._getuserfontscale(this.ba) > 1.0F) {
            funcoes._scalefontsrecursive(this.ba, _pnlab);
            funcoes._scalefontsrecursive(this.ba, _pcontentpremium);
        }
        return "";
    }

    public String _b4xpage_disappear() throws Exception {
        return "";
    }

    /**
     * Buys the promotional plan straight from the overlay. It calls _assin2 directly, without the
     * terms dialog that _btnassinar_click shows.
     */
    public String _btnacessarpremium_click() throws Exception {
        // 2 = quarterly promotional plan
        _id_compra = 2;
        _assin2();
        return "";
    }

    /**
     * Starts the terms-and-purchase flow and returns before the dialog is answered.
     */
    public void _btnassinar_click() throws Exception {
        new ResumableSub_btnAssinar_Click(this).resume(ba, null);
    }

    /**
     * Asks the user to confirm before the promotion is dropped and the page closes.
     */
    public void _btncancelarpremium_click() throws Exception {
        new ResumableSub_btnCancelarPremium_Click(this).resume(ba, null);
    }

    /**
     * Handler for the restore-purchase button; the flow runs in ResumableSub_ReativarCompra.
     */
    public String _btnreativar_click() throws Exception {
        _reativarcompra();
        return "";
    }

    /**
     * Resets every global to a fresh wrapper or its default text. LoadLayout later binds views to
     * the view fields by name, so this must run before the layouts load.
     */
    public String _class_globals() throws Exception {
        root = new B4XViewWrapper();
        xui = new B4XViewWrapper.XUI();
        _lbinfo2 = new LabelWrapper();
        productList = new List();
        product1 = new Map();
        product2 = new Map();
        _lbinfoassinatura1 = new LabelWrapper();
        _lbpreco1 = new LabelWrapper();
        _lbdesconto1 = new LabelWrapper();
        _lbtipoassinatura1 = new LabelWrapper();
        _lbtipoassinatura2 = new LabelWrapper();
        _id_compra = 0;
        _btnassinar = new ButtonWrapper();
        _pnlab = new PanelWrapper();
        actionBar = new clsactionbar();
        closeButton = new ConcreteViewWrapper();
        _scvtest = new ScrollViewWrapper();
        _pcontentpremium = new PanelWrapper();
        _lbinfoassinatura2 = new LabelWrapper();
        _lbpreco2 = new LabelWrapper();
        _lbdesconto2 = new LabelWrapper();
        _pnlassinatura2 = new B4XViewWrapper();
        _pnlassinatura1 = new B4XViewWrapper();
        _lbinfo3 = new LabelWrapper();
        _ivmark1 = new ImageViewWrapper();
        _ivmark2 = new ImageViewWrapper();
        _lbinfopreco1 = new LabelWrapper();
        _lbinfopreco2 = new LabelWrapper();
        _lbreview = new LabelWrapper();
        _lbinfo2a = new LabelWrapper();
        _ivreview = new b4ximageview();
        // The plan names set here feed the button text, the info dialog and the success logs of
        // the purchase subs.
        nomePlanoSemestral = "Semestral";
        _lbinfo3a = new LabelWrapper();
        _ivinfoassinatura = new b4ximageview();
        _vlr_mes_sem = 0.0F;
        _vlr_dia_sem = 0.0F;
        _vlr_dia_mes = 0.0F;
        _v_mes_dia = "";
        _v_sem_dia = "";
        formatter = new b4xformatter();
        _lbinfoassinatura = new LabelWrapper();
        product3 = new Map();
        nomePlanoTrimestral = "Trimestral (Promo)";
        precoTrimestral = "";
        _btnacessarpremium = new B4XViewWrapper();
        _btncancelarpremium = new B4XViewWrapper();
        _ppremium = new B4XViewWrapper();
        _lbinfopremium = new B4XViewWrapper();
        _lbtitulopremium = new LabelWrapper();
        return "";
    }

    /**
     * Handler for the close menu item. When funcoes reports a developer device and the user has no
     * subscription, the promo overlay is shown instead of closing. That happens only in one fixed
     * calendar year and only while the stored "promo" flag is false. In every other case the page
     * closes.
     */
    public String _close_click(clsactionbar actionBar1, ConcreteViewWrapper view) throws Exception {
        if (funcoes._check_device_developer(ba)
                && !funcoes._isone(ba, b4xpages._mainpage(ba)._subsFlag)) {
            // The promotion is offered only once: the stored flag marks it as already shown
            if (DateTime.GetYear(DateTime.getNow()) == 2025
                    && b4xpages._mainpage(ba)._kvs._getdefault("promo", false).equals(false)) {
                // The flag is stored before the overlay appears, so the next tap on close goes
                // straight to _closepage.
                b4xpages._mainpage(ba)._kvs._put("promo", true);
                _showpromo();
                // Returning here keeps the page open so the overlay can be seen.
                return "";
            }
        }
        b4xpages._closepage(ba, this);
        return "";
    }

    /**
     * Styles the action bar's title and subtitle, enlarges the title on large screens, adds the
     * close item, and finally paints the bar.
     */
    public String _create_actionbar() throws Exception {
        actionBar._titlelabel.setText(BA.ObjectToCharSequence("Vers\u00e3o PREMIUM"));
        actionBar._titlelabel.setTextColor(Colors.White);
        // 19 and 14 are the base sizes. The large-screen rule below scales the title from the size
        // the label reports back.
        actionBar._titlelabel.setTextSize(19.0F);
        actionBar._titlelabel.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        actionBar._subtitlelabel.setTextColor(Colors.White);
        actionBar._subtitlelabel.setTextSize(14.0F);
        actionBar._subtitlelabel.setText(BA.ObjectToCharSequence("Mude sua vida com as palavras da B\u00edblia"));
        funcoes._setshadowlayer(this.ba, (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                actionBar._titlelabel.getObject()), 1.0F, 1.0F, 1.0F, Colors.DarkGray);
        // Screens above 6.9 inches get the title size multiplied by 1.3 and floored. A reported 19
        // becomes 24.7, floored to 24.
        if (Common.GetDeviceLayoutValues(this.ba).getApproximateScreenSize() > 6.9) {
            actionBar._titlelabel.setTextSize((float) Common.Floor(actionBar._titlelabel.getTextSize() * 1.3));
        }
        // The event name Close_Click makes the action bar call _close_click on this page. The
        // remaining numeric arguments are passed to _addmenuitem unchanged.
        closeButton = actionBar._addmenuitem(Common.LoadBitmap(File.getDirAssets(),
                "close-circle-outline-custom.png").getObject(), "Fechar", (byte) 2, (short) -1, "Close_Click", "", 3);
        // The item's current height is floored to an integer and handed back to the action bar as
        // the menu height.
        actionBar._setmenuheight(closeButton, (int) Common.Floor(closeButton.getHeight()));
        // Title and subtitle are moved to an 8 dip left margin after the menu item has been added.
        actionBar._titlelabel.setLeft(Common.DipToCurrent(8));
        actionBar._subtitlelabel.setLeft(Common.DipToCurrent(8));
        // The background color is applied last, after every label and item is in place.
        _actionbar_cor();
        return "";
    }

    /**
     * Draws the first card as unselected: white fill, 3 dip gray border, 5 dip corner radius, gray
     * texts and a hidden _ivmark1.
     */
    public String _resetarassinatura1() throws Exception {
        _pnlassinatura1.SetColorAndBorder(Colors.White, Common.DipToCurrent(3), Colors.Gray, Common.DipToCurrent(5));
        _lbtipoassinatura1.setTextColor(Colors.Gray);
        _lbinfoassinatura1.setTextColor(Colors.Gray);
        _lbpreco1.setTextColor(Colors.Gray);
        _ivmark1.setVisible(false);
        return "";
    }

    /**
     * Same unselected look for the second card, which also hides its discount label.
     */
    public String _resetarassinatura2() throws Exception {
        _pnlassinatura2.SetColorAndBorder(Colors.White, Common.DipToCurrent(3), Colors.Gray, Common.DipToCurrent(5));
        _lbtipoassinatura2.setTextColor(Colors.Gray);
        _lbinfoassinatura2.setTextColor(Colors.Gray);
        _lbpreco2.setTextColor(Colors.Gray);
        // Hiding the badge here means only a selected second card shows it.
        _lbdesconto2.setVisible(false);
        _ivmark2.setVisible(false);
        return "";
    }

    /**
     * Opens an email composer through a chooser. The SENDTO action with a bare mailto: URI limits
     * the targets to email apps, and the subject carries the app label and version name.
     */
    public String _email_versaopaga() throws Exception {
        IntentWrapper intent = new IntentWrapper();
        intent.Initialize("android.intent.action.SENDTO", "mailto:");
        intent.PutExtra("android.intent.extra.EMAIL", new String[]{"contato@empresa.example"});
        intent.PutExtra("android.intent.extra.SUBJECT",
                B4AApplication.getLabelName() + " " + B4AApplication.getVersionName());
        intent.PutExtra("android.intent.extra.TEXT",
                "Tenho interesse na assinatura da vers\u00e3o paga sem an\u00fancios...\n");
        // The chooser title is shown even when only one email app is installed.
        intent.WrapAsIntentChooser("Enviar e-mail");
        Common.StartActivity(ba, intent.getObject());
        return "";
    }

    /**
     * Starts the product query; ResumableSub_GetInventoryInformation fills the maps and the cards
     * when it succeeds.
     */
    public void _getinventoryinformation() throws Exception {
        new ResumableSub_GetInventoryInformation(this).resume(ba, null);
    }

    /**
     * Shows the plan information dialog without blocking the caller.
     */
    public void _infoassinatura() throws Exception {
        new ResumableSub_InfoAssinatura(this).resume(ba, null);
    }

    /**
     * Public entry point. It runs innerInitialize and returns this instance so the caller can keep
     * the reference.
     */
    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
    }

    // Launches the purchase through the underlying billing client, since the wrapper has no offer token support
    public BillingClientWrapper.BillingResultWrapper _launchbillingflow(BillingClientWrapper billing,
            BillingClientWrapper.SkuDetailsWrapper productDetails, String offerToken) throws Exception {
        // The activity context is required as the first argument of launchBillingFlow.
        JavaObject context = new JavaObject();
        context.InitializeContext(ba);
        // ProductDetailsParams pairs the product details with the chosen offer token. The Play
        // Billing API requires that token for subscription products.
        JavaObject paramsBuilder = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                new JavaObject().InitializeStatic("com.android.billingclient.api.BillingFlowParams.ProductDetailsParams")
                .RunMethod("newBuilder", (Object[]) Common.Null));
        // The product details and the offer token must both be set on the same builder before
        // build is called.
        paramsBuilder.RunMethod("setProductDetails", new Object[]{productDetails.getObject()});
        paramsBuilder.RunMethod("setOfferToken", new Object[]{offerToken});
        // BillingFlowParams takes a list of product params; here it holds exactly one product.
        List paramsList = Common.ArrayToList(new Object[]{paramsBuilder.RunMethod("build", (Object[]) Common.Null)});
        JavaObject flowBuilder = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                new JavaObject().InitializeStatic("com.android.billingclient.api.BillingFlowParams")
                .RunMethod("newBuilder", (Object[]) Common.Null));
        flowBuilder.RunMethod("setProductDetailsParamsList", new Object[]{paramsList.getObject()});
        // The wrapper's client field is read through reflection, and launchBillingFlow is called
        // on that object. The returned BillingResult only tells whether the store's purchase
        // screen could be started; callers test its IsSuccess.
        return (BillingClientWrapper.BillingResultWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.BillingResultWrapper(),
                (BillingResult) ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), billing))
                .GetFieldJO("client")
                .RunMethod("launchBillingFlow",
                new Object[]{context.getObject(), flowBuilder.RunMethod("build", (Object[]) Common.Null)}));
    }

    /**
     * Opens the plan information dialog.
     */
    public String _lbinfoassinatura_click() throws Exception {
        _infoassinatura();
        return "";
    }

    /**
     * Opens the store's subscription management page through a browser intent.
     */
    public String _lbmanagesubscription_click() throws Exception {
        Common.StartActivity(ba, new Phone.PhoneIntents().OpenBrowser("https://play.google.com/store/account/subscriptions"));
        return "";
    }

    /**
     * Developer-only promo-code dialog, run as a resumable sub.
     */
    public void _lbreview_longclick() throws Exception {
        new ResumableSub_lbReview_LongClick(this).resume(ba, null);
    }

    /**
     * Selects the first card unless the user already subscribes. It sets _id_compra to 0,
     * highlights the card with a blue border, shows _ivmark1 and changes the button text. It then
     * rebuilds the description for the monthly plan and deselects the second card.
     */
    public String _pnlassinatura1_click() throws Exception {
        if (!funcoes._isone(ba, b4xpages._mainpage(ba)._subsFlag)) {
            _id_compra = 0;
            _pnlassinatura1.SetColorAndBorder(Colors.White, Common.DipToCurrent(3), Colors.RGB(0, 128, 255),
                    Common.DipToCurrent(5));
            // The card's visible state and _id_compra change together, so the button always buys
            // the highlighted plan.
            _ivmark1.setVisible(true);
            _lbtipoassinatura1.setTextColor(Colors.Black);
            _lbinfoassinatura1.setTextColor(Colors.Black);
            _lbpreco1.setTextColor(Colors.RGB(0, 0, 139));
            _btnassinar.setText(BA.ObjectToCharSequence("Assinar por 30 DIAS"));
            // _atualizarinfomensal reads _v_mes_dia and _lbpreco1, so its text is complete only
            // after the prices are loaded.
            _atualizarinfomensal();
            _resetarassinatura2();
        }
        return "";
    }

    public String _pnlassinatura2_click() throws Exception {
        // This card is gated by the main page's _sb_cp rather than the subscription flag. When
        // _sb_cp is true nothing here runs, including the change to _id_compra.
        if (!b4xpages._mainpage(ba)._sb_cp) {
            _id_compra = 1;
            _pnlassinatura2.SetColorAndBorder(Colors.White, Common.DipToCurrent(3), Colors.RGB(0, 128, 255),
                    Common.DipToCurrent(5));
            _ivmark2.setVisible(true);
            _lbtipoassinatura2.setTextColor(Colors.Black);
            _lbinfoassinatura2.setTextColor(Colors.Black);
            _lbpreco2.setTextColor(Colors.RGB(0, 0, 139));
            // The discount badge is visible only while this card is selected.
            _lbdesconto2.setVisible(true);
            _btnassinar.setText(BA.ObjectToCharSequence("Assinar " + nomePlanoSemestral.toUpperCase()));
            // _atualizarinfosemestral reads _v_sem_dia and _lbpreco2, so its text is complete only
            // after the prices are loaded.
            _atualizarinfosemestral();
            _resetarassinatura1();
        }
        return "";
    }

    /**
     * Restore-purchase flow, run as a resumable sub.
     */
    public void _reativarcompra() throws Exception {
        new ResumableSub_ReativarCompra(this).resume(ba, null);
    }

    /**
     * Builds the promo text and shows the overlay. The price line uses precoTrimestral, so before
     * the product query succeeds that line has no price after the word preceding it.
     */
    public String _showpromo() throws Exception {
        if (funcoes._check_device_developer(ba)) {
            Common.LogImpl("714155777", "(DEV) ShowPromo", 0);
        }
        CSBuilder builder = new CSBuilder();
        // The headline size is eight units above _lbinfo2's size, and the price uses the same
        // size.
        int fs = (int) _lbinfo2.getTextSize() + 8;
        builder.Initialize();
        // Only the Size is popped after the headline. Bold stays open across the next sentence
        // until the third Pop after the price.
        builder.Bold().Size(fs).Append(BA.ObjectToCharSequence("\ud83d\udce3")).Append(BA.ObjectToCharSequence(" "))
                .Append(BA.ObjectToCharSequence("Oferta exclusiva por tempo limitad\u00edssimo!")).Pop()
                .Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
        builder.Append(BA.ObjectToCharSequence("Assine agora o plano TRIMESTRAL com"))
                .Append(BA.ObjectToCharSequence(" ")).Append(BA.ObjectToCharSequence("50% de desconto"))
                .Append(BA.ObjectToCharSequence(":")).Append(BA.ObjectToCharSequence("\n"));
        // Size and Color are pushed for the price, and the three Pops close Color, Size and the
        // Bold left open above.
        builder.Append(BA.ObjectToCharSequence("apenas")).Append(BA.ObjectToCharSequence(" ")).Size(fs)
                .Color(B4XViewWrapper.XUI.Color_RGB(0, 90, 0))
                .Append(BA.ObjectToCharSequence(precoTrimestral)).Pop().Pop().Pop()
                .Append(BA.ObjectToCharSequence("\n"));
        builder.Append(BA.ObjectToCharSequence("\ud83d\udcac")).Append(BA.ObjectToCharSequence(" "))
                .Append(BA.ObjectToCharSequence("Esta \u00e9 sua \u00fanica chance de aproveitar essa oferta especial!"))
                .Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
        // The Bold opened here is closed by the third Pop below, together with the background and
        // text colors.
        builder.Bold().Append(BA.ObjectToCharSequence("\ud83d\udcc5 "));
        builder.BackgroundColor(Colors.RGB(240, 0, 240))
                .Color(Colors.White).Append(BA.ObjectToCharSequence(" ")).Append(BA.ObjectToCharSequence("ATEN\u00c7\u00c3O"))
                .Append(BA.ObjectToCharSequence(" ")).Pop().Pop().Pop();
        builder.Append(BA.ObjectToCharSequence(": a promo\u00e7\u00e3o desaparece ao fechar esta janela."));
        builder.PopAll();
        // The text is set before the overlay is shown, so it never appears with stale content.
        _lbinfopremium.setText(BA.ObjectToCharSequence(builder.getObject()));
        // The overlay is moved to the page's origin before it is shown.
        _ppremium.setLeft(0);
        _ppremium.setTop(0);
        // The overlay fades in over 200 ms.
        _ppremium.SetVisibleAnimated(200, true);
        return "";
    }

    /**
     * Returns the terms text as a builder; _btnassinar_click shows it in the terms dialog.
     */
    public CSBuilder _texto_licenca() throws Exception {
        CSBuilder builder = new CSBuilder();
        CanvasWrapper.BitmapWrapper bmp = Common.LoadBitmap(File.getDirAssets(), "people_success_300.png");
        builder.Initialize();
        // The second Initialize resets the builder and opens centered alignment. That alignment
        // applies to everything until PopAll.
        builder.Initialize().Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"));
        // The image is drawn at 150 by 150 dip and popped before the blank lines that follow it.
        builder.Image(bmp.getObject(), Common.DipToCurrent(150), Common.DipToCurrent(150), false).Pop()
                .Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
        builder.Bold()
                .Append(BA.ObjectToCharSequence("Agradecemos pela assinatura e lhe damos boas vindas como USU\u00c1RIO PREMIUM."))
                .Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
        // The Color is pushed once and popped twice. The two Pops close the Color and the Bold
        // left open by the preceding sentence, and the alignment stays open.
        builder.Color(Colors.Blue)
                .Append(BA.ObjectToCharSequence("Ore, confie no Senhor e entregue a Ele os seus caminhos."))
                .Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n")).Pop().Pop();
        builder.Append(BA.ObjectToCharSequence("Caso tenha alguma d\u00favida ou deseje enviar sugest\u00f5es de melhorias para a Vers\u00e3o Premium, fale conosco pelo e-mail: "));
        // Only the contact address is bold; its Pop returns to normal weight before the blank
        // lines.
        builder.Bold().Append(BA.ObjectToCharSequence("contato@empresa.example")).Pop().Append(BA.ObjectToCharSequence("\n"))
                .Append(BA.ObjectToCharSequence("\n"));
        builder.Append(BA.ObjectToCharSequence("Confira a seguir os Termos de Compra:"))
                .Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
        // The clauses are one string with embedded newlines. PopAll closes the centered alignment
        // that has been open since the start.
        builder.Append(BA.ObjectToCharSequence("Estes termos devem ser lidos com aten\u00e7\u00e3o antes de efetuar a compra dentro do aplicativo para ASSINATURA dos benef\u00edcios.\nA confirma\u00e7\u00e3o da compra indica que o LICENCIADO est\u00e1 ciente destes termos, concordando com todos eles. Em caso de discord\u00e2ncia dos termos aqui apresentados, a compra interna para ASSINATURA deve ser imediatamente interrompida.\nEstes termos se encontram publicados dentro do pr\u00f3prio APLICATIVO.\n\n1. A compra interna no aplicativo \u00e9 espec\u00edfica para assinatura, vigente pelo per\u00edodo contratado, pelo valor informado no ato da efetiva\u00e7\u00e3o da compra no Google Play.\n\n2. O aplicativo deve estar CONECTADO \u00c0 INTERNET e, se necess\u00e1rio, deve ser REINICIADO AP\u00d3S A efetiva\u00e7\u00e3o da COMPRA para confirmar as altera\u00e7\u00f5es.\n\n3. Ap\u00f3s a efetiva\u00e7\u00e3o da compra do produto para ativa\u00e7\u00e3o da ASSINATURA, N\u00c3O ser\u00e3o exibidas propagandas em tela cheia e no conte\u00fado do aplicativo, podendo o espa\u00e7o destinado \u00e0s mesmas ficar inativo.\n\n4. Op\u00e7\u00f5es adicionais ser\u00e3o ativadas e oferecidas como B\u00d4NUS para os usu\u00e1rios que efetivarem a compra interna para ASSINATURA ou atrav\u00e9s de NOVAS COMPRAS. Estes opcionais podem ser cancelados ou alterados sem pr\u00e9vio an\u00fancio.\n\n5. Nenhuma op\u00e7\u00e3o que esteja funcionando incorretamente na vers\u00e3o gratuita ser\u00e1 solucionada com a compra interna para ASSINATURA no aplicativo.\n\n6. Ocorrendo mudan\u00e7as no aparelho e/ou conta, utilizados no momento da compra, n\u00e3o h\u00e1 como garantir a compatibilidade do aplicativo com o processo de ASSINATURA.\n\n7. A ASSINATURA \u00e9 renovada e cobrada automaticamente ap\u00f3s o vencimento do per\u00edodo contratado.\n7.1. O CANCELAMENTO DA ASSINATURA pode ser feito atrav\u00e9s do aplicativo Google Play Store.\n7.2. Ao cancelar a ASSINATURA as op\u00e7\u00f5es liberadas estar\u00e3o dispon\u00edveis at\u00e9 o t\u00e9rmino do per\u00edodo contratado. Ap\u00f3s o t\u00e9rmino, o aplicativo retornar\u00e1 com as op\u00e7\u00f5es dispon\u00edveis na vers\u00e3o GRATUITA.\n\n8. A ACME SOFTWARE adota todos os esfor\u00e7os e investe constantemente, para que o aplicativo funcione da melhor forma poss\u00edvel.\nA ACME SOFTWARE n\u00e3o ser\u00e1, em hip\u00f3tese alguma, respons\u00e1vel por quaisquer danos decorrentes da interrup\u00e7\u00e3o de acesso ao Aplicativo, e/ou \u00e0s informa\u00e7\u00f5es, independentemente do motivo que cause essa suspens\u00e3o, quer ocorra por culpa de terceiros ou n\u00e3o.\n\n9. Oferecemos um e-mail destinado \u00e0 solu\u00e7\u00e3o de d\u00favidas: contato@empresa.example.\n\n10. Os demais termos da compra s\u00e3o regidos pelas regras da loja Google Play."))
                .PopAll();
        return builder;
    }

    /**
     * Rebuilds the two description labels for the monthly plan. The first is a bold heading at fs
     * + 3. The second gives the per-day price at size 16, then a renewal note at fs - 2 that
     * quotes _lbpreco1's text.
     */
    public String _atualizarinfomensal() throws Exception {
        CSBuilder builder = new CSBuilder();
        int fs = (int) _lbinfo3.getTextSize();
        builder.Initialize().Bold().Size(fs + 3)
                .Append(BA.ObjectToCharSequence("Sem an\u00fancios e com o acesso a op\u00e7\u00f5es que far\u00e3o uma grande diferen\u00e7a nos seus momentos sagrados de reflex\u00e3o."));
        builder.PopAll();
        // _lbinfo3 gets the same heading for both plans; only _lbinfo3a differs between them.
        _lbinfo3.setText(BA.ObjectToCharSequence(builder.getObject()));
        builder.Initialize().Append(BA.ObjectToCharSequence("Assine o plano MENSAL e tenha acesso PREMIUM por apenas "))
                .Bold().Size(16).Append(BA.ObjectToCharSequence(_v_mes_dia)).Append(BA.ObjectToCharSequence("/dia"))
                .Pop().Pop().Append(BA.ObjectToCharSequence(".")).Append(BA.ObjectToCharSequence("\n"));
        // Size(fs - 2) is not popped before PopAll, so it covers the whole renewal note.
        builder.Size(fs - 2)
                .Append(BA.ObjectToCharSequence("Renova\u00e7\u00e3o autom\u00e1tica ap\u00f3s o per\u00edodo por "
                + _lbpreco1.getText() + " cobrados mensalmente."));
        builder.PopAll();
        _lbinfo3a.setText(BA.ObjectToCharSequence(builder.getObject()));
        return "";
    }

    /**
     * Same two labels for the second plan, using _v_sem_dia, _lbpreco2 and a six-monthly renewal
     * wording.
     */
    public String _atualizarinfosemestral() throws Exception {
        CSBuilder builder = new CSBuilder();
        int fs = (int) _lbinfo3.getTextSize();
        builder.Initialize();
        builder.Bold().Size(fs + 3)
                .Append(BA.ObjectToCharSequence("Sem an\u00fancios e com o acesso a op\u00e7\u00f5es que far\u00e3o uma grande diferen\u00e7a nos seus momentos sagrados de reflex\u00e3o."));
        builder.PopAll();
        // The heading is set before fs is reused below, and fs was read before any text change.
        _lbinfo3.setText(BA.ObjectToCharSequence(builder.getObject()));
        builder.Initialize();
        // _v_sem_dia is the six-month price over 180 days.
        builder.Append(BA.ObjectToCharSequence("Assine o plano SEMESTRAL e tenha acesso PREMIUM por apenas ")).Bold()
                .Size(16).Append(BA.ObjectToCharSequence(_v_sem_dia)).Append(BA.ObjectToCharSequence("/dia")).Pop()
                .Pop().Append(BA.ObjectToCharSequence(".")).Append(BA.ObjectToCharSequence("\n"));
        builder.Size(fs - 2)
                .Append(BA.ObjectToCharSequence("Renova\u00e7\u00e3o autom\u00e1tica ap\u00f3s o per\u00edodo por "
                + _lbpreco2.getText() + " cobrados semestralmente."));
        builder.PopAll();
        _lbinfo3a.setText(BA.ObjectToCharSequence(builder.getObject()));
        return "";
    }

    /**
     * Direct dispatch path for the page framework. Only B4XPAGE_CREATED is matched here, with the
     * root view as its first argument; any other name returns SubNotFound.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is stored before dispatch so that Sender reads inside the handler return it.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * The bodies are empty. The waiting resumable subs receive these events' values through their
     * own resume arguments.
     */
    public void _billing_connected(BillingClientWrapper.BillingResultWrapper result) throws Exception {}

    public void _billing_skuquerycompleted(BillingClientWrapper.BillingResultWrapper result, List skuDetails)
            throws Exception {}

    /**
     * dialog_result is awaited only by the promo-code dialog. msgbox_result is awaited by every
     * message-box flow in this class.
     */
    public void _dialog_result(int result) throws Exception {}

    public void _msgbox_result(int result) throws Exception {}

    /**
     * Monthly purchase machine. It connects, queries the single product _sku_id2, takes its first
     * offer's token, launches the store flow, then logs success or shows a failure toast. After
     * each WaitFor it sets the state of the case that will read the event's values and returns.
     * The next resume enters that case with the event arguments in os.
     */
    public static class ResumableSub_assin0 extends BA.ResumableSub {
        /**
         * _result holds, in turn, the connection result, the query result and the launch result.
         * The failure toast reports whichever was stored last.
         */
        BillingClientWrapper.BillingResultWrapper _result = null;
        Object _sf = null;
        List _skudetails = null;
        List _offers = null;
        JavaObject _offer = null;
        String _offertoken = "";
        CSBuilder _cs = null;
        pageassina3 parent;

        public ResumableSub_assin0(pageassina3 parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    // On developer devices the entry is logged first; every path then goes to case
                    // 6.
                    case 1:
                        state = 6;
                        if (funcoes._check_device_developer(ba)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        Common.LogImpl("713172737", "(DEV) assin0", Colors.Cyan);
                        continue;
                    case 6:
                        state = 7;
                        // WaitFor registers this instance for billing_connected. State 19 is where
                        // the connection result is read when the event arrives.
                        Common.WaitFor("billing_connected", ba, this,
                                b4xpages._mainpage(ba)._billing.ConnectIfNeeded(ba));
                        state = 19;
                        return;
                    case 7:
                        state = 18;
                        // A failed connection skips the query and goes to the failure toast in
                        // case 18.
                        if (_result.getIsSuccess()) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        _sf = b4xpages._mainpage(ba)._billing.QuerySkuDetails(ba, "subs",
                                Common.ArrayToList(new Object[]{b4xpages._mainpage(ba)._sku_id2}));
                        Common.WaitFor("billing_skuquerycompleted", ba, this, _sf);
                        state = 20;
                        return;
                    case 10:
                        state = 17;
                        // The purchase goes ahead only for a successful query with exactly one
                        // detail. Zero or several details lead to the failure toast, which then
                        // reports the query's response code.
                        if (_result.getIsSuccess() && _skudetails.getSize() == 1) {
                            state = 12;
                        }
                        continue;
                    case 12: {
                        state = 13;
                        // The first subscription offer is used; an empty offer list makes Get(0)
                        // throw.
                        _offers = new List();
                        JavaObject details = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                _skudetails.Get(0));
                        _offers = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) details.RunMethod("getSubscriptionOfferDetails",
                                (Object[]) Common.Null));
                        _offer = new JavaObject();
                        // The offer token chosen here fixes which base plan or offer of the
                        // product is bought.
                        _offer = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _offers.Get(0));
                        _offertoken = BA.ObjectToString(_offer.RunMethod("getOfferToken", (Object[]) Common.Null));
                        // The raw ProductDetails is rewrapped so _launchbillingflow can pass it to
                        // the billing API together with the token.
                        _result = parent._launchbillingflow(b4xpages._mainpage(ba)._billing,
                                (BillingClientWrapper.SkuDetailsWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.SkuDetailsWrapper(),
                                (ProductDetails) _skudetails.Get(0)), _offertoken);
                        continue;
                    }
                    case 13:
                        state = 16;
                        // If the flow starts, the sub logs success and returns with state 16 set.
                        // It has no pending WaitFor, so it is not resumed again and the toast is
                        // skipped.
                        if (_result.getIsSuccess()) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 16;
                        // Only the start of the store's flow is logged here; this sub does not see
                        // the final purchase outcome.
                        Common.LogImpl("713172764", "Assinatura Mensal iniciada com sucesso!", Colors.Cyan);
                        return;
                    case 16:
                        state = 17;
                        continue;
                    case 17:
                        state = 18;
                        continue;
                    // Case 18 is the shared failure exit. It ends the machine with state -1 and
                    // shows a long two-line toast with the last response code.
                    case 18:
                        state = -1;
                        (_cs = new CSBuilder()).Initialize();
                        _cs.BackgroundColor(Colors.Yellow).Color(Colors.Red)
                                .Append(BA.ObjectToCharSequence("Falha na compra: " + _result.getResponseCodeString()))
                                .Append(BA.ObjectToCharSequence("\n"));
                        _cs.Append(BA.ObjectToCharSequence("Reinicie o aparelho e/ou contate nosso suporte"));
                        _cs.PopAll();
                        Common.ToastMessageShow(BA.ObjectToCharSequence(_cs.getObject()), true);
                        continue;
                    // Resume point after billing_connected. os[0] is the connection result, and
                    // control then goes to case 7.
                    case 19:
                        state = 7;
                        _result = (BillingClientWrapper.BillingResultWrapper) os[0];
                        Common.LogImpl("713172740", "assin0 - mensal: " + BA.ObjectToString(_result.getIsSuccess()),
                                Colors.Yellow);
                        continue;
                    // Resume point after billing_skuquerycompleted. os[0] is the query result and
                    // os[1] the list of product details; control goes to case 10.
                    case 20:
                        state = 10;
                        _result = (BillingClientWrapper.BillingResultWrapper) os[0];
                        _skudetails = (List) os[1];
                        Common.LogImpl("713172748", BA.ObjectToString(_result), 0);
                        Common.LogImpl("713172749", BA.ObjectToString(_result.getIsSuccess()), 0);
                        Common.LogImpl("713172750", BA.NumberToString(_result.getResponseCode()), 0);
                        Common.LogImpl("713172751", _result.getResponseCodeString(), 0);
                        Common.LogImpl("713172752", BA.ObjectToString(_skudetails), 0);
                        Common.LogImpl("713172753", BA.NumberToString(_skudetails.getSize()), 0);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Same machine as ResumableSub_assin0, for the product _sku_id4. The success log names the
     * plan through nomePlanoSemestral.
     */
    public static class ResumableSub_assin1 extends BA.ResumableSub {
        BillingClientWrapper.BillingResultWrapper _result = null;
        Object _sf = null;
        List _skudetails = null;
        List _offers = null;
        JavaObject _offer = null;
        String _offertoken = "";
        CSBuilder _cs = null;
        pageassina3 parent;

        public ResumableSub_assin1(pageassina3 parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 6;
                        if (funcoes._check_device_developer(ba)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        Common.LogImpl("713238273", "(DEV) assin1", Colors.Cyan);
                        continue;
                    case 6:
                        state = 7;
                        Common.WaitFor("billing_connected", ba, this,
                                b4xpages._mainpage(ba)._billing.ConnectIfNeeded(ba));
                        state = 19;
                        return;
                    case 7:
                        state = 18;
                        if (_result.getIsSuccess()) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        // Only the product behind _sku_id4 is queried, so exactly one detail is
                        // expected back.
                        _sf = b4xpages._mainpage(ba)._billing.QuerySkuDetails(ba, "subs",
                                Common.ArrayToList(new Object[]{b4xpages._mainpage(ba)._sku_id4}));
                        Common.WaitFor("billing_skuquerycompleted", ba, this, _sf);
                        state = 20;
                        return;
                    case 10:
                        state = 17;
                        // As in the monthly flow, a failed query or any detail count other than
                        // one goes to the failure toast.
                        if (_result.getIsSuccess() && _skudetails.getSize() == 1) {
                            state = 12;
                        }
                        continue;
                    case 12: {
                        state = 13;
                        _offers = new List();
                        JavaObject details = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                _skudetails.Get(0));
                        _offers = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) details.RunMethod("getSubscriptionOfferDetails",
                                (Object[]) Common.Null));
                        _offer = new JavaObject();
                        _offer = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _offers.Get(0));
                        _offertoken = BA.ObjectToString(_offer.RunMethod("getOfferToken", (Object[]) Common.Null));
                        _result = parent._launchbillingflow(b4xpages._mainpage(ba)._billing,
                                (BillingClientWrapper.SkuDetailsWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.SkuDetailsWrapper(),
                                (ProductDetails) _skudetails.Get(0)), _offertoken);
                        continue;
                    }
                    case 13:
                        state = 16;
                        if (_result.getIsSuccess()) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 16;
                        Common.LogImpl("713238301", "Assinatura " + parent.nomePlanoSemestral
                                + " iniciada com sucesso!", Colors.Cyan);
                        return;
                    case 16:
                        state = 17;
                        continue;
                    case 17:
                        state = 18;
                        continue;
                    // Same failure exit as the monthly flow, with the last stored response code.
                    case 18:
                        state = -1;
                        (_cs = new CSBuilder()).Initialize();
                        _cs.BackgroundColor(Colors.Yellow).Color(Colors.Red)
                                .Append(BA.ObjectToCharSequence("Falha na compra: " + _result.getResponseCodeString()))
                                .Append(BA.ObjectToCharSequence("\n"));
                        _cs.Append(BA.ObjectToCharSequence("Reinicie o aparelho e/ou contate nosso suporte"));
                        _cs.PopAll();
                        Common.ToastMessageShow(BA.ObjectToCharSequence(_cs.getObject()), true);
                        continue;
                    case 19:
                        state = 7;
                        _result = (BillingClientWrapper.BillingResultWrapper) os[0];
                        Common.LogImpl("713238276", "assin1 - Semestral: " + BA.ObjectToString(_result.getIsSuccess()),
                                Colors.Yellow);
                        continue;
                    case 20:
                        state = 10;
                        _result = (BillingClientWrapper.BillingResultWrapper) os[0];
                        _skudetails = (List) os[1];
                        Common.LogImpl("713238284", BA.ObjectToString(_result), 0);
                        Common.LogImpl("713238285", BA.ObjectToString(_result.getIsSuccess()), 0);
                        Common.LogImpl("713238286", BA.NumberToString(_result.getResponseCode()), 0);
                        Common.LogImpl("713238287", _result.getResponseCodeString(), 0);
                        Common.LogImpl("713238288", BA.ObjectToString(_skudetails), 0);
                        Common.LogImpl("713238289", BA.NumberToString(_skudetails.getSize()), 0);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Promotional purchase machine for _sku_id5, reached from the overlay's accept button. It
     * shares the connect, query, offer and launch steps of the other purchase subs. It differs in
     * its product id and in a plain-text failure toast.
     */
    public static class ResumableSub_assin2 extends BA.ResumableSub {
        BillingClientWrapper.BillingResultWrapper _result = null;
        Object _sf = null;
        List _skudetails = null;
        List _offers = null;
        JavaObject _offer = null;
        String _offertoken = "";
        pageassina3 parent;

        public ResumableSub_assin2(pageassina3 parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 6;
                        if (funcoes._check_device_developer(ba)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        Common.LogImpl("713303809", "assin2", Colors.Magenta);
                        continue;
                    case 6:
                        state = 7;
                        Common.WaitFor("billing_connected", ba, this,
                                b4xpages._mainpage(ba)._billing.ConnectIfNeeded(ba));
                        state = 19;
                        return;
                    case 7:
                        state = 18;
                        if (_result.getIsSuccess()) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        _sf = b4xpages._mainpage(ba)._billing.QuerySkuDetails(ba, "subs",
                                Common.ArrayToList(new Object[]{b4xpages._mainpage(ba)._sku_id5}));
                        Common.WaitFor("billing_skuquerycompleted", ba, this, _sf);
                        state = 20;
                        return;
                    case 10:
                        state = 17;
                        // The promotional product must come back as the only detail, or the
                        // failure toast is shown.
                        if (_result.getIsSuccess() && _skudetails.getSize() == 1) {
                            state = 12;
                        }
                        continue;
                    case 12: {
                        state = 13;
                        _offers = new List();
                        JavaObject details = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                _skudetails.Get(0));
                        _offers = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) details.RunMethod("getSubscriptionOfferDetails",
                                (Object[]) Common.Null));
                        _offer = new JavaObject();
                        _offer = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _offers.Get(0));
                        _offertoken = BA.ObjectToString(_offer.RunMethod("getOfferToken", (Object[]) Common.Null));
                        _result = parent._launchbillingflow(b4xpages._mainpage(ba)._billing,
                                (BillingClientWrapper.SkuDetailsWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.SkuDetailsWrapper(),
                                (ProductDetails) _skudetails.Get(0)), _offertoken);
                        continue;
                    }
                    case 13:
                        state = 16;
                        // A started flow logs the plan name from nomePlanoTrimestral and stops
                        // without a toast.
                        if (_result.getIsSuccess()) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 16;
                        Common.LogImpl("713303837", "Assinatura " + parent.nomePlanoTrimestral
                                + " iniciada com sucesso!", Colors.Cyan);
                        return;
                    case 16:
                        state = 17;
                        continue;
                    case 17:
                        state = 18;
                        continue;
                    // Failure exit. The toast text is plain, without the colored builder used by
                    // the other purchase subs.
                    case 18:
                        state = -1;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Falha na compra: "
                                + _result.getResponseCodeString() + "\nContate nosso suporte"), true);
                        continue;
                    case 19:
                        state = 7;
                        _result = (BillingClientWrapper.BillingResultWrapper) os[0];
                        Common.LogImpl("713303812", "assin2 - trimestral: " + BA.ObjectToString(_result.getIsSuccess()),
                                Colors.Magenta);
                        continue;
                    case 20:
                        state = 10;
                        _result = (BillingClientWrapper.BillingResultWrapper) os[0];
                        _skudetails = (List) os[1];
                        Common.LogImpl("713303820", BA.ObjectToString(_result), 0);
                        Common.LogImpl("713303821", BA.ObjectToString(_result.getIsSuccess()), 0);
                        Common.LogImpl("713303822", BA.NumberToString(_result.getResponseCode()), 0);
                        Common.LogImpl("713303823", _result.getResponseCodeString(), 0);
                        Common.LogImpl("713303824", BA.ObjectToString(_skudetails), 0);
                        Common.LogImpl("713303825", BA.NumberToString(_skudetails.getSize()), 0);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Decides whether the page may close. On a developer device without a subscription, in the
     * fixed year and with the "promo" flag still false, it stores the flag, shows the overlay and
     * returns false so the page stays. Otherwise, if the overlay is visible, it asks before
     * leaving, and the sub then returns true.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        int _result = 0;
        pageassina3 parent;

        public ResumableSub_B4XPage_CloseRequest(pageassina3 parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 23;
                        if (funcoes._check_device_developer(ba)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 15;
                        // Subscribed users skip the promo checks and go directly to the overlay
                        // test in case 15.
                        if (!funcoes._isone(ba, b4xpages._mainpage(ba)._subsFlag)) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 14;
                        // The current year is compared with a fixed constant; in any other year
                        // the promo is skipped.
                        if (DateTime.GetYear(DateTime.getNow()) == 2025) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        state = 13;
                        // _getdefault falls back to false when no value was stored, so a first
                        // close on a fresh install counts as the promo not yet shown.
                        if (b4xpages._mainpage(ba)._kvs._getdefault("promo", false).equals(false)) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 13;
                        b4xpages._mainpage(ba)._kvs._put("promo", true);
                        parent._showpromo();
                        // Returning false tells the page framework to keep the page open so the
                        // overlay can be seen.
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 13:
                        state = 14;
                        continue;
                    case 14:
                        state = 15;
                        continue;
                    case 15:
                        state = 22;
                        // Without a visible overlay the close goes to case 23 and is allowed at
                        // once.
                        if (parent._ppremium.getVisible()) {
                            state = 17;
                        }
                        continue;
                    case 17:
                        state = 18;
                        // The dialog is not cancelable (last flag false), so it can end only
                        // through one of its two buttons.
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Deseja sair sem aproveitar a promo\u00e7\u00e3o \u00fanica?"),
                                BA.ObjectToCharSequence("Recusar oferta"), "Sair", "Aproveitar", "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                (Bitmap) Common.Null), ba, false);
                        // The answer arrives through msgbox_result and is read in case 24.
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 24;
                        return;
                    case 18:
                        state = 21;
                        // A positive answer, the leave button, hides the overlay before the sub
                        // returns true.
                        if (_result == DialogResponse.POSITIVE) {
                            state = 20;
                        }
                        continue;
                    case 20:
                        state = 21;
                        parent._ppremium.setVisible(false);
                        continue;
                    case 21:
                        state = 22;
                        continue;
                    case 22:
                        state = 23;
                        continue;
                    case 23:
                        state = -1;
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 24:
                        state = 18;
                        // os[0] is the button code from msgbox_result, compared in case 18.
                        _result = (Integer) os[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Subscribe button flow. It logs the selected plan on developer devices and stops with a toast
     * when funcoes reports no connection. Otherwise it shows the terms dialog and, on acceptance,
     * starts the purchase that matches _id_compra.
     */
    public static class ResumableSub_btnAssinar_Click extends BA.ResumableSub {
        int _res = 0;
        pageassina3 parent;

        public ResumableSub_btnAssinar_Click(pageassina3 parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 6;
                        if (funcoes._check_device_developer(ba)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        Common.LogImpl("713500417", "idcompra: " + BA.NumberToString(parent._id_compra), 0);
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 10;
                        // The connectivity check comes before the terms dialog, so offline users
                        // never see the terms.
                        if (!funcoes._isconnected(ba)) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Conex\u00e3o de dados/wi-fi n\u00e3o dispon\u00edvel!"), false);
                        // Returning here ends the flow; no WaitFor is pending, so it is not
                        // resumed.
                        return;
                    case 10: {
                        state = 11;
                        CanvasWrapper.BitmapWrapper icon = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                (Bitmap) Common.Null);
                        // The terms come from _texto_licenca. The dialog is cancelable, and its
                        // positive button accepts the terms.
                        Common.Msgbox2Async(BA.ObjectToCharSequence(parent._texto_licenca().getObject()),
                                BA.ObjectToCharSequence("TERMOS DE COMPRA"), "Aceito", "Cancelar", "", icon, ba, true);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 21;
                        return;
                    }
                    case 11:
                        state = 20;
                        // Any answer other than the positive button goes to case 20 and ends
                        // without a purchase.
                        if (_res == DialogResponse.POSITIVE) {
                            state = 13;
                        }
                        continue;
                    case 13:
                        state = 14;
                        continue;
                    case 14:
                        state = 19;
                        // 0 starts _assin0 and 1 starts _assin1. The value 2, set by the promo
                        // button, matches neither, and this flow ends without a purchase.
                        if (parent._id_compra == 0) {
                            state = 16;
                            continue;
                        }
                        if (parent._id_compra == 1) {
                            state = 18;
                        }
                        continue;
                    case 16:
                        state = 19;
                        parent._assin0();
                        continue;
                    case 18:
                        state = 19;
                        parent._assin1();
                        continue;
                    case 19:
                        state = 20;
                        continue;
                    case 20:
                        state = -1;
                        continue;
                    case 21:
                        state = 11;
                        // os[0] holds the dialog button code, tested in case 11.
                        _res = (Integer) os[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Overlay decline flow. It confirms with a cancelable dialog. The positive button hides the
     * overlay and closes the page; any other answer leaves both as they are.
     */
    public static class ResumableSub_btnCancelarPremium_Click extends BA.ResumableSub {
        int _result = 0;
        pageassina3 parent;

        public ResumableSub_btnCancelarPremium_Click(pageassina3 parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Deseja sair sem aproveitar a promo\u00e7\u00e3o \u00fanica?"),
                                BA.ObjectToCharSequence("Recusar oferta"), "Sair", "Aproveitar", "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                (Bitmap) Common.Null), ba, true);
                        // The answer is read in case 5 and tested in case 1.
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 5;
                        return;
                    case 1:
                        state = 4;
                        // Only the positive leave button closes the page; the other button keeps
                        // the overlay open.
                        if (_result == DialogResponse.POSITIVE) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        parent._ppremium.setVisible(false);
                        // The overlay is hidden before the page closes, so it is not visible if
                        // the page is shown again.
                        b4xpages._closepage(ba, parent);
                        continue;
                    case 4:
                        state = -1;
                        continue;
                    case 5:
                        state = 1;
                        _result = (Integer) os[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Loads all three products in one query and fills the shared maps. It connects, queries
     * _sku_id2, _sku_id4 and _sku_id5, and requires a successful result with three details. For
     * each product it takes the price, either directly or from its first offer's first pricing
     * phase, and the name. It then writes the maps and the main-page fields and calls
     * _atualizarinfoassinaturas. A failed connection or query only shows a toast.
     */
    public static class ResumableSub_GetInventoryInformation extends BA.ResumableSub {
        BillingClientWrapper.BillingResultWrapper _result = null;
        Object _sf = null;
        List _skudetails = null;
        List _offers = null;
        JavaObject _offer = null;
        BillingClientWrapper.SkuDetailsWrapper _sku = null;
        BillingClientWrapper.SkuDetailsWrapper _sku2 = null;
        BillingClientWrapper.SkuDetailsWrapper _sku3 = null;
        String _sprice1 = "";
        JavaObject _pricingphases = null;
        List _l = null;
        JavaObject _pricingphase = null;
        String _name = "";
        String _sprice2 = "";
        List _offers2 = null;
        JavaObject _offer2 = null;
        JavaObject _pricingphases2 = null;
        List _l2 = null;
        JavaObject _pricingphase2 = null;
        String _name2 = "";
        String _sprice3 = "";
        List _offers3 = null;
        JavaObject _offer3 = null;
        JavaObject _pricingphases3 = null;
        List _l3 = null;
        JavaObject _pricingphase3 = null;
        String _name3 = "";
        CSBuilder _cs = null;
        pageassina3 parent;

        public ResumableSub_GetInventoryInformation(pageassina3 parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 6;
                        if (funcoes._check_device_developer(ba)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        Common.LogImpl("713369345", "(DEV) GetInventoryInformation", -5374161);
                        continue;
                    case 6:
                        state = 7;
                        Common.WaitFor("billing_connected", ba, this,
                                b4xpages._mainpage(ba)._billing.ConnectIfNeeded(ba));
                        state = 67;
                        return;
                    case 7:
                        state = 66;
                        // A connection failure goes to case 65 for a short toast; success
                        // continues to the query.
                        if (_result.getIsSuccess()) {
                            state = 9;
                            continue;
                        }
                        state = 65;
                        continue;
                    case 9: {
                        state = 10;
                        // The three ids are sent together. The returned list's positions 0, 1 and
                        // 2 are then treated as the first card, the second card and the promo
                        // plan.
                        String skuMensal = b4xpages._mainpage(ba)._sku_id2;
                        String skuSemestral = b4xpages._mainpage(ba)._sku_id4;
                        // QuerySkuDetails returns an object that WaitFor uses to match this
                        // query's completion event.
                        _sf = b4xpages._mainpage(ba)._billing.QuerySkuDetails(ba, "subs",
                                Common.ArrayToList(new Object[]{skuMensal, skuSemestral, b4xpages._mainpage(ba)._sku_id5}));
                        Common.WaitFor("billing_skuquerycompleted", ba, this, _sf);
                        state = 68;
                        return;
                    }
                    case 10:
                        state = 13;
                        if (funcoes._check_device_developer(ba)) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 13;
                        Common.LogImpl("713369361",
                                "SkuQueryCompleted: " + BA.ObjectToString(_result.getIsSuccess()), 0);
                        Common.LogImpl("713369362", BA.NumberToString(_skudetails.getSize()), 0);
                        continue;
                    case 13:
                        state = 63;
                        // Any failed query, or one that does not return all three details, goes to
                        // case 62. Case 62 shows the "failed to query values" toast and fills nothing.
                        if (_result.getIsSuccess() && _skudetails.getSize() == 3) {
                            state = 15;
                            continue;
                        }
                        state = 62;
                        continue;
                    case 15:
                        state = 16;
                        continue;
                    case 16:
                        state = 19;
                        if (funcoes._check_device_developer(ba)) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        state = 19;
                        Common.LogImpl("713369369", BA.ObjectToString(_skudetails), 0);
                        Common.LogImpl("713369370", BA.ObjectToString(_skudetails.Get(0)), 0);
                        continue;
                    case 19:
                        state = 22;
                        if (_skudetails.getSize() == 2) {
                            state = 21;
                        }
                        continue;
                    case 21:
                        state = 22;
                        Common.LogImpl("713369374", BA.ObjectToString(_skudetails.Get(1)), 0);
                        continue;
                    // Reads the first detail's first offer only for the developer logs that
                    // follow. Case 33 reads the offers again for the price.
                    case 22: {
                        state = 23;
                        _offers = new List();
                        JavaObject details = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                _skudetails.Get(0));
                        _offers = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) details.RunMethod("getSubscriptionOfferDetails",
                                (Object[]) Common.Null));
                        _offer = new JavaObject();
                        _offer = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _offers.Get(0));
                        continue;
                    }
                    case 23:
                        state = 26;
                        if (funcoes._check_device_developer(ba)) {
                            state = 25;
                        }
                        continue;
                    case 25:
                        state = 26;
                        Common.LogImpl("713369381",
                                "getOfferToken: "
                                + BA.ObjectToString(_offer.RunMethod("getOfferToken", (Object[]) Common.Null)), 0);
                        Common.LogImpl("713369382",
                                BA.ObjectToString(_offer.RunMethod("getOfferTags", (Object[]) Common.Null)), 0);
                        Common.LogImpl("713369383",
                                BA.ObjectToString(_offer.RunMethod("getPricingPhases", (Object[]) Common.Null)), 0);
                        continue;
                    case 26:
                        state = 27;
                        // Each returned ProductDetails is rewrapped so its title, description, sku
                        // and price can be read through the wrapper.
                        _sku = new BillingClientWrapper.SkuDetailsWrapper();
                        _sku = (BillingClientWrapper.SkuDetailsWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.SkuDetailsWrapper(),
                                (ProductDetails) _skudetails.Get(0));
                        _sku2 = new BillingClientWrapper.SkuDetailsWrapper();
                        _sku2 = (BillingClientWrapper.SkuDetailsWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.SkuDetailsWrapper(),
                                (ProductDetails) _skudetails.Get(1));
                        _sku3 = new BillingClientWrapper.SkuDetailsWrapper();
                        _sku3 = (BillingClientWrapper.SkuDetailsWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.SkuDetailsWrapper(),
                                (ProductDetails) _skudetails.Get(2));
                        continue;
                    case 27:
                        state = 30;
                        if (funcoes._check_device_developer(ba)) {
                            state = 29;
                        }
                        continue;
                    case 29:
                        state = 30;
                        Common.LogImpl("713369391", "Title: " + _sku.getTitle(), 0);
                        Common.LogImpl("713369392", "Description: " + _sku.getDescription(), 0);
                        Common.LogImpl("713369393", "sku: " + _sku.getSku(), 0);
                        Common.LogImpl("713369394", "ASSINATURA mensal: " + _sku.getPrice(), 0);
                        continue;
                    case 30:
                        state = 31;
                        _sprice1 = "";
                        continue;
                    case 31:
                        state = 36;
                        // An empty getPrice sends control to case 33, which reads the offer's
                        // pricing phase. Any other value is taken as the price in case 35.
                        if (_sku.getPrice().equals("")) {
                            state = 33;
                            continue;
                        }
                        state = 35;
                        continue;
                    case 33: {
                        // Subscriptions have no direct price: read the first pricing phase of the first offer
                        state = 36;
                        _offers = new List();
                        JavaObject details = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                _sku.getObject());
                        _offers = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) details.RunMethod("getSubscriptionOfferDetails",
                                (Object[]) Common.Null));
                        _offer = new JavaObject();
                        _offer = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _offers.Get(0));
                        _pricingphases = new JavaObject();
                        // The pricing phases object holds the phase list; only its first phase is
                        // read below.
                        _pricingphases = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                _offer.RunMethod("getPricingPhases", (Object[]) Common.Null));
                        _l = new List();
                        _l = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) _pricingphases.RunMethod("getPricingPhaseList", (Object[]) Common.Null));
                        _pricingphase = new JavaObject();
                        _pricingphase = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _l.Get(0));
                        // getFormattedPrice gives store-formatted text with the currency sign.
                        // _atualizarinfoassinaturas later strips it down to digits and separators.
                        _sprice1 = BA.ObjectToString(_pricingphase.RunMethod("getFormattedPrice", (Object[]) Common.Null));
                        continue;
                    }
                    case 35:
                        state = 36;
                        _sprice1 = _sku.getPrice();
                        continue;
                    case 36: {
                        state = 37;
                        JavaObject details = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                _sku.getObject());
                        // getName on the underlying ProductDetails gives the text shown as the
                        // card heading.
                        _name = BA.ObjectToString(details.RunMethod("getName", (Object[]) Common.Null));
                        continue;
                    }
                    case 37:
                        state = 40;
                        if (funcoes._check_device_developer(ba)) {
                            state = 39;
                        }
                        continue;
                    case 39:
                        state = 40;
                        Common.LogImpl("713369416", "name: " + _name, Colors.Yellow);
                        Common.LogImpl("713369418", "offers: " + BA.ObjectToString(_offers), 0);
                        Common.LogImpl("713369419", "offers.size: " + BA.NumberToString(_offers.getSize()), 0);
                        Common.LogImpl("713369420", "sPrice1: " + _sprice1, 0);
                        Common.LogImpl("713369421", "Title: " + _sku2.getTitle(), 0);
                        Common.LogImpl("713369422", "Description: " + _sku2.getDescription(), 0);
                        Common.LogImpl("713369423", "sku: " + _sku2.getSku(), 0);
                        Common.LogImpl("713369424", "ASSINATURA semestral: " + _sku2.getPrice(), 0);
                        continue;
                    case 40:
                        state = 41;
                        _sprice2 = "";
                        continue;
                    case 41:
                        state = 46;
                        // Second product, with the same price rule as the first and its own offer
                        // variables.
                        if (_sku2.getPrice().equals("")) {
                            state = 43;
                            continue;
                        }
                        state = 45;
                        continue;
                    case 43: {
                        state = 46;
                        _offers2 = new List();
                        JavaObject details = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                _sku2.getObject());
                        _offers2 = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) details.RunMethod("getSubscriptionOfferDetails",
                                (Object[]) Common.Null));
                        _offer2 = new JavaObject();
                        _offer2 = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _offers2.Get(0));
                        _pricingphases2 = new JavaObject();
                        _pricingphases2 = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                _offer2.RunMethod("getPricingPhases", (Object[]) Common.Null));
                        _l2 = new List();
                        _l2 = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) _pricingphases2.RunMethod("getPricingPhaseList", (Object[]) Common.Null));
                        _pricingphase2 = new JavaObject();
                        _pricingphase2 = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _l2.Get(0));
                        _sprice2 = BA.ObjectToString(_pricingphase2.RunMethod("getFormattedPrice", (Object[]) Common.Null));
                        continue;
                    }
                    case 45:
                        state = 46;
                        _sprice2 = _sku2.getPrice();
                        continue;
                    case 46: {
                        state = 47;
                        JavaObject details = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                _sku2.getObject());
                        // The second name becomes the second card's heading and the main page's
                        // _speriod2.
                        _name2 = BA.ObjectToString(details.RunMethod("getName", (Object[]) Common.Null));
                        continue;
                    }
                    case 47:
                        state = 50;
                        if (funcoes._check_device_developer(ba)) {
                            state = 49;
                        }
                        continue;
                    case 49:
                        state = 50;
                        Common.LogImpl("713369445", "name2: " + _name2, 0);
                        Common.LogImpl("713369447", "offers2: " + BA.ObjectToString(_offers2), 0);
                        Common.LogImpl("713369448", "offers2.size: " + BA.NumberToString(_offers2.getSize()), 0);
                        Common.LogImpl("713369449", "sPrice2: " + _sprice2, 0);
                        Common.LogImpl("713369450", "Title: " + _sku2.getTitle(), 0);
                        Common.LogImpl("713369451", "Description: " + _sku2.getDescription(), 0);
                        Common.LogImpl("713369452", "sku: " + _sku2.getSku(), 0);
                        continue;
                    case 50:
                        state = 51;
                        _sprice3 = "";
                        continue;
                    case 51:
                        state = 56;
                        // Third product, same rule. Its price becomes product3's price and,
                        // through _atualizarinfoassinaturas, precoTrimestral.
                        if (_sku3.getPrice().equals("")) {
                            state = 53;
                            continue;
                        }
                        state = 55;
                        continue;
                    case 53: {
                        state = 56;
                        _offers3 = new List();
                        JavaObject details = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                _sku3.getObject());
                        _offers3 = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) details.RunMethod("getSubscriptionOfferDetails",
                                (Object[]) Common.Null));
                        _offer3 = new JavaObject();
                        _offer3 = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _offers3.Get(0));
                        _pricingphases3 = new JavaObject();
                        _pricingphases3 = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                _offer3.RunMethod("getPricingPhases", (Object[]) Common.Null));
                        _l3 = new List();
                        _l3 = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) _pricingphases3.RunMethod("getPricingPhaseList", (Object[]) Common.Null));
                        _pricingphase3 = new JavaObject();
                        _pricingphase3 = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _l3.Get(0));
                        _sprice3 = BA.ObjectToString(_pricingphase3.RunMethod("getFormattedPrice", (Object[]) Common.Null));
                        continue;
                    }
                    case 55:
                        state = 56;
                        _sprice3 = _sku3.getPrice();
                        continue;
                    case 56: {
                        state = 57;
                        JavaObject details = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                _sku3.getObject());
                        _name3 = BA.ObjectToString(details.RunMethod("getName", (Object[]) Common.Null));
                        continue;
                    }
                    case 57:
                        state = 60;
                        if (funcoes._check_device_developer(ba)) {
                            state = 59;
                        }
                        continue;
                    case 59:
                        state = 60;
                        Common.LogImpl("713369472", "name3: " + _name3, 0);
                        Common.LogImpl("713369474", "offers3: " + BA.ObjectToString(_offers3), 0);
                        Common.LogImpl("713369475", "offers3.size: " + BA.NumberToString(_offers3.getSize()), 0);
                        Common.LogImpl("713369476", "sPrice3: " + _sprice3, 0);
                        continue;
                    case 60:
                        state = 63;
                        // Each map is re-initialized before it is filled, so a repeated query
                        // replaces the old values instead of merging with them.
                        parent.product1.Initialize();
                        parent.product1.Put("title", _sku.getTitle());
                        parent.product1.Put("description", _sku.getDescription());
                        // The price stored here is the store text, including the currency sign;
                        // parsing happens in _atualizarinfoassinaturas.
                        parent.product1.Put("price", _sprice1);
                        parent.product1.Put("sku", _sku.getSku());
                        parent.product1.Put("name", _name);
                        parent.product2.Initialize();
                        parent.product2.Put("title", _sku2.getTitle());
                        parent.product2.Put("description", _sku2.getDescription());
                        parent.product2.Put("price", _sprice2);
                        parent.product2.Put("sku", _sku2.getSku());
                        parent.product2.Put("name", _name2);
                        parent.product3.Initialize();
                        parent.product3.Put("title", _sku3.getTitle());
                        parent.product3.Put("description", _sku3.getDescription());
                        parent.product3.Put("price", _sprice3);
                        parent.product3.Put("sku", _sku3.getSku());
                        parent.product3.Put("name", _name3);
                        // The first two prices and names are also copied into the main page's
                        // _sprice and _speriod fields.
                        b4xpages._mainpage(ba)._sprice1 = _sprice1;
                        b4xpages._mainpage(ba)._speriod1 = _name;
                        b4xpages._mainpage(ba)._sprice2 = _sprice2;
                        b4xpages._mainpage(ba)._speriod2 = _name2;
                        // The display update runs only on this successful path, after all three
                        // maps exist.
                        parent._atualizarinfoassinaturas();
                        // _id_compra is set to 1 after the update, even when _sb_cp stopped the
                        // second card's click from setting it.
                        parent._id_compra = 1;
                        continue;
                    // Reached for a failed query or a result without exactly three details. No map
                    // or label is changed.
                    case 62:
                        state = 63;
                        (_cs = new CSBuilder()).Initialize().Bold()
                                .Append(BA.ObjectToCharSequence("Falha ao consultar valores!"))
                                .Append(BA.ObjectToCharSequence("\n"))
                                .Append(BA.ObjectToCharSequence("Contate nosso suporte.")).PopAll();
                        // The toast is long so both lines can be read.
                        Common.ToastMessageShow(BA.ObjectToCharSequence(_cs.getObject()), true);
                        continue;
                    case 63:
                        state = 66;
                        continue;
                    case 65:
                        state = 66;
                        // Reached only when the billing connection fails; a short toast is shown
                        // and the machine ends.
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Falha na conex\u00e3o!"), false);
                        continue;
                    case 66:
                        state = -1;
                        continue;
                    case 67:
                        state = 7;
                        // Resume point after billing_connected. os[0] holds the connection result,
                        // and the log reports its success flag.
                        _result = (BillingClientWrapper.BillingResultWrapper) os[0];
                        Common.LogImpl("713369349", "ConnectIfNeeded: " + BA.ObjectToString(_result.getIsSuccess()),
                                0);
                        continue;
                    case 68:
                        state = 10;
                        _result = (BillingClientWrapper.BillingResultWrapper) os[0];
                        // Resume point after the query. os[1] holds the product details list whose
                        // size case 13 tests.
                        _skudetails = (List) os[1];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Shows a rich-text explanation of the plans in a message box and waits for it to close. The
     * button pressed is stored in _res.
     */
    public static class ResumableSub_InfoAssinatura extends BA.ResumableSub {
        CSBuilder _cs = null;
        int _res = 0;
        pageassina3 parent;

        public ResumableSub_InfoAssinatura(pageassina3 parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0: {
                        state = -1;
                        (_cs = new CSBuilder()).Initialize();
                        _cs.Append(BA.ObjectToCharSequence("Tenha ")).Bold()
                                .Color(Colors.Blue).Append(BA.ObjectToCharSequence("todos os benef\u00edcios"))
                                .Pop().Pop().Append(BA.ObjectToCharSequence(" de uma vers\u00e3o com ")).Bold()
                                .Color(Colors.Blue)
                                .Append(BA.ObjectToCharSequence("mais op\u00e7\u00f5es e sem exibi\u00e7\u00e3o de an\u00fancios"))
                                .Pop().Pop();
                        _cs.Append(BA.ObjectToCharSequence(" pagando uma pequena assinatura."))
                                .Append(BA.ObjectToCharSequence("\n"))
                                .Append(BA.ObjectToCharSequence("\n"));
                        // The same icon-font character is repeated five times with spaces, in
                        // RGB(255, 215, 0) at size 28. The two Pops close Size and Color.
                        String star = BA.ObjectToString(Common.Chr(61445));
                        _cs.Typeface(TypefaceWrapper.getFONTAWESOME()).Color(Colors.RGB(255, 215, 0)).Size(28)
                                .Append(BA.ObjectToCharSequence(star + " " + star + " " + star + " " + star + " "
                                + BA.ObjectToString(Common.Chr(61445)))).Pop().Pop()
                                .Append(BA.ObjectToCharSequence("\n"));
                        // Size(14) and VerticalAlign are not popped, so they apply to all the
                        // bullet text until PopAll.
                        _cs.Size(14);
                        _cs.VerticalAlign(Common.DipToCurrent(5))
                                .Append(BA.ObjectToCharSequence("\u25cf ")).Underline()
                                .Append(BA.ObjectToCharSequence("Leia os termos da licen\u00e7a/compra")).Pop()
                                .Append(BA.ObjectToCharSequence(", que ser\u00e3o exibidos ao clicar no bot\u00e3o para efetuar a assinatura."))
                                .Append(BA.ObjectToCharSequence("\n"))
                                .Append(BA.ObjectToCharSequence("\n"));
                        _cs.Append(BA.ObjectToCharSequence("\u25cf A ")).Bold()
                                .Append(BA.ObjectToCharSequence("assinatura mensal")).Pop()
                                .Append(BA.ObjectToCharSequence(" \u00e9 cobrada todos os meses, com renova\u00e7\u00e3o autom\u00e1tica."))
                                .Append(BA.ObjectToCharSequence("\n"));
                        _cs.Append(BA.ObjectToCharSequence("\u25cf A ")).Bold()
                                .Append(BA.ObjectToCharSequence("assinatura " + parent.nomePlanoSemestral))
                                .Pop()
                                .Append(BA.ObjectToCharSequence(" \u00e9 cobrada neste per\u00edodo, com renova\u00e7\u00e3o autom\u00e1tica."))
                                .Append(BA.ObjectToCharSequence("\n"));
                        _cs.Append(BA.ObjectToCharSequence("\u25cf Com o plano "
                                + parent.nomePlanoSemestral
                                + " voc\u00ea tem os mesmos benef\u00edcios da assinatura Mensal pagando muito menos."))
                                .Append(BA.ObjectToCharSequence("\n"))
                                .Append(BA.ObjectToCharSequence("\n"));
                        // Only the button name is underlined; its Pop ends the underline before
                        // the rest of the sentence.
                        _cs.Append(BA.ObjectToCharSequence("\u25cf O ")).Bold()
                                .Append(BA.ObjectToCharSequence("cancelamento da assinatura")).Pop()
                                .Append(BA.ObjectToCharSequence(" pode ser feito a qualquer momento clicando no bot\u00e3o "))
                                .Underline().Append(BA.ObjectToCharSequence("Gerenciar/Cancelar Assinatura")).Pop();
                        _cs.Append(BA.ObjectToCharSequence(", dispon\u00edvel no aplicativo, ou atrav\u00e9s da op\u00e7\u00e3o dispon\u00edvel nas configura\u00e7\u00f5es do app da Google Play Store."))
                                .Append(BA.ObjectToCharSequence("\n"));
                        _cs.Append(BA.ObjectToCharSequence("\u25cf Ao cancelar, o app continuar\u00e1 oferecendo as op\u00e7\u00f5es dispon\u00edveis na assinatura at\u00e9 o t\u00e9rmino do per\u00edodo contratado e, ap\u00f3s o vencimento, ele retornar\u00e1 com as op\u00e7\u00f5es da "))
                                .Bold().Append(BA.ObjectToCharSequence("vers\u00e3o gratuita.")).Pop()
                                .Append(BA.ObjectToCharSequence("\n"))
                                .Append(BA.ObjectToCharSequence("\n"));
                        _cs.Append(BA.ObjectToCharSequence("\u25cf Caso possua mais de uma conta, recomendamos que baixe o app pela conta na qual far\u00e1 a assinatura."))
                                .Append(BA.ObjectToCharSequence("\n"));
                        _cs.Append(BA.ObjectToCharSequence("\u25cf Ocorrendo falha na exibi\u00e7\u00e3o dos valores ou na efetiva\u00e7\u00e3o da assinatura, verifique se o aplicativo da Google Play Store est\u00e1 funcionando corretamente."))
                                .Append(BA.ObjectToCharSequence("\n"));
                        _cs.Append(BA.ObjectToCharSequence("\u25cf Todo o processo de assinatura \u00e9 oferecido pelo Google, que gerencia e valida - ou n\u00e3o - as formas de pagamento e prazos de cobran\u00e7a."))
                                .Append(BA.ObjectToCharSequence("\n"))
                                .Append(BA.ObjectToCharSequence("\n"));
                        // The final Bold is left open and is closed by PopAll.
                        _cs.Append(BA.ObjectToCharSequence("D\u00favidas? Fale conosco pelo e-mail: ")).Bold()
                                .Append(BA.ObjectToCharSequence("contato@empresa.example"))
                                .Append(BA.ObjectToCharSequence("\n"));
                        _cs.PopAll();
                        // The message box has a single button; the sub ends once msgbox_result
                        // arrives.
                        Common.MsgboxAsync(BA.ObjectToCharSequence(_cs.getObject()),
                                BA.ObjectToCharSequence("Informa\u00e7\u00f5es sobre assinatura"), ba);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 1;
                        return;
                    }
                    case 1:
                        state = -1;
                        _res = (Integer) os[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Developer-only tool that clears the stored promo flag. On a developer device it derives a
     * code from the day of the year through funcoes._xornumbers. If the user has no subscription,
     * it asks for that code in an input dialog titled with the day number. A matching code sets
     * "promo" back to false so the overlay can appear again.
     */
    public static class ResumableSub_lbReview_LongClick extends BA.ResumableSub {
        int _dia_ano = 0;
        String _cod = "";
        InputDialog _id = null;
        Object _sf = null;
        int _result1 = 0;
        pageassina3 parent;

        public ResumableSub_lbReview_LongClick(pageassina3 parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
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
                        _dia_ano = 0;
                        // The day of the year runs from 1 to 366, so the expected code changes
                        // every day.
                        _dia_ano = DateTime.GetDayOfYear(DateTime.getNow());
                        Common.LogImpl("714090244", BA.NumberToString(_dia_ano), Colors.Cyan);
                        _cod = "";
                        // The promotional code is derived from the current day of the year
                        _cod = BA.NumberToString(funcoes._xornumbers(ba, _dia_ano, 4282L));
                        Common.LogImpl("714090248", _cod, Colors.Magenta);
                        continue;
                    case 4:
                        // Non-developer devices go straight to case 24 and end without a dialog.
                        state = 24;
                        if (funcoes._check_device_developer(ba)) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 23;
                        // Subscribed users get no dialog, because the promo is never offered to
                        // them.
                        if (!funcoes._isone(ba, b4xpages._mainpage(ba)._subsFlag)) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        _id = new InputDialog();
                        // The dialog is awaited through dialog_result, and its negative button
                        // text is empty.
                        _sf = _id.ShowAsync("C\u00f3digo Promocional " + BA.NumberToString(_dia_ano), "C\u00f3digo",
                                "Continuar", "Cancelar", "", ba, (Bitmap) Common.Null, false);
                        // The button code is read in case 25 and matched in case 10.
                        Common.WaitFor("dialog_result", ba, this, _sf);
                        state = 25;
                        return;
                    case 10:
                        state = 22;
                        // switchObjectToInt gives 0 for POSITIVE and 1 for CANCEL; state 22 is set
                        // before the switch runs.
                        switch (BA.switchObjectToInt(_result1, DialogResponse.POSITIVE, DialogResponse.CANCEL)) {
                            case 0:
                                state = 12;
                                break;
                            case 1:
                                state = 21;
                                break;
                        }
                        continue;
                    case 12:
                        state = 13;
                        continue;
                    case 13:
                        state = 16;
                        // An empty entry shows a toast and returns without changing the flag.
                        if (_id.getInput().equals("")) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 16;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("C\u00f3digo n\u00e3o informado!"), false);
                        return;
                    case 16:
                        state = 19;
                        // The entry is compared as text with _cod, which is the number formatted
                        // by NumberToString, so extra spaces or leading zeros do not match.
                        if (!_id.getInput().equals(_cod)) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        state = 19;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("C\u00f3digo INV\u00c1LIDO!"), false);
                        return;
                    case 19:
                        state = 22;
                        continue;
                    case 21:
                        state = 22;
                        return;
                    case 22:
                        state = 23;
                        // Setting the flag to false lets the close handlers show the promo overlay
                        // again.
                        b4xpages._mainpage(ba)._kvs._put("promo", false);
                        Common.LogImpl("714090292", "promo apagado!", Colors.Magenta);
                        Common.ToastMessageShow(BA.ObjectToCharSequence("promo apagado!"), false);
                        continue;
                    case 23:
                        state = 24;
                        continue;
                    case 24:
                        state = -1;
                        continue;
                    case 25:
                        state = 10;
                        _result1 = (Integer) os[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Restore-purchase flow inside a catch region. It warns the user, and on confirmation asks the
     * starter service to restore purchases. It then tells the user that the app will restart and
     * asks the main module to restart its activity. Any exception while the region is active is
     * logged and shown as a toast.
     */
    public static class ResumableSub_ReativarCompra extends BA.ResumableSub {
        int _result = 0;
        int _res = 0;
        pageassina3 parent;

        public ResumableSub_ReativarCompra(pageassina3 parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            continue;
                        case 1:
                            state = 6;
                            if (funcoes._check_device_developer(ba)) {
                                state = 3;
                            }
                            continue;
                        case 3:
                            state = 6;
                            Common.LogImpl("713041665", "(DEV) ReativarCompra", 0);
                            continue;
                        case 6:
                            state = 7;
                            continue;
                        case 7:
                            state = 16;
                            // catchState 15 opens the guarded region. From here on, an exception
                            // makes the catch block below jump to case 15.
                            catchState = 15;
                            state = 9;
                            continue;
                        case 9: {
                            state = 10;
                            catchState = 15;
                            CanvasWrapper.BitmapWrapper icon = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                    (Bitmap) Common.Null);
                            // The positive button proceeds and the negative button cancels; the
                            // middle cancel text is empty.
                            Common.Msgbox2Async(BA.ObjectToCharSequence("Esta op\u00e7\u00e3o s\u00f3 deve ser utilizada se voc\u00ea J\u00c1 EFETIVOU A COMPRA interna no aplicativo."
                                    + "\n" + "\n"
                                    + "Verifique tamb\u00e9m se o app foi instalado utilizando a conta original da compra."),
                                    BA.ObjectToCharSequence("Reativar Compra"), "Prosseguir", "", "Cancelar", icon,
                                    ba, true);
                            Common.WaitFor("msgbox_result", ba, this, null);
                            state = 17;
                            return;
                        }
                        case 10:
                            state = 13;
                            // Any answer other than the positive button returns with state 13 set.
                            // No WaitFor is pending, so the sub is not resumed.
                            if (_result != DialogResponse.POSITIVE) {
                                state = 12;
                            }
                            continue;
                        case 12:
                            state = 13;
                            return;
                        case 13:
                            state = 16;
                            Common.LogImpl("713041673", "RTV", 0);
                            // RestorePurchases runs in the starter service through CallSubNew
                            // before the restart notice is shown.
                            Common.CallSubNew(ba, starter.getObject(), "RestorePurchases");
                            Common.MsgboxAsync(BA.ObjectToCharSequence("O aplicativo ser\u00e1 reiniciado para aplicar as altera\u00e7\u00f5es."),
                                    BA.ObjectToCharSequence("Reiniciar o app"), ba);
                            Common.WaitFor("msgbox_result", ba, this, null);
                            state = 18;
                            return;
                        case 15:
                            state = 16;
                            // catchState is cleared first, so an exception thrown while handling
                            // is not caught again.
                            catchState = 0;
                            Common.LogImpl("713041679", BA.ObjectToString(Common.LastException(ba)), 0);
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Falha ao reativar compra!"), false);
                            continue;
                        case 16:
                            state = -1;
                            catchState = 0;
                            continue;
                        case 17:
                            state = 10;
                            _result = (Integer) os[0];
                            continue;
                        case 18:
                            state = 16;
                            _res = (Integer) os[0];
                            // The restart is requested with CallSubDelayed, so it runs after this
                            // resume call returns.
                            Common.CallSubDelayed(ba, main.getObject(), "Restart_Activity");
                            continue;
                        default:
                            continue;
                    }
                } catch (Exception e) {
                    // Outside the guarded region, exceptions propagate to the caller.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    // The exception is stored so that LastException in case 15 returns it.
                    ba.setLastException(e);
                }
            }
        }
    }
}
