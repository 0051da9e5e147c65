/*
 * Wraps one Map in _cache and routes every put and remove through _ensurecache, which first
 * reassigns _cache to the result of b4xcollections._copymap on the current map, while lookups,
 * size and _getcache read _cache directly. _initialize must run first: it builds the BA context
 * through innerInitialize and seeds _cache from the caller's map with the same _copymap call.
 * callSub only records the sender and reports every sub as not found.
 */
package br.com.as2.mensagensbiblicas;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

public class copyonwritemap extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances; the first instance to initialize fills it by
     * reflection and later ones reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    public Common __c = null;
    public Map _cache = null;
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
     * The BA is created only once per instance, so repeated calls keep the first context; the sub
     * table is loaded only while the static table is still null.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "br.com.as2.mensagensbiblicas.copyonwritemap");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is called by reflection and the method returns early;
        // otherwise setup goes through the class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", copyonwritemap.class).invoke(this, new Object[] {null});
            return;
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public String _class_globals() throws Exception{
// Leaves the map wrapper uninitialized; _initialize or _initcache replaces it with a usable map.
_cache = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public String  _initcache() throws Exception{
// Discards the current contents and starts from an empty initialized map without going through
// _copymap.
_cache = new anywheresoftware.b4a.objects.collections.Map();
_cache.Initialize();
return "";
}
public boolean  _containscachekey(Object _key) throws Exception{
return _cache.ContainsKey(_key);
}
public String  _ensurecache() throws Exception{
// Called before each mutation; _cache is reassigned to the map b4xcollections._copymap returns for
// the current contents, and the put or remove that follows acts on that map.
_cache = b4xcollections._copymap(getActivityBA(),_cache,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(anywheresoftware.b4a.keywords.Common.Null))));
return "";
}
public Object  _getfromcache(Object _key) throws Exception{
return _cache.Get(_key);
}
public Object  _getfromcacheordefault(Object _key,Object _defaultvalue) throws Exception{
return _cache.GetDefault(_key,_defaultvalue);
}
public anywheresoftware.b4a.objects.collections.Map  _getcache() throws Exception{
// Returns the current reference, so entries changed through it skip _ensurecache, and a later put
// or remove here may reassign _cache away from it.
return _cache;
}
public int  _getcachesize() throws Exception{
return _cache.getSize();
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
innerInitialize(_ba);
// innerInitialize must run first so the instance has its BA before getActivityBA and _copymap use
// it.
_cache = b4xcollections._copymap(getActivityBA(),_m,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(anywheresoftware.b4a.keywords.Common.Null))));
return "";
}
public String  _putcache(Object _key,Object _value) throws Exception{
_ensurecache();
_cache.Put(_key,_value);
return "";
}
public String  _removecache(Object _key) throws Exception{
_ensurecache();
_cache.Remove(_key);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender for the current thread, then reports every sub name as not found.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
