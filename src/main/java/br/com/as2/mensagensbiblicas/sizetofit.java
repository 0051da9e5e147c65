/*
 * Works out how large a label must be, or how large its font can be, for its text to fit.
 * FitTextToLabel, FitWidthToHeight and WrapTextWidth each need an initialized label with a parent,
 * and otherwise log an error and return. Each sets a width and reads back the wrapped height from
 * StringUtils.MeasureMultilineTextHeight. WrapTextWidth is the base step: FitTextToLabel searches
 * font sizes and FitWidthToHeight searches widths, calling it after every change. Measure runs one
 * of them on a hidden copy of a label, attached to the activity's root view meanwhile, and returns
 * width, height and font size in a metrics record.
 */
package br.com.as2.mensagensbiblicas;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class sizetofit {
	private static sizetofit mostCurrent = new sizetofit();
    public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
	/**
	 * Set to a large negative width by process_globals. Until that runs it is 0, which
	 * WrapTextWidth treats as keeping the current width, so no unwrapped layout or shrinking
	 * happens.
	 */
	public static int _nosize = 0;
	/**
	 * Result record of Measure: Width and Height are the hidden label's size in whole pixels after
	 * fitting, and Fontsize is its text size.
	 */
	public static class _sizetofit_metrics {
		public boolean IsInitialized;
		public float Width;
		public float Height;
		public float Fontsize;
		public void Initialize() {
			IsInitialized = true;
			Width = 0f;
			Height = 0f;
			Fontsize = 0f;
		}
        @Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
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
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public dbutils _dbutils = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
// Wraps the root layout of the activity that owns the given BA
public static ActivityWrapper  _getactivity(BA ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// The activity BA is taken from the process BA when one is present, and from the given BA
// otherwise.
_r.Target = (Object)(_r.GetActivityBA(ba.processBA!= null ? ba.processBA : ba));
return (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (anywheresoftware.b4a.BALayout) (_r.GetField("vg")));
}
public static String  _process_globals() throws Exception{
// Measure, when no fit is asked, and FitWidthToHeight pass this to WrapTextWidth: the width becomes
// 2147483647, so the text lays out unwrapped, and the negative sign then shrinks it to its narrowest
// width at that height.
_nosize = (int) (-2147483647);
return "";
}
// Measures a hidden copy of the label, fitted to the given width and/or height
public static _sizetofit_metrics  _measure(BA _ba,anywheresoftware.b4a.objects.LabelWrapper _msglabelm,float _fitwidth,float _fitheight) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _tempmsglabel = null;
_sizetofit_metrics _mres = null;
anywheresoftware.b4a.objects.ActivityWrapper _r = null;
// The fitting routines resize the label they get and may change its font, so they work on this
// copy and the caller's label is only read.
_tempmsglabel = new anywheresoftware.b4a.objects.LabelWrapper();
_mres = new _sizetofit_metrics();
_tempmsglabel.Initialize(_ba,"");
_tempmsglabel.setText(BA.ObjectToCharSequence(_msglabelm.getText()));
_tempmsglabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_tempmsglabel.setTypeface(_msglabelm.getTypeface());
_tempmsglabel.setTextSize(_msglabelm.getTextSize());
_tempmsglabel.setPadding(_msglabelm.getPadding());
_tempmsglabel.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_r = new anywheresoftware.b4a.objects.ActivityWrapper();
_r = _getactivity(_ba);
// Attaching is required, because each fitting routine returns at once for a label without a
// parent. The 1x1 dip start size is replaced by the fitting step, and the view is removed again
// before returning.
_r.AddView(_tempmsglabel.getObject(),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
// Both sizes given: the box is fixed at their absolute values and the font size is searched. Only
// a height: the width is searched, and a negative height narrows it further. Only a width: the
// text is wrapped to it, and a negative one shrinks the width. Neither: the text is laid out
// unwrapped at its narrowest width.
if (_fitwidth!=0 && _fitheight!=0) { 
_tempmsglabel.setWidth((int) (anywheresoftware.b4a.keywords.Common.Abs(_fitwidth)));
_tempmsglabel.setHeight((int) (anywheresoftware.b4a.keywords.Common.Abs(_fitheight)));
_fittexttolabel(_ba,_tempmsglabel,(Object)(_tempmsglabel.getText()));
 }else {
if (_fitheight!=0) { 
_fitwidthtoheight(_ba,_tempmsglabel,_fitheight);
 }else 
{ 
if (_fitwidth!=0) { 
_wraptextwidth(_ba,_tempmsglabel,_fitwidth);
 }else {
_wraptextwidth(_ba,_tempmsglabel,sizetofit._nosize);
 }}
 }
;
_mres.Width = (float) (_tempmsglabel.getWidth());
_mres.Height = (float) (_tempmsglabel.getHeight());
// Fontsize differs from the original label's text size only when FitTextToLabel ran, since the
// other routines never change the font.
_mres.Fontsize = _getfontsize(_ba,_tempmsglabel);
_tempmsglabel.RemoveView();
return _mres;
}
public static String  _setfontsize(BA _ba,anywheresoftware.b4a.objects.LabelWrapper _msglabelm,float _maxfontsize) throws Exception{
_msglabelm.setTextSize(_maxfontsize);
return "";
}
public static float  _getfontsize(BA _ba,anywheresoftware.b4a.objects.LabelWrapper _msglabelm) throws Exception{
return _msglabelm.getTextSize();
}
// Adjusts the font size so that the text fits the label's current width and height
public static String  _fittexttolabel(BA _ba,anywheresoftware.b4a.objects.LabelWrapper _msglabelm,Object _maxtext_subject) throws Exception{
float _width = 0f;
float _height = 0f;
float _fontstep = 0f;
float _fontmax = 0f;
float _fontmin = 0f;
float _fontsize = 0f;
int _count = 0;
if (_msglabelm.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("741615361","*** ERROR: Label is not initialized",0);
 };
if (_msglabelm.getParent()== null) { 
anywheresoftware.b4a.keywords.Common.LogImpl("741615362","*** ERROR: Label does not have a Parent (to be able to size it properly)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_msglabelm.IsInitialized()) || _msglabelm.getParent()== null) { 
if (true) return "";
 };
// The label's current size is the target box. WrapTextWidth with a positive width only resets the
// height to the wrapped text height at that width.
_width = (float) (_msglabelm.getWidth());
_height = (float) (_msglabelm.getHeight());
_msglabelm.setText(BA.ObjectToCharSequence(_maxtext_subject));
_wraptextwidth(_ba,_msglabelm,_width);
// An exact match means the current font already fills the box height, so no search is done.
if (_msglabelm.getHeight()==_height) { 
if (true) return "";
 };
_fontstep = 0f;
_fontmax = 0f;
_fontmin = 0f;
_fontsize = _getfontsize(_ba,_msglabelm);
_count = (int) (0);
// Coarse search: shrink or grow the font by a factor of 1.5 until the height crosses the target
if (_msglabelm.getHeight()>_height) { 
_fontmin = _fontsize;
while (!(_msglabelm.getHeight()<_height || _fontmin<=1)) {
// Example: a 20 font that overflows becomes 13.33, then 8.89, until the text is lower than the
// box. If 13.33 already fits, the bracket is FontMin 13.33 and FontMax 20.
_fontsize = (float) (_fontmin/(double)3*2);
_setfontsize(_ba,_msglabelm,_fontsize);
_wraptextwidth(_ba,_msglabelm,_width);
_fontmax = _fontmin;
_fontmin = _fontsize;
 }
;
 }else {
_fontmax = _fontsize;
while (!(_msglabelm.getHeight()>_height || _fontmax>=500)) {
// Growth mirrors the shrink loop: each 1.5x step moves the old maximum into FontMin, so the pair
// brackets the size at which the text first overflows.
_fontsize = (float) (_fontmax*3/(double)2);
_setfontsize(_ba,_msglabelm,_fontsize);
_wraptextwidth(_ba,_msglabelm,_width);
_fontmin = _fontmax;
_fontmax = _fontsize;
 }
;
 };
// The shrink loop stops at 1 and the growth loop at 500. Hitting either bound leaves the last coarse
// font size in place instead of refining it, unless the text overflows at the grown size.
if (_fontmin<=1 || _fontmax>=500 && _msglabelm.getHeight()<=_height) { 
if (true) return "";
 };
// Binary search of the font size between FontMin and FontMax
while (!(anywheresoftware.b4a.keywords.Common.Floor(_fontmin*10)>anywheresoftware.b4a.keywords.Common.Floor(_fontmax*10) || _count>20)) {
// The 0.1 offsets on each bound keep the bracket moving. The loop ends once the bounds cross at
// one decimal, or after 21 rounds. With the bracket 13.33 to 20, the first step tried is 16.67.
// Heights at or above the box lower FontMax.
_fontstep = (float) (_fontmin+(_fontmax-_fontmin)/(double)2);
_setfontsize(_ba,_msglabelm,_fontstep);
_wraptextwidth(_ba,_msglabelm,_width);
if (_msglabelm.getHeight()>=_height) { 
_fontmax = (float) (_fontstep-0.1);
 }else {
_fontmin = (float) (_fontstep+0.1);
 };
_count = (int) (_count+1);
 }
;
// Only reached when the round limit ended the search. The bounds are logged, and the label keeps
// the font size of the last step tried.
if (_count>20) { 
anywheresoftware.b4a.keywords.Common.LogImpl("741615411","WARNING: Exceeded 20 iterations: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_fontmin))+" <= "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_fontstep))+" <= "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_fontmax))+")",0);};
return "";
}
// Narrows the label until its wrapped text reaches the given height; a negative height keeps the sign on the resulting width
public static String  _fitwidthtoheight(BA _ba,anywheresoftware.b4a.objects.LabelWrapper _msglabel,float _height) throws Exception{
float _heightf = 0f;
float _w_high = 0f;
float _wtest = 0f;
float _w_low = 0f;
float _w_best = 0f;
int _count = 0;
float _width = 0f;
if (_msglabel.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("741549825","*** ERROR: Label is not initialized",0);
 };
if (_msglabel.getParent()== null) { 
anywheresoftware.b4a.keywords.Common.LogImpl("741549826","*** ERROR: Label does not have a Parent (to be able to size it properly)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_msglabel.IsInitialized()) || _msglabel.getParent()== null) { 
if (true) return "";
 };
// A zero height means the label's own current height is the target.
if (_height==0) { 
_height = _msglabel.getHeight();};
_heightf = (float) (anywheresoftware.b4a.keywords.Common.Abs(_height));
// The search starts from the unwrapped text at its narrowest width. If that is already as high as
// the target, the block below is skipped and the label stays in that state.
_wraptextwidth(_ba,_msglabel,sizetofit._nosize);
if (_msglabel.getHeight()<_heightf) { 
// WBest starts as the unwrapped width and is kept if no narrower width with a lower height is
// found.
_w_best = (float) (_msglabel.getWidth());
_w_high = 0f;
_wtest = 0f;
_count = (int) (0);
_w_low = (float) (anywheresoftware.b4a.keywords.Common.Ceil(_msglabel.getWidth()));
// Halve the width until the wrapped text is at least as high as wanted
while (!(_msglabel.getHeight()>=_heightf || _w_low<=1)) {
// Example: an unwrapped width of 400 tries 200, then 100. If 100 reaches the height, the binary
// search runs between 100 and 200.
_w_high = (float) (anywheresoftware.b4a.keywords.Common.Ceil(_w_low));
_w_low = (float) (_w_low/(double)2);
_wraptextwidth(_ba,_msglabel,_w_low);
 }
;
// When halving went down to 1 without reaching the height, the binary search is skipped, Count
// stays 0, and the label is rewrapped at WBest.
if (_w_low>1) { 
while (!(anywheresoftware.b4a.keywords.Common.Floor(_w_low)>anywheresoftware.b4a.keywords.Common.Floor(_w_high) || _count>20)) {
_wtest = (float) (_w_low+(_w_high-_w_low)/(double)2);
_wraptextwidth(_ba,_msglabel,_wtest);
// An exact height ends the search with the width just tried as WBest. Otherwise WBest is only
// updated on widths that came out lower.
if (_msglabel.getHeight()==_heightf) { 
_w_best = _wtest;
if (true) break;};
if (_msglabel.getHeight()<_heightf) { 
// A lower height means the width is too wide. It is still stored, so without an exact hit WBest
// ends as the narrowest width tried whose text stayed below the target.
_w_high = (float) (_wtest-1);
_w_best = _wtest;
 }else {
_w_low = (float) (_wtest+1);
 };
_count = (int) (_count+1);
 }
;
 };
if (_count>20) { 
anywheresoftware.b4a.keywords.Common.LogImpl("741549866","WARNING: Exceeded 20 iterations: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_w_low))+" <= "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_wtest))+" <= "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_w_high))+" == "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_msglabel.getHeight()))+" ("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_height))+")",0);
 };
// A negative requested height makes the final WrapTextWidth call shrink the width further, to the
// narrowest width that keeps the same wrapped height.
if (_height<0) { 
_width = (float) (-_w_best);
 }else {
_width = _w_best;
 };
_wraptextwidth(_ba,_msglabel,_width);
 };
return "";
}
// Sets the width (if not 0) and the wrapped height; a negative width shrinks the label to the narrowest width keeping that height
public static String  _wraptextwidth(BA _ba,anywheresoftware.b4a.objects.LabelWrapper _msglabel,float _width) throws Exception{
anywheresoftware.b4a.objects.StringUtils _stringutil = null;
float _h_low = 0f;
float _w_high = 0f;
float _w_low = 0f;
float _w_best = 0f;
int _count = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
if (_msglabel.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("741484289","*** ERROR: Label is not initialized",0);
 };
if (_msglabel.getParent()== null) { 
anywheresoftware.b4a.keywords.Common.LogImpl("741484290","*** ERROR: Label does not have a Parent (to be able to size it properly)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_msglabel.IsInitialized()) || _msglabel.getParent()== null) { 
if (true) return "";
 };
// Zero keeps the current width. The sign is dropped here and used below only as the flag for
// shrinking.
if (_width!=0) { 
_msglabel.setWidth((int) (anywheresoftware.b4a.keywords.Common.Abs(_width)));};
_stringutil = new anywheresoftware.b4a.objects.StringUtils();
_h_low = 0f;
_w_high = 0f;
_w_low = 0f;
_w_best = 0f;
_count = 0;
// Once the checks pass, the height is set from the wrapped text at this width, in both modes, and
// is not changed afterwards.
_msglabel.setHeight((int) (_stringutil.MeasureMultilineTextHeight((android.widget.TextView)(_msglabel.getObject()),BA.ObjectToCharSequence(_msglabel.getText()))));
if (_width<0) { 
// A single character is sized by its drawn width
if (_msglabel.getText().length()==1) { 
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The 1x1 dip bitmap only gives the canvas a surface. Nothing is drawn: MeasureStringWidth uses
// the label's typeface and text size.
_bmp.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs.Initialize2(_bmp.getObject());
_msglabel.setWidth((int) (anywheresoftware.b4a.keywords.Common.Ceil(_cvs.MeasureStringWidth(_msglabel.getText(),_msglabel.getTypeface(),_msglabel.getTextSize()))));
if (true) return "";
 };
// HLow is the height at the full width. Example: starting at 300 with one line, 150 still gives
// one line and 75 gives two, so WLow becomes 75 and WHigh 150.
_h_low = (float) (_msglabel.getHeight());
_w_high = (float) (_msglabel.getWidth());
_w_best = _w_high;
_msglabel.setWidth((int) (_w_high/(double)2));
// This halving is bounded only by the width reaching 1, not by Count. Starting from NoSize it
// takes some 20 or more steps to come down to text widths.
while (_stringutil.MeasureMultilineTextHeight((android.widget.TextView)(_msglabel.getObject()),BA.ObjectToCharSequence(_msglabel.getText()))==_h_low && _msglabel.getWidth()>1) {
_w_high = (float) (_msglabel.getWidth());
_msglabel.setWidth((int) (_msglabel.getWidth()/(double)2));
 }
;
_w_low = (float) (_msglabel.getWidth());
_count = (int) (0);
while (!(anywheresoftware.b4a.keywords.Common.Floor(_w_low)>anywheresoftware.b4a.keywords.Common.Floor(_w_high) || _count>20)) {
_msglabel.setWidth((int) (_w_low+(_w_high-_w_low)/(double)2));
// A width giving more height than HLow is too narrow. Widths that keep HLow are stored in WBest,
// which ends as the narrowest such width found within 21 rounds.
if (_stringutil.MeasureMultilineTextHeight((android.widget.TextView)(_msglabel.getObject()),BA.ObjectToCharSequence(_msglabel.getText()))>_h_low) {
_w_low = (float) (_msglabel.getWidth()+1);
 }else {
_w_best = (float) (_msglabel.getWidth());
_w_high = (float) (_msglabel.getWidth()-1);
 };
_count = (int) (_count+1);
 }
;
if (_count>20) { 
anywheresoftware.b4a.keywords.Common.LogImpl("741484330","WARNING: Exceeded 20 iterations: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_w_low))+" <= "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_msglabel.getWidth()))+" <= "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_w_high))+" == "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_msglabel.getHeight()))+" ("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_h_low))+")",0);
 };
// The search leaves the label at the last width it tried, so the best width is set again here.
_msglabel.setWidth((int) (_w_best));
 };
return "";
}
}
