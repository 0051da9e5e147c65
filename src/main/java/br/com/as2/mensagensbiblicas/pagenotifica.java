/*
 * Lists the stored push notifications from the table notifica on the main page's SQL connection in
 * descending id order, showing unread rows in green and read rows in grey. Tapping an item marks
 * it read and may show its content, and a long press deletes it after confirmation. Buttons post a
 * test notification after checking or requesting the notification permission, open the app's
 * settings screen, and export the database file through a create-document picker. Each
 * asynchronous handler is a nested class whose resume method moves through numbered states,
 * returning at every WaitFor and being called again with the awaited event's arguments in result.
 * The handlers share _clvpush and the main page's _sqlpush, so _initialize must have run before
 * any page event.
 */
package br.com.as2.mensagensbiblicas;

import android.content.Intent;
import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.HashMap;

public class pagenotifica extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Static cache of sub name to Method, filled from the class by the first instance to initialize
 * and then reused by every later instance.
 */
private static HashMap<String, Method> htSubs;
 public Common __c = null;
	
public B4XViewWrapper pageView = null;
public B4XViewWrapper.XUI xui = null;
public customlistview _clvpush = null;
/**
 * Holds the activity-result event proxy made by startIntentForResult; each call replaces it.
 */
public Object ionEvent = null;
public PanelWrapper _pnlab = null;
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
 * Creates the BA context only on the first call. When BA.isShellModeRuntimeCheck is true,
 * _class_globals is invoked by reflection and the method returns at once; otherwise class_globals
 * is raised as an event, which allocates the view fields.
 */
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "br.com.as2.mensagensbiblicas.pagenotifica");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", pagenotifica.class).invoke(this, new Object[] {null});
return;
}
ba.raiseEvent2(null, true, "class_globals", false);
}

/**
 * Rebuilds the list each time the page appears: clears it, queries every notification, and adds
 * one styled text item per row, keyed by the row id.
 */
public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
public ResumableSub_B4XPage_Appear(pagenotifica parent) {
this.parent = parent;
}
pagenotifica parent;
Object _senderfilter = null;
boolean _success = false;
SQL.ResultSetWrapper _rs = null;
int _cor = 0;
String _data1 = "";
CSBuilder _cs = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Panel colour follows the main page's primary colour, so it is read again on every appearance.
parent._pnlab.setColor(b4xpages._mainpage(ba)._primarycolor);
parent._clvpush._clear();
// The wrapped Null list binds no parameters, since this query has no placeholders.
_senderfilter = b4xpages._mainpage(ba)._sqlpush.ExecQueryAsync(ba,"SQL","SELECT * FROM notifica ORDER BY id DESC",(List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null));
// Execution leaves here and re-enters at state 21 when sql_querycomplete fires for this sender,
// with result[0] the success flag and result[1] the result set.
Common.WaitFor("sql_querycomplete", ba, this, _senderfilter);
this.state = 21;
return;
case 21:
this.state = 1;
_success = (Boolean) result[0];
_rs = (SQL.ResultSetWrapper) result[1];
Common.LogImpl("736110343","Success: "+BA.ObjectToString(_success),0);
 // Breaking out of the switch lets the outer while run the next state at once, without returning.
 if (true) break;

case 1:
this.state = 20;
if (_success) { 
this.state = 3;
}else {
this.state = 19;
}if (true) break;

case 3:
this.state = 4;
Common.LogImpl("736110345","RowCount: "+BA.NumberToString(_rs.getRowCount()),0);
 if (true) break;

case 4:
this.state = 17;
// The while acts as an if: each available row jumps to state 6, and state 16 sends control back
// here for the next row; once NextRow is false the state stays 17 and the set is closed.
while (_rs.NextRow()) {
this.state = 6;
if (true) break;
}
if (true) break;

case 6:
this.state = 7;
_cor = (int) (0);
 if (true) break;

case 7:
this.state = 12;
// lida is compared as text, so only "1" counts as read and gives grey RGB(160,160,160); any other
// value, "0" included, gives green RGB(0,200,0).
if ((_rs.GetString("lida")).equals(BA.NumberToString(1))) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
_cor = Colors.RGB((int) (160),(int) (160),(int) (160));
 if (true) break;

case 11:
this.state = 12;
_cor = Colors.RGB((int) (0),(int) (200),(int) (0));
 if (true) break;

case 12:
this.state = 13;
_data1 = funcoes._formatdateifvalid(ba,_rs.GetString("created_at"));
 if (true) break;

case 13:
this.state = 16;
// When the date helper yields null or empty, state 15 shows the current date in place of
// created_at.
if (funcoes._isnullorempty(ba,_data1)) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_data1 = DateTime.Date(DateTime.getNow());
 if (true) break;

case 16:
this.state = 4;
Common.LogImpl("736110360","data1: "+_data1,0);
Common.LogImpl("736110361","tag: "+_rs.GetString("tag"),0);
_cs = new CSBuilder();
_cs.Initialize();
// Icon glyph in the row colour, two spaces, then the date at size 13; each Pop closes the style
// opened before it, so later text returns to the default look.
_cs.Color(_cor).Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(61713))).Pop().Pop().Append(BA.ObjectToCharSequence("  ")).Size(13).Append(BA.ObjectToCharSequence(_data1)).Pop();
// The title is bold on its own line and the message follows on the next, ending with a newline.
_cs.Append(BA.ObjectToCharSequence("\n")).Bold().Append(BA.ObjectToCharSequence(_rs.GetString("titulo"))).Pop().Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence(_rs.GetString("mensagem"))).Append(BA.ObjectToCharSequence("\n"));
_cs.PopAll();
Common.LogImpl("736110371","id: "+BA.NumberToString(_rs.GetInt("id")),0);
// The row id becomes the item value; the click and long-click handlers receive it as _value and
// query by it.
parent._clvpush._addtextitem(_cs.getObject(),_rs.GetInt("id"));
 if (true) break;

case 17:
this.state = 20;
_rs.Close();
 if (true) break;

case 19:
this.state = 20;
// Query failure only logs the last exception; the list stays empty after the clear.
Common.LogImpl("736110376",BA.ObjectToString(Common.LastException(ba)),0);
 if (true) break;

case 20:
this.state = -1;
 if (true) break;

            }
        }
    }
}

/**
 * Awaits the permission check, then posts a fixed test notification or shows a toast when
 * permission is missing.
 */
public static class ResumableSub_Button1_Click extends BA.ResumableSub {
public ResumableSub_Button1_Click(pagenotifica parent) {
this.parent = parent;
}
pagenotifica parent;
boolean _haspermission = false;
NotificationWrapper _n = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// checkAndRequestNotificationPermission returns a wrapper that raises complete with its result,
// which arrives here as result[0].
Common.WaitFor("complete", ba, this, parent.checkAndRequestNotificationPermission());
this.state = 7;
return;
case 7:
this.state = 1;
_haspermission = (Boolean) result[0];
Common.LogImpl("736372482","HasPermission: "+BA.ObjectToString(_haspermission),0);
 if (true) break;

case 1:
this.state = 6;
if (_haspermission) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_n = new NotificationWrapper();
_n.Initialize();
_n.setIcon("icon");
_n.SetInfoNew(ba,BA.ObjectToCharSequence("This is the title"),BA.ObjectToCharSequence("and this is the body."),main.getObject());
// Id 1 is fixed, so each tap posts under the same id and Android updates the existing notification
// rather than adding another.
_n.Notify((int) (1));
 if (true) break;

case 5:
this.state = 6;
Common.LogImpl("736372490","no permission",0);
funcoes._showtoast(ba,"Sem permissão",true);
 if (true) break;

case 6:
this.state = -1;
 if (true) break;

            }
        }
    }
}

/**
 * Exports push.001.sdb from the main page's push database folder through saveFile and logs whether
 * the user completed the save.
 */
public static class ResumableSub_Button3_Click extends BA.ResumableSub {
public ResumableSub_Button3_Click(pagenotifica parent) {
this.parent = parent;
}
pagenotifica parent;
String _nomearq = "";
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_nomearq = "push.001.sdb";
// The existence check is only logged; the file is opened on the next line whatever it returns.
Common.LogImpl("736503561",BA.ObjectToString(File.Exists(b4xpages._mainpage(ba)._pathdbpush,_nomearq)),0);
Common.WaitFor("complete", ba, this, parent.saveFile(File.OpenInput(b4xpages._mainpage(ba)._pathdbpush,_nomearq),"application/octet-stream",_nomearq));
this.state = 1;
return;
case 1:
this.state = -1;
_success = (Boolean) result[0];
Common.LogImpl("736503569","File saved successfully? "+BA.ObjectToString(_success),0);
 if (true) break;

            }
        }
    }
}

/**
 * Resolves true without prompting when the device runs below API 33, when the app targets below
 * 33, or when notifications are already enabled; only otherwise does it request POST_NOTIFICATIONS
 * and return the granted flag.
 */
public static class ResumableSub_CheckAndRequestNotificationPermission extends BA.ResumableSub {
public ResumableSub_CheckAndRequestNotificationPermission(pagenotifica parent) {
this.parent = parent;
}
pagenotifica parent;
Phone _p = null;
JavaObject _ctxt = null;
int _targetsdkversion = 0;
JavaObject _notificationsmanager = null;
boolean _notificationsenabled = false;
RuntimePermissions _rp = null;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_p = new Phone();
if (true) break;

case 1:
this.state = 6;
// API 33 is the Android release where posting notifications became a runtime permission, so older
// devices always report true.
if (_p.getSdkVersion()<33) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
Common.ReturnFromResumableSub(this,true);
return;

case 6:
this.state = 7;
_ctxt = new JavaObject();
_ctxt.InitializeContext(ba);
// targetSdkVersion is read from the ApplicationInfo of the current context, because a target below
// 33 does not get the runtime prompt.
_targetsdkversion = (int) (BA.ObjectToNumber(_ctxt.RunMethodJO("getApplicationInfo",(Object[])(Common.Null)).GetField("targetSdkVersion")));
 if (true) break;

case 7:
this.state = 12;
if (_targetsdkversion<33) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
Common.ReturnFromResumableSub(this,true);
return;

case 12:
this.state = 13;
_notificationsmanager = new JavaObject();
_notificationsmanager = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _ctxt.RunMethod("getSystemService",new Object[]{(Object)("notification")}));
_notificationsenabled = BA.ObjectToBoolean(_notificationsmanager.RunMethod("areNotificationsEnabled",(Object[])(Common.Null)));
 if (true) break;

case 13:
this.state = 18;
if (_notificationsenabled) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
Common.ReturnFromResumableSub(this,true);
return;

case 18:
this.state = 19;
_rp = new RuntimePermissions();
_rp.CheckAndRequest(ba,"android.permission.POST_NOTIFICATIONS");
// Waits for the page's permission-result event with no sender filter; it resumes with the
// permission name in result[0] and the granted flag in result[1].
Common.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 19;
return;
case 19:
this.state = -1;
_permission = (String) result[0];
_result = (Boolean) result[1];
Common.LogImpl("736306962",_permission+": "+BA.ObjectToString(_result),0);
Common.ReturnFromResumableSub(this,_result);
return;

            }
        }
    }
}

/**
 * Loads the tapped row by id, marks an unread row as read and greys its text, then shows the row's
 * content in a dialog when there is any.
 */
public static class ResumableSub_clvPush_ItemClick extends BA.ResumableSub {
public ResumableSub_clvPush_ItemClick(pagenotifica parent,int _index,Object _value) {
this.parent = parent;
this._index = _index;
this._value = _value;
}
pagenotifica parent;
int _index;
Object _value;
Object _senderfilter = null;
boolean _success = false;
SQL.ResultSetWrapper _rs = null;
Map _wfe = null;
String _data1 = "";
CSBuilder _cs = null;
B4XViewWrapper _p = null;
String _txt_conteudo = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
if (funcoes._check_device_developer(ba)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
Common.LogImpl("736175873","(DEV) clvPush_ItemClick: "+BA.NumberToString(_index)+" - "+BA.ObjectToString(_value),0);
 if (true) break;

case 6:
this.state = 7;
// The id is bound as a string parameter, so the item's value is turned into text first.
_senderfilter = b4xpages._mainpage(ba)._sqlpush.ExecQueryAsync(ba,"SQL","SELECT * FROM notifica WHERE id=?",Common.ArrayToList(new String[]{BA.ObjectToString(_value)}));
Common.WaitFor("sql_querycomplete", ba, this, _senderfilter);
this.state = 35;
return;
case 35:
this.state = 7;
_success = (Boolean) result[0];
_rs = (SQL.ResultSetWrapper) result[1];
 if (true) break;

case 7:
this.state = 34;
if (_success) { 
this.state = 9;
}else {
this.state = 33;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 17;
// This loop only logs rows on developer devices and otherwise just walks the set, leaving the
// cursor past the last row.
while (_rs.NextRow()) {
this.state = 12;
if (true) break;
}
if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 16;
if (funcoes._check_device_developer(ba)) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
Common.LogImpl("736175879",_rs.GetString("titulo"),Colors.Green);
Common.LogImpl("736175880",_rs.GetString("mensagem"),0);
Common.LogImpl("736175881",_rs.GetString("tag"),Colors.Magenta);
Common.LogImpl("736175882",_rs.GetString("link"),0);
Common.LogImpl("736175883",_rs.GetString("topico"),0);
Common.LogImpl("736175884",_rs.GetString("created_at"),0);
Common.LogImpl("736175885",_rs.GetString("lida"),Colors.Yellow);
Common.LogImpl("736175886",_rs.GetString("conteudo"),0);
 if (true) break;

case 16:
this.state = 10;
 if (true) break;

case 17:
this.state = 18;
// Moving back to position 0 rereads the single row for this id; this relies on the query having
// returned that row.
_rs.setPosition((int) (0));
Common.LogImpl("736175892",_rs.GetString("lida"),Colors.Cyan);
if (true) break;

case 18:
this.state = 21;
// Only rows whose lida is "0" are updated; for any other value the item text is left unchanged.
if ((_rs.GetString("lida")).equals(BA.NumberToString(0))) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
_wfe = new Map();
_wfe.Initialize();
_wfe.Put("id",_value);
// Sets lida to true on the record matched by the where map id = _value.
dbutils._updaterecord(ba,b4xpages._mainpage(ba)._sqlpush,"notifica","lida",true,_wfe);
_data1 = funcoes._formatdateifvalid(ba,_rs.GetString("created_at"));
_cs = new CSBuilder();
_cs.Initialize();
// Same layout as in the appear handler but with grey fixed, matching how a read row is drawn
// there.
_cs.Color(Colors.RGB((int) (160),(int) (160),(int) (160))).Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(61713))).Pop().Pop().Append(BA.ObjectToCharSequence("  ")).Size(13).Append(BA.ObjectToCharSequence(_data1)).Pop();
_cs.Append(BA.ObjectToCharSequence("\n")).Bold().Append(BA.ObjectToCharSequence(_rs.GetString("titulo"))).Pop().Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence(_rs.GetString("mensagem"))).Append(BA.ObjectToCharSequence("\n")).PopAll();
_p = new B4XViewWrapper();
_p = parent._clvpush._getpanel(_index);
// Replaces the text of the first child view of the item panel at _index, so the row changes
// without a reload.
_p.GetView((int) (0)).setText(BA.ObjectToCharSequence(_cs.getObject()));
 if (true) break;

case 21:
// conteudo is read only on developer devices; elsewhere _txt_conteudo keeps its empty initial
// value and the dialog in state 29 is skipped.
this.state = 31;
if (funcoes._check_device_developer(ba)) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
_txt_conteudo = "";
_txt_conteudo = _rs.GetString("conteudo");
 if (true) break;

case 24:
this.state = 27;
if (funcoes._check_device_developer(ba)) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 27;
Common.LogImpl("736175920","txt_conteudo: "+_txt_conteudo,Colors.Green);
Common.LogImpl("736175921",BA.ObjectToString(funcoes._isnullorempty(ba,_txt_conteudo)),Colors.Green);
Common.LogImpl("736175922",BA.NumberToString(_txt_conteudo.length()),Colors.Green);
 if (true) break;

case 27:
this.state = 30;
if (_txt_conteudo.length()>0) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
// Shows the content as the message and the row title as the dialog title, without waiting for it
// to close.
Common.MsgboxAsync(BA.ObjectToCharSequence(_txt_conteudo),BA.ObjectToCharSequence(_rs.GetString("titulo")),ba);
 if (true) break;

case 30:
this.state = 31;
 if (true) break;

case 31:
this.state = 34;
_rs.Close();
 if (true) break;

case 33:
this.state = 34;
Common.LogImpl("736175931",BA.ObjectToString(Common.LastException(ba)),0);
 if (true) break;

case 34:
this.state = -1;
 if (true) break;

            }
        }
    }
}

/**
 * Confirms, then deletes the tapped row from the table and removes it from the list; a failed
 * delete shows a toast and leaves the list as it was.
 */
public static class ResumableSub_clvPush_ItemLongClick extends BA.ResumableSub {
public ResumableSub_clvPush_ItemLongClick(pagenotifica parent,int _index,Object _value) {
this.parent = parent;
this._index = _index;
this._value = _value;
}
pagenotifica parent;
int _index;
Object _value;
Object _senderfilter = null;
boolean _success = false;
SQL.ResultSetWrapper _rs = null;
int _result = 0;
Map _m1 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
// Exceptions thrown inside the states go to the catch below: with catchState 0 they propagate,
// otherwise the state jumps to catchState and the loop carries on.
try {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
if (funcoes._check_device_developer(ba)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
Common.LogImpl("736241409","(DEV) clvPush_ItemLongClick: "+BA.NumberToString(_index)+" - "+BA.ObjectToString(_value),0);
 if (true) break;

case 6:
this.state = 7;
_senderfilter = b4xpages._mainpage(ba)._sqlpush.ExecQueryAsync(ba,"SQL","SELECT * FROM notifica WHERE id=?",Common.ArrayToList(new String[]{BA.ObjectToString(_value)}));
Common.WaitFor("sql_querycomplete", ba, this, _senderfilter);
this.state = 33;
return;
case 33:
this.state = 7;
_success = (Boolean) result[0];
_rs = (SQL.ResultSetWrapper) result[1];
 if (true) break;

case 7:
this.state = 32;
if (_success) { 
this.state = 9;
}else {
this.state = 31;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 17;
while (_rs.NextRow()) {
this.state = 12;
if (true) break;
}
if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 16;
if (funcoes._check_device_developer(ba)) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
Common.LogImpl("736241415",_rs.GetString("titulo"),Colors.Green);
Common.LogImpl("736241416",_rs.GetString("id"),0);
 if (true) break;

case 16:
this.state = 10;
 if (true) break;

case 17:
this.state = 18;
// Confirm and cancel buttons, no neutral button and no icon; the trailing true lets the dialog be
// dismissed, which yields a non-positive result.
Common.Msgbox2Async(BA.ObjectToCharSequence("Confirma a exclusão?"),BA.ObjectToCharSequence("Excluir"),"Confirmar","Cancelar","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),ba,true);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 34;
return;
case 34:
this.state = 18;
_result = (Integer) result[0];
 if (true) break;

case 18:
this.state = 29;
// Only the positive button deletes; any other answer goes to state 28, which logs the last
// exception.
if (_result == DialogResponse.POSITIVE) {
this.state = 20;
}else {
this.state = 28;
}if (true) break;

case 20:
this.state = 21;
_m1 = new Map();
_m1.Initialize();
if (true) break;

case 21:
this.state = 26;
// catchState 25 guards only the delete, so a throw from _deleterecord lands in state 25 and skips
// state 26.
this.catchState = 25;
this.state = 23;
 if (true) break;

case 23:
this.state = 26;
this.catchState = 25;
_m1.Put("id",_value);
// Deletes the row whose id equals _value, before the list is touched, so the item is removed only
// once the table delete has succeeded.
dbutils._deleterecord(ba,b4xpages._mainpage(ba)._sqlpush,"notifica",_m1);
 if (true) break;

case 25:
this.state = 29;
// catchState returns to 0 on both branches so a later exception is not caught by this handler.
this.catchState = 0;
Common.LogImpl("736241439",BA.ObjectToString(Common.LastException(ba)),0);
funcoes._showtoast(ba,"Falha ao remover registro!",false);
 if (true) break;

case 26:
this.state = 29;
this.catchState = 0;
// Removes the item by its position at the time of the long press.
parent._clvpush._removeat(_index);
 if (true) break;

case 28:
this.state = 29;
Common.LogImpl("736241445",BA.ObjectToString(Common.LastException(ba)),0);
 if (true) break;

case 29:
this.state = 32;
// Reached after both the confirmed and the cancelled branch, so the result set is closed either
// way.
_rs.Close();
 if (true) break;

case 31:
this.state = 32;
Common.LogImpl("736241450",BA.ObjectToString(Common.LastException(ba)),0);
 if (true) break;

case 32:
this.state = -1;
 if (true) break;

            }
        }
} 
       catch (Exception e) {
if (this.catchState == 0) {
throw e;
}
this.state = this.catchState;
ba.setLastException(e);
    }
    }
}
}

/**
 * Asks the user where to create a document, then copies the source stream into the chosen
 * location; resolves true on success and false when the picker returns any other result code.
 */
public static class ResumableSub_SaveFile extends BA.ResumableSub {
public ResumableSub_SaveFile(pagenotifica parent,File.InputStreamWrapper _source,String _mimetype,String _title) {
this.parent = parent;
this._source = _source;
this._mimetype = _mimetype;
this._title = _title;
}
pagenotifica parent;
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
this.state = 1;
_intent = new IntentWrapper();
_intent.Initialize("android.intent.action.CREATE_DOCUMENT","");
_intent.AddCategory("android.intent.category.OPENABLE");
_intent.PutExtra("android.intent.extra.TITLE",(Object)(_title));
_intent.SetType(_mimetype);
// The activity-result proxy must be in place before the WaitFor below, so the result raises
// ion_event for this waiter.
parent.startIntentForResult(_intent);
Common.WaitFor("ion_event", ba, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_methodname = (String) result[0];
_args = (Object[]) result[1];
if (true) break;

case 1:
this.state = 4;
// Activity.RESULT_OK is -1, so any other result code, such as a cancelled picker, takes state 4
// and resolves false.
if (-1d==BA.ObjectToNumber(_args[(int) (0)])) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_result = new IntentWrapper();
_result = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), (Intent)(_args[(int) (1)]));
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (java.lang.Object)(_result.getObject()));
_ctxt = new JavaObject();
_out = new File.OutputStreamWrapper();
// Opens an output stream on the Uri the picker returned in the result intent, through the app's
// content resolver.
_out = (File.OutputStreamWrapper) AbsObjectWrapper.ConvertToWrapper(new File.OutputStreamWrapper(), (OutputStream)(_ctxt.InitializeContext(ba).RunMethodJO("getContentResolver",(Object[])(Common.Null)).RunMethod("openOutputStream",new Object[]{_jo.RunMethod("getData",(Object[])(Common.Null))})));
File.Copy2(_source.getObject(),_out.getObject());
// The output stream is closed before resolving true so the document is flushed.
_out.Close();
Common.ReturnFromResumableSub(this,true);
return;

case 4:
this.state = -1;
// On this path the source stream is closed before resolving false.
_source.Close();
Common.ReturnFromResumableSub(this,false);
return;

            }
        }
    }
}
/**
 * Starts the appear handler; it runs up to its first WaitFor and returns, and the list fills in
 * once the query completes.
 */
public void  _b4xpage_appear() throws Exception{
ResumableSub_B4XPage_Appear rsub = new ResumableSub_B4XPage_Appear(this);
rsub.resume(ba, null);
}
/**
 * Body is empty; the result is delivered to the WaitFor in the permission check.
 */
public void  _b4xpage_permissionresult(String _permission,boolean _result) throws Exception{
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
pageView = _root1;
_root1.LoadLayout("laynotifica",ba);
// Logs the permission state once at creation; nothing is requested here.
Common.LogImpl("736044806","PERMISSION_POST_NOTIFICATIONS: "+BA.ObjectToString(new RuntimePermissions().Check("android.permission.POST_NOTIFICATIONS")),Colors.Green);
return "";
}
public String  _btnhome_click() throws Exception{
b4xpages._closepage(ba,this);
return "";
}
public void  _button1_click() throws Exception{
ResumableSub_Button1_Click rsub = new ResumableSub_Button1_Click(this);
rsub.resume(ba, null);
}
public String  _button2_click() throws Exception{
IntentWrapper _i = null;
_i = new IntentWrapper();
// Opens the app's system details screen through a package: Uri built from this app's package name.
_i.Initialize("android.settings.APPLICATION_DETAILS_SETTINGS","package:"+Common.Application.getPackageName());
Common.StartActivity(ba,(Object)(_i.getObject()));
return "";
}
public void  _button3_click() throws Exception{
ResumableSub_Button3_Click rsub = new ResumableSub_Button3_Click(this);
rsub.resume(ba, null);
}
/**
 * Runs the check up to its first wait, then returns a wrapper the caller waits on for complete to
 * get its boolean.
 */
public Common.ResumableSubWrapper  checkAndRequestNotificationPermission() throws Exception{
ResumableSub_CheckAndRequestNotificationPermission rsub = new ResumableSub_CheckAndRequestNotificationPermission(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Allocates the view fields; called through initialize before the page layout is loaded.
 */
public String  _class_globals() throws Exception{
pageView = new B4XViewWrapper();
xui = new B4XViewWrapper.XUI();
_clvpush = new customlistview();
ionEvent = new Object();
_pnlab = new PanelWrapper();
return "";
}
public void  _clvpush_itemclick(int _index,Object _value) throws Exception{
ResumableSub_clvPush_ItemClick rsub = new ResumableSub_clvPush_ItemClick(this,_index,_value);
rsub.resume(ba, null);
}
public void  _clvpush_itemlongclick(int _index,Object _value) throws Exception{
ResumableSub_clvPush_ItemLongClick rsub = new ResumableSub_clvPush_ItemLongClick(this,_index,_value);
rsub.resume(ba, null);
}
public void  _complete(boolean _result) throws Exception{
}
/**
 * Calls getBA on this object by reflection through JavaObject and returns its result, which
 * startIntentForResult uses to launch the activity.
 */
public Object  getBaObject() throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (java.lang.Object)(this));
return _jo.RunMethod("getBA",(Object[])(Common.Null));
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Body is empty; picker results reach SaveFile through its WaitFor on ion_event.
 */
public void  _ion_event(String _methodname,Object[] _args) throws Exception{
}
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * Starts the copy, runs it up to the picker wait, and returns a wrapper that raises complete with
 * true or false.
 */
public Common.ResumableSubWrapper  saveFile(File.InputStreamWrapper _source,String _mimetype,String _title) throws Exception{
ResumableSub_SaveFile rsub = new ResumableSub_SaveFile(this,_source,_mimetype,_title);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public void  _sql_querycomplete(boolean _success,SQL.ResultSetWrapper _results) throws Exception{
}
public String  startIntentForResult(IntentWrapper _inte) throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (java.lang.Object)(getBaObject()));
// The ion prefix makes the proxy raise ion_event, which carries the method name and the argument
// array that SaveFile reads.
ionEvent = _jo.CreateEvent(ba,"anywheresoftware.b4a.IOnActivityResult","ion",Common.Null);
_jo.RunMethod("startActivityForResult",new Object[]{ionEvent,(Object)(_inte.getObject())});
return "";
}
/**
 * Dispatches only B4XPAGE_CREATED directly; any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
}
