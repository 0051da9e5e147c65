/*
 * Shows a greeting card page: the card image is loaded from assets, the message text and author
 * are laid out over it with colors chosen by the card image number, and the panel can be shared as
 * a JPEG through Facebook, WhatsApp, Instagram, TikTok or a generic share. _b4xpage_created loads
 * the layout and applies fonts, and each _b4xpage_appear reloads the bitmap and runs
 * _layoutmessagetext, which calls _applytextcolors and _layoutsitelabel. Every share button first
 * runs _saveimage to write cartaomensagem.jpg into the main page provider's shared folder. The
 * share methods then ask that provider for the URI of the same file name, so saving must come
 * before sharing. The card content (image file, number, text, author, title) is read from fields
 * of the main page on each call.
 */
package br.com.as2.mensagensbiblicas;

import android.graphics.Bitmap;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;

import b4a.example.dateutils;

import dominex.example.pinchzoomandmove;

import java.lang.reflect.Method;
import java.util.HashMap;

public class pagecartao extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
    /**
     * Map of sub names to methods, filled by the first instance to run innerInitialize and shared
     * by all later instances.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _rootview = null;
    public B4XViewWrapper.XUI _xui = null;
    // Default Facebook share component, replaced by the installed one when found
    public String _facebookcomponent = "";
    /**
     * Four helpers are created in _class_globals, but _layoutmessagetext initializes only indices
     * 0 (message label) and 1 (author label).
     */
    public pinchzoomandmove[] _pinchzooms = null;
    /**
     * Text and shadow colors, set each time _applytextcolors runs.
     */
    public int _cor_texto = 0;
    public int _cor_sombra = 0;
    public LabelWrapper _lbtxtmensagem = null;
    public ImageViewWrapper _imgvmain = null;
    public ButtonWrapper _btnface = null;
    public ButtonWrapper _btnwhats = null;
    public ButtonWrapper _btnshare = null;
    public PanelWrapper _pnlimage = null;
    public ImageViewWrapper _img1 = null;
    public PanelWrapper _pcustom = null;
    public ButtonWrapper _btnfechar = null;
    public LabelWrapper _lbtipo = null;
    public LabelWrapper _lbautor = null;
    public LabelWrapper _lbsite = null;
    /**
     * Base font size set in _layoutmessagetext: 30 on tablets, 22 otherwise, then adjusted for
     * text length.
     */
    public int _tam_fonte = 0;
    public ButtonWrapper _btninsta = null;
    /**
     * Used only to measure the height of multiline label text.
     */
    public StringUtils _tam = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public historico _historico = null;
    public starter _starter = null;
    public funcoes functionsModule = null;
    public receiverjobs _receiverjobs = null;
    public b4x_transition _b4x_transition = null;
    public dbutils3 _dbutils3 = null;
    public firebasemessaging _firebasemessaging = null;
    public msgerro _msgerro = null;
    public scalexy _scalexy = null;
    public sizetofit _sizetofit = null;
    public b4xpages pagesModule = null;
    public b4xcollections _b4xcollections = null;
    public dbutils _dbutils = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

/**
 * State machine behind _postwhatsapp. Each resume loops through states until it returns, and the
 * Msgbox2Async wait sets state 25 so the next resume reads the dialog answer from result[0].
 */
public static class ResumableSub_PostWhatsapp extends BA.ResumableSub {
public ResumableSub_PostWhatsapp(br.com.as2.mensagensbiblicas.pagecartao parent) {
this.parent = parent;
}
br.com.as2.mensagensbiblicas.pagecartao parent;
PackageManagerWrapper _pm = null;
IntentWrapper _i = null;
int _result = 0;
BA.IterableList _l = null;
int _count;
int _index;
String _wpptxt = "";
String _cn = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // catchState names the state to jump to when an exception is thrown; it is nonzero only around
    // StartActivity (states 19 to 21), so other exceptions are rethrown.
    while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_pm = new PackageManagerWrapper();
_i = new IntentWrapper();
_i.Initialize(_i.ACTION_SEND,"");
_i.SetType("image/jpg");
Common.LogImpl("727262984","WppIsInstalled: "+BA.ObjectToString(funcoes._iswhatsappinstalled(ba)),0);
Common.LogImpl("727262985","W4bIsInstalled: "+BA.ObjectToString(funcoes._isw4binstalled(ba)),0);
break;

case 1:
this.state = 10;
// When neither WhatsApp variant is installed the user is asked first; otherwise the flow skips
// straight to state 10.
if (!funcoes._iswhatsappinstalled(ba) && !funcoes._isw4binstalled(ba)) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.Msgbox2Async(BA.ObjectToCharSequence("Deseja utilizar outro aplicativo para compartilhamento?"),BA.ObjectToCharSequence("WhatsApp não encontrado!"),"Sim","","Não",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),ba,true);
// Control returns to the caller here; the sub continues in state 25 once msgbox_result is raised.
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 25;
return;
case 25:
this.state = 4;
_result = (Integer) result[0];
break;

case 4:
this.state = 9;
if (_result==DialogResponse.POSITIVE) { 
this.state = 6;
}
else {
this.state = 8;
}
break;

case 6:
// Dialog accepted: the generic share replaces WhatsApp and the sub ends here
this.state = -1;
parent._sharegeneric();
break;

case 8:
// Dialog declined: the sub ends here
this.state = 9;
return;

case 9:
this.state = 10;
break;

case 10:
this.state = 11;
// Stays empty unless an activity name starting with com.whatsapp is found below.
_wpptxt = "";
break;

case 11:
this.state = 18;
// Lists activities that accept ACTION_SEND with image/jpg and walks them through states 26, 13, 14
// and 27. The first match jumps to state 18. The prefix also matches names starting with
// com.whatsapp.w4b, so whichever comes first in the list wins. For example, with
// [com.android.bluetooth/..., com.whatsapp/...ContactPicker], index 1 is chosen.
_l = _pm.QueryIntentActivities(_i.getObject());
_index = 0;
_count = _l.getSize();
this.state = 26;
break;

case 13:
this.state = 14;
break;

case 14:
this.state = 17;
if (_cn.startsWith("com.whatsapp")) { 
this.state = 16;
}
break;

case 16:
this.state = 17;
Common.LogImpl("727263002","cn: "+_cn,0);
_wpptxt = _cn;
this.state = 18;
break;

case 17:
this.state = 27;
break;

case 18:
this.state = 19;
_i.SetComponent(_wpptxt);
// The URI points at the JPEG written by _saveimage in _btnwhats_click just before this sub
// started.
_i.PutExtra("android.intent.extra.STREAM",b4xpages._mainpage(ba)._provider._getfileuri("cartaomensagem.jpg"));
break;

case 19:
this.state = 24;
this.catchState = 23;
this.state = 21;
break;

case 21:
this.state = 24;
this.catchState = 23;
// A failure here lands in state 23, which shows a toast instead of propagating.
Common.StartActivity(ba,_i.getObject());
break;

case 23:
this.state = 24;
this.catchState = 0;
funcoes._showtoast(ba,"Whatsapp não disponível!",false);
break;

case 24:
this.state = -1;
this.catchState = 0;
break;

case 26:
this.state = 18;
// Once _index reaches _count without a match, state 18 runs with _wpptxt still empty.
if (_index < _count) {
this.state = 13;
_cn = BA.ObjectToString(_l.Get(_index));
}
break;

case 27:
this.state = 26;
_index++;
break;
            }
        } 
        catch (Exception e) {
            // Exceptions outside the StartActivity region are rethrown to the caller.
            if (catchState == 0)
                throw e;
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Resumable sub for the close request; its first resume completes at once with true.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(br.com.as2.mensagensbiblicas.pagecartao parent) {
this.parent = parent;
}
br.com.as2.mensagensbiblicas.pagecartao parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = -1;
Common.ReturnFromResumableSub(this, true);
return;
            }
        }
    }
}
    /**
     * Only B4XPAGE_CREATED is dispatched by name here; any other name returns SubNotFound.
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
     * Creates the BA once per instance and then runs class_globals, by reflection in shell mode or
     * as a raised event otherwise, resetting every field to its default.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "br.com.as2.mensagensbiblicas.pagecartao");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", pagecartao.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public void _msgbox_result(int _result) throws Exception{
}
/**
 * Runs on each appearance, so the image, text, layout and pinch zoom setup are rebuilt from the
 * main page's current card.
 */
public String  _b4xpage_appear() throws Exception{
CanvasWrapper.BitmapWrapper _tb = new CanvasWrapper.BitmapWrapper();
try {
// Decodes the asset with sampling based on 400 x 400 dip instead of full size.
_tb.InitializeSample(File.getDirAssets(),b4xpages._mainpage(ba)._cardimagefile,Common.DipToCurrent(400),Common.DipToCurrent(400));
 } 
       catch (Exception e482) {
			ba.setLastException(e482);
Common.LogImpl("726542086",BA.ObjectToString(Common.LastException(ba)),0);
Common.LogImpl("726542087","Erro ao acessar imagem interna do cartão!",0);
// Falls back to the default card image
_tb.InitializeSample(File.getDirAssets(),"0.jpg",Common.DipToCurrent(400),Common.DipToCurrent(400));
 };
_imgvmain.setBitmap(_tb.getObject());
_lbtxtmensagem.setText(BA.ObjectToCharSequence(""));
_layoutmessagetext();
_lbtipo.setText(BA.ObjectToCharSequence(b4xpages._mainpage(ba)._cardtitle));
return "";
}
/**
 * The wrapper completes with true immediately, since the sub returns in its first state.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * The layout must be loaded before _applytypeface, because that method works on _pnlimage and
 * _lbtxtmensagem, which the layout binds.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_rootview = _root1;
_root1.LoadLayout("dicas1",ba);
_applytypeface();
return "";
}
public String  _b4xpage_disappear() throws Exception{
_lbtxtmensagem.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * _sharefacebook catches its own StartActivity failures, so this fallback to the generic share
 * runs only for exceptions thrown before that point.
 */
public String  _btnface_click() throws Exception{
_saveimage(b4xpages._mainpage(ba)._provider._sharedfolder,"cartaomensagem.jpg");
try {
_sharefacebook();
 } 
       catch (Exception e157) {
			ba.setLastException(e157);
funcoes._showtoast(ba,"Erro no compartilhamento direto via Facebook\nUsando compartilhamento normal (favor contatar nosso suporte).\n"+Common.LastException(ba).getMessage(),false);
Common.LogImpl("727066374",BA.ObjectToString(Common.LastException(ba)),0);
_sharegeneric();
 };
return "";
}
public String  _btnfechar_click() throws Exception{
b4xpages._closepage(ba,this);
return "";
}
/**
 * Saving the snapshot first is required: the share reads cartaomensagem.jpg through the provider.
 */
public String  _btninsta_click() throws Exception{
_saveimage(b4xpages._mainpage(ba)._provider._sharedfolder,"cartaomensagem.jpg");
_shareinstagram();
return "";
}
public String  _btnshare_click() throws Exception{
_saveimage(b4xpages._mainpage(ba)._provider._sharedfolder,"cartaomensagem.jpg");
_sharegeneric();
return "";
}
public String  _btntiktok_click() throws Exception{
_saveimage(b4xpages._mainpage(ba)._provider._sharedfolder,"cartaomensagem.jpg");
_sharetiktok();
return "";
}
public String  _btnwhats_click() throws Exception{
_saveimage(b4xpages._mainpage(ba)._provider._sharedfolder,"cartaomensagem.jpg");
_postwhatsapp();
return "";
}
/**
 * Resets all fields; the Facebook component starts at the default and is replaced by
 * _sharefacebook once an installed handler is found.
 */
public String  _class_globals() throws Exception{
_rootview = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_facebookcomponent = "com.facebook.katana/com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias";
// Each element is constructed here but only becomes usable after _initialize in
// _layoutmessagetext.
_pinchzooms = new pinchzoomandmove[(int) (4)];
{
int d0 = _pinchzooms.length;
for (int i0 = 0;i0 < d0;i0++) {
_pinchzooms[i0] = new pinchzoomandmove();
}
}
;
_cor_texto = 0;
_cor_sombra = 0;
_lbtxtmensagem = new LabelWrapper();
_imgvmain = new ImageViewWrapper();
_btnface = new ButtonWrapper();
_btnwhats = new ButtonWrapper();
_btnshare = new ButtonWrapper();
_pnlimage = new PanelWrapper();
_img1 = new ImageViewWrapper();
_pcustom = new PanelWrapper();
_btnfechar = new ButtonWrapper();
_lbtipo = new LabelWrapper();
_lbautor = new LabelWrapper();
_lbsite = new LabelWrapper();
_tam_fonte = 0;
_btninsta = new ButtonWrapper();
_tam = new StringUtils();
return "";
}
/**
 * Fonts in _pnlimage are rescaled only above a user scale of 1.0, so 1.3 triggers scaling and 1.0
 * or 0.85 do not; the bold typeface is always applied.
 */
public String  _applytypeface() throws Exception{
TypefaceWrapper _f = null;
// Font sizes are rescaled only when the user's font scale is above 1.
if (funcoes._getuserfontscale(ba)>1.0F) { 
funcoes._scalefontsrecursive(ba,_pnlimage);};
_f = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.DEFAULT_BOLD);
_lbtxtmensagem.setTypeface(_f.getObject());
return "";
}
/**
 * Order matters: text and size are set before the height is measured, and the message is
 * positioned before the author is placed under it.
 */
public String  _layoutmessagetext() throws Exception{
_lbtxtmensagem.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
// Without custom text, the text of the current message is shown
if (b4xpages._mainpage(ba)._cardtext.length()==0) { 
_lbtxtmensagem.setText(BA.ObjectToCharSequence(b4xpages._mainpage(ba)._kvs._get("texto")));
 }else {
_lbtxtmensagem.setText(BA.ObjectToCharSequence(b4xpages._mainpage(ba)._cardtext));
 };
if (funcoes._istablet(ba)) { 
_tam_fonte = 30;
_lbautor.setTextSize(24.0F);
 }else {
_tam_fonte = 22;
_lbautor.setTextSize(19.0F);
 };
// The size is derived from the current text length and the base size chosen above.
_lbtxtmensagem.setTextSize(funcoes._fontsizefortext(ba,_lbtxtmensagem.getText().length(),_tam_fonte));
_applytextcolors();
_layoutsitelabel();
// Measured after the text size is set so the height matches the final font size; measuring earlier
// would leave the label too short or too tall.
_lbtxtmensagem.setHeight(_tam.MeasureMultilineTextHeight(_lbtxtmensagem.getObject(),BA.ObjectToCharSequence(_lbtxtmensagem.getText())));
// Centers horizontally, e.g. panel width 1000 and label width 800 give left 1000/2 - 800/2 = 100.
_lbtxtmensagem.setLeft((int) (_pnlimage.getWidth()/(double)2-_lbtxtmensagem.getWidth()/(double)2));
// Centers vertically, then shifts up by 2% of the screen height; e.g. panel height 1200 and label
// height 400 give 600 - 200 - offset.
_lbtxtmensagem.setTop((int) (_pnlimage.getHeight()/(double)2-Common.PerYToCurrent(2.0F,ba)-_lbtxtmensagem.getHeight()/(double)2));
_lbautor.setText(BA.ObjectToCharSequence(b4xpages._mainpage(ba)._cardauthor));
_lbautor.setHeight(_tam.MeasureMultilineTextHeight(_lbautor.getObject(),BA.ObjectToCharSequence(_lbautor.getText())));
// Places the author 2% of the screen height below the message label's bottom edge.
_lbautor.setTop(scalexy._bottom(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lbtxtmensagem.getObject()))+Common.PerYToCurrent(2.0F,ba));
// Stretches the author label from 0 to 3% of the screen width short of the image's right edge.
scalexy._setleftandright(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lbautor.getObject()),0,scalexy._right(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _imgvmain.getObject()))-Common.PerXToCurrent(3.0F,ba));
// Both helpers are re-initialized on every layout pass with event prefix PZ and this page as the
// callback target.
_pinchzooms[0]._initialize(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lbtxtmensagem.getObject()),"PZ",0,1.0F,3.0F,1.0F,true,this);
_pinchzooms[0]._setlimitborder(true);
_pinchzooms[1]._initialize(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lbautor.getObject()),"PZ",0,1.0F,3.0F,1.0F,true,this);
_pinchzooms[1]._setlimitborder(true);
return "";
}
public String  _layoutsitelabel() throws Exception{
int _sitecolor;
// Aligns the site label's right edge 1% of the screen width inside the image's right edge.
scalexy._setright(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lbsite.getObject()),scalexy._right(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _imgvmain.getObject()))-Common.PerXToCurrent(1.0F,ba));
// switchObjectToInt returns the position of the matching value. Card images 1, 3, 4, 5, 7 and 9
// (positions 0 to 5) get white, 0, 2, 6 and 8 (positions 6 to 9) get yellow, and any other number
// (-1) gets dark gray. For example, card 6 is at position 8 and gets yellow, and card 12 gets dark
// gray.
switch (BA.switchObjectToInt(b4xpages._mainpage(ba)._cardimage,1,3,4,5,7,9,0,2,6,8)) {
case 0: case 1: case 2: case 3: case 4: case 5: {
_sitecolor = Colors.White;
 break; }
case 6: case 7: case 8: case 9: {
_sitecolor = Colors.Yellow;
 break; }
default: {
_sitecolor = Colors.DarkGray;
 break; }
 };
_lbsite.setTextColor(_sitecolor);
return "";
}
public String  _applytextcolors() throws Exception{
// Yellow text is the default; only card images 1, 3, 4, 5, 7 and 9 switch to white, so card 2
// keeps yellow. The shadow is black in both cases.
_cor_texto = Colors.Yellow;
_cor_sombra = Colors.Black;
switch (BA.switchObjectToInt(b4xpages._mainpage(ba)._cardimage,1,3,4,5,7,9)) {
case 0: case 1: case 2: case 3: case 4: case 5: {
_cor_texto = Colors.White;
_cor_sombra = Colors.Black;
 break; }
 };
_lbtxtmensagem.setTextColor(_cor_texto);
funcoes._setshadowlayer(ba,(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbtxtmensagem.getObject()),1.0F,1.0F,1.0F,_cor_sombra);
_lbautor.setTextColor(_cor_texto);
funcoes._setshadowlayer(ba,(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbautor.getObject()),1.0F,1.0F,1.0F,_cor_sombra);
return "";
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Writes a snapshot of _pnlimage as JPEG at quality 80, opened without append. If the snapshot is
 * not initialized, no file is written; a write error only logs and shows a toast.
 */
public String  _saveimage(String _dir,String _filename) throws Exception{
B4XViewWrapper _panel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnlimage.getObject());
CanvasWrapper.BitmapWrapper _snapshot = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) _panel.Snapshot().getObject());
if (!_snapshot.IsInitialized()) {
return "";
}
try {
File.OutputStreamWrapper _out = File.OpenOutput(_dir,_filename,false);
_snapshot.WriteToStream(_out.getObject(),80,BA.getEnumFromString(Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("727590666",BA.ObjectToString(Common.LastException(ba)),0);
funcoes._showtoast(ba,"Falha ao gravar imagem para compartilhamento!",false);
 };
return "";
}
/**
 * Uses the first ACTION_SEND image/jpg handler whose name starts with com.facebook.katana. The
 * result is kept in _facebookcomponent for later calls; if there is no match, the current value is
 * used.
 */
public String  _sharefacebook() throws Exception{
PackageManagerWrapper _pm = null;
IntentWrapper _i = null;
BA.IterableList _l = null;
String _cn = "";
_pm = new PackageManagerWrapper();
_i = new IntentWrapper();
_i.Initialize(_i.ACTION_SEND,"");
_i.SetType("image/jpg");
_l = _pm.QueryIntentActivities(_i.getObject());
{
final BA.IterableList _components = _l;
final int _count = _components.getSize()
;int _index = 0;
;
for (; _index < _count;_index++){
_cn = BA.ObjectToString(_components.Get(_index));
if (_cn.startsWith("com.facebook.katana")) {
_facebookcomponent = _cn;
break;
 };
 }
};
_i.SetComponent(_facebookcomponent);
_i.PutExtra("android.intent.extra.STREAM",b4xpages._mainpage(ba)._provider._getfileuri("cartaomensagem.jpg"));
try {
Common.StartActivity(ba,_i.getObject());
 } 
       catch (Exception e176) {
			ba.setLastException(e176);
funcoes._showtoast(ba,"Não foi possível compartilhar diretamente via Facebook!\nTente o botão Compartilhar",false);
 };
return "";
}
/**
 * The stream extra is added before the query. If no activity name starts with
 * com.instagram.android, _fbpakage stays empty when set as the component.
 */
public String  _shareinstagram() throws Exception{
IntentWrapper _i = null;
BA.IterableList _l = null;
String _cn = "";
String _fbpakage = "";
_i = new IntentWrapper();
_i.Initialize(_i.ACTION_SEND,"");
_i.SetType("image/*");
_i.PutExtra("android.intent.extra.STREAM",b4xpages._mainpage(ba)._provider._getfileuri("cartaomensagem.jpg"));
_l = new PackageManagerWrapper().QueryIntentActivities(_i.getObject());
{
final BA.IterableList _components = _l;
final int _count = _components.getSize()
;int _index = 0;
;
for (; _index < _count;_index++){
_cn = BA.ObjectToString(_components.Get(_index));
if (_cn.startsWith("com.instagram.android")) {
_fbpakage = _cn;
break;
 };
 }
};
_i.SetComponent(_fbpakage);
try {
Common.StartActivity(ba,_i.getObject());
 } 
       catch (Exception e139) {
			ba.setLastException(e139);
funcoes._showtoast(ba,"Compartilhamento direto não disponível!\nContate nosso suporte.",false);
 };
return "";
}
/**
 * Targets no specific component, and a StartActivity failure only shows a toast.
 */
public String  _sharegeneric() throws Exception{
IntentWrapper _i = null;
_i = new IntentWrapper();
_i.Initialize(_i.ACTION_SEND,"");
_i.SetType("image/jpg");
_i.SetComponent("");
_i.PutExtra("android.intent.extra.STREAM",b4xpages._mainpage(ba)._provider._getfileuri("cartaomensagem.jpg"));
try {
Common.StartActivity(ba,_i.getObject());
 } 
       catch (Exception e95) {
			ba.setLastException(e95);
funcoes._showtoast(ba,"Opção não disponível!",false);
 };
return "";
}
/**
 * Restricts the intent by package name instead of by a component found through a query.
 */
public String  _sharetiktok() throws Exception{
IntentWrapper _i = null;
_i = new IntentWrapper();
_i.Initialize(_i.ACTION_SEND,"");
_i.SetType("image/*");
_i.PutExtra("android.intent.extra.STREAM",b4xpages._mainpage(ba)._provider._getfileuri("cartaomensagem.jpg"));
_i.SetPackage("com.zhiliaoapp.musically");
try {
Common.StartActivity(ba,_i.getObject());
 } 
       catch (Exception e92) {
			ba.setLastException(e92);
funcoes._showtoast(ba,"TikTok não disponível!",false);
 };
return "";
}
/**
 * Starts the WhatsApp flow; the call returns to the click handler as soon as the sub waits for the
 * dialog.
 */
public void  _postwhatsapp() throws Exception{
new ResumableSub_PostWhatsapp(this).resume(ba, null);
}
}
