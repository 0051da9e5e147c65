package br.com.as2.mensagensbiblicas;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

/** Stand-in for the B4XCollections library module. */
public class b4xcollections {
    /** The source's entries copied into the target, or into a new map when the target is not initialized. */
    public static Map _copymap(BA ba, Map source, Map target) {
        if (target == null || !target.IsInitialized()) {
            target = new Map();
            target.Initialize();
        }
        if (source != null && source.IsInitialized()) {
            target.getObject().putAll(source.getObject());
        }
        return target;
    }
}
