/*
 * Shows a card with a verse and its author over a background image taken from the assets. Premium
 * users can cycle the background. The card can be saved as a JPEG through the system file picker
 * or shared as an image or as text. When the page appears, it reads flags from the main page
 * (_atualiza_cartao, _subsFlag, _sb_cp, _fl_v) to decide whether to rebuild the card, which
 * background to use and whether ads and premium panels are shown. The fields _r_img and _cont_img
 * are shared by _loadbackground, _applytextcolors and _btnimage_click, so any change to the
 * background number has to happen before those helpers run. Every share button goes through
 * _share, which first writes a snapshot of _pnlmotiva to the provider folder under _cardimagename,
 * then chooses a text or image intent from the checkbox. Dialogs, the save picker and the activity
 * result run as resumable subs that wait on the empty event subs msgbox_result, complete and
 * ion_event.
 */
package br.com.as2.mensagensbiblicas;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.HashMap;

public class pagestory extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Shared by every instance. It is filled once by loadHtSubs on the first instance whose ba is
 * null, and later instances receive it in their BA constructor.
 */
private static HashMap<String, Method> htSubs;
public Common __c = null;
public B4XViewWrapper _rootview = null;
public B4XViewWrapper.XUI _xui = null;
// Listener that receives the activity result of StartActivityForResult.
public Object _ion = null;
public ImageViewWrapper _ivmotiva = null;
public LabelWrapper _lbtxtmotiva = null;
public LabelWrapper _lbsite = null;
public PanelWrapper _pnlbotoes2 = null;
/**
 * File name used in two places that must agree: _share writes the snapshot under this name, and
 * each image share asks the provider for a URI to this same name.
 */
public String _cardimagename = "";
public PanelWrapper _pnlmotiva = null;
/**
 * Background number inserted into "fundos/<n>.jpg". _applytextcolors also reads it to choose the
 * text colour. _b4xpage_appear sets it from the weekday (1 to 7) or at random (1 to 10), and
 * _btnimage_click advances it.
 */
public int _r_img = 0;
/**
 * Cursor that _btnimage_click advances. It is set equal to _r_img after each change, so cycling
 * continues from the background currently shown.
 */
public int _cont_img = 0;
public PanelWrapper _pbanner = null;
/**
 * Banner height in pixels taken from the ad size, or 0 when the main page sets _fl_v.
 * _b4xpage_appear uses it as the height of the ad view it adds.
 */
public int _adheight = 0;
public starter._adsize _adsize = null;
public ButtonWrapper _btnimage = null;
public ImageViewWrapper _ivfundo2 = null;
public PanelWrapper _pnlimage = null;
public B4XViewWrapper _pnltexto = null;
public LabelWrapper _lbtxtautor = null;
public PanelWrapper _pnlpremium = null;
/**
 * When checked, _share sends text instead of the card image. It can only be enabled when the main
 * page's _sb_cp is true.
 */
public as_checkboxadvanced _cbcompartilha2 = null;
public B4XViewWrapper _pnlpremium2 = null;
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
 * Creates the BA only once per instance. Both branches end by running the class globals: shell
 * mode calls _class_globals by reflection and returns, while the normal path raises the
 * class_globals event.
 */
private void innerInitialize(BA _ba) throws Exception {
if (this.ba == null) {
this.ba = new BA(_ba, this, htSubs, "br.com.as2.mensagensbiblicas.pagestory");
if (htSubs == null) {
this.ba.loadHtSubs(getClass());
htSubs = this.ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
getClass().getMethod("_class_globals", pagestory.class).invoke(this, new Object[]{null});
return;
}
this.ba.raiseEvent2(null, true, "class_globals", false);
}

/**
 * Wraps this instance in a JavaObject and calls its getBA method by reflection.
 * _startactivityforresult uses the returned object to start an activity and receive its result.
 */
public Object _getba() throws Exception {
    return ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this)).RunMethod("getBA", (Object[]) Common.Null);
}

/**
 * Returns this so the caller gets the initialized instance back.
 */
public Object _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}

/**
 * Without a connection it shows a long toast and returns without opening the subscription page.
 */
public String  _abrir_assinatura() throws Exception{
if (!funcoes._isconnected(ba)) { 
funcoes._showtoast(ba,"\u00c9 necess\u00e1rio conex\u00e3o de internet para acessar as informa\u00e7\u00f5es da assinatura!",true);
return "";
 };
b4xpages._showpage(ba,"Page_Assina3");
return "";
}
/**
 * The default is dark blue text, RGB(0,35,70), with a white shadow. Backgrounds 2, 3 and 4 switch
 * to white text with a black shadow. For example, _r_img 3 gives white text and _r_img 5 keeps the
 * dark blue. The verse label gets 2 as its first shadow argument, while the site and author labels
 * get 1.
 */
public String  _applytextcolors() throws Exception{
int _color = 0;
int _shadow = 0;
_color = Colors.RGB(0,35,70);
_shadow = Colors.White;
// darker backgrounds get white text with a black shadow
if (_r_img==2 || _r_img==3 || _r_img==4) { 
_color = Colors.White;
_shadow = Colors.Black;
 };
_lbtxtmotiva.setTextColor(_color);
_lbsite.setTextColor(_color);
_lbtxtautor.setTextColor(_color);
funcoes._setshadowlayer(ba,(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbtxtmotiva.getObject()),2.0F,1.0F,1.0F,_shadow);
funcoes._setshadowlayer(ba,(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbsite.getObject()),1.0F,1.0F,1.0F,_shadow);
funcoes._setshadowlayer(ba,(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbtxtautor.getObject()),1.0F,1.0F,1.0F,_shadow);
return "";
}
/**
 * Runs each time the page is shown. It attaches and resumes the banner for non-subscribers,
 * rebuilds the card if the main page asked for it, hides the premium panels when _sb_cp is set,
 * and restores the checkbox state.
 */
public String  _b4xpage_appear() throws Exception{
B4XViewWrapper.B4XBitmapWrapper _bmpgb = null;
if (!funcoes._isone(ba,b4xpages._mainpage(ba)._subscriptionLevel) && b4xpages._mainpage(ba)._ad.IsInitialized()) { 
// The ad view is shared with the main page, and Android refuses to add a view that already has a
// parent. _b4xpage_disappear calls RemoveView on it, so each appearance can add it again here.
if (b4xpages._mainpage(ba)._ad.getParent()==null) { 
_pbanner.AddView(b4xpages._mainpage(ba)._ad.getObject(),0,Common.DipToCurrent(1),Common.PerXToCurrent(100.0F,ba),_adheight);
 };
// The banner request is made only while the main page's _ad_load flag is false, so returning to
// this page does not reload an ad that is already loaded.
if (!b4xpages._mainpage(ba)._ad_load) { 
b4xpages._mainpage(ba)._loadbannerad();
 };
b4xpages._mainpage(ba)._ad.Resume();
 };
// The card is rebuilt only when the main page sets _atualiza_cartao. Clearing the flag at the end
// means a later return to this page keeps the card and background already shown.
if (b4xpages._mainpage(ba)._atualiza_cartao) { 
_pnlbotoes2.setVisible(false);
_pnlimage.setVisible(false);
// Parking the buttons panel at 101% of the width puts it off screen. The SetLayoutAnimated call
// further down slides it back in to 1%.
_pnlbotoes2.setLeft(Common.PerXToCurrent(101.0F,ba));
_bmpgb = new B4XViewWrapper.B4XBitmapWrapper();
// fundo1.jpg and empty labels are shown while the new card is built, so the previous card does not
// flash during the rebuild.
_bmpgb = _xui.LoadBitmapResize(File.getDirAssets(),"fundo1.jpg",_ivmotiva.getWidth(),_ivmotiva.getHeight(),true);
_ivmotiva.setBitmap(_bmpgb.getObject());
_ivfundo2.setBitmap(_bmpgb.getObject());
_lbtxtmotiva.setText(BA.ObjectToCharSequence(""));
_lbtxtautor.setText(BA.ObjectToCharSequence(""));
_pnlbotoes2.setVisible(false);
_pnlimage.setVisible(false);
_pnlbotoes2.setLeft(Common.PerXToCurrent(101.0F,ba));
// without premium the background follows the day of the week
if (!funcoes._isone(ba,b4xpages._mainpage(ba)._subsFlag)) { 
// GetDayOfWeek returns 1 to 7, so users without premium see only backgrounds 1 to 7, one per
// weekday. Rnd(1,11) excludes 11 and gives 1 to 10.
_r_img = DateTime.GetDayOfWeek(DateTime.getNow());
 }else {
_r_img = Common.Rnd(1,11);
 };
// _loadbackground has to run before _updatetext here, and both end by calling _applytextcolors for
// the new _r_img.
_cont_img = _r_img;
_loadbackground();
_updatetext();
_pnlbotoes2.setVisible(true);
_pnlimage.SetVisibleAnimated(400,true);
_pnlbotoes2.SetLayoutAnimated(500,Common.PerXToCurrent(1.0F,ba),_pnlbotoes2.getTop(),_pnlbotoes2.getWidth(),_pnlbotoes2.getHeight());
b4xpages._mainpage(ba)._atualiza_cartao = false;
 };
if (funcoes._check_device_developer(ba)) { 
Common.LogImpl("737158960","B4XPages.MainPage.SB_CP: "+BA.ObjectToString(b4xpages._mainpage(ba)._sb_cp),Colors.Green);
 };
if (b4xpages._mainpage(ba)._sb_cp) { 
_pnlpremium.setVisible(false);
_pnlpremium2.setVisible(false);
 };
// The stored "share_text" value defaults to True, so the box starts checked the first time. A
// black label marks checked and light gray marks unchecked, the same colours _b4xpage_disappear
// uses.
if (b4xpages._mainpage(ba)._sb_cp) { 
_cbcompartilha2._setenabled(true);
if (b4xpages._mainpage(ba)._kvs._getdefault("share_text",(Object) Common.True).equals(Common.True)) {
_cbcompartilha2._setchecked(true);
_cbcompartilha2._getlabel().setTextColor(Colors.Black);
 }else {
_cbcompartilha2._setchecked(false);
_cbcompartilha2._getlabel().setTextColor(Colors.LightGray);
 };
 };
// Without _sb_cp the box is unchecked and disabled, so _share takes the image branches.
if (!b4xpages._mainpage(ba)._sb_cp) { 
_cbcompartilha2._setchecked(false);
_cbcompartilha2._setenabled(false);
 };
return "";
}
public String  _b4xpage_background() throws Exception{
return "";
}
/**
 * Runs the resumable sub at once. It prepares the fade-out to the main page and returns true at
 * its first step, so B4XPages is allowed to close the page.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(pagestory parent) {
this.parent = parent;
}
pagestory parent;
pagemain _pgmain = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
_pgmain = new pagemain();
_pgmain = (pagemain) b4xpages._getpage(ba,"Page_Main");
// The fade is prepared from this page's root to the main page's root before the close takes
// effect, the same step _btnfechar2_click takes before it calls _closepage.
b4x_transition._preparetransition_fadeout(ba,parent._xui,parent._rootview.getWidth(),parent._rootview.getHeight(),parent._rootview,_pgmain._root);
// let the page close
Common.ReturnFromResumableSub(this,true);
return;
            }
        }
    }
}
/**
 * Loads layStory, sizes the banner panel and builds the text of the change-image button. The panel
 * is 1 dip taller than the ad because _b4xpage_appear places the ad at top 1 dip.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
CSBuilder _cs1 = null;
_rootview = _root1;
_rootview.LoadLayout("layStory",ba);
_adsize = funcoes._getadsize(ba);
_adheight = _adsize.Height;
_pbanner.setHeight(_adheight+Common.DipToCurrent(1));
if (b4xpages._mainpage(ba)._fl_v) { 
// With _fl_v the panel collapses to 0 height, and the ad is later added with 0 height.
_adheight = 0;
_pbanner.setHeight(0);
 };
if (!funcoes._isone(ba,b4xpages._mainpage(ba)._subscriptionLevel)) { 
_pbanner.setVisible(true);};
// Anchors the panel to the bottom of the screen. For example, with a screen height of 2000 px and
// a panel height of 153 px, the top is 1847. With _fl_v the height is 0, so the top is the screen
// height itself.
_pbanner.setTop(Common.PerYToCurrent(100.0F,ba)-_pbanner.getHeight());
_cs1 = new CSBuilder();
_cs1.Initialize();
// An icon-font glyph at size 19 is followed by bold text. The two Pop calls close Size and
// Typeface before Bold is applied, so the text keeps the default font.
_cs1.Typeface(TypefaceWrapper.getFONTAWESOME()).Size(19).Append(BA.ObjectToCharSequence(Common.Chr(0xf021))).Pop().Pop().Bold().Append(BA.ObjectToCharSequence("  Mudar Imagem"));
_cs1.PopAll();
_btnimage.setText(BA.ObjectToCharSequence(_cs1.getObject()));
funcoes._setshadowlayer(ba,(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _btnimage.getObject()),1.0F,1.0F,1.0F,_xui.Color_RGB(90,90,90));
return "";
}
/**
 * Pauses and detaches the shared ad unless _fl_v is set. It then stores the checkbox choice only
 * when _sb_cp is true, because otherwise the box is forced unchecked.
 */
public String  _b4xpage_disappear() throws Exception{
if (!b4xpages._mainpage(ba)._fl_v) { 
if (b4xpages._mainpage(ba)._ad.IsInitialized()) { 
b4xpages._mainpage(ba)._ad.Pause();
b4xpages._mainpage(ba)._ad.RemoveView();
 };
 };
// remember the "share as text" choice
if (b4xpages._mainpage(ba)._sb_cp) { 
if (_cbcompartilha2._getchecked()) { 
b4xpages._mainpage(ba)._kvs._put("share_text",true);
_cbcompartilha2._getlabel().setTextColor(Colors.Black);
 }else {
b4xpages._mainpage(ba)._kvs._put("share_text",false);
_cbcompartilha2._getlabel().setTextColor(Colors.LightGray);
 };
 };
// Clearing the flag on leave as well means a request raised while this page was visible does not
// carry over to its next appearance.
b4xpages._mainpage(ba)._atualiza_cartao = false;
return "";
}
public String  _b4xpage_foreground() throws Exception{
return "";
}
/**
 * The name passed to _share must match one of the five strings in its switch exactly. Any other
 * value saves the snapshot but shares nothing.
 */
public String  _btnface_click() throws Exception{
_share("PostFacebook");
return "";
}
/**
 * Does the same fade preparation as the close request, then closes this page directly.
 */
public String  _btnfechar2_click() throws Exception{
pagemain _pagemain = null;
_pagemain = new pagemain();
_pagemain = (pagemain) b4xpages._getpage(ba,"Page_Main");
b4x_transition._preparetransition_fadeout(ba,_xui,_rootview.getWidth(),_rootview.getHeight(),_rootview,_pagemain._root);
b4xpages._closepage(ba,this);
return "";
}
/**
 * Without _subsFlag it only shows the premium dialog. Otherwise it steps through backgrounds 1 to
 * 10 and wraps around: _cont_img 10 becomes 11, which resets to 1.
 */
public String  _btnimage_click() throws Exception{
if (!funcoes._isone(ba,b4xpages._mainpage(ba)._subsFlag)) { 
_showpremiuminfo("Mudar Imagem");
return "";
 };
_cont_img = _cont_img+1;
if (_cont_img>10) { 
_cont_img = 1;};
_r_img = _cont_img;
_loadbackground();
return "";
}
public String  _btninsta_click() throws Exception{
_share("PostInstagram");
return "";
}
/**
 * Builds a name from "biblia_", an 8-digit date, a 6-digit time and ".jpg", for example "biblia_"
 * followed by 14 digits. The DateTime formats are global settings, which is why they are set only
 * for these two calls.
 */
public String  _btnsave_click() throws Exception{
String _mydatestring = "";
String _mytimestring = "";
String _fname = "";
DateTime.setDateFormat("ddMMyyyy");
DateTime.setTimeFormat("HHmmss");
_mydatestring = DateTime.Date(DateTime.getNow());
_mytimestring = DateTime.Time(DateTime.getNow());
_fname = "biblia_"+_mydatestring+_mytimestring+".jpg";
// restore the formats used elsewhere in the app
DateTime.setDateFormat("dd/MM/yyyy");
DateTime.setTimeFormat("HH:mm");
_saveimagetofolder(_fname);
return "";
}
public String  _btnshare2_click() throws Exception{
_share("PostShare");
return "";
}
public String  _btntiktok_click() throws Exception{
_share("PostTikTok");
return "";
}
public String  _btnwhats_click() throws Exception{
_share("PostWhatsApp");
return "";
}
/**
 * Resets every field to a fresh wrapper and sets the defaults: the card image name and background
 * counters at 0. Loading layStory in _b4xpage_created then assigns the layout's views to the view
 * fields.
 */
public String  _class_globals() throws Exception{
_rootview = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_ion = new Object();
_ivmotiva = new ImageViewWrapper();
_lbtxtmotiva = new LabelWrapper();
_lbsite = new LabelWrapper();
_pnlbotoes2 = new PanelWrapper();
_cardimagename = "cartaomensagem.jpg";
_pnlmotiva = new PanelWrapper();
_r_img = 0;
_cont_img = 0;
_pbanner = new PanelWrapper();
_adheight = 0;
_adsize = new starter._adsize();
_btnimage = new ButtonWrapper();
_ivfundo2 = new ImageViewWrapper();
_pnlimage = new PanelWrapper();
_pnltexto = new B4XViewWrapper();
_lbtxtautor = new LabelWrapper();
_pnlpremium = new PanelWrapper();
_cbcompartilha2 = new as_checkboxadvanced();
_pnlpremium2 = new B4XViewWrapper();
return "";
}
// Event targets of Wait For; the resumable subs receive the values.
public void  _complete(boolean _success) throws Exception{
}

public void  _ion_event(String _methodname,Object[] _args) throws Exception{
}

public void  _msgbox_result(int _result) throws Exception{
}
/**
 * Loads background _r_img into _ivmotiva at 98% of the screen width. _ivfundo2 shows the next
 * number. For example, _r_img 4 puts 5 behind it, and _r_img 10 wraps to 1.
 */
public String  _loadbackground() throws Exception{
B4XViewWrapper.B4XBitmapWrapper _bmpgb = null;
int _cont = 0;
B4XViewWrapper.B4XBitmapWrapper _bmpgb2 = null;
_bmpgb = new B4XViewWrapper.B4XBitmapWrapper();
_bmpgb = _xui.LoadBitmapResize(File.getDirAssets(),"fundos/"+BA.NumberToString(_r_img)+".jpg",Common.PerXToCurrent(98.0F,ba),_ivmotiva.getHeight(),true);
_ivmotiva.setBitmap(_bmpgb.getObject());
_cont = _r_img+1;
// backgrounds are numbered 1 to 10
if (_cont==11) { 
_cont = 1;
 };
_bmpgb2 = new B4XViewWrapper.B4XBitmapWrapper();
_bmpgb2 = _xui.LoadBitmapResize(File.getDirAssets(),"fundos/"+BA.NumberToString(_cont)+".jpg",_ivfundo2.getWidth(),_ivfundo2.getHeight(),true);
_ivfundo2.setBitmap(_bmpgb2.getObject());
// Rnd(1,3) gives 1 or 2, so roughly half the time the text panel gets a translucent fill with
// alpha 100 and 10 dip corners. The fill is dark for backgrounds 2 to 4 and light otherwise. The
// rest of the time the panel is transparent with no corners.
if (Common.Rnd(1,3)%2==0) { 
if (_r_img==2 || _r_img==3 || _r_img==4 || _r_img==16) { 
_pnltexto.SetColorAndBorder(_xui.Color_ARGB(100,0,0,0),0,_xui.Color_ARGB(150,0,0,0),Common.DipToCurrent(10));
 }else {
_pnltexto.SetColorAndBorder(_xui.Color_ARGB(100,255,255,255),0,_xui.Color_ARGB(150,255,255,255),Common.DipToCurrent(10));
 };
 }else {
_pnltexto.SetColorAndBorder(0,0,Colors.Black,0);
 };
// Text colours depend on _r_img, so they are applied again after every background change,
// including those from _btnimage_click.
_applytextcolors();
return "";
}
/**
 * Hides both labels, fills and fits the verse, then sizes the author text from the fitted verse.
 * It places the verse between 2% of the height and 1% above the author label, then fades both
 * labels in. _cs is initialized again before the author part so the verse spans do not carry over.
 */
public String  _updatetext() throws Exception{
CSBuilder _cs = null;
int _size = 0;
_lbtxtmotiva.setVisible(false);
_lbtxtautor.setVisible(false);
_cs = new CSBuilder();
_cs.Initialize();
_cs.Append(BA.ObjectToCharSequence(b4xpages._mainpage(ba)._cardtext)).Append(BA.ObjectToCharSequence("\n"));
_cs.PopAll();
_lbtxtmotiva.setText(BA.ObjectToCharSequence(_cs.getObject()));
sizetofit._fittexttolabel(ba,_lbtxtmotiva,_lbtxtmotiva.getText());
// The author size is derived from the fitted verse text, so _fittexttolabel must run before getTextSize
// is read. The length counted includes the trailing newline added above.
_size = funcoes._scalebyrange(ba,_lbtxtmotiva.getText().length(),(int) _lbtxtmotiva.getTextSize());
_cs.Initialize();
_cs.Size(_size).Append(BA.ObjectToCharSequence(b4xpages._mainpage(ba)._cardauthor));
_cs.PopAll();
_lbtxtautor.setText(BA.ObjectToCharSequence(_cs.getObject()));
// The verse label is fitted into the space from 2%y down to 1%y above the author label's current
// top, so the author label's position bounds how tall the verse can be.
scalexy._fitbetween(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lbtxtmotiva.getObject()),Common.PerYToCurrent(2.0F,ba),_lbtxtautor.getTop()-Common.PerYToCurrent(1.0F,ba));
_lbtxtmotiva.SetVisibleAnimated(200,true);
_lbtxtautor.SetVisibleAnimated(200,true);
_applytextcolors();
return "";
}
/**
 * Does anything only on a developer device. There it logs the label colours and toggles the verse
 * and site labels between black and white, leaving the author label unchanged.
 */
public String  _lbtxtmotiva_click() throws Exception{
int _alvo = 0;
int _shadow = 0;
if (funcoes._check_device_developer(ba)) { 
Common.LogImpl("739190530",BA.NumberToString(_lbtxtmotiva.getTextColor()),0);
Common.LogImpl("739190531",BA.NumberToString(_lbsite.getTextColor()),0);
if (_lbtxtmotiva.getTextColor()==Colors.Black) { 
Common.LogImpl("739190534","(DEV) Black: True",0);
 }else {
Common.LogImpl("739190536","Black: False",0);
 };
if (_lbtxtmotiva.getTextColor()==Colors.White) { 
Common.LogImpl("739190540","(DEV) White: True",0);
 }else {
Common.LogImpl("739190542","White: False",0);
 };
// toggle between black and white text
_alvo = Colors.Black;
// Black text becomes white with a black shadow. Any other colour, including the default dark blue,
// becomes black with a white shadow.
if (_lbtxtmotiva.getTextColor()==Colors.Black) { 
_alvo = Colors.White;
_shadow = Colors.Black;
 }else {
_shadow = Colors.White;
 };
_lbtxtmotiva.setTextColor(_alvo);
_lbsite.setTextColor(_alvo);
funcoes._setshadowlayer(ba,(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbtxtmotiva.getObject()),2.0F,2.0F,2.0F,_shadow);
funcoes._setshadowlayer(ba,(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbsite.getObject()),1.0F,1.0F,1.0F,_shadow);
 };
return "";
}
public String  _pnlbotoes2_touch(int _action,float _x,float _y) throws Exception{
return "";
}
/**
 * Takes a snapshot of _pnlmotiva and writes it as a JPEG at quality 80, overwriting any file with
 * the same name. If the snapshot is not initialized it returns without writing. Write failures are
 * logged and shown in a toast, and the caller is not told.
 */
public String  _savecardimage(String _dir,String _filename) throws Exception{
B4XViewWrapper _pnl = null;
CanvasWrapper.BitmapWrapper _b = null;
File.OutputStreamWrapper _out = null;
_pnl = new B4XViewWrapper();
_pnl = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnlmotiva.getObject());
_b = new CanvasWrapper.BitmapWrapper();
_b = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) _pnl.Snapshot().getObject());
if (!_b.IsInitialized()) { 
return "";};
try {
_out = File.OpenOutput(_dir,_filename,false);
_b.WriteToStream(_out.getObject(),80,BA.getEnumFromString(Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
 } 
       catch (Exception e18) {
			ba.setLastException(e18);
Common.LogImpl("738666249",BA.ObjectToString(Common.LastException(ba)),0);
funcoes._showtoast(ba,"Falha ao gravar imagem do cart\u00e3o!",false);
 };
return "";
}
/**
 * Takes the same steps as _savecardimage with its own log entry. _saveimagetofolder uses it to
 * place a temporary copy in the XUI default folder.
 */
public String  _savecardimagealt(String _dir,String _filename) throws Exception{
B4XViewWrapper _pnl = null;
CanvasWrapper.BitmapWrapper _b = null;
File.OutputStreamWrapper _out = null;
_pnl = new B4XViewWrapper();
_pnl = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnlmotiva.getObject());
_b = new CanvasWrapper.BitmapWrapper();
_b = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) _pnl.Snapshot().getObject());
if (!_b.IsInitialized()) { 
return "";};
try {
_out = File.OpenOutput(_dir,_filename,false);
_b.WriteToStream(_out.getObject(),80,BA.getEnumFromString(Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
 } 
       catch (Exception e18) {
			ba.setLastException(e18);
Common.LogImpl("738993929",BA.ObjectToString(Common.LastException(ba)),0);
funcoes._showtoast(ba,"Falha ao gravar imagem do cart\u00e3o!",false);
 };
return "";
}
/**
 * Returns as soon as the sub reaches its first wait, so _btnsave_click finishes before the user
 * has chosen a location.
 */
public void  _saveimagetofolder(String _nome_img) throws Exception{
ResumableSub_GravarImagemPasta rsub = new ResumableSub_GravarImagemPasta(this,_nome_img);
rsub.resume(ba, null);
}
public static class ResumableSub_GravarImagemPasta extends BA.ResumableSub {
public ResumableSub_GravarImagemPasta(pagestory parent,String _nome_img) {
this.parent = parent;
this._nome_img = _nome_img;
}
pagestory parent;
String _nome_img;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// The card must already be written here because the next step opens this same file as the input
// that _saveas copies.
parent._savecardimagealt(parent._xui.getDefaultFolder(),_nome_img);
// let the user pick where the copy is saved
Common.WaitFor("complete", ba, this, parent._saveas(File.OpenInput(parent._xui.getDefaultFolder(),_nome_img),"application/octet-stream",_nome_img));
this.state = 1;
return;

case 1:
this.state = -1;
_success = (Boolean) result[0];
// remove the temporary copy, whether it was saved or the picker was cancelled
if (File.Exists(parent._xui.getDefaultFolder(),_nome_img)) { 
if (File.Delete(parent._xui.getDefaultFolder(),_nome_img)) { 
if (funcoes._check_device_developer(ba)) { 
Common.LogImpl("738731786","(DEV) File deleted ",0);};
 }else {
if (funcoes._check_device_developer(ba)) { 
Common.LogImpl("738731788","(DEV) File NOT deleted ",0);};
 };
 };
continue;
            }
        }
    }
}
/**
 * Shows the premium benefits, with _info as the dialog title. Only the positive button leads to
 * _abrir_assinatura.
 */
public void  _showpremiuminfo(String _info) throws Exception{
ResumableSub_InfoAssinatura rsub = new ResumableSub_InfoAssinatura(this,_info);
rsub.resume(ba, null);
}
/**
 * The sub builds a styled message, shows an async dialog and then waits for msgbox_result.
 */
public static class ResumableSub_InfoAssinatura extends BA.ResumableSub {
public ResumableSub_InfoAssinatura(pagestory parent,String _info) {
this.parent = parent;
this._info = _info;
}
pagestory parent;
String _info;
CSBuilder _cs = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
String _star = "";

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
_cs = new CSBuilder();
_cs.Initialize().Append(BA.ObjectToCharSequence("Esta op\u00e7\u00e3o est\u00e1 dispon\u00edvel para os assinantes da"));
_cs.BackgroundColor(Colors.RGB(240,0,240)).Color(Colors.White).Append(BA.ObjectToCharSequence(" VERS\u00c3O PREMIUM ")).Pop().Pop().Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
// _star holds a single icon-font character. It is appended five times, separated by spaces, at
// size 28 in RGB(255,215,0).
_star = BA.ObjectToString(Common.Chr(61445));
_cs.Typeface(TypefaceWrapper.getFONTAWESOME()).Color(Colors.RGB(255,215,0)).Size(28).Append(BA.ObjectToCharSequence(_star+" "+_star+" "+_star+" "+_star+" "+_star)).Pop().Pop().Append(BA.ObjectToCharSequence("\n"));
_cs.Size(13).Append(BA.ObjectToCharSequence("Confira este e outros benef\u00edcios:")).Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("- ")).Bold().Append(BA.ObjectToCharSequence("sem an\u00fancios")).Pop().Append(BA.ObjectToCharSequence(" de banner ou v\u00eddeo")).Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("- acesso a ")).Bold().Append(BA.ObjectToCharSequence("ora\u00e7\u00f5es off-line")).Pop().Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("- ")).Bold().Append(BA.ObjectToCharSequence("Compartilhe ")).Pop().Append(BA.ObjectToCharSequence("trechos da B\u00edblia como Story")).Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("- recursos adicionais"));
_cs.PopAll();
// The empty string leaves out the middle button, so the dialog offers only "Atualizar agora" and
// "Cancelar".
parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence(_cs.getObject()),BA.ObjectToCharSequence(_info),"Atualizar agora","","Cancelar",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null));
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
_result = (Integer) result[0];
// Cancelling or dismissing the dialog leaves the sub with nothing else to do.
if (_result==DialogResponse.POSITIVE) { 
parent._abrir_assinatura();
 };
continue;
            }
        }
    }
}
/**
 * Returns a wrapper that a caller can wait on with "complete". The value it delivers is true when
 * the data was copied and false when the picker was cancelled.
 */
public Common.ResumableSubWrapper  _saveas(File.InputStreamWrapper _source,String _mimetype,String _title) throws Exception{
ResumableSub_SaveAs rsub = new ResumableSub_SaveAs(this,_source,_mimetype,_title);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_SaveAs extends BA.ResumableSub {
public ResumableSub_SaveAs(pagestory parent,File.InputStreamWrapper _source,String _mimetype,String _title) {
this.parent = parent;
this._source = _source;
this._mimetype = _mimetype;
this._title = _title;
}
pagestory parent;
File.InputStreamWrapper _source;
String _mimetype;
String _title;
IntentWrapper _intent = null;
String _methodname = "";
Object[] _args = null;
IntentWrapper _result = null;
JavaObject _jo = null;
JavaObject _ctxt = null;
File.OutputStreamWrapper _out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
_intent = new IntentWrapper();
// CREATE_DOCUMENT with the OPENABLE category opens the system picker for a new file, and the TITLE
// extra is the name it suggests.
_intent.Initialize("android.intent.action.CREATE_DOCUMENT","");
_intent.AddCategory("android.intent.category.OPENABLE");
_intent.PutExtra("android.intent.extra.TITLE",_title);
_intent.SetType(_mimetype);
// This also replaces the _ion listener, whose callback raises ion_event. The sub resumes with the
// method name in result[0] and the callback arguments in result[1].
parent._startactivityforresult(_intent);
Common.WaitFor("ion_event", ba, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
_methodname = (String) result[0];
_args = (Object[]) result[1];
// Args(0) is the result code, -1 when the user picked a location
if (-1.0 == BA.ObjectToNumber(_args[0])) { 
_result = new IntentWrapper();
_result = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), (Intent) _args[1]);
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _result.getObject());
_ctxt = new JavaObject();
_out = new File.OutputStreamWrapper();
// The chosen location arrives as a URI from the result intent's getData. It is opened for writing
// through the content resolver of the app context.
_out = (File.OutputStreamWrapper) AbsObjectWrapper.ConvertToWrapper(new File.OutputStreamWrapper(), (OutputStream) _ctxt.InitializeContext(ba).RunMethodJO("getContentResolver",(Object[]) Common.Null).RunMethod("openOutputStream",new Object[]{_jo.RunMethod("getData",(Object[]) Common.Null)}));
File.Copy2(_source.getObject(),_out.getObject());
_out.Close();
Common.ReturnFromResumableSub(this,true);
return;
 };
// On cancel, the input opened by the caller is closed here before the sub returns false.
_source.Close();
Common.ReturnFromResumableSub(this,false);
return;
            }
        }
    }
}
/**
 * The event prefix "ion" must match the ion_event name that SaveAs waits for. Each call replaces
 * the listener held in _ion.
 */
public String  _startactivityforresult(IntentWrapper _i) throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getba());
// CreateEvent builds a proxy implementing IOnActivityResult. Its callback is raised as
// "ion_event", which ties it to the wait in SaveAs.
_ion = _jo.CreateEvent(ba,"anywheresoftware.b4a.IOnActivityResult","ion",Common.Null);
_jo.RunMethod("startActivityForResult",new Object[]{_ion,_i.getObject()});
return "";
}
/**
 * The snapshot is written before the switch on every call, including the text branches, so image
 * shares send the card as it looks at the moment of the tap.
 */
public String  _share(String _name) throws Exception{
if (funcoes._check_device_developer(ba)) { 
Common.LogImpl("737617665",_name,0);};
_savecardimage(b4xpages._mainpage(ba)._provider._sharedfolder,_cardimagename);
// a checked box shares the text instead of the image
switch (BA.switchObjectToInt(_name,"PostTikTok","PostInstagram","PostFacebook","PostWhatsApp","PostShare")) {
case 0: {
if (_cbcompartilha2._getchecked()) { 
_sharetiktoktext();
 }else {
_sharetiktokimage();
 };
 break; }
case 1: {
if (_cbcompartilha2._getchecked()) { 
_shareinstagramtext();
 }else {
_shareinstagramimage();
 };
 break; }
case 2: {
if (_cbcompartilha2._getchecked()) { 
_sharefacebooktext();
 }else {
_sharefacebookimage();
 };
 break; }
case 3: {
if (_cbcompartilha2._getchecked()) { 
_sharewhatsapptext();
 }else {
_sharewhatsappimage();
 };
 break; }
case 4: {
if (_cbcompartilha2._getchecked()) { 
_sharetextchooser();
 }else {
_shareimagegeneric();
 };
 break; }
}
;
return "";
}
/**
 * Lists the activities that accept an image SEND and picks the first whose name begins with the
 * app's longer prefix. Components with the broader prefix are only logged. If none matches, the
 * fixed component string set before the loop is used.
 */
public String  _sharefacebookimage() throws Exception{
IntentWrapper _it = null;
PackageManagerWrapper _pm = null;
String _cn = "";
String _fbtxt = "";
BA.IterableList group11;
int index11;
int groupLen11;
_it = new IntentWrapper();
_it.Initialize("android.intent.action.SEND","");
_it.SetType("image/jpg");
_pm = new PackageManagerWrapper();
group11 = _pm.QueryIntentActivities(_it.getObject());
index11 = 0;
groupLen11 = group11.getSize();
// used when no Facebook component is found
_fbtxt = "com.facebook.katana/com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias";
// The search stops at the first match, so the order returned by QueryIntentActivities decides
// which component wins.
for (;index11 < groupLen11;index11++){
_cn = BA.ObjectToString(group11.Get(index11));
if (_cn.startsWith("com.facebook")) { 
Common.LogImpl("738600716",_cn,0);};
if (_cn.startsWith("com.facebook.katana")) { 
_fbtxt = _cn;
break;
 };
 }
;
_it.SetComponent(_fbtxt);
_it.PutExtra("android.intent.extra.STREAM",b4xpages._mainpage(ba)._provider._getfileuri(_cardimagename));
// A missing or refused target throws from StartActivity and ends in a toast instead of an error.
try {
Common.StartActivity(ba,_it.getObject());
 } 
       catch (Exception e16) {
			ba.setLastException(e16);
funcoes._showtoast(ba,"Compartilhamento direto n\u00e3o dispon\u00edvel!\nContate nosso suporte.",false);
 };
return "";
}
/**
 * Text version of the direct share. The prefix includes the trailing slash, so only components of
 * that exact package match. If none does, the component stays the empty string.
 */
public String  _sharefacebooktext() throws Exception{
IntentWrapper _it = null;
PackageManagerWrapper _pm = null;
String _cn = "";
String _fbtxt = "";
_it = new IntentWrapper();
_it.Initialize("android.intent.action.SEND","");
_it.SetType("text/plain");
// The shared text is the verse label, a newline, a fixed symbol and the author label between
// asterisks. The other text shares build the same string.
_it.PutExtra("android.intent.extra.TEXT",_lbtxtmotiva.getText()+"\n\ud83d\udcd6 *"+_lbtxtautor.getText()+"*");
_pm = new PackageManagerWrapper();
_fbtxt = "";
{
final BA.IterableList group5 = _pm.QueryIntentActivities(_it.getObject());
final int groupLen5 = group5.getSize()
;int index5 = 0;
;
for (; index5 < groupLen5;index5++){
_cn = BA.ObjectToString(group5.Get(index5));
if (_cn.startsWith("com.facebook.katana/")) { 
_fbtxt = _cn;
break;
 };
 }
};
_it.SetComponent(_fbtxt);
try {
Common.StartActivity(ba,_it.getObject());
 } 
       catch (Exception e13) {
			ba.setLastException(e13);
funcoes._showtoast(ba,"N\u00e3o foi poss\u00edvel compartilhar diretamente via Facebook!\nTente o bot\u00e3o Compartilhar",false);
 };
return "";
}
/**
 * SetPackage limits the intent to one package, so if that app is missing StartActivity fails and
 * the toast is shown.
 */
public String  _shareinstagramimage() throws Exception{
IntentWrapper _it = null;
_it = new IntentWrapper();
_it.Initialize("android.intent.action.SEND","");
_it.SetType("image/*");
_it.PutExtra("android.intent.extra.STREAM",b4xpages._mainpage(ba)._provider._getfileuri(_cardimagename));
_it.SetPackage("com.instagram.android");
try {
Common.StartActivity(ba,_it.getObject());
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
funcoes._showtoast(ba,"Instagram n\u00e3o dispon\u00edvel!",false);
 };
return "";
}
public String  _shareinstagramtext() throws Exception{
IntentWrapper _it = null;
_it = new IntentWrapper();
_it.Initialize("android.intent.action.SEND","");
_it.SetType("text/plain");
_it.PutExtra("android.intent.extra.TEXT",_lbtxtmotiva.getText()+"\n\ud83d\udcd6 *"+_lbtxtautor.getText()+"*");
_it.SetPackage("com.instagram.android");
try {
Common.StartActivity(ba,_it.getObject());
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
funcoes._showtoast(ba,"Compartilhamento direto n\u00e3o dispon\u00edvel!\nContate nosso suporte.",false);
 };
return "";
}
/**
 * No package or component is set, so the system decides how the image is handled.
 */
public String  _shareimagegeneric() throws Exception{
IntentWrapper _it = null;
_it = new IntentWrapper();
_it.Initialize("android.intent.action.SEND","");
_it.SetType("image/jpg");
_it.SetComponent("");
_it.PutExtra("android.intent.extra.STREAM",b4xpages._mainpage(ba)._provider._getfileuri(_cardimagename));
try {
Common.StartActivity(ba,_it.getObject());
 } 
       catch (Exception e12) {
			ba.setLastException(e12);
funcoes._showtoast(ba,"N\u00e3o foi poss\u00edvel compartilhar diretamente via Facebook!\nTente o bot\u00e3o Compartilhar",false);
 };
return "";
}
/**
 * This path has no try/catch around StartActivity. The chooser titled "Compartilhar" lets the user
 * pick any app that accepts plain text.
 */
public String  _sharetextchooser() throws Exception{
IntentWrapper _it = null;
if (funcoes._check_device_developer(ba)) { 
Common.LogImpl("738207490","PostShareTxt",0);};
_it = new IntentWrapper();
_it.Initialize("android.intent.action.SEND","");
_it.SetType("text/plain");
_it.PutExtra("android.intent.extra.TEXT",_lbtxtmotiva.getText()+"\n\ud83d\udcd6 *"+_lbtxtautor.getText()+"*");
_it.WrapAsIntentChooser("Compartilhar");
Common.StartActivity(ba,_it.getObject());
return "";
}
/**
 * Image share restricted to one package. It fails to the toast when that package is absent.
 */
public String  _sharetiktokimage() throws Exception{
IntentWrapper _it = null;
_it = new IntentWrapper();
_it.Initialize("android.intent.action.SEND","");
_it.SetType("image/*");
_it.PutExtra("android.intent.extra.STREAM",b4xpages._mainpage(ba)._provider._getfileuri(_cardimagename));
_it.SetPackage("com.zhiliaoapp.musically");
try {
Common.StartActivity(ba,_it.getObject());
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
funcoes._showtoast(ba,"TikTok n\u00e3o dispon\u00edvel!",false);
 };
return "";
}
/**
 * Text share restricted to the same package as _sharetiktokimage.
 */
public String  _sharetiktoktext() throws Exception{
IntentWrapper _it = null;
_it = new IntentWrapper();
_it.Initialize("android.intent.action.SEND","");
_it.SetType("text/plain");
_it.PutExtra("android.intent.extra.TEXT",_lbtxtmotiva.getText()+"\n\ud83d\udcd6 *"+_lbtxtautor.getText()+"*");
_it.SetPackage("com.zhiliaoapp.musically");
try {
Common.StartActivity(ba,_it.getObject());
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
funcoes._showtoast(ba,"Tiktok n\u00e3o dispon\u00edvel!",false);
 };
return "";
}
/**
 * Starts a resumable sub that returns at its first wait, if the dialog is shown.
 */
public void  _sharewhatsappimage() throws Exception{
ResumableSub_PostWhatsAppImg rsub = new ResumableSub_PostWhatsAppImg(this);
rsub.resume(ba, null);
}
public static class ResumableSub_PostWhatsAppImg extends BA.ResumableSub {
public ResumableSub_PostWhatsAppImg(pagestory parent) {
this.parent = parent;
}
pagestory parent;
PackageManagerWrapper _pm = null;
IntentWrapper _it = null;
int _result = 0;
String _wpptxt = "";
String _cn = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 2;
_pm = new PackageManagerWrapper();
_it = new IntentWrapper();
_it.Initialize("android.intent.action.SEND","");
_it.SetType("image/jpg");
// Only when neither app is installed does it ask before sharing. Otherwise the sub goes straight
// to state 2 to build the direct share.
if (!funcoes._iswhatsappinstalled(ba) && !funcoes._isw4binstalled(ba)) { 
Common.Msgbox2Async(BA.ObjectToCharSequence("Deseja utilizar outro aplicativo para compartilhamento?"),BA.ObjectToCharSequence("WhatsApp n\u00e3o encontrado!"),"Sim","","N\u00e3o",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),ba,true);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 1;
return;
}
continue;

case 1:
// A positive answer runs the generic image share instead and ends the sub. Any other answer ends
// the sub without sharing.
this.state = 2;
_result = (Integer) result[0];
if (_result==DialogResponse.POSITIVE) { 
parent._shareimagegeneric();
this.state = -1;
}else {
this.state = -1;
return;
}
continue;

case 2:
this.state = -1;
_wpptxt = "";
{
// Takes the first component name that starts with the prefix, in the order returned by the query.
// If none matches, SetComponent receives the empty string.
final BA.IterableList group15 = _pm.QueryIntentActivities(_it.getObject());
final int groupLen15 = group15.getSize();
for (int index15 = 0; index15 < groupLen15; index15++){
_cn = BA.ObjectToString(group15.Get(index15));
if (_cn.startsWith("com.whatsapp")) { 
_wpptxt = _cn;
break;
}
}
}
_it.SetComponent(_wpptxt);
_it.PutExtra("android.intent.extra.STREAM",b4xpages._mainpage(ba)._provider._getfileuri(parent._cardimagename));
try {
Common.StartActivity(ba,_it.getObject());
}
       catch (Exception e23) {
			ba.setLastException(e23);
funcoes._showtoast(ba,"Whatsapp n\u00e3o dispon\u00edvel!",false);
}
continue;
}
}
}
}
/**
 * Unlike the image version it does not check whether the app is installed first. It goes straight
 * to the component search and relies on the catch to show the toast.
 */
public String  _sharewhatsapptext() throws Exception{
PackageManagerWrapper _pm = null;
IntentWrapper _it = null;
String _cn = "";
String _wpptxt = "";
_pm = new PackageManagerWrapper();
_it = new IntentWrapper();
_it.Initialize("android.intent.action.SEND","");
_it.SetType("text/plain");
_wpptxt = "";
{
final BA.IterableList group5 = _pm.QueryIntentActivities(_it.getObject())
;
final int groupLen5 = group5.getSize()
;int index5 = 0;
;
for (; index5 < groupLen5;index5++){
_cn = BA.ObjectToString(group5.Get(index5));
if (_cn.startsWith("com.whatsapp")) { 
_wpptxt = _cn;
break;
 };
 }
};
_it.SetComponent(_wpptxt);
_it.PutExtra("android.intent.extra.TEXT",_lbtxtmotiva.getText()+"\n\ud83d\udcd6 *"+_lbtxtautor.getText()+"*");
try {
Common.StartActivity(ba,_it.getObject());
 } 
       catch (Exception e18) {
			ba.setLastException(e18);
funcoes._showtoast(ba,"Whatsapp n\u00e3o dispon\u00edvel!",false);
 };
return "";
}

/**
 * Only B4XPAGE_CREATED has a direct path here. Any other name returns SubNotFound, which leaves
 * those subs to the reflective lookup built from htSubs.
 */
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
// Setting the sender first lets the called sub see which object raised the event.
BA.senderHolder.set(_sender);
if (BA.fastSubCompare(_sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((B4XViewWrapper) _args[0]);
}
return BA.SubDelegator.SubNotFound;
}
}
