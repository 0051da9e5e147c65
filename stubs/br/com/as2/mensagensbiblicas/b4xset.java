package br.com.as2.mensagensbiblicas;

import anywheresoftware.b4a.BA;

import java.util.LinkedHashSet;

/** Stand-in for the B4XSet class of B4XCollections: a set of values in insertion order. */
public class b4xset {
    private final LinkedHashSet<Object> set = new LinkedHashSet<Object>();

    public String _initialize(BA ba) {
        set.clear();
        return "";
    }

    public String _add(Object value) {
        set.add(value);
        return "";
    }

    public boolean _contains(Object value) {
        return set.contains(value);
    }
}
