package br.com.as2.mensagensbiblicas;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** Stand-in for the B4XOrderedMap class of B4XCollections: a map whose keys keep their insertion order. */
public class b4xorderedmap {
    private final LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();

    public String _initialize(BA ba) {
        map.clear();
        return "";
    }

    /** A key put again keeps its place and takes the new value. */
    public String _put(Object key, Object value) {
        map.put(key, value);
        return "";
    }

    public Object _get(Object key) {
        return map.get(key);
    }

    public int _getsize() {
        return map.size();
    }

    /** The keys in insertion order, as a new list. */
    public List _getkeys() {
        List keys = new List();
        keys.setObject(new ArrayList<Object>(map.keySet()));
        return keys;
    }
}
