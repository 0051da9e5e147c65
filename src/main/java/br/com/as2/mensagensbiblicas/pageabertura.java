/*
 * Builds and runs a four-page sliding onboarding screen as a B4XPages page. _b4xpage_created loads
 * the root layout, styles the onboarding control and adds four pages, each filled from a layout
 * file with images and styled texts; the third page offers notification permission and the fourth
 * shows subscription plans. The two plan labels are filled by _updatepricelabels, either when the
 * page appears and store prices are already known, or when the user reaches index 2 with the first
 * label still empty. The start button, the close button, the subscribe button and a back request
 * on the last page each store the "show_onboard3" flag in the main page's key-value store, rewind
 * to page 0 and close the page. The notification button waits on a resumable permission check,
 * which in turn waits for the page's permission result event.
 */
package br.com.as2.mensagensbiblicas;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class pageabertura extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	public Common __c = null;
	public B4XViewWrapper _pageroot = null;
	public B4XViewWrapper.XUI _xui = null;
	/**
	 * Sliding control that holds all four pages; it is configured in _b4xpage_created and its
	 * current page is read by the close request.
	 */
	public asslidingonboarding _asslidingonboarding1 = null;
	/**
	 * Used by _b4xpage_appear to check the notification permission; the permission check replaces
	 * it with a fresh instance before requesting.
	 */
	public RuntimePermissions _runtimepermissions = null;
	public b4ximageview _ivpage1 = null;
	/**
	 * The page fields below are bound by LoadLayout calls, so each points at the views of the most
	 * recently loaded page that contains it.
	 */
	public LabelWrapper _lbinfo11 = null;
	public LabelWrapper _lbinfo13 = null;
	public b4ximageview _ivpage3 = null;
	public LabelWrapper _lbinfo33 = null;
	public B4XViewWrapper _btn3 = null;
	public b4ximageview _ivpage4 = null;
	public LabelWrapper _lbinfo43 = null;
	public B4XViewWrapper _btn4 = null;
	/**
	 * Plan price labels; an empty text on _lbinfo44 is what _asslidingonboarding1_pagechange uses
	 * to detect that prices were never filled.
	 */
	public B4XViewWrapper _lbinfo44 = null;
	public B4XViewWrapper _lbinfo45 = null;
	/**
	 * Bound twice, first to page 0 and then to page 1, because both pages load the same onpage1
	 * layout.
	 */
	public PanelWrapper _pnlpage1 = null;
	public PanelWrapper _pnlpage3 = null;
	public PanelWrapper _pnlpage4 = null;
	public LabelWrapper _lbinfo46 = null;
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
     * Sub lookup table shared by all instances, loaded once by the first instance to initialize.
     */
    private static HashMap<String, Method> htSubs;

	/**
	 * Creates the BA only on the first call, fills the shared sub table only once per class, then
	 * runs _class_globals through reflection in shell mode or through a raised event otherwise.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "br.com.as2.mensagensbiblicas.pageabertura");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }     
		}
        if (BA.isShellModeRuntimeCheck(ba)) 
            this.getClass().getMethod("_class_globals", pageabertura.class).invoke(this, new Object[] {null});
        else 
            ba.raiseEvent2(null, true, "class_globals", false);
    }
/**
 * Start button on the onboarding: marks the onboarding as shown, rewinds to page 0 so the next
 * showing starts at the beginning, then closes the page.
 */
public String  _asslidingonboarding1_getstartedbuttonclick() throws Exception{
b4xpages._mainpage(ba)._kvs._put("show_onboard3",__c.True);
_asslidingonboarding1.setCurrentPage((int) (0));
b4xpages._closepage(ba,this);
return "";
}
/**
 * Fills the prices one page before the plans page. For example, with _sprice1 empty, appear
 * skipped the labels, so reaching index 2 sets the fixed prices; once filled the label text is no
 * longer empty and later visits do not rebuild it.
 */
public String  _asslidingonboarding1_pagechange(int index) throws Exception{
if (index==2 && _lbinfo44.getText().length()==0) { 
_updatepricelabels();};
return "";
}
/**
 * Skip button handler; the control's skip mode is set to close in _b4xpage_created, and this
 * handler adds nothing to that.
 */
public String  _asslidingonboarding1_skipbuttonclicked(String msg) throws Exception{
return "";
}
/**
 * Rebuilds the notification button on every appearance, so it reflects a permission granted while
 * the page was away: an activation prompt when not granted, otherwise a confirmation on a grey
 * button.
 */
public String  _b4xpage_appear() throws Exception{
CSBuilder _cs1 = null;
_cs1 = new CSBuilder();
if (__c.Not(_runtimepermissions.Check("android.permission.POST_NOTIFICATIONS"))) { 
_cs1.Initialize().Size((int) (18)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf0f3)))).Pop().Append(BA.ObjectToCharSequence("  ATIVAR AGORA")).PopAll();
 }else {
_cs1.Initialize().Size((int) (18)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf164)))).Pop().Append(BA.ObjectToCharSequence("  NOTIFICAÇÕES ATIVADAS")).PopAll();
// Grey background, zero border width and a 20 dip corner radius.
_btn3.SetColorAndBorder (__c.Colors.Gray,(int) (0),__c.Colors.Gray,__c.DipToCurrent((int) (20)));
 };
_btn3.setText(BA.ObjectToCharSequence(_cs1.getObject()));
// Shadow is reapplied each time because the button text is replaced above.
funcoes._setshadowlayer(ba,_btn3,(float) (1),(float) (1),(float) (1),__c.Colors.DarkGray);
// Extra price log only on devices flagged as developer devices by funcoes.
if (funcoes._check_device_developer(ba)) { 
__c.LogImpl("711272206","(DEV) Starter.sPrice1: "+b4xpages._mainpage(ba)._sprice1,__c.Colors.Magenta);};
// Real store prices are used only when _sprice1 has more than 2 characters. Otherwise the labels
// wait for the page change, which falls back to fixed prices.
if (b4xpages._mainpage(ba)._sprice1.length()>2) { 
_updatepricelabels();};
return "";
}
/**
 * Handles a close request (such as back) and hands B4XPages a wrapper that completes with True to
 * let the page close or False to keep it open.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for the close request; state 0 starts, 4 advances a page, 3 closes, -1 ends.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(pageabertura parent) {
this.parent = parent;
}
pageabertura parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
break;

case 1:
// Defaults to advancing. With four pages the last index is 3: from page 1 it goes to state 4 and
// moves to page 2; only on page 3 does it take state 3.
this.state = 4;
// on the last page the close is allowed, otherwise move to the next page
if (parent._asslidingonboarding1.getCurrentPage()==(parent._asslidingonboarding1.getPager().getPageCount()-1)) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// Same exit steps as the start and close buttons, so every close leaves the flag set and the pager
// rewound.
b4xpages._mainpage(ba)._kvs._put("show_onboard3",parent.__c.True);
parent._asslidingonboarding1.setCurrentPage((int) (0));
parent.__c.ReturnFromResumableSub(this,parent.__c.True);
return;

case 4:
this.state = -1;
// Moves forward one page and answers False, so back steps through the onboarding instead of
// leaving it.
parent._asslidingonboarding1.setCurrentPage((int) (parent._asslidingonboarding1.getCurrentPage()+1));
parent.__c.ReturnFromResumableSub(this,parent.__c.False);
return;
            }
        }
    }
}
/**
 * Loads the root layout, styles the control, then adds the four pages in order; each page's setup
 * must run right after its LoadLayout, while the fields still point at that page's views.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
List _cl1 = null;
CSBuilder _csinfo1 = null;
B4XViewWrapper.B4XFont _fnt1 = null;
// Must be set before _createimageview runs, since the image size is taken from the root.
_pageroot = _root1;
_pageroot.LoadLayout("layonboard",ba);
_asslidingonboarding1.setAutoSlide(__c.False);
_asslidingonboarding1.setSkipButtonMode(_asslidingonboarding1._skipbuttonmode_close());
// Moves the title holder up by 15 dip from its layout position.
_asslidingonboarding1.getTitleLabelHolder().setTop((int) (_asslidingonboarding1.getTitleLabelHolder().getTop()-__c.DipToCurrent((int) (15))));
_fnt1 = _xui.CreateFont(__c.Typeface.CreateNew(__c.Typeface.DEFAULT,__c.Typeface.STYLE_BOLD),(float) (24));
_asslidingonboarding1.getTitleLabelHolder().setTextColor(__c.Colors.Yellow);
_asslidingonboarding1.getTitleLabelHolder().setFont(_fnt1);
_asslidingonboarding1.getSubtitleLabelHolder().setTextSize((float) (21));
_asslidingonboarding1.setButtonText("Começar");
// Subtitle in near-white with alpha 150, so it is partly transparent.
_asslidingonboarding1.getSubtitleLabelHolder().setTextColor(_xui.Color_ARGB((int) (150),(int) (250),(int) (250),(int) (250)));
_asslidingonboarding1.setShowDots(__c.False);
_cl1 = new List();
_cl1.Initialize();
_cl1.Add(-14179361);
_cl1.Add(-16742527);
_cl1.Add(-13988790);
_cl1.Add(-16743847);
// One builder is reused for all texts; each Initialize starts it over.
_csinfo1 = new CSBuilder();
// Pages get empty title and subtitle; their content comes from the layout loaded into the page
// panel.
_asslidingonboarding1.AddPage("","",(int) (0),_createimageview("logo_as2.png"),"");
// Binds _pnlpage1, _ivpage1, _lbinfo11 and _lbinfo13 to page 0's views for the lines that follow.
_asslidingonboarding1.getPagePanel((int) (0)).LoadLayout("onpage1",ba);
_pnlpage1.SetBackgroundImageNew((android.graphics.Bitmap)(_xui.LoadBitmap(__c.File.getDirAssets(),"fundo4.jpg").getObject()));
_ivpage1._setbitmap(_xui.LoadBitmap(__c.File.getDirAssets(),"orar_500.png"));
_lbinfo11.setTop(__c.PerYToCurrent((float) (5),ba));
_lbinfo11.setTextSize((float) (23));
_lbinfo11.setText(BA.ObjectToCharSequence("Que este app seja de grande ajuda na sua vida"));
_csinfo1.Initialize().Bold().Size((int) (21)).Color(__c.Colors.Yellow).Append(BA.ObjectToCharSequence("Confira SALMOS, PROVÉRBIOS e MENSAGENS da BÍBLIA")).Pop().Pop().Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
_csinfo1.Append(BA.ObjectToCharSequence("Aumente sua fé com os ensinamentos espirituais e a sabedoria da Bíblia."));
_csinfo1.PopAll();
_lbinfo13.setText(BA.ObjectToCharSequence(_csinfo1.getObject()));
funcoes._setshadowlayer(ba,(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbinfo11.getObject()),(float) (1),(float) (1),(float) (1),__c.Colors.RGB((int) (50),(int) (50),(int) (50)));
funcoes._setshadowlayer(ba,(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbinfo13.getObject()),(float) (1),(float) (1),(float) (1),__c.Colors.RGB((int) (50),(int) (50),(int) (50)));
_asslidingonboarding1.AddPage("","",(int) (0),_createimageview("logo_as2.png"),"");
// Loading onpage1 again rebinds the same fields to page 1's views; from here on page 0 is reached
// only through getPagePanel(0).
_asslidingonboarding1.getPagePanel((int) (1)).LoadLayout("onpage1",ba);
_pnlpage1.SetBackgroundImageNew((android.graphics.Bitmap)(_xui.LoadBitmap(__c.File.getDirAssets(),"fundo5.jpg").getObject()));
_ivpage1._setbitmap(_xui.LoadBitmap(__c.File.getDirAssets(),"logo2.png"));
_lbinfo11.setTop(__c.PerYToCurrent((float) (6),ba));
_lbinfo11.setTextSize((float) (26));
_lbinfo11.setText(BA.ObjectToCharSequence("Converse com a Bíblia"));
_csinfo1.Initialize().Bold().Size((int) (21)).Color(__c.Colors.Yellow).Append(BA.ObjectToCharSequence("Está em busca de respostas?")).Pop().Pop().Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
_csinfo1.Append(BA.ObjectToCharSequence("Converse com a Bíblia e receba a sabedoria divina para iluminar seu caminho"));
_csinfo1.PopAll();
_lbinfo13.setText(BA.ObjectToCharSequence(_csinfo1.getObject()));
funcoes._setshadowlayer(ba,(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbinfo11.getObject()),(float) (2),(float) (1),(float) (1),__c.Colors.RGB((int) (40),(int) (40),(int) (40)));
funcoes._setshadowlayer(ba,(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbinfo13.getObject()),(float) (1),(float) (1),(float) (1),__c.Colors.RGB((int) (50),(int) (50),(int) (50)));
_asslidingonboarding1.AddPage("","",(int) (0),_createimageview("logo_as2.png"),"");
// Binds _pnlpage3, _ivpage3 and _lbinfo33 to page 2, the notification page.
_asslidingonboarding1.getPagePanel((int) (2)).LoadLayout("onpage3",ba);
_pnlpage3.SetBackgroundImageNew((android.graphics.Bitmap)(_xui.LoadBitmap(__c.File.getDirAssets(),"fundo2.jpg").getObject()));
_ivpage3._setbitmap(_xui.LoadBitmap(__c.File.getDirAssets(),"notifica_600b.png"));
_csinfo1.Initialize().Bold().Size((int) (26)).Color(__c.Colors.Yellow).Append(BA.ObjectToCharSequence("O que eu perdi?")).Pop().Pop().Pop().Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
_csinfo1.VerticalAlign(__c.DipToCurrent((int) (3)));
_csinfo1.Size((int) (19)).Append(BA.ObjectToCharSequence("Não quer perder nenhuma novidade, melhorias e atualizações?")).Append(BA.ObjectToCharSequence("\n"));
_csinfo1.Bold().Append(BA.ObjectToCharSequence("ATIVE AGORA ")).Size((int) (20)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf0f3)))).Pop().Pop().Append(BA.ObjectToCharSequence(" as notificações!")).Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
_csinfo1.PopAll();
_lbinfo33.setText(BA.ObjectToCharSequence(_csinfo1.getObject()));
funcoes._setshadowlayer(ba,(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbinfo33.getObject()),(float) (1),(float) (1),(float) (1),__c.Colors.RGB((int) (50),(int) (50),(int) (50)));
// Logs the store prices seen at creation time, which decide later whether real or fixed prices are
// shown.
__c.LogImpl("711403349","sPrice1: "+b4xpages._mainpage(ba)._sprice1,__c.Colors.Green);
__c.LogImpl("711403350","sPrice2: "+b4xpages._mainpage(ba)._sprice2,__c.Colors.Cyan);
_asslidingonboarding1.AddPage("","",(int) (0),_createimageview("logo_as2.png"),"");
// Binds page 3's fields, which the following lines use for the plans texts and buttons.
_asslidingonboarding1.getPagePanel((int) (3)).LoadLayout("onpage4",ba);
_pnlpage4.SetBackgroundImageNew((android.graphics.Bitmap)(_xui.LoadBitmap(__c.File.getDirAssets(),"fundo3.jpg").getObject()));
_ivpage4._setbitmap(_xui.LoadBitmap(__c.File.getDirAssets(),"premium500.png"));
// Heading followed by five repeated Font Awesome glyphs in a gold color.
_csinfo1.Initialize().Size((int) (22)).Bold().Append(BA.ObjectToCharSequence("Muito + RECURSOS !  ")).Pop().Color(__c.Colors.RGB((int) (255),(int) (220),(int) (0))).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf005)))).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf005)))).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf005)))).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf005)))).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf005)))).Pop().Pop().Pop().Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
_csinfo1.Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf00c)))).Pop().Append(BA.ObjectToCharSequence("  Sem propagandas")).Append(BA.ObjectToCharSequence("\n"));
_csinfo1.Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf00c)))).Pop().Append(BA.ObjectToCharSequence("  Faça suas orações sem distrações")).Append(BA.ObjectToCharSequence("\n"));
_csinfo1.Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf00c)))).Pop().Append(BA.ObjectToCharSequence("  Conversas diárias com a Bíblia")).Append(BA.ObjectToCharSequence("\n"));
_csinfo1.Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf00c)))).Pop().Append(BA.ObjectToCharSequence("  Acesse Salmos, Provérbios e várias opções OFF-LINE"));
_csinfo1.PopAll();
_lbinfo43.setText(BA.ObjectToCharSequence(_csinfo1.getObject()));
funcoes._setshadowlayer(ba,(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbinfo43.getObject()),(float) (1),(float) (1),(float) (1),__c.Colors.RGB((int) (90),(int) (90),(int) (90)));
_csinfo1.Initialize().Size((int) (22)).Color(__c.Colors.RGB((int) (255),(int) (245),(int) (0))).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf005)))).Pop().Pop();
_csinfo1.Size((int) (20)).Append(BA.ObjectToCharSequence("  QUERO VER AS VANTAGENS"));
_csinfo1.PopAll();
_btn4.setText(BA.ObjectToCharSequence(_csinfo1.getObject()));
funcoes._setshadowlayer(ba,_btn4,(float) (1),(float) (1),(float) (1),_xui.Color_RGB((int) (55),(int) (55),(int) (55)));
// The underlined part hints that the label is tappable; _lbinfo46_click opens the terms.
_csinfo1.Initialize().Append(BA.ObjectToCharSequence("Renovação automática.")).Append(BA.ObjectToCharSequence("\n")).Underline().Append(BA.ObjectToCharSequence("Pause ou cancele")).Pop().Append(BA.ObjectToCharSequence(" a qualquer momento.")).PopAll();
_lbinfo46.setText(BA.ObjectToCharSequence(_csinfo1.getObject()));
// Applied only when the scale is above 1. _pnlpage1 here is page 1's panel, because the second
// onpage1 load replaced page 0's reference, so page 0 is reached through its page panel.
if (funcoes._getuserfontscale(ba)>1) { 
funcoes._scalefontsrecursive(ba,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (android.view.ViewGroup)(_asslidingonboarding1.getPagePanel((int) (0)).getObject())));
funcoes._scalefontsrecursive(ba,_pnlpage1);
funcoes._scalefontsrecursive(ba,_pnlpage3);
funcoes._scalefontsrecursive(ba,_pnlpage4);
 };
return "";
}
/**
 * Left empty because the permission check receives this event through its WaitFor.
 */
public void  _b4xpage_permissionresult(String permission,boolean result) throws Exception{
}
/**
 * Left empty; the button handler receives this completion through WaitFor("complete").
 */
public void  _complete(boolean haspermission) throws Exception{
}
/**
 * Starts the permission flow without blocking; the result arrives later inside the resumable sub.
 */
public void  _btn3_click() throws Exception{
ResumableSub_btn3_Click rsub = new ResumableSub_btn3_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn3_Click extends BA.ResumableSub {
public ResumableSub_btn3_Click(pageabertura parent) {
this.parent = parent;
}
pageabertura parent;
boolean _haspermission = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Starts the permission check and parks in state 7 until it completes; result[0] then holds its
// boolean.
parent.__c.WaitFor("complete", ba, this, parent._checkandrequestnotificationpermission());
this.state = 7;
return;
case 7:
this.state = 1;
_haspermission = (Boolean) result[0];
parent.__c.LogImpl("711862018","HasPermission: "+BA.ObjectToString(_haspermission),(int) (0));
break;

case 1:
this.state = 6;
// Chooses between the granted branch (state 3) and the denied branch (state 5); both end in state
// 6.
if (_haspermission) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Permissão ativada!"),parent.__c.False);
// Keeps auto slide off after the permission dialog, matching the setting from creation.
parent._asslidingonboarding1.setAutoSlide(parent.__c.False);
break;

case 5:
this.state = 6;
parent.__c.LogImpl("711862029","no permission",(int) (0));
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("no permission"),parent.__c.True);
break;

case 6:
this.state = -1;
break;
}
}
}
}
/**
 * Requires a connection; without one it shows a message and returns, leaving the page open and the
 * flag unset.
 */
public String  _btn4_click() throws Exception{
if (__c.Not(funcoes._isconnected(ba))) { 
__c.ToastMessageShow(BA.ObjectToCharSequence("É necessário conexão de internet para acessar as informações da assinatura!"),__c.True);
return "";
 };
// Records the access with no extra parameters.
starter._analytics.SendEvent("Acesso_Assinatura_Abertura",(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) __c.Null));
b4xpages._mainpage(ba)._kvs._put("show_onboard3",__c.True);
_asslidingonboarding1.setCurrentPage((int) (0));
// Closes this page before showing the subscription page, so the onboarding is not left underneath
// it.
b4xpages._closepage(ba,this);
b4xpages._showpage(ba,"Page_Assina3");
return "";
}
/**
 * Close button: same exit as the start button.
 */
public String  _btnfechar1_click() throws Exception{
b4xpages._mainpage(ba)._kvs._put("show_onboard3",__c.True);
_asslidingonboarding1.setCurrentPage((int) (0));
b4xpages._closepage(ba,this);
return "";
}
/**
 * Resolves True without asking when the device or the app predates SDK 33 or notifications are
 * already enabled; only otherwise does it show the system request.
 */
public Common.ResumableSubWrapper  _checkandrequestnotificationpermission() throws Exception{
ResumableSub_CheckAndRequestNotificationPermission rsub = new ResumableSub_CheckAndRequestNotificationPermission(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_CheckAndRequestNotificationPermission extends BA.ResumableSub {
public ResumableSub_CheckAndRequestNotificationPermission(pageabertura parent) {
this.parent = parent;
}
pageabertura parent;
Phone _p = null;
JavaObject _ctxt = null;
int _targetsdkversion = 0;
JavaObject _notificationsmanager = null;
boolean _notificationsenabled = false;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_p = new Phone();
break;

case 1:
this.state = 6;
// before Android 13 notifications need no runtime permission
if (Phone.getSdkVersion()<33) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
parent.__c.ReturnFromResumableSub(this,parent.__c.True);
return;

case 6:
this.state = 7;
_ctxt = new JavaObject();
_ctxt.InitializeContext(ba);
// Reads the app's targetSdkVersion through reflection on the application info.
_targetsdkversion = (int) (BA.ObjectToNumber(_ctxt.RunMethodJO("getApplicationInfo",(Object[])(parent.__c.Null)).GetField("targetSdkVersion")));
break;

case 7:
this.state = 12;
// For example, on an SDK 34 device with an app targeting 31 it goes to state 9 and resolves True
// without any request.
if (_targetsdkversion<33) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
parent.__c.ReturnFromResumableSub(this,parent.__c.True);
return;

case 12:
this.state = 13;
_notificationsmanager = new JavaObject();
// Gets the notification manager by its service name and asks whether notifications are enabled for
// this app.
_notificationsmanager = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _ctxt.RunMethod("getSystemService",new Object[]{(Object)("notification")}));
_notificationsenabled = BA.ObjectToBoolean(_notificationsmanager.RunMethod("areNotificationsEnabled",(Object[])(parent.__c.Null)));
break;

case 13:
this.state = 18;
if (_notificationsenabled) { 
this.state = 15;
}
break;

case 15:
this.state = 18;
parent.__c.ReturnFromResumableSub(this,parent.__c.True);
return;

case 18:
this.state = -1;
// A fresh instance is stored in the field, so _b4xpage_appear checks with this one afterwards.
parent._runtimepermissions = new RuntimePermissions();
parent._runtimepermissions.CheckAndRequest(ba,"android.permission.POST_NOTIFICATIONS");
// Waits for the page's permission result event; result[0] is the permission name and result[1]
// whether it was granted.
parent.__c.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 19;
return;
case 19:
this.state = -1;
_permission = (String) result[0];
_result = (Boolean) result[1];
parent.__c.LogImpl("711730962",_permission+": "+BA.ObjectToString(_result),(int) (0));
// Passes the grant result to the caller waiting on "complete".
parent.__c.ReturnFromResumableSub(this,_result);
return;
}
}
}
}
/**
 * Creates empty wrappers for every view field; LoadLayout later binds them to real views.
 */
public String  _class_globals() throws Exception{
_pageroot = new B4XViewWrapper();
_asslidingonboarding1 = new asslidingonboarding();
_xui = new B4XViewWrapper.XUI();
_runtimepermissions = new RuntimePermissions();
_ivpage1 = new b4ximageview();
_lbinfo11 = new LabelWrapper();
_lbinfo13 = new LabelWrapper();
_ivpage3 = new b4ximageview();
_lbinfo33 = new LabelWrapper();
_btn3 = new B4XViewWrapper();
_ivpage4 = new b4ximageview();
_lbinfo43 = new LabelWrapper();
_btn4 = new B4XViewWrapper();
_lbinfo44 = new B4XViewWrapper();
_lbinfo45 = new B4XViewWrapper();
_pnlpage1 = new PanelWrapper();
_pnlpage3 = new PanelWrapper();
_pnlpage4 = new PanelWrapper();
_lbinfo46 = new LabelWrapper();
return "";
}
/**
 * Tapping the renewal note opens the subscription terms dialog.
 */
public String  _lbinfo46_click() throws Exception{
_showterms();
return "";
}
/**
 * Fills the two plan labels. Store prices and periods are used when _sprice1 has more than 2
 * characters. _sprice2 and the periods are then taken as they are, with no own check. Otherwise
 * fixed monthly and semiannual texts are shown.
 */
public String  _updatepricelabels() throws Exception{
CSBuilder _cs1 = null;
_cs1 = new CSBuilder();
if (b4xpages._mainpage(ba)._sprice1.length()>2) { 
_cs1.Initialize().Bold().Color(__c.Colors.RGB((int) (25),(int) (75),(int) (210))).Append(BA.ObjectToCharSequence(b4xpages._mainpage(ba)._sprice1)).Pop().Pop();
_cs1.Append(BA.ObjectToCharSequence("\n")).Size((int) (15)).Color(__c.Colors.Gray).Append(BA.ObjectToCharSequence(b4xpages._mainpage(ba)._speriod1));
_cs1.PopAll();
_lbinfo44.setText(BA.ObjectToCharSequence(_cs1.getObject()));
_cs1.Initialize().Bold().Append(BA.ObjectToCharSequence(b4xpages._mainpage(ba)._sprice2)).Pop();
_cs1.Append(BA.ObjectToCharSequence("\n")).Color(__c.Colors.Gray).Size((int) (15)).Append(BA.ObjectToCharSequence(b4xpages._mainpage(ba)._speriod2));
_cs1.PopAll();
_lbinfo45.setText(BA.ObjectToCharSequence(_cs1.getObject()));
 }else {
_cs1.Initialize().Bold().Color(__c.Colors.RGB((int) (25),(int) (75),(int) (210))).Append(BA.ObjectToCharSequence("R$ 5,99")).Pop().Pop();
_cs1.Append(BA.ObjectToCharSequence("\n")).Size((int) (15)).Color(__c.Colors.Gray).Append(BA.ObjectToCharSequence("Plano Mensal"));
_cs1.PopAll();
_lbinfo44.setText(BA.ObjectToCharSequence(_cs1.getObject()));
_cs1.Initialize().Bold().Append(BA.ObjectToCharSequence("R$ 26,99")).Pop();
_cs1.Append(BA.ObjectToCharSequence("\n")).Color(__c.Colors.Gray).Size((int) (15)).Append(BA.ObjectToCharSequence("Plano Semestral"));
_cs1.PopAll();
_lbinfo45.setText(BA.ObjectToCharSequence(_cs1.getObject()));
 };
return "";
}
/**
 * Builds an unevented image view for a page header, sized to the root width and half its height;
 * for a 1080 by 1920 root it is 1080 by 960 at position 0,0.
 */
public B4XViewWrapper  _createimageview(String _filename) throws Exception{
ImageViewWrapper _iv1 = null;
_iv1 = new ImageViewWrapper();
_iv1.Initialize(ba,"");
_iv1.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_pageroot.getWidth(),(int) (_pageroot.getHeight()/(double)2));
_iv1.setBitmap((android.graphics.Bitmap)(_xui.LoadBitmap(__c.File.getDirAssets(),_filename).getObject()));
return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (android.view.View)(_iv1.getObject()));
}
/**
 * Public entry that runs the one-time setup and returns this instance.
 */
public Object  _initialize(BA ba) throws Exception{
 innerInitialize(ba);
return this;
}
/**
 * Shows the subscription terms in an async message box and waits for it to close.
 */
public void  _showterms() throws Exception{
ResumableSub_TermosAssinatura rsub = new ResumableSub_TermosAssinatura(this);
rsub.resume(ba, null);
}
public static class ResumableSub_TermosAssinatura extends BA.ResumableSub {
public ResumableSub_TermosAssinatura(pageabertura parent) {
this.parent = parent;
}
pageabertura parent;
CSBuilder _cs = null;
int _res = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_cs = new CSBuilder();
_cs.Initialize().Append(BA.ObjectToCharSequence("● A assinatura é cobrada de acordo com os valores do período (mensal ou semestral) contratado, com renovação automática.")).Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("● O ")).Bold().Append(BA.ObjectToCharSequence("cancelamento ou pausa da assinatura")).Pop().Append(BA.ObjectToCharSequence(" pode ser feito a qualquer momento das seguintes formas: ")).Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("- clicando no botão Gerenciar/Cancelar Assinatura, disponível no aplicativo")).Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("- através da opção disponível nas configurações do app da Google Play Store."));
_cs.PopAll();
// Async dialog; the WaitFor below resumes when the user dismisses it.
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(_cs.getObject()),BA.ObjectToCharSequence("Informações sobre assinatura"),ba);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_res = (Integer) result[0];
break;
}
}
}
}
/**
 * Left empty; the terms flow receives this event through WaitFor.
 */
public void  _msgbox_result(int result) throws Exception{
}
/**
 * Stores the sender, then dispatches only B4XPAGE_CREATED directly; every other name returns
 * SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
