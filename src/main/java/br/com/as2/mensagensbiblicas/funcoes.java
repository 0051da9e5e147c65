/*
 * A static helper module for an Android app on the B4A runtime; each method takes the caller's BA
 * context and returns a value or an empty string, so activities, services and pages can all call
 * it. It covers several kinds of work: date parsing and reformatting through the process-wide
 * DateTime format, device and system queries through reflection or JavaObject, view adjustments
 * such as text fitting, undoing the user's font scale, elevation and rounded corners, random picks
 * from fixed Portuguese phrase lists, and in-place shuffles. Each date-conversion method leaves
 * the DateTime format at dd/MM/yyyy when it returns normally. Methods build on one another: the
 * developer-device check uses the device id, which uses the null test, and the font-size helper
 * uses the tablet test.
 */
package br.com.as2.mensagensbiblicas;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

public class funcoes
{
    /**
     * Single instance kept in a static field; every method here is static and none reads it.
     */
    private static funcoes mostCurrent = new funcoes();
    /**
     * Created by _process_globals; the font-scale methods below call the static GetUserFontScale
     * instead of using this instance.
     */
    public static Accessibility.Accessibility2 _accessibility = null;
    /**
     * Instance references to the runtime and to the app's other modules; all start as null here,
     * and the static methods reach those modules through their own static members.
     */
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public historico _historico = null;
    public starter _starter = null;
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
     * A code module has no wrapped object, so this always throws instead of returning one.
     */
    public static Object getObject(){
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Returns true when the current device id equals any entry of the fixed list of identifiers
     * below; the comparison is exact and case-sensitive.
     */
    public static boolean _check_device_developer(BA _ba) throws Exception{
        List _lst_dev = null;
        int _i = 0;
        boolean _has_dev = false;
        _lst_dev = new List();
        _lst_dev.Initialize();
        _lst_dev.Add((Object)("91C5A743-0EA2-4289-AE77-1800CF8F6D5A"));
        _lst_dev.Add((Object)("0e3435d806cf0051"));
        _lst_dev.Add((Object)("e20367ce8626704c"));
        _lst_dev.Add((Object)("08c62f6cc202ceb7"));
        _lst_dev.Add((Object)("b14200bb"));
        _lst_dev.Add((Object)("147066d5fb2924e6"));
        _lst_dev.Add((Object)("870172d1753d6d86"));
        _lst_dev.Add((Object)("a82cf28d5cd09a54"));
        _lst_dev.Add((Object)("528d161412d5ffab"));
        _lst_dev.Add((Object)("6045821326e93b82"));
        _lst_dev.Add((Object)("4204a6aae0848100"));
        _lst_dev.Add((Object)("0433147152"));
        _lst_dev.Add((Object)("0023619015"));
        _lst_dev.Add((Object)("4ea1e5168195085a"));
        _lst_dev.Add((Object)("BY900AHBTZ"));
        _lst_dev.Add((Object)("3204dcd029cd6119"));
        _lst_dev.Add((Object)("0023610146"));
        _lst_dev.Add((Object)("eeb75d5f49b5a4a1"));
        _lst_dev.Add((Object)("0031496828"));
        _lst_dev.Add((Object)("39032e73"));
        _i = 0;
        _has_dev = false;
        {
            final int step9 = 1;
            final int limit9 = (int) (_lst_dev.getSize()-1);
            // The loop never stops early, and it calls _get_device_id again on each pass, so every
            // entry costs one reflection lookup even after a match is found.
            for (_i = (int) (0) ; (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9)) ) {
                if (_get_device_id(_ba).equals(BA.ObjectToString(_lst_dev.Get(_i)))) {
                    _has_dev = true;
                }
            }
        }
        return _has_dev;
    }

    /**
     * Asks the platform connectivity service for the active network through reflection, using the
     * process context when there is one.
     */
    public static boolean _isconnected(BA _ba) throws Exception{
        Reflection _cm = null;
        _cm = new Reflection();
        _cm.Target = _cm.GetContext(_ba.processBA!=null?_ba.processBA:_ba);
        _cm.Target = _cm.RunMethod2("getSystemService","connectivity","java.lang.String");
        // With no active network this call gives null, and the method then returns false without
        // calling into the missing object.
        _cm.Target = _cm.RunMethod("getActiveNetworkInfo");
        if (_cm.Target== null) {
            return false;
        }
        // isConnectedOrConnecting also counts a network that is still being set up, so this can be
        // true before data actually flows.
        return BA.ObjectToBoolean(_cm.RunMethod("isConnectedOrConnecting"));
    }

    /**
     * Checks whether the text parses under the given pattern by trying DateTime.DateParse and
     * catching the failure, which is stored as the last exception. A null input throws at the
     * length check.
     */
    public static boolean _isvaliddate(BA _ba,String _dateinput,String _dateformat) throws Exception{
        boolean _isvalid = false;
        // an empty string is not a valid date
        if (_dateinput.length()==0) {
            return _isvalid;
        }
        // DateTime's format is process-wide, so the pattern is switched for the parse and restored
        // below.
        DateTime.setDateFormat(_dateformat);
        try {
            DateTime.DateParse(_dateinput);
            _isvalid = true;
        }
        catch (Exception e12) {
            (_ba.processBA!=null?_ba.processBA:_ba).setLastException(e12);
            _isvalid = false;
        }
        // The restore runs after both success and failure, but it always sets dd/MM/yyyy rather
        // than whatever format was active before the call.
        DateTime.setDateFormat("dd/MM/yyyy");
        return _isvalid;
    }

    /**
     * Builds a fresh formatter on each call: two fixed decimals, "." for grouping and the caller's
     * decimal separator, then a red copy with parentheses for the negative range.
     */
    public static String _formatcurrency(BA _ba,double _value,String _decimalpoint) throws Exception{
        b4xformatter _b4xformatter = null;
        b4xformatter._b4xformatdata _data2 = null;
        _b4xformatter = new b4xformatter();
        _b4xformatter._initialize(_ba.processBA!=null?_ba.processBA:_ba);
        _data2 = _b4xformatter._getdefaultformat();
        _data2.MaximumFractions = (int) (2);
        _data2.GroupingCharacter = ".";
        _data2.DecimalPoint = _decimalpoint;
        _data2.MinimumFractions = (int) (2);
        // The copy is taken so that the extra negative-range format can differ in colour and
        // affixes without changing the default format set just above.
        _data2 = _b4xformatter._copyformatdata(_data2);
        _data2.TextColor = Colors.Red;
        _data2.Prefix = "(";
        _data2.Postfix = ")";
        // negative values are shown in red between parentheses
        _b4xformatter._addformatdata(_data2,_b4xformatter._min_value,0.0,false);
        return _b4xformatter._format(_value);
    }

    /**
     * Floors the tick difference divided by the ticks in a day. Floor is not truncation: 36 hours
     * gives 1, but minus 12 hours gives -1. The result is negative when date2 is earlier.
     */
    public static int _daysbetween(BA _ba,long _date1,long _date2) throws Exception{
        double _diffdays = 0;
        _diffdays = (_date2-_date1)/(double)DateTime.TicksPerDay;
        return (int) (Common.Floor(_diffdays));
    }

    /**
     * The list is rebuilt on every call and one entry is drawn at random; Rnd excludes its upper
     * bound, so the index runs from 0 to size - 1 and all 12 titles can be picked.
     */
    public static String _randommessagetitle(BA _ba) throws Exception{
        List _messagetitles = null;
        _messagetitles = new List();
        _messagetitles.Initialize();
        _messagetitles.Add((Object)("Descubra a Palavra que Deus reservou para o seu coração hoje"));
        _messagetitles.Add((Object)("Encontre paz, direção e força com um devocional feito para você"));
        _messagetitles.Add((Object)("Uma mensagem divina para iluminar seu momento"));
        _messagetitles.Add((Object)("O conforto espiritual que você precisa para hoje"));
        _messagetitles.Add((Object)("Uma oração e reflexão para guiar seu dia com propósito"));
        _messagetitles.Add((Object)("Recomece o dia com inspiração e presença divina"));
        _messagetitles.Add((Object)("Uma resposta do céu para seu coração neste momento"));
        _messagetitles.Add((Object)("Sua conexão diária com Deus, personalizada pelo que você sente"));
        _messagetitles.Add((Object)("Um devocional para quem busca uma direção espiritual"));
        _messagetitles.Add((Object)("Cada dia, uma nova chance de caminhar com fé"));
        _messagetitles.Add((Object)("Receba um toque de Deus para transformar o seu dia"));
        _messagetitles.Add((Object)("Quando você precisa de luz, a Palavra guia seus passos"));
        return BA.ObjectToString(_messagetitles.Get(Common.Rnd((int) (0),_messagetitles.getSize())));
    }

    /**
     * Converts a yyyy-MM-dd string to dd/MM/yyyy, padding one-digit days and months with a zero,
     * so day 5 of month 3 gives "05/03/" followed by the year. Input that fails to parse throws to
     * the caller.
     */
    public static String _formatdateddmmyyyy(BA _ba,String _dateinput) throws Exception{
        String _dia = "";
        String _ano = "";
        String _mes = "";
        String _datecnv = "";
        long _date = 0L;
        // an empty string is returned unchanged
        if (_dateinput.length()==0) {
            return "";
        }
        _dia = "";
        _ano = "";
        _mes = "";
        _datecnv = "";
        DateTime.setDateFormat("yyyy-MM-dd");
        // The parse is not guarded, so on failure the exception leaves the method before the
        // format is set back to dd/MM/yyyy.
        _date = DateTime.DateParse(_dateinput);
        _dia = BA.NumberToString(DateTime.GetDayOfMonth(_date));
        _ano = BA.NumberToString(DateTime.GetYear(_date));
        if (_dia.length()==1) {
            _dia = "0"+_dia;
        }
        _mes = BA.NumberToString(DateTime.GetMonth(_date));
        if (_mes.length()==1) {
            _mes = "0"+_mes;
        }
        DateTime.setDateFormat("dd/MM/yyyy");
        _datecnv = _dia+"/"+_mes+"/"+_ano;
        return _datecnv;
    }

    /**
     * Same conversion as _formatdateddmmyyyy, but it returns "" for null, for the text "NULL" in
     * any letter case, and for an empty string.
     */
    public static String _formatdateifvalid(BA _ba,String _dateinput) throws Exception{
        String _dia = "";
        String _ano = "";
        String _mes = "";
        String _datecnv = "";
        long _date = 0L;
        _dia = "";
        _ano = "";
        _mes = "";
        _datecnv = "";
        // The null test comes first, so a null input short-circuits before toUpperCase or length
        // could throw.
        if (_isnull(_ba,(Object)(_dateinput)) || _dateinput.toUpperCase().equals("NULL") || _dateinput.length()==0) {
            return "";
        }
        DateTime.setDateFormat("yyyy-MM-dd");
        _date = DateTime.DateParse(_dateinput);
        _dia = BA.NumberToString(DateTime.GetDayOfMonth(_date));
        _ano = BA.NumberToString(DateTime.GetYear(_date));
        if (_dia.length()==1) {
            _dia = "0"+_dia;
        }
        _mes = BA.NumberToString(DateTime.GetMonth(_date));
        if (_mes.length()==1) {
            _mes = "0"+_mes;
        }
        DateTime.setDateFormat("dd/MM/yyyy");
        _datecnv = _dia+"/"+_mes+"/"+_ano;
        return _datecnv;
    }

    /**
     * Calls java.util.UUID.randomUUID through reflection and returns its standard text form.
     */
    public static String _gera_guid(BA _ba) throws Exception{
        Reflection _r = null;
        _r = new Reflection();
        _r.Target = _r.RunStaticMethod("java.util.UUID","randomUUID",(Object[])(Common.Null),(String[])(Common.Null));
        return BA.ObjectToString(_r.RunMethod("toString"));
    }

    /**
     * Prefers the build serial. When that reads "unknown" in any letter case it switches to the
     * android_id secure setting, and it returns "0" when the chosen value is null.
     */
    public static String _get_device_id(BA _ba) throws Exception{
        Reflection _r = null;
        Phone _p = null;
        String _serial = "";
        _r = new Reflection();
        _p = new Phone();
        _serial = "";
        // On recent Android versions the serial is not exposed to apps, which makes the android_id
        // fallback the usual path there.
        _serial = BA.ObjectToString(_r.GetStaticField("android.os.Build","SERIAL"));
        // falls back to the Android id when the serial is not available
        if (_serial.toLowerCase().equals("unknown")) {
            _serial = _p.GetSettings("android_id");
        }
        if (Common.Not(_isnull(_ba,(Object)(_serial)))) {
            return _serial;
        }
        else {
            return BA.NumberToString(0);
        }
    }

    /**
     * Asks the ads library for an anchored adaptive banner size that fits the full screen width in
     * the current orientation, and returns both the native size object and its pixel dimensions.
     */
    public static starter._adsize _getadsize(BA _ba) throws Exception{
        JavaObject _bi = null;
        JavaObject _ads = null;
        float _w = 0f;
        starter._adsize _as = null;
        JavaObject _ad = null;
        _bi = new JavaObject();
        _bi.InitializeContext(_ba.processBA!=null?_ba.processBA:_ba);
        _ads = new JavaObject();
        // 100%x is the screen width in pixels; dividing by the layout scale turns it into dp, so
        // 1080 px at scale 3 is passed as 360.
        _w = Common.PerXToCurrent((float) (100),_ba);
        _as = new starter._adsize();
        _as.Native = (Object)(_ads.InitializeStatic("com.google.android.gms.ads.AdSize").RunMethod("getCurrentOrientationAnchoredAdaptiveBannerAdSize",new Object[]{_bi.getObject(),(int)(_w/(double)Common.GetDeviceLayoutValues(_ba).Scale)}));
        _ad = new JavaObject();
        // The native AdSize is wrapped again so its pixel getters can be called with the context.
        _ad = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _as.Native);
        _as.Width = (int) (BA.ObjectToNumber(_ad.RunMethod("getWidthInPixels",new Object[]{_bi.getObject()})));
        _as.Height = (int) (BA.ObjectToNumber(_ad.RunMethod("getHeightInPixels",new Object[]{_bi.getObject()})));
        return _as;
    }

    /**
     * Returns the pattern string of the system's short date format for the user's locale settings;
     * getDateFormat needs a Context, which is the process context when one exists.
     */
    public static String _getdateformatpattern(BA _ba) throws Exception{
        Reflection _r = null;
        _r = new Reflection();
        _r.Target = _r.RunStaticMethod("android.text.format.DateFormat","getDateFormat",new Object[]{_r.GetContext(_ba.processBA!=null?_ba.processBA:_ba)},new String[]{"android.content.Context"});
        return BA.ObjectToString(_r.RunMethod("toPattern"));
    }

    /**
     * Same as _getdateformatpattern but for the time format, which follows the user's 12/24-hour
     * setting.
     */
    public static String _gettimeformatpattern(BA _ba) throws Exception{
        Reflection _r = null;
        _r = new Reflection();
        _r.Target = _r.RunStaticMethod("android.text.format.DateFormat","getTimeFormat",new Object[]{_r.GetContext(_ba.processBA!=null?_ba.processBA:_ba)},new String[]{"android.content.Context"});
        return BA.ObjectToString(_r.RunMethod("toPattern"));
    }

    /**
     * Maps an ad error code given as text to a label. switchObjectToInt returns the position of
     * the matching value, so "10" is case 4 and "3" gives "3 - NO_FILL".
     */
    public static String _aderrormessage(BA _ba,String _errorcode) throws Exception{
        String _msg = "";
        _msg = "";
        switch (BA.switchObjectToInt(_errorcode,BA.NumberToString(0),BA.NumberToString(1),BA.NumberToString(2),BA.NumberToString(3),BA.NumberToString(10))) {
            case 0: {
                _msg = "INTERNAL_ERROR";
                break; }
            case 1: {
                _msg = "INVALID_REQUEST";
                break; }
            case 2: {
                _msg = "NETWORK_ERROR";
                break; }
            case 3: {
                _msg = "NO_FILL";
                break; }
            case 4: {
                _msg = "REQUEST_ID_MISMATCH";
                break; }
        }
        // An unmatched code keeps the empty label, so "7" comes back as "7 - ".
        return _errorcode+" - "+_msg;
    }

    /**
     * Produces one line with manufacturer, model, product and Android version, then a second line
     * with the device layout values (size, scale and so on).
     */
    public static String _getdeviceinfo(BA _ba) throws Exception{
        Phone _p = null;
        _p = new Phone();
        return _p.getManufacturer()+" - "+_p.getModel()+" - "+_p.getProduct()+" ("+_getandroidversionname(_ba)+")"+"\n"+BA.ObjectToString(Common.GetDeviceLayoutValues(_ba).toString());
    }

    /**
     * switchObjectToInt returns the index of the matching SDK level, so the cases count list
     * positions, not API numbers: case 9 is API 29 and gives "10".
     */
    public static String _getandroidversionname(BA _ba) throws Exception{
        Phone _p = null;
        _p = new Phone();
        switch (BA.switchObjectToInt(_p.getSdkVersion(),(int) (19),(int) (21),(int) (22),(int) (23),(int) (24),(int) (25),(int) (26),(int) (27),(int) (28),(int) (29),(int) (30),(int) (31),(int) (32),(int) (33),(int) (34),(int) (35),(int) (36))) {
            case 0:
                return "4.4";
            case 1:
                return "5.0";
            case 2:
                return "5.1";
            case 3:
                return "6.0";
            case 4:
                return "7.0";
            case 5:
                return "7.1";
            case 6:
                return "8.0";
            case 7:
                return "8.1";
            case 8:
                return "9.0";
            case 9:
                return "10";
            case 10:
                return "11";
            case 11:
                return "12";
            case 12:
                return "12L";
            case 13:
                return "13";
            case 14:
                return "14";
            case 15:
                return "15";
            case 16:
                return "16";
            // Any level not listed, such as 20, anything below 19 or anything above 36, gives "?".
            default:
                return "?";
        }
    }

    /**
     * Computes a week number for the given ticks from the weekday on which that year begins, where
     * DateTime counts Sunday as 1 and Monday as 2.
     */
    public static int _getweekofyear(BA _ba,long _datetime) throws Exception{
        long _startofyear = 0L;
        int _startdayofweek = 0;
        int _dayoffset = 0;
        double _weekadjust = 0;
        _startofyear = dateutils._setdate(_ba,DateTime.GetYear(_datetime),(int) (1),(int) (1));
        _startdayofweek = DateTime.GetDayOfWeek(_startofyear);
        // The offset is how many days that weekday lies after Monday: a Monday start gives 0 and a
        // Sunday start gives 6.
        _dayoffset = (int) ((7+_startdayofweek-2)%7);
        // the count starts one week earlier unless the year begins on a Monday
        _weekadjust = (_startdayofweek-1 != 1) ? -1 : 0;
        // Example: in a year that begins on a Sunday, the offset is 6 and the adjustment is -1, so
        // day 1 gives -1 + 0 + 1 = 0 and day 2 gives -1 + 1 + 1 = 1.
        return (int) (_weekadjust+Common.Floor((DateTime.GetDayOfYear(_datetime)-1+_dayoffset)/(double)7)+1);
    }

    /**
     * True for a null reference, for text equal to the string form of Null, or for "".
     */
    public static boolean _isnullorempty(BA _ba,String _input) throws Exception{
        if (_input== null || _input.compareTo(BA.ObjectToString(Common.Null))==0 || _input.equals("")) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * getApproximateScreenSize reports the diagonal in inches, so a 7-inch screen or larger counts
     * as a tablet.
     */
    public static boolean _istablet(BA _ba) throws Exception{
        return Common.GetDeviceLayoutValues(_ba).getApproximateScreenSize()>6.9;
    }

    /**
     * Builds one "NAME: result" line per permission from the runtime-permissions object held by
     * the starter service, logs the text and returns it.
     */
    public static String _getpermissionsinfo(BA _ba) throws Exception{
        String _msg = "";
        _msg = "";
        _msg = "READ_CALENDAR: "+BA.ObjectToString(starter._rp.Check("android.permission.READ_CALENDAR"))+"\n"+"WRITE_CALENDAR: "+BA.ObjectToString(starter._rp.Check("android.permission.WRITE_CALENDAR"))+"\n"+"WRITE_EXTERNAL_STORAGE: "+BA.ObjectToString(starter._rp.Check("android.permission.WRITE_EXTERNAL_STORAGE"))+"\n"+"READ_EXTERNAL_STORAGE: "+BA.ObjectToString(starter._rp.Check("android.permission.READ_EXTERNAL_STORAGE"))+"\n"+"PERMISSION_CAMERA: "+BA.ObjectToString(starter._rp.Check("android.permission.CAMERA"))+"\n"+"PERMISSION_READ_CONTACTS: "+BA.ObjectToString(starter._rp.Check("android.permission.READ_CONTACTS"))+"\n"+"PERMISSION_POST_NOTIFICATIONS: "+BA.ObjectToString(starter._rp.Check("android.permission.POST_NOTIFICATIONS"));
        Common.LogImpl("79240593",_msg,0);
        return _msg;
    }

    public static String _randomprayerphrase(BA _ba) throws Exception{
        List _lstfrasesoracao = null;
        _lstfrasesoracao = new List();
        _lstfrasesoracao.Initialize();
        _lstfrasesoracao.Add((Object)("Ore e fale com o Senhor"));
        _lstfrasesoracao.Add((Object)("Ore e alcançe graças"));
        _lstfrasesoracao.Add((Object)("Ore e converse com Deus"));
        _lstfrasesoracao.Add((Object)("Comece um diálogo com Deus"));
        _lstfrasesoracao.Add((Object)("A oração nos aproxima de Deus"));
        _lstfrasesoracao.Add((Object)("Ore do fundo do coração"));
        _lstfrasesoracao.Add((Object)("Ore e confie no Senhor"));
        _lstfrasesoracao.Add((Object)("Orações trazem conforto"));
        _lstfrasesoracao.Add((Object)("Orar é conversar com Deus"));
        _lstfrasesoracao.Add((Object)("Reserve um tempo para orar"));
        _lstfrasesoracao.Add((Object)("Para cada aflição uma oração"));
        return BA.ObjectToString(_lstfrasesoracao.Get(Common.Rnd((int) (0),_lstfrasesoracao.getSize())));
    }

    /**
     * Runs once when the process globals are set up, and creates the shared Accessibility2 object.
     */
    public static String _process_globals() throws Exception{
        _accessibility = new Accessibility.Accessibility2();
        return "";
    }

    /**
     * Shuffles the list in place from its last index down, swapping each position with a random
     * one at or below it. It returns the same list object.
     */
    public static List _shufflelist(BA _ba,List _listo) throws Exception{
        int _i = 0;
        int _indextroca = 0;
        Object _valortemp = null;
        {
            final int step2 = -1;
            final int limit2 = (int) (0);
            // An empty list starts at -1 and fails the >= 0 test at once; a single element is
            // swapped with itself.
            for (_i = (int) (_listo.getSize()-1) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
                // Rnd's upper bound is exclusive, so the pick ranges over 0..i, including the
                // current position.
                _indextroca = Common.Rnd((int) (0),_i+1);
                _valortemp = _listo.Get(_indextroca);
                _listo.Set(_indextroca,_listo.Get(_i));
                _listo.Set(_i,_valortemp);
            }
        }
        return _listo;
    }

    /**
     * Divides each text view's size by the user font scale, so a size of 13 at scale 1.3 becomes
     * 10. Nested calls read the scale again.
     */
    public static String _scalefontsrecursive(BA _ba,PanelWrapper _parent) throws Exception{
        ConcreteViewWrapper _v = null;
        LabelWrapper _lbl = null;
        double _lsize = 0;
        SpinnerWrapper _spn = null;
        double _ssize = 0;
        int _i = 0;
        // undoes the user's font scale on every text view inside the panel
        try {
            // When the scale is 1 or less there is nothing to undo and no view is touched.
            if (!(Accessibility.Accessibility2.GetUserFontScale()>1.0F)) {
                return "";
            }
            {
                final int step4 = 1;
                final int limit4 = (int) (_parent.getSize()-1);
                for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
                    _v = new ConcreteViewWrapper();
                    _v = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_parent.Get(_i)));
                    // ViewGroup is tested first, so a view that is also a ViewGroup is descended
                    // into and never resized by the branches below, except a spinner.
                    if (_v.getObjectOrNull() instanceof ViewGroup && !(_v.getObjectOrNull() instanceof SpinnerWrapper.B4ASpinner)) {
                        _scalefontsrecursive(_ba,(PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_v.getObject()))));
                    }
                    else if (_v.getObjectOrNull() instanceof TextView) {
                        _lbl = new LabelWrapper();
                        _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_v.getObject()));
                        _lsize = _lbl.getTextSize();
                        // setTextSize works in the same units that getTextSize returns, so the
                        // division cancels the system enlargement.
                        _lbl.setTextSize((float) (_lsize/(double)Accessibility.Accessibility2.GetUserFontScale()));
                    }
                    else if (_v.getObjectOrNull() instanceof SpinnerWrapper.B4ASpinner) {
                        _spn = new SpinnerWrapper();
                        _spn = (SpinnerWrapper) AbsObjectWrapper.ConvertToWrapper(new SpinnerWrapper(), (SpinnerWrapper.B4ASpinner)(_v.getObject()));
                        _ssize = _spn.getTextSize();
                        _spn.setTextSize((float) (_ssize/(double)Accessibility.Accessibility2.GetUserFontScale()));
                    }
                }
            }
        }
        catch (Exception e22) {
            (_ba.processBA!=null?_ba.processBA:_ba).setLastException(e22);
            Common.LogImpl("79109522",BA.ObjectToString(Common.LastException(_ba)),0);
        }
        return "";
    }

    /**
     * Rebuilds the list of prayer purposes on every call and returns one at random; the exclusive
     * upper bound of Rnd makes every entry reachable.
     */
    public static String _randompurpose(BA _ba) throws Exception{
        List _lstpropositos = null;
        _lstpropositos = new List();
        _lstpropositos.Initialize();
        _lstpropositos.Add((Object)("Abençoar o dia"));
        _lstpropositos.Add((Object)("Abençoar a noite"));
        _lstpropositos.Add((Object)("Abrir os caminhos"));
        _lstpropositos.Add((Object)("Acabar com injustiças"));
        _lstpropositos.Add((Object)("Acabar com a solidão"));
        _lstpropositos.Add((Object)("Arrumar um emprego"));
        _lstpropositos.Add((Object)("Alcançar o perdão"));
        _lstpropositos.Add((Object)("Ajuda na Maternidade"));
        _lstpropositos.Add((Object)("Alcançar a vitória"));
        _lstpropositos.Add((Object)("Afastar os perigos"));
        _lstpropositos.Add((Object)("Afastar pessoas erradas"));
        _lstpropositos.Add((Object)("Amparo divino"));
        _lstpropositos.Add((Object)("Afastar os maus espíritos"));
        _lstpropositos.Add((Object)("Aliviar a dor"));
        _lstpropositos.Add((Object)("Agradecer graça alcançada"));
        _lstpropositos.Add((Object)("Afastar o medo"));
        _lstpropositos.Add((Object)("Alcançar um objetivo"));
        _lstpropositos.Add((Object)("Ajuda em situação difícil"));
        _lstpropositos.Add((Object)("Achar a verdade"));
        _lstpropositos.Add((Object)("Aprender a orar"));
        _lstpropositos.Add((Object)("Combater a tristeza"));
        _lstpropositos.Add((Object)("Combater o desânimo"));
        _lstpropositos.Add((Object)("Combater estresse e ansiedade"));
        _lstpropositos.Add((Object)("Curar depressão"));
        _lstpropositos.Add((Object)("Confiar na palavra divina"));
        _lstpropositos.Add((Object)("Cura de doença"));
        _lstpropositos.Add((Object)("Consolar uma pessoa"));
        _lstpropositos.Add((Object)("Criar melhor os filhos"));
        _lstpropositos.Add((Object)("Curar decepção e angústia"));
        _lstpropositos.Add((Object)("Diminuir a saudade"));
        _lstpropositos.Add((Object)("Dormir com tranquilidade"));
        _lstpropositos.Add((Object)("Encontrar um amor"));
        _lstpropositos.Add((Object)("Enfrentar as dificuldades"));
        _lstpropositos.Add((Object)("Estudar melhor"));
        _lstpropositos.Add((Object)("Evitar a violência"));
        _lstpropositos.Add((Object)("Fortalecer a fé"));
        _lstpropositos.Add((Object)("Fortalecer o amor"));
        _lstpropositos.Add((Object)("Fortalecer o corpo"));
        _lstpropositos.Add((Object)("Libertar do vício"));
        _lstpropositos.Add((Object)("Lidar com perda e tragédia"));
        _lstpropositos.Add((Object)("Manter a calma"));
        _lstpropositos.Add((Object)("Manter a esperança"));
        _lstpropositos.Add((Object)("Manter as amizades"));
        _lstpropositos.Add((Object)("Mudança de vida"));
        _lstpropositos.Add((Object)("Livrar das dívidas"));
        _lstpropositos.Add((Object)("Livrar dos pecados"));
        _lstpropositos.Add((Object)("Paz interior"));
        _lstpropositos.Add((Object)("Restauração do casamento"));
        _lstpropositos.Add((Object)("Paz na família"));
        _lstpropositos.Add((Object)("Proteger o trabalho"));
        _lstpropositos.Add((Object)("Passar em concursos"));
        _lstpropositos.Add((Object)("Resistir a uma tentação"));
        _lstpropositos.Add((Object)("Preservar a saúde"));
        _lstpropositos.Add((Object)("Proteção para os animais"));
        _lstpropositos.Add((Object)("Paz e união"));
        _lstpropositos.Add((Object)("Proteger contra o mal"));
        _lstpropositos.Add((Object)("Recuperar a esperança"));
        _lstpropositos.Add((Object)("Restaurar antigo amor"));
        _lstpropositos.Add((Object)("Sucesso nos negócios"));
        _lstpropositos.Add((Object)("Superar humilhações"));
        _lstpropositos.Add((Object)("Vencer os inimigos"));
        _lstpropositos.Add((Object)("Tomar a decisão certa"));
        return BA.ObjectToString(_lstpropositos.Get(Common.Rnd((int) (0),_lstpropositos.getSize())));
    }

    /**
     * Converts dd/MM/yyyy to yyyy-MM-dd with zero-padded day and month. On a parse error it logs,
     * shows a toast asking the user to contact support, and still returns.
     */
    public static String _returndateformat_yyyy_mm_dd(BA _ba,String _dateinput) throws Exception{
        String _dia = "";
        String _ano = "";
        String _mes = "";
        String _datecnv = "";
        long _date = 0L;
        // an empty string is returned unchanged
        if (_dateinput.length()==0) {
            return "";
        }
        _dia = "";
        _ano = "";
        _mes = "";
        _datecnv = "";
        DateTime.setDateFormat("dd/MM/yyyy");
        try {
            _date = DateTime.DateParse(_dateinput);
            _dia = BA.NumberToString(DateTime.GetDayOfMonth(_date));
            if (_dia.length()==1) {
                _dia = "0"+_dia;
            }
            _mes = BA.NumberToString(DateTime.GetMonth(_date));
            if (_mes.length()==1) {
                _mes = "0"+_mes;
            }
            _ano = BA.NumberToString(DateTime.GetYear(_date));
        }
        catch (Exception e31) {
            (_ba.processBA!=null?_ba.processBA:_ba).setLastException(e31);
            Common.LogImpl("79830421",BA.ObjectToString(Common.LastException(_ba)),0);
            _showtoast(_ba,"Falha ao analisar data: "+_dateinput+"\nContate nosso suporte!",false);
        }
        // When the parse fails, all three parts are still empty, so the result is "--" rather than
        // an exception.
        _datecnv = _ano+"-"+_mes+"-"+_dia;
        return _datecnv;
    }

    /**
     * Sets a view's elevation through reflection on API 21 and later, and does nothing on older
     * versions.
     */
    public static String _setelevation(BA _ba,ConcreteViewWrapper _v,float _value) throws Exception{
        JavaObject _jo = null;
        Phone _p = null;
        _jo = new JavaObject();
        _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _v.getObject());
        _p = new Phone();
        // elevation is only available from API 21 on
        if (_p.getSdkVersion()>=21) {
            _jo.RunMethod("setElevation",new Object[]{(Object)(_value)});
        }
        return "";
    }

    /**
     * TextView.setLines fixes the label to exactly that many lines, setting both the minimum and
     * the maximum, not just an upper limit.
     */
    public static String _setmaxlines(BA _ba,LabelWrapper _lbl,int _maxlines) throws Exception{
        JavaObject _jo = null;
        _jo = new JavaObject();
        _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _lbl.getObject());
        _jo.RunMethod("setLines",new Object[]{(Object)(_maxlines)});
        return "";
    }

    /**
     * Gives the view a transparent background with no border and the given corner radius.
     */
    public static String _setroundedcorners(BA _ba,B4XViewWrapper _v,double _radius) throws Exception{
        JavaObject _jo = null;
        _v.SetColorAndBorder((int) (0),(int) (0),(int) (0),(int) (_radius));
        _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _v.getObject());
        // Clipping to the outline makes child content follow the rounded corners; a radius of 0
        // turns clipping off.
        _jo.RunMethod("setClipToOutline",new Object[]{(Object)(_radius>0)});
        return "";
    }

    /**
     * Converts any object to a CharSequence before setting it, so a number or styled text can be
     * passed directly.
     */
    public static String _settextsafe(BA _ba,B4XViewWrapper _v,Object _text) throws Exception{
        _v.setText(BA.ObjectToCharSequence(_text));
        return "";
    }

    /**
     * Calls setShadowLayer on the wrapped view through reflection, which requires that view to be
     * a TextView; the colour is an ARGB int.
     */
    public static String _setshadowlayer(BA _ba,B4XViewWrapper _v,float _radius,float _dx,float _dy,int _color) throws Exception{
        Reflection _r = null;
        _r = new Reflection();
        _r.Target = (Object)(_v.getObject());
        _r.RunMethod4("setShadowLayer",new Object[]{(Object)(_radius),(Object)(_dx),(Object)(_dy),(Object)(_color)},new String[]{"java.lang.float","java.lang.float","java.lang.float","java.lang.int"});
        return "";
    }

    /**
     * Sets the text, then searches for a text size whose measured multiline height fits the
     * label's height, changing the label's size as it goes.
     */
    public static String _fittextsize(BA _ba,LabelWrapper _lbl,String _text) throws Exception{
        StringUtils _su = null;
        float _current = 0f;
        float _delta = 0f;
        int _requiredheight = 0;
        _su = new StringUtils();
        _lbl.setText(BA.ObjectToCharSequence(_text));
        _current = _lbl.getTextSize();
        // The first step equals the whole current size, so a text that does not fit drops to 0 on
        // the first pass and climbs back by halving steps: 20, 10, 5, 2.5, 1.25, 0.625.
        _delta = _current;
        _requiredheight = _su.MeasureMultilineTextHeight(_lbl.getObject(),BA.ObjectToCharSequence(_text));
        // binary search on the text size, halving the step on every pass; a label too small for the
        // text at any size ends the search once the step is below 0.01
        while (_delta>0.4F || (_requiredheight>_lbl.getHeight() && _delta>0.01F)) {
            // The height is measured before each change, so the loop test and the final size use
            // the measurement taken before the last adjustment.
            _requiredheight = _su.MeasureMultilineTextHeight(_lbl.getObject(),BA.ObjectToCharSequence(_text));
            if (_requiredheight>_lbl.getHeight()) {
                _lbl.setTextSize((float) (_lbl.getTextSize()-_delta));
            }
            else {
                _lbl.setTextSize((float) (_lbl.getTextSize()+_delta));
            }
            _delta = (float) (_delta/(double)2);
        }
        return "";
    }

    /**
     * Shuffles the array in place, front to back: each position swaps with a random index from
     * itself to the end, because Rnd excludes its upper bound. The return value is always "".
     */
    public static String _shufflearray(BA _ba,String[] _arr) throws Exception{
        int _i = 0;
        int _rndindex = 0;
        String _temp = "";
        {
            final int step2 = 1;
            final int limit2 = (int) (_arr.length-1);
            for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
                _rndindex = Common.Rnd(_i,_arr.length);
                _temp = _arr[_i];
                _arr[_i] = _arr[_rndindex];
                _arr[_rndindex] = _temp;
            }
        }
        return "";
    }

    /**
     * For each digit of the second number in turn, rebuilds the first number's digit string. Each
     * digit is xored with that digit, kept to its low four bits and written in decimal. The final
     * string is parsed back to a long.
     */
    public static long _xornumbers(BA _ba,long _number1,long _number2) throws Exception{
        String _number1str = "";
        String _number2str = "";
        String _result = "";
        int _pos = 0;
        int _i = 0;
        int _digit1 = 0;
        int _digit2 = 0;
        _number1str = BA.NumberToString(_number1);
        _number2str = BA.NumberToString(_number2);
        _result = "";
        // every digit of the second number is xored, digit by digit, into the first one
        {
            final int step4 = 1;
            final int limit4 = (int) (_number2str.length()-1);
            for (_pos = (int) (0) ; (step4 > 0 && _pos <= limit4) || (step4 < 0 && _pos >= limit4); _pos = ((int)(0 + _pos + step4)) ) {
                {
                    final int step5 = 1;
                    final int limit5 = (int) (_number1str.length()-1);
                    for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
                        _digit1 = (int) (Common.Asc(_number1str.charAt(_i))-48);
                        _digit2 = (int) (Common.Asc(_number2str.charAt(_pos))-48);
                        // A xor above 9 writes two characters, so the string can grow: digits 9
                        // and 6 give "15". Digits 1 and 2 against 3 give "21".
                        _result = _result+BA.NumberToString(Bit.And(Bit.Xor(_digit1,_digit2),(int) (15)));
                    }
                }
                _number1str = _result;
                _result = "";
            }
        }
        // The digit string goes through a double before the cast, so very long results lose
        // precision.
        return (long) (Double.parseDouble(_number1str));
    }

    /**
     * Each pass xors one character code of string2 against every character of the current result.
     * Applying the same character twice restores the input.
     */
    public static String _xorstrings(BA _ba,String _string1,String _string2) throws Exception{
        int _s2pos = 0;
        String _result = "";
        int _s1pos = 0;
        _result = "";
        // every character of the second string is xored into each character of the first one
        {
            final int step3 = 1;
            // An empty second string skips the loop, so string1 comes back unchanged; an empty
            // first string yields "".
            final int limit3 = (int) (_string2.length()-1);
            for (_s2pos = (int) (0) ; (step3 > 0 && _s2pos <= limit3) || (step3 < 0 && _s2pos >= limit3); _s2pos = ((int)(0 + _s2pos + step3)) ) {
                _result = "";
                {
                    final int step4 = 1;
                    final int limit4 = (int) (_string1.length()-1);
                    for (_s1pos = (int) (0) ; (step4 > 0 && _s1pos <= limit4) || (step4 < 0 && _s1pos >= limit4); _s1pos = ((int)(0 + _s1pos + step4)) ) {
                        _result = _result+BA.ObjectToString(Common.Chr(Bit.Xor(Common.Asc(_string2.charAt(_s2pos)),Common.Asc(_string1.charAt(_s1pos)))));
                    }
                }
                _string1 = _result;
            }
        }
        return _string1;
    }

    /**
     * Builds styled text holding one star glyph per whole unit of the value, using the given
     * colour and the icon typeface.
     */
    public static CSBuilder _buildstaricons(BA _ba,float _valor,int _color) throws Exception{
        CSBuilder _csb = null;
        int _inteiro = 0;
        _csb = new CSBuilder();
        _inteiro = 0;
        // The icon size is fixed at 21.
        _csb.Initialize().Size((int) (21)).Color(_color).Typeface(TypefaceWrapper.getMATERIALICONS());
        // one Material Icons star per whole unit of the value
        {
            final int step3 = 1;
            // The cast truncates, so 3.7 gives three stars; a value below 1 gives none, but the
            // styling is still opened and closed.
            final int limit3 = (int) (_valor);
            for (_inteiro = (int) (1) ; (step3 > 0 && _inteiro <= limit3) || (step3 < 0 && _inteiro >= limit3); _inteiro = ((int)(0 + _inteiro + step3)) ) {
                _csb.Append(BA.ObjectToCharSequence(Common.Chr((int) (0xe838))));
            }
        }
        // PopAll closes the size, colour and typeface spans opened above, which the builder needs
        // before it is used as text.
        _csb.PopAll();
        return _csb;
    }

    /**
     * Longer text gets a smaller font, with lengths 121 to 140 left unchanged. For example, length
     * 75 with font size 10 gives 12.
     */
    public static int _fontsizefortext(BA _ba,int _textlength,int _fontsize) throws Exception{
        // The ranges are checked from longest to shortest and, together, cover every length;
        // adjacent ranges with the same step are joined with or.
        if (_textlength>200) {
            _fontsize = (int) (_fontsize-5);
        }else if(_textlength>190 && _textlength<201) {
            _fontsize = (int) (_fontsize-4);
        }else if((_textlength>180 && _textlength<191) || (_textlength>170 && _textlength<181)) {
            _fontsize = (int) (_fontsize-3);
        }else if(_textlength>160 && _textlength<171) {
            _fontsize = (int) (_fontsize-2);
        }else if((_textlength>150 && _textlength<161) || (_textlength>140 && _textlength<151)) {
            _fontsize = (int) (_fontsize-1);
        }else if(_textlength>120 && _textlength<141) {
        }else if((_textlength>100 && _textlength<121) || (_textlength>80 && _textlength<101)) {
            _fontsize = (int) (_fontsize+1);
        }else if(_textlength>70 && _textlength<81) {
            _fontsize = (int) (_fontsize+2);
        }else if(_textlength>60 && _textlength<71) {
            _fontsize = (int) (_fontsize+3);
        }else if(_textlength>50 && _textlength<61) {
            _fontsize = (int) (_fontsize+4);
        }else if(_textlength>40 && _textlength<51) {
            _fontsize = (int) (_fontsize+5);
        }else if(_textlength<41) {
            _fontsize = (int) (_fontsize+6);
        }else {
            _fontsize = (int) (0);
        }
        // The tablet scaling is applied after the length adjustment, so it multiplies the already
        // adjusted size.
        if (_istablet(_ba)) {
            // On tablets the size is scaled by 1.65 and floored: 12 becomes 19.
            return (int) (Common.Floor(_fontsize*1.65));
        }
        return _fontsize;
    }

    /**
     * A text longer than 100 gets 80% of the text size, 31 to 100 gets 70%, 30 and below gets 60%,
     * all truncated: a text size of 15 at length 50 gives 10.
     */
    public static int _scalebyrange(BA _ba,int _textlength,int _textsize) throws Exception{
        if (_textlength>100) {
            return (int) (_textsize*0.8);
        }
        if (_textlength>30) {
            return (int) (_textsize*0.7);
        }
        // Lengths of 30 and below, including 0 or negative values, fall here, so the final return
        // 0 is not reached for any input.
        if (_textlength<=30) {
            return (int) (_textsize*0.6);
        }
        return 0;
    }

    /**
     * Checks whether a launch intent exists for one fixed package name; an uninitialized intent
     * means the package is absent or has no launcher entry. The result is logged only on devices
     * that pass _check_device_developer.
     */
    public static boolean _istiktokinstalled(BA _ba) throws Exception{
        IntentWrapper _it = null;
        PackageManagerWrapper _pk = null;
        boolean _isintialized = false;
        _it = new IntentWrapper();
        _pk = new PackageManagerWrapper();
        _isintialized = false;
        _it = _pk.GetApplicationIntent("com.zhiliaoapp.musically");
        _isintialized = _it.IsInitialized();
        if (_check_device_developer(_ba)) {
            Common.LogImpl("79306121","(DEV) TikTokIsInstalled: "+BA.ObjectToString(_isintialized),0);
        }
        return _isintialized;
    }

    /**
     * Shows the message as a toast, long when the flag is true and short otherwise.
     */
    public static String _showtoast(BA _ba,String _message,boolean _longduration) throws Exception{
        Common.ToastMessageShow(BA.ObjectToCharSequence(_message),_longduration);
        return "";
    }

    /**
     * Counts rows of the notifica table in the main page's push database whose lida column is '0'.
     */
    public static int _countunreadnotifications(BA _ba) throws Exception{
        int _notificationcount = 0;
        _notificationcount = (int) (0);
        try {
            // Any failure while reaching the database or parsing the result, such as a null result
            // or a page that is not ready, is logged and gives 0.
            _notificationcount = (int) (Double.parseDouble(b4xpages._mainpage(_ba)._sqlpush.ExecQuerySingleResult("SELECT count(lida) FROM notifica WHERE lida = '0'")));
        }
        catch (Exception e8) {
            (_ba.processBA!=null?_ba.processBA:_ba).setLastException(e8);
            Common.LogImpl("79633799",BA.ObjectToString(Common.LastException(_ba)),0);
            _notificationcount = 0;
        }
        // COUNT is never negative, so this check only separates positive counts from zero.
        if (_notificationcount>0) {
            return _notificationcount;
        }
        return 0;
    }

    /**
     * Returns the system font scale, where 1.0 is the default and larger values mean the user
     * enlarged the text.
     */
    public static float _getuserfontscale(BA _ba) throws Exception{
        return Accessibility.Accessibility2.GetUserFontScale();
    }

    /**
     * Same launch-intent test as _iswhatsappinstalled, for a different fixed package name.
     */
    public static boolean _isw4binstalled(BA _ba) throws Exception{
        IntentWrapper _it = null;
        PackageManagerWrapper _pk = null;
        _it = new IntentWrapper();
        _pk = new PackageManagerWrapper();
        _it = _pk.GetApplicationIntent("com.whatsapp.w4b");
        return _it.IsInitialized();
    }

    /**
     * True only when the package manager can give a launch intent for this fixed package name.
     */
    public static boolean _iswhatsappinstalled(BA _ba) throws Exception{
        IntentWrapper _it = null;
        PackageManagerWrapper _pk = null;
        _it = new IntentWrapper();
        _pk = new PackageManagerWrapper();
        _it = _pk.GetApplicationIntent("com.whatsapp");
        return _it.IsInitialized();
    }

    /**
     * True only for exactly 1.
     */
    public static boolean _isone(BA _ba,int _number) throws Exception{
        if (_number==1) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Tests a reference for null only; an empty string counts as not null.
     */
    public static boolean _isnull(BA _ba,Object _varobject) throws Exception{
        if (_varobject== null) {
            return true;
        }
        else {
            return false;
        }
    }
}
