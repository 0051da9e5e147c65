package br.com.as2.mensagensbiblicas;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Stand-in for the B4X KeyValueStore library class: a persistent store of keys and values in an
 * SQLite file. Each value is kept Java-serialized in a BLOB, so it comes back as the same boxed
 * type (String, Boolean, Integer, Long, Double...) that was stored.
 */
public class keyvaluestore extends B4AClass.ImplB4AClass {
    private SQLiteDatabase db;

    public String _initialize(BA ba, String dir, String fileName) {
        this.ba = ba;
        db = SQLiteDatabase.openOrCreateDatabase(new java.io.File(dir, fileName), null);
        db.execSQL("CREATE TABLE IF NOT EXISTS main (key TEXT PRIMARY KEY, value BLOB)");
        return "";
    }

    public String _put(String key, Object value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            // Values are Java-serialized here, where the B4X KeyValueStore uses B4XSerializator,
            // so the stored bytes differ and a value that is not Serializable fails with a
            // RuntimeException.
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        db.execSQL("INSERT OR REPLACE INTO main (key, value) VALUES (?, ?)", new Object[] {key, bytes.toByteArray()});
        return "";
    }

    /** The stored value, or null when the key is missing. */
    public Object _get(String key) {
        Cursor c = db.rawQuery("SELECT value FROM main WHERE key = ?", new String[] {key});
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(c.getBlob(0)));
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new RuntimeException(e);
        } finally {
            c.close();
        }
    }

    public Object _getdefault(String key, Object defaultValue) {
        Object value = _get(key);
        return value == null ? defaultValue : value;
    }
}
