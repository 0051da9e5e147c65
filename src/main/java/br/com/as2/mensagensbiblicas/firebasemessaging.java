/*
 * Receives Firebase Cloud Messaging broadcasts, stores each data message as a row in a local
 * SQLite table, then posts an Android notification that carries a picture when an image URL
 * downloads. onReceive creates the process-wide BA once and forwards every intent to
 * _receiver_receive, which initializes the messaging wrapper on the first call and hands it the
 * intent; arriving messages then reach _fm_messagearrived. That handler runs a resumable sub that
 * logs the message, stores it, optionally awaits _downloadbitmap and finally calls one of the two
 * notification subs. State is shared through static fields: the image notification reads the
 * bitmap that DownloadBitmap leaves in _downloadedbitmap, and _database is opened by the first
 * message that needs it.
 */
package br.com.as2.mensagensbiblicas;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class firebasemessaging extends  BroadcastReceiver{
    /**
     * Static and shared by every instance; it stays null until the first broadcast in this process
     * creates it, and all resumable subs below run against it.
     */
    public static BA processBA;
    private ReceiverHelper _receiver;
    /**
     * Starts true and is reset to true whenever processBA has to be rebuilt, so the messaging
     * wrapper is initialized again after a fresh process start.
     */
    private static boolean firstTime = true;

    public static Class<?> getObject() {
        return firebasemessaging.class;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Records the instance currently handling a broadcast; each new broadcast overwrites it.
        mostCurrent = this;
        main._newprocess(context.getApplicationContext());
        // This block runs only while processBA is null, so the module set-up below happens once
        // per process and later broadcasts skip straight to dispatching the intent.
        if (processBA == null) {
            firstTime = true;
            processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "br.com.as2.mensagensbiblicas.firebasemessaging");
            if (BA.isShellModeRuntimeCheck(processBA)) processBA.raiseEvent2(null, true, "SHELL", false);
            try {
                // Calls initializeProcessGlobals on the main class found by reflection from the
                // package name; any failure there aborts the broadcast as a RuntimeException
                // instead of leaving the globals half set.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Loads the module's subs before any event is raised, so the receiver_receive event
            // below can find its handler.
            processBA.loadHtSubs(this.getClass());
        }

        // A new helper is made for every broadcast, while processBA is reused.
        _receiver = new ReceiverHelper(this);
        if (BA.isShellModeRuntimeCheck(processBA)) processBA.raiseEvent2(null, true, "CREATE", true, "br.com.as2.mensagensbiblicas.firebasemessaging", processBA, _receiver, Common.Density);
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Receiver (firebasemessaging) Receive " + (firstTime ? "(first time)" : "") + " ***");
        IntentWrapper iw = new IntentWrapper();
        iw.setObject(intent);
        // Dispatches to _receiver_receive with the first-time flag and the wrapped intent;
        // firstTime is cleared only afterwards, so exactly the first call after set-up sees true.
        processBA.raiseEvent(null, "receiver_receive", firstTime, iw);
        firstTime = false;
    }

    static firebasemessaging mostCurrent;
    /**
     * Initialized in _receiver_receive with the "fm" event prefix; the topic subs check
     * IsInitialized before most uses of it.
     */
    public static FirebaseNotificationsService.FirebaseMessageWrapper _firebasemessage;
    /**
     * Holds the last picture fetched by DownloadBitmap; the image notification reads it, so it is
     * only valid after a successful download.
     */
    public static B4XViewWrapper.B4XBitmapWrapper _downloadedbitmap;
    /**
     * Created uninitialized in _process_globals and opened on demand by the message handler.
     */
    public static SQL _database;
    public static String _decryptedtext = "";
    public static B4XViewWrapper.XUI _xui;
    public Common __c = null;
    public ReceiverHelper _receiverhelper = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public historico _historico = null;
    public starter _starter = null;
    public funcoes _funcoes = null;
    public receiverjobs _receiverjobs = null;
    public b4x_transition _b4x_transition = null;
    public dbutils3 _dbutils3 = null;
    public msgerro _msgerro = null;
    public scalexy _scalexy = null;
    public sizetofit _sizetofit = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public dbutils _dbutils = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;
/**
 * State machine behind _downloadbitmap: starts an HTTP download of _link, waits for the job,
 * copies the bitmap into _downloadedbitmap on success and returns true or false to the waiting
 * caller.
 */
public static class ResumableSub_DownloadBitmap extends BA.ResumableSub {
public ResumableSub_DownloadBitmap(br.com.as2.mensagensbiblicas.firebasemessaging parent,String _link) {
this.parent = parent;
this._link = _link;
}
br.com.as2.mensagensbiblicas.firebasemessaging parent;
String _link;
/**
 * Stays false unless the job succeeds, so a failed download returns false and leaves
 * _downloadedbitmap unchanged.
 */
boolean _ret = false;
httpjob _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                Common.ReturnFromResumableSub(this, null);
                return;

            case 0:
                this.state = 1;
                // State 0 runs synchronously inside _downloadbitmap up to the WaitFor, then
                // returns control to the caller.
                _ret = false;
                _j = new httpjob();
                _j._initialize(processBA, "", firebasemessaging.getObject());
                _j._download(_link);
                // resumes in state 5 once the job has finished
                Common.WaitFor("jobdone", processBA, this, _j);
                this.state = 5;
                return;

            case 5:
                this.state = 1;
                // The finished job arrives as the first result element and replaces the local
                // reference before success is checked.
                _j = (httpjob) result[0];
                break;

            case 1:
                this.state = 4;
                // On failure state 3 is skipped and the flow goes straight to release with _ret
                // still false.
                if (_j._success) {
                    this.state = 3;
                }
                break;

            case 3:
                this.state = 4;
                // Wraps the job's bitmap as a B4X bitmap and stores it in the shared static field
                // rather than returning it.
                _downloadedbitmap = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) (_j._getbitmap().getObject()));
                _ret = true;
                break;

            case 4:
                this.state = -1;
                // The job is released on both the success and failure paths before the result is
                // returned.
                _j._release();
                Common.ReturnFromResumableSub(this, _ret);
                return;

            default:
                break;
        }
    }
}
}
/**
 * State machine for one arriving message: log, build a row map, insert it into table "notifica",
 * then choose the image or text notification.
 */
public static class ResumableSub_fm_MessageArrived extends BA.ResumableSub {
public ResumableSub_fm_MessageArrived(br.com.as2.mensagensbiblicas.firebasemessaging parent,FirebaseNotificationsService.RemoteMessageWrapper _message) {
this.parent = parent;
this._message = _message;
}
br.com.as2.mensagensbiblicas.firebasemessaging parent;
FirebaseNotificationsService.RemoteMessageWrapper _message;
boolean _success = false;
Map _m = null;
List _listofmaps = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
                    return;

                case 0:
                    this.state = 1;
                    Common.LogImpl("", "Message arrived", 0);
                    Common.LogImpl("", "Message data: " + Common.SmartStringFormatter("", _message.GetData().getObject()), 0);
                    break;

                case 1:
                    this.state = 4;
                    // States 1 to 3 add extra logging only when funcoes reports a developer
                    // device; otherwise the flow jumps to state 4.
                    if (funcoes._check_device_developer(processBA)) {
                        this.state = 3;
                    }
                    break;

                case 3:
                    // detailed message logging on developer devices only
                    this.state = 4;
                    Common.LogImpl("", "Message From: " + Common.SmartStringFormatter("", _message.getFrom()), Colors.Cyan);
                    Common.LogImpl("", "Message MessageId: " + Common.SmartStringFormatter("", _message.getMessageId()), Colors.Green);
                    Common.LogImpl("", "Message CollapseKey: " + Common.SmartStringFormatter("", _message.getCollapseKey()), Colors.Green);
                    Common.LogImpl("", "Message SentTime: " + Common.SmartStringFormatter("", _message.getSentTime()), Colors.Cyan);
                    Common.LogImpl("", "Message data: " + Common.SmartStringFormatter("", _message.GetData().getObject()), Colors.Yellow);
                    Common.LogImpl("", "Message data tag: " + Common.SmartStringFormatter("", _message.GetData().Get("tag")), 0);
                    Common.LogImpl("", "Message data title: " + Common.SmartStringFormatter("", _message.GetData().Get("title")), 0);
                    Common.LogImpl("", "Message data body: " + Common.SmartStringFormatter("", _message.GetData().Get("body")), 0);
                    Common.LogImpl("", "Message data conteudo: " + Common.SmartStringFormatter("", _message.GetData().Get("conteudo")), 0);
                    Common.LogImpl("", "Message data idnot: " + Common.SmartStringFormatter("", _message.GetData().Get("idnot")), 0);
                    Common.LogImpl("", "Message data sound: " + Common.SmartStringFormatter("", _message.GetData().Get("sound")), 0);
                    Common.LogImpl("", "Message data priority: " + Common.SmartStringFormatter("", _message.GetData().Get("priority")), 0);
                    Common.LogImpl("", "Message data link: " + Common.SmartStringFormatter("", _message.GetData().Get("link")), Colors.Green);
                    break;

                case 4:
                    this.state = 5;
                    // Missing data keys become empty strings through GetDefault, so the row always
                    // has all six data columns plus topic and message id; for example a message
                    // with only title and body stores "" for conteudo, tag, link and idnot.
                    _m = new Map();
                    _m.Initialize();
                    _m.Put("titulo", _message.GetData().GetDefault("title", ""));
                    _m.Put("mensagem", _message.GetData().GetDefault("body", ""));
                    _m.Put("conteudo", _message.GetData().GetDefault("conteudo", ""));
                    _m.Put("tag", _message.GetData().GetDefault("tag", ""));
                    _m.Put("link", _message.GetData().GetDefault("link", ""));
                    _m.Put("idnot", _message.GetData().GetDefault("idnot", ""));
                    // Topic comes from the message sender rather than from the data payload.
                    _m.Put("topico", _message.getFrom());
                    _m.Put("messageid", _message.getMessageId());
                    _listofmaps = new List();
                    _listofmaps.Initialize();
                    _listofmaps.Add(_m.getObject());
                    break;

                case 5:
                    this.state = 8;
                    // Opens the database only when it is not yet open, so the file and table
                    // set-up happens once per process.
                    if (!firebasemessaging._database.IsInitialized()) {
                        this.state = 7;
                    }
                    break;

                case 7:
                    this.state = 8;
                    // Opens push.001.sdb in the XUI default folder, creating it if needed, then
                    // lets b4xmainpage create the push table before the first insert.
                    firebasemessaging._database.Initialize(B4XViewWrapper.XUI.getDefaultFolder(), "push.001.sdb", true);
                    b4xmainpage._createpushtable(firebasemessaging._database);
                    break;

                case 8:
                    this.state = 13;
                    // Arms the catch handler: any exception thrown while in state 10 sends the
                    // loop to state 12 instead of ending the sub.
                    this.catchState = 12;
                    this.state = 10;
                    break;

                case 10:
                    this.state = 13;
                    this.catchState = 12;
                    // Inserts the single-element list as one row; on failure state 12 logs the
                    // exception and the message still goes on to the notification step.
                    dbutils._insertmaps(processBA, firebasemessaging._database, "notifica", _listofmaps);
                    Common.LogImpl("", "Registro adicionado com sucesso!", Colors.Yellow);
                    break;

                case 12:
                    this.state = 13;
                    this.catchState = 0;
                    // The stored exception is the one set by the catch block below.
                    Common.LogImpl("", BA.ObjectToString(Common.LastException(processBA)), 0);
                    Common.LogImpl("", "Falha ao adicionar notifica\u00e7\u00e3o!", Colors.Red);
                    break;

                case 13:
                    this.state = 22;
                    // catchState is cleared here, so exceptions in the download and notification
                    // states propagate out of resume.
                    this.catchState = 0;
                    // An image value longer than two characters takes the download path; for
                    // example "" or "no" (length 2) goes straight to the text notification in
                    // state 21.
                    if (BA.ObjectToString(_message.GetData().GetDefault("image", "")).length() > 2) {
                        this.state = 15;
                        break;
                    }
                    this.state = 21;
                    break;

                case 15:
                    this.state = 16;
                    // resumes in state 23 with the download result
                    Common.WaitFor("complete", processBA, this, firebasemessaging._downloadbitmap(BA.ObjectToString(_message.GetData().Get("image"))));
                    this.state = 23;
                    return;

                case 23:
                    this.state = 16;
                    // The boolean returned by DownloadBitmap; false falls through from state 16 to
                    // the text notification, so a failed download still notifies.
                    _success = (Boolean) result[0];
                    break;

                case 16:
                    this.state = 21;
                    if (_success) {
                        this.state = 18;
                    }
                    break;

                case 18:
                    this.state = 19;
                    // Safe to read _downloadedbitmap here because this branch is reached only
                    // after DownloadBitmap returned true.
                    firebasemessaging._simple_notificationnb6img(BA.ObjectToString(_message.GetData().Get("title")), BA.ObjectToString(_message.GetData().Get("body")), BA.ObjectToString(_message.GetData().Get("idnot")));
                    break;

                case 19:
                    this.state = 22;
                    break;

                case 21:
                    this.state = 22;
                    firebasemessaging._simple_notificationnb6txt(BA.ObjectToString(_message.GetData().Get("title")), BA.ObjectToString(_message.GetData().Get("body")), BA.ObjectToString(_message.GetData().Get("idnot")));
                    break;

                case 22:
                    this.state = -1;
                    break;

                default:
                    break;
            }
        }
        catch (Exception e) {
            // With catchState 0 the exception is rethrown; otherwise the loop resumes at the catch
            // state with the exception recorded on processBA.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Builds and posts a big-picture notification from _downloadedbitmap under notification id 2,
 * separate from the text notification's id 1.
 */
public static class ResumableSub_Simple_NotificationNB6Img extends BA.ResumableSub {
public ResumableSub_Simple_NotificationNB6Img(br.com.as2.mensagensbiblicas.firebasemessaging parent,String _title,String _body,String _id) {
this.parent = parent;
this._title = _title;
this._body = _body;
this._id = _id;
}
br.com.as2.mensagensbiblicas.firebasemessaging parent;
String _title;
String _body;
String _id;
CanvasWrapper.BitmapWrapper _smiley = null;
nb6 _n = null;
NotificationWrapper _notif = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                _smiley = new CanvasWrapper.BitmapWrapper();
                // The small icon is smiley.png from the assets, resized to 24 dip square.
                _smiley = Common.LoadBitmapResize(File.getDirAssets(), "smiley.png", Common.DipToCurrent(24), Common.DipToCurrent(24), false);
                _n = new nb6();
                _n._initialize(processBA, "default", B4AApplication.getLabelName(), "DEFAULT")._autocancel(true)._smallicon(_smiley);
                _n._badgeicontype("SMALL")._number(1);
                // The first bitmap is a copy resized to fit 256 dip square with aspect ratio kept;
                // the second is the full downloaded bitmap, followed by title and body.
                _n._bigpicturestyle((CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) (firebasemessaging._downloadedbitmap.Resize(Common.DipToCurrent(256), Common.DipToCurrent(256), true).getObject())), (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) (firebasemessaging._downloadedbitmap.getObject())), _title, _body);
                break;

            case 1:
                this.state = 6;
                // SDK 23 goes through the cancel, pause and notify path in states 3 and 7; every
                // other version notifies at once in state 5.
                if (Phone.getSdkVersion() == 23) {
                    this.state = 3;
                } else {
                    this.state = 5;
                }
                break;

            case 3:
                // on API 23 the notification is cancelled and re-posted after a short delay
                this.state = 6;
                _notif = new NotificationWrapper();
                _notif = _n._build(_title, _body, "fbPush:" + _id, main.getObject());
                // Cancels any current notification with id 2 and waits 50 ms before re-posting the
                // new one in state 7.
                _notif.Cancel(2);
                Common.Sleep(processBA, this, 50);
                this.state = 7;
                return;

            case 7:
                this.state = 6;
                _notif.Notify(2);
                break;

            case 5:
                this.state = 6;
                // Posting with the fixed id 2 replaces any earlier image notification, so only the
                // latest one stays visible.
                _n._build(_title, _body, "fbPush:" + _id, main.getObject()).Notify(2);
                break;

            case 6:
                this.state = -1;
                break;

            default:
                break;
        }
    }
}
}
/**
 * Text-only counterpart of the image sub: same icon and SDK 23 handling, but a coloured big-text
 * style and notification id 1.
 */
public static class ResumableSub_Simple_NotificationNB6Txt extends BA.ResumableSub {
public ResumableSub_Simple_NotificationNB6Txt(br.com.as2.mensagensbiblicas.firebasemessaging parent,String _title,String _body,String _id) {
this.parent = parent;
this._title = _title;
this._body = _body;
this._id = _id;
}
br.com.as2.mensagensbiblicas.firebasemessaging parent;
String _title;
String _body;
String _id;
CanvasWrapper.BitmapWrapper _smiley = null;
nb6 _n = null;
NotificationWrapper _notif = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                _smiley = new CanvasWrapper.BitmapWrapper();
                _smiley = Common.LoadBitmapResize(File.getDirAssets(), "smiley.png", Common.DipToCurrent(24), Common.DipToCurrent(24), false);
                _n = new nb6();
                _n._initialize(processBA, "default", B4AApplication.getLabelName(), "DEFAULT")._autocancel(true)._smallicon(_smiley);
                // Sets the notification colour to RGB 35, 75, 205.
                _n._color(Colors.RGB(35, 75, 205));
                _n._badgeicontype("SMALL")._number(1);
                // Passes an empty string as the middle argument, between title and body.
                _n._bigtextstyle(_title, "", _body);
                break;

            case 1:
                this.state = 6;
                if (Phone.getSdkVersion() == 23) {
                    this.state = 3;
                } else {
                    this.state = 5;
                }
                break;

            case 3:
                // on API 23 the notification is cancelled and re-posted after a short delay
                this.state = 6;
                _notif = new NotificationWrapper();
                _notif = _n._build(_title, _body, "fbPush:" + _id, main.getObject());
                // Cancels id 1 before re-posting it 50 ms later, mirroring the image sub.
                _notif.Cancel(1);
                Common.Sleep(processBA, this, 50);
                this.state = 7;
                return;

            case 7:
                this.state = 6;
                _notif.Notify(1);
                break;

            case 5:
                this.state = 6;
                // Fixed id 1 means each new text notification replaces the previous text one but
                // not an image notification.
                _n._build(_title, _body, "fbPush:" + _id, main.getObject()).Notify(1);
                break;

            case 6:
                this.state = -1;
                break;

            default:
                break;
        }
    }
}
}
/**
 * Resets the module's shared objects; _database starts unopened, which is what makes the message
 * handler open it on first use.
 */
public static String  _process_globals() throws Exception{
_firebasemessage = new FirebaseNotificationsService.FirebaseMessageWrapper();
_downloadedbitmap = new B4XViewWrapper.B4XBitmapWrapper();
_database = new SQL();
_decryptedtext = main._readtext(new byte[]{}, 851318);
_xui = new B4XViewWrapper.XUI();
return "";
}
/**
 * Handles every broadcast passed on by onReceive.
 */
public static String  _receiver_receive(boolean _firsttime,IntentWrapper _intent) throws Exception{
if (_firsttime) { 
// Only on the first call after the BA is created; the "fm" prefix matches the _fm_messagearrived
// handler below.
_firebasemessage.Initialize(processBA,"fm");
 };
// Passes each intent to the messaging wrapper, including the first one, after initialization.
_firebasemessage.HandleIntent(_intent.getObject());
return "";
}
/**
 * Starts a new state machine per message and runs it until its first wait; the handler returns
 * while a download is still pending.
 */
public static void  _fm_messagearrived(FirebaseNotificationsService.RemoteMessageWrapper _message) throws Exception{
ResumableSub_fm_MessageArrived rsub = new ResumableSub_fm_MessageArrived(null,_message);
rsub.resume(processBA, null);
}
public static void  _jobdone(httpjob _j) throws Exception{
}
/**
 * Runs DownloadBitmap until it waits for the job, then returns the wrapped sub so the caller can
 * wait for its "complete" result.
 */
public static Common.ResumableSubWrapper  _downloadbitmap(String _link) throws Exception{
ResumableSub_DownloadBitmap rsub = new ResumableSub_DownloadBitmap(null,_link);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static void  _complete(boolean _success) throws Exception{
}
/**
 * Called only from the message handler after a successful download, because the sub reads the
 * shared bitmap.
 */
public static void  _simple_notificationnb6img(String _title,String _body,String _id) throws Exception{
ResumableSub_Simple_NotificationNB6Img rsub = new ResumableSub_Simple_NotificationNB6Img(null,_title,_body,_id);
rsub.resume(processBA, null);
}
public static void  _simple_notificationnb6txt(String _title,String _body,String _id) throws Exception{
ResumableSub_Simple_NotificationNB6Txt rsub = new ResumableSub_Simple_NotificationNB6Txt(null,_title,_body,_id);
rsub.resume(processBA, null);
}
/**
 * Logs the topic then subscribes with no IsInitialized check, so it relies on _receiver_receive
 * having run first.
 */
public static String  _subscribetotopic(String _topic) throws Exception{
Common.LogImpl("", _topic, 0);
_firebasemessage.SubscribeToTopic(_topic);
return "";
}
/**
 * Each subscription is skipped while the wrapper is uninitialized, so calling this before the
 * first broadcast subscribes to nothing.
 */
public static String  _subscribetotopics() throws Exception{
if (_firebasemessage.IsInitialized()) { 
_firebasemessage.SubscribeToTopic("general");};
if (_firebasemessage.IsInitialized()) { 
_firebasemessage.SubscribeToTopic("important");};
// developer devices also receive the test topic
if (funcoes._check_device_developer(processBA) && _firebasemessage.IsInitialized()) { 
_firebasemessage.SubscribeToTopic("testes");
 };
return "";
}
/**
 * Like _subscribetotopic, this logs the topic and relies on the wrapper being initialized already.
 */
public static String  _unsubscribefromtopic(String _topic) throws Exception{
Common.LogImpl("", _topic, 0);
_firebasemessage.UnsubscribeFromTopic(_topic);
return "";
}
}
