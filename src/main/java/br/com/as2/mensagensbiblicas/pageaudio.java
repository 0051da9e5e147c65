/*
 * Streams a prayer MP3 from the main page's base URL, shows the audio's length, and moves a seek
 * bar once a second from the playback position. It also sizes and fills an ad banner panel,
 * depending on the subscription level and the main page's `_fl_v` flag. `_b4xpage_created` loads
 * the layout, sets up the player with event prefix "mp" and adjusts the banner. `_b4xpage_appear`
 * fills the labels, starts loading the stream and starts the timer. The `mp_*` handlers hide the
 * progress dialog and play, and `_b4xpage_disappear` stops the timer and the player. `_javaobject`
 * wraps the same player and is set in `_ajustarbanner`, so it must be set before the first timer
 * tick.
 */
package br.com.as2.mensagensbiblicas;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.audio.MediaPlayerStreamWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SeekBarWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class pageaudio extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Shared by every instance: the first initialization fills it through `loadHtSubs`, and later
     * `BA` objects reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public MediaPlayerStreamWrapper _mediaplayer = null;
    public Timer _timer1 = null;
    public String _arq_oracao = "";
    public PanelWrapper _pcustom = null;
    public ButtonWrapper _btnfechar = null;

    public LabelWrapper _lbdata = null;

    public String _horaproxima = "";

    public ButtonWrapper _btnplay = null;

    public ButtonWrapper _btnpause = null;

    public ButtonWrapper _btnstop = null;

    public LabelWrapper _lbtempo = null;

    public int _posicao = 0;

    public PanelWrapper _paudio = null;

    public LabelWrapper _lbproxima = null;

    public LabelWrapper _lbsalmo = null;

    public LabelWrapper _lbtitulo = null;

    public PanelWrapper _pnlbotoes = null;

    public PanelWrapper _pbanner = null;

    public int _alturabanner = 0;

    public SeekBarWrapper _seekbar1 = null;

    public JavaObject _javaobject = null;

    public starter._adsize _adsize = null;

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
 * The `BA` is built once per instance. On the normal path, raising `class_globals` resets every
 * field to a fresh wrapper before the page is used.
 */
private void innerInitialize(BA ba) throws Exception {
if (this.ba == null) {
this.ba = new BA(ba, this, htSubs, "br.com.as2.mensagensbiblicas.pageaudio");
if (htSubs == null) {
this.ba.loadHtSubs(getClass());
htSubs = this.ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
getClass().getMethod("_class_globals", pageaudio.class).invoke(this, new Object[]{null});
return;
}
this.ba.raiseEvent2(null, true, "class_globals", false);
}
/**
 * Left empty; the stop flow receives the dialog answer through `WaitFor` on `msgbox_result` rather
 * than here.
 */
public void _msgbox_result(int result) throws Exception {
}
/**
 * Reads the position in milliseconds by calling `getPosition` on the wrapped player, then scales
 * it to 0–100 of the duration. For example, 45000 of 180000 gives 25. Nothing updates while paused
 * or stopped, so the bar keeps its last value.
 */
public String  _timer1_tick() throws Exception{
if (_mediaplayer.IsPlaying()) {
_posicao = (int)(BA.ObjectToNumber(_javaobject.RunMethod("getPosition",(Object[])(Common.Null))));
_seekbar1.setValue((int) (((double)_posicao/(double)_mediaplayer.getDuration())*100));
};
return "";
}
/**
 * The URL joins the main page's base URL with the daily audio number; for example, number 7 gives
 * base+"mp3/oracao/biblia/7.mp3?id=1". The log lines are written only on developer devices.
 */
public String  _iniciaraudio() throws Exception{
if (funcoes._check_device_developer(ba)) {
Common.LogImpl("714811138","IniciarAudio",0);
Common.LogImpl("714811139",b4xpages._mainpage(ba)._urlbase+"mp3/oracao/biblia/"+BA.NumberToString(b4xpages._mainpage(ba)._arq_audio_dia)+".mp3?id=1",0);
};
if (funcoes._isconnected(ba)==__c.False) {
funcoes._showtoast(ba,"Conexão de dados/wi-fi não disponível!",__c.True);
}else {
// Load is skipped while playing, so a repeated call does not restart the stream. The progress
// dialog is hidden in _mp_streamready or _mp_streamerror.
if (_mediaplayer.IsPlaying()==__c.False) {
__c.ProgressDialogShow(ba,BA.ObjectToCharSequence("Aguarde..."));
_mediaplayer.Load(ba,b4xpages._mainpage(ba)._urlbase+"mp3/oracao/biblia/"+BA.NumberToString(b4xpages._mainpage(ba)._arq_audio_dia)+".mp3?id=1");
};
};
return "";
}
/**
 * Disables the audio panel, wraps the player for the timer tick and sizes the banner. The banner
 * height is the ad height plus 1 dip, or zero when `_fl_v` is true. It is shown only when `_isone`
 * is false for the subscription level, then pinned to the bottom of `_pcustom`.
 */
public String  _ajustarbanner() throws Exception{
_paudio.setEnabled(__c.False);
// The timer's `getPosition` call goes through this wrapper, so this must run before
// `_timer1_tick`.
_javaobject = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _mediaplayer);
_adsize = funcoes._getadsize(ba);
_alturabanner = _adsize.Height;
// The extra dip matches the 1 dip top offset used when the ad view is added in `_b4xpage_appear`.
_pbanner.setHeight((int) (_alturabanner+__c.DipToCurrent((int) (1))));
if (b4xpages._mainpage(ba)._fl_v) { 
_alturabanner = (int) (0);
_pbanner.setHeight((int) (0));}
;
if (funcoes._isone(ba,b4xpages._mainpage(ba)._subscriptionLevel)==__c.False) { 
_pbanner.setVisible(__c.True);};
// For example, a panel 800 tall with a banner 52 tall gives top 748; with height zero the top
// equals the panel height.
_pbanner.setTop((int) (_pcustom.getHeight()-_pbanner.getHeight()));
return "";
}
/**
 * Hides the progress dialog shown before `Load`, then shows the error message and extra code to
 * the user.
 */
public String  _mp_streamerror(String message,int extra) throws Exception{
Common.LogImpl("714942209","Error: "+message+", "+BA.NumberToString(extra),0);
__c.ProgressDialogHide();
funcoes._showtoast(ba,"Erro: "+message+", "+BA.NumberToString(extra),__c.True);
return "";
}
/**
 * Each step has its own try, so a failure while hiding the dialog still lets playback start.
 */
public String  _mp_streamready() throws Exception{
Common.LogImpl("714876673","StreamReady",0);
_lbtempo.setText(BA.ObjectToCharSequence(_formatartempo(_mediaplayer.getDuration())));
try {
__c.ProgressDialogHide();
} 
       catch (Exception e11) {
			ba.setLastException(e11);
Common.LogImpl("714876679",BA.ObjectToString(__c.LastException(ba)),0);
 };
try {
_mediaplayer.Play();
} 
       catch (Exception e17) {
			ba.setLastException(e17);
Common.LogImpl("714876685",BA.ObjectToString(__c.LastException(ba)),0);
funcoes._showtoast(ba,"Não foi possível executar o áudio",__c.False);
 };
return "";
}
public String  _mp_streambuffer(int percentage) throws Exception{
return "";
}
/**
 * Only logs; the seek bar keeps its last value because the tick updates only while playing.
 */
public String  _mp_complete() throws Exception{
Common.LogImpl("715073281","The playback has stopped",0);
return "";
}
/**
 * The milliseconds are rounded to whole seconds, then split into minutes and two-digit seconds.
 * For example, 125600 gives 126 s, shown as "2:06".
 */
public String  _formatartempo(int tempo) throws Exception{
int _minutes = 0;
int _seconds = 0;
int _timeplayer = 0;
// duration arrives in milliseconds
_timeplayer = (int) __c.Round(tempo/(double)1000);
_minutes = (int) __c.Floor(_timeplayer/(double)60);
_seconds = _timeplayer%60;
return __c.NumberFormat(_minutes,(int) (1),(int) (0))+":"+__c.NumberFormat(_seconds,(int) (2),(int) (0));
}
/**
 * The stop logic may wait on a dialog, so it runs as a resumable sub.
 */
public void  _btnstop_click() throws Exception{
new ResumableSub_btnStop_Click(this).resume(ba, null);
}
/**
 * State machine: state 4 checks playback, 6 stops, 8 asks to leave and suspends, 17 stores the
 * answer, 9/11 close the page, 15 handles errors and 16 ends.
 */
public static class ResumableSub_btnStop_Click extends BA.ResumableSub {
public ResumableSub_btnStop_Click(br.com.as2.mensagensbiblicas.pageaudio parent) {
this.parent = parent;
}
br.com.as2.mensagensbiblicas.pageaudio parent;
int _res = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
		switch (state) {
			case -1:
return;

case 0:
this.state = 1;
break;

case 1:
// State 16 is overwritten at once. What matters is `catchState` 15, so any exception from here on
// goes to the error state.
this.state = 16;
this.catchState = 15;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 15;
break;

case 4:
this.state = 13;
// A playing stream is only stopped, with no dialog; when nothing plays, the user is asked whether
// to leave.
if (parent._mediaplayer.IsPlaying()) {
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 13;
parent._mediaplayer.Stop();
break;

case 8:
this.state = 9;
// "Sim" is the positive button and "Não" the negative one; a null bitmap means no icon.
Common.Msgbox2Async(BA.ObjectToCharSequence("Deseja sair?"),BA.ObjectToCharSequence("Oração em Áudio"),"Sim","","Não",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),ba,true);
Common.WaitFor("msgbox_result", ba, this, null);
// `return` leaves the loop; the next `resume` starts at state 17 with the dialog answer in
// `result[0]`.
this.state = 17;
return;

case 9:
this.state = 12;
// Only POSITIVE closes the page; "Não" or a cancel goes straight to the end.
if (_res==DialogResponse.POSITIVE) {
this.state = 11;
}
break;

case 11:
this.state = 12;
b4xpages._closepage(ba,parent);
break;

case 12:
this.state = 13;
break;

case 13:
this.state = 16;
break;

case 15:
this.state = 16;
// `catchState` is reset to 0 so that an exception raised while handling this one is rethrown
// instead of looping.
this.catchState = 0;
Common.LogImpl("715335447",BA.ObjectToString(Common.LastException(ba)),0);
funcoes._showtoast(ba,"Erro ao parar áudio!",false);
break;

case 16:
this.state = -1;
this.catchState = 0;
break;

case 17:
// resumed by msgbox_result
this.state = 9;
_res = (Integer) result[0];
break;
			}
		}
        catch (Exception e) {
            // With no catch state set, the exception leaves `resume`; otherwise the machine jumps
            // to the catch state and records it as `LastException`.
            if (catchState == 0)
                throw e;
            state = catchState;
            ba.setLastException(e);
        }
		}
	}
}
/**
 * Loads the prayer file for the current time slot rather than the daily Bible audio. For example,
 * at 14:30 on day 9 it loads "mp3/oracao/oracao_9_12.mp3?id=1".
 */
public String  _btnplay_click() throws Exception{
if (funcoes._isconnected(ba)==__c.False) {
funcoes._showtoast(ba,"Conexão de dados/wi-fi não disponível!",__c.False);
}else {
if (_mediaplayer.IsPlaying()==__c.False) {
__c.ProgressDialogShow(ba,BA.ObjectToCharSequence("Aguarde..."));
_mediaplayer.Load(ba,b4xpages._mainpage(ba)._urlbase+"mp3/oracao/"+_nomearquivooracao()+"?id=1");
};
};
return "";
}
/**
 * Toggles between pausing and playing; any exception from either call is logged and shown as a
 * toast.
 */
public String  _btnpause_click() throws Exception{
try {
if (_mediaplayer.IsPlaying()) {
_mediaplayer.Pause();
}else {
_mediaplayer.Play();
};
} 
       catch (Exception e11) {
			ba.setLastException(e11);
Common.LogImpl("715269892",BA.ObjectToString(__c.LastException(ba)),0);
funcoes._showtoast(ba,"Erro ao pausar áudio!",__c.False);
 };
return "";
}
public String  _btnfechar_click() throws Exception{
b4xpages._closepage(ba,this);
return "";
}
public String  _btnaudio2_click() throws Exception{
return "";
}
/**
 * Also sets `_horaproxima` as a side effect. The hour decides the slot: 18–23 gives "18" (next
 * "6:00"), 5–12 gives "6" (next "13:00"), 13–17 gives "12" (next "18:00"), and 0–4 gives "6" (next
 * "6:00"). For example, 3 a.m. on day 21 gives "oracao_21_6.mp3".
 */
public String  _nomearquivooracao() throws Exception{
int _hora = 0;
int _minuto = 0;
_arq_oracao = "oracao_"+BA.NumberToString(__c.DateTime.GetDayOfMonth(__c.DateTime.getNow()))+"_";
__c.DateTime.setTimeFormat("HH:mm:ss");
_hora = __c.DateTime.GetHour(__c.DateTime.getNow());
_minuto = __c.DateTime.GetMinute(__c.DateTime.getNow());
if (_hora>=18 && _minuto<=59 && _hora<24 && _minuto<=59) { 
_arq_oracao = _arq_oracao+"18";
_horaproxima = "6:00";
}else if (_hora>=5 && _minuto<=59 && _hora<13 && _minuto<=59) { 
_arq_oracao = _arq_oracao+"6";
_horaproxima = "13:00";
}else if (_hora>=13 && _minuto<=59 && _hora<18 && _minuto<=59) { 
_arq_oracao = _arq_oracao+"12";
_horaproxima = "18:00";
}else {
_arq_oracao = _arq_oracao+"6";
_horaproxima = "6:00";
};
_arq_oracao = _arq_oracao+".mp3";
return _arq_oracao;
}
/**
 * Uses the same hour table as `_nomearquivooracao` but returns only the next prayer time.
 */
public String  _proxima_hora() throws Exception{
int _hora = 0;
int _minuto = 0;
__c.DateTime.setTimeFormat("HH:mm:ss");
_hora = __c.DateTime.GetHour(__c.DateTime.getNow());
_minuto = __c.DateTime.GetMinute(__c.DateTime.getNow());
if (_hora>=18 && _minuto<=59 && _hora<24 && _minuto<=59) { 
_horaproxima = "6:00";
}else if (_hora>=5 && _minuto<=59 && _hora<13 && _minuto<=59) { 
_horaproxima = "13:00";
}else if (_hora>=13 && _minuto<=59 && _hora<18 && _minuto<=59) { 
_horaproxima = "18:00";
}else {
_horaproxima = "6:00";
};
return _horaproxima;
}
public String  _b4xpage_appear() throws Exception{
CSBuilder _c = null;
// The main page's ad view is shared, so it is added here only when it has no parent; it is loaded
// if not yet loaded and then resumed.
if (funcoes._isone(ba,b4xpages._mainpage(ba)._subscriptionLevel)==__c.False && b4xpages._mainpage(ba)._ad.IsInitialized()) { 
if (b4xpages._mainpage(ba)._ad.getParent()== null) { 
_pbanner.AddView(b4xpages._mainpage(ba)._ad.getObject(),(int) (0),__c.DipToCurrent((int) (1)),__c.PerXToCurrent((float) (100),ba),b4xpages._mainpage(ba)._adheight);
};
if (b4xpages._mainpage(ba)._ad_load==__c.False) { 
b4xpages._mainpage(ba)._loadbannerad();};
b4xpages._mainpage(ba)._ad.Resume();
};
_lbsalmo.setText(BA.ObjectToCharSequence(""));
_lbtitulo.setText(BA.ObjectToCharSequence(""));
// This must come before `_iniciaraudio`, which builds the stream URL from this number.
b4xpages._mainpage(ba)._arq_audio_dia = b4xpages._mainpage(ba)._getarquivoaudiodia();
// The receiver job fills the psalm and title labels later, through a delayed call.
__c.CallSubDelayed3(ba,receiverjobs.getObject(),"LoadAudioSalmo",_lbsalmo,_lbtitulo);
funcoes._setmaxlines(ba,_lbtitulo,(int) (3));
// For example, with a screen 1000 tall, buttons ending at 400 and a panel 200 tall: 1000-600/2-100
// = 600, which centres the panel at 700.
if (b4xpages._mainpage(ba)._fl_v) { 
// center the audio panel in the space below the buttons
_paudio.setTop((int) (__c.PerYToCurrent((float) (100),ba)-(__c.PerYToCurrent((float) (100),ba)-(_pnlbotoes.getTop()+_pnlbotoes.getHeight()))/(double)2-_paudio.getHeight()/(double)2));
};
_iniciaraudio();
_c = new CSBuilder();
_c.Initialize().Append(BA.ObjectToCharSequence("Próxima oração e mensagem:  ")).Bold().Size((int) (17)).Append(BA.ObjectToCharSequence(_proxima_hora())).PopAll();
_lbproxima.setText(BA.ObjectToCharSequence(_c.getObject()));
// The timer is re-created on each appear and disabled in `_b4xpage_disappear`. The direct tick
// sets the bar without waiting a second.
_timer1.Initialize(ba,"timer1",(long) (1000));
_timer1.setEnabled(__c.True);
_timer1_tick();
return "";
}
/**
 * Resolves with true at once, so the close request is never held back here.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(br.com.as2.mensagensbiblicas.pageaudio parent) {
this.parent = parent;
}
br.com.as2.mensagensbiblicas.pageaudio parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
		switch (state) {
			case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
Common.ReturnFromResumableSub(this,true);
return;

			}
		}
	}
}
/**
 * Loading layout "audio2" binds the view fields. The prefix "mp" routes the player's events to the
 * `_mp_*` methods.
 */
public String  _b4xpage_created(B4XViewWrapper root1) throws Exception{
_root = root1;
_root.LoadLayout("audio2",ba);
_mediaplayer.Initialize(ba,"mp");
// Fonts are rescaled only when the user's font scale is above 1.
if (funcoes._getuserfontscale(ba)>1) { 
funcoes._scalefontsrecursive(ba,_pcustom);
};
_adsize = funcoes._getadsize(ba);
_alturabanner = _adsize.Height;
if (b4xpages._mainpage(ba)._fl_v) { 
_alturabanner = (int) (0);};
_ajustarbanner();
return "";
}
/**
 * The ad is paused and detached only when `_fl_v` is false. The timer stops before the player so
 * no tick reads a stopped stream.
 */
public String  _b4xpage_disappear() throws Exception{
if (b4xpages._mainpage(ba)._fl_v==__c.False && b4xpages._mainpage(ba)._ad.IsInitialized()) { 
b4xpages._mainpage(ba)._ad.Pause();
b4xpages._mainpage(ba)._ad.RemoveView();
};
_timer1.setEnabled(__c.False);
try {
if (_mediaplayer.IsInitialized() && _mediaplayer.IsPlaying()) { 
_mediaplayer.Stop();
};
} 
       catch (Exception e14) {
			ba.setLastException(e14);
Common.LogImpl("714483472",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
/**
 * Gives each field a fresh wrapper; the views get real objects only when the layout loads.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_mediaplayer = new MediaPlayerStreamWrapper();
_timer1 = new Timer();
_arq_oracao = "";
_pcustom = new PanelWrapper();
_btnfechar = new ButtonWrapper();
_lbdata = new LabelWrapper();
_horaproxima = "";
_btnplay = new ButtonWrapper();
_btnpause = new ButtonWrapper();
_btnstop = new ButtonWrapper();
_lbtempo = new LabelWrapper();
_posicao = 0;
_paudio = new PanelWrapper();
_lbproxima = new LabelWrapper();
_lbsalmo = new LabelWrapper();
_lbtitulo = new LabelWrapper();
_pnlbotoes = new PanelWrapper();
_pbanner = new PanelWrapper();
_alturabanner = 0;
_seekbar1 = new SeekBarWrapper();
_javaobject = new JavaObject();
_adsize = new starter._adsize();
return "";
}
public Object  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return this;
}
/**
 * Stores the sender first, then dispatches `B4XPAGE_CREATED` directly; any other name returns
 * `SubNotFound`.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
