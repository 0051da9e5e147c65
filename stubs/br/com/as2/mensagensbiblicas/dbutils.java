package br.com.as2.mensagensbiblicas;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

/** Stand-in for the DBUtils library module: statements built from maps, values bound as arguments. */
public class dbutils {
    /** One INSERT per map of column names to values, in one transaction. */
    public static void _insertrecord(BA ba, SQL sql, String table, List listOfMaps) {
        sql.getObject().beginTransaction();
        try {
            for (int i = 0; i < listOfMaps.getSize(); i++) {
                Map m = new Map();
                m.setObject((java.util.Map<Object, Object>) listOfMaps.Get(i));
                StringBuilder cols = new StringBuilder(), marks = new StringBuilder();
                List args = new List();
                args.Initialize();
                for (int k = 0; k < m.getSize(); k++) {
                    cols.append(k > 0 ? ", " : "").append("[").append(m.GetKeyAt(k)).append("]");
                    marks.append(k > 0 ? ", ?" : "?");
                    args.Add(m.GetValueAt(k));
                }
                sql.ExecNonQuery2("INSERT INTO [" + table + "] (" + cols + ") VALUES (" + marks + ")", args);
            }
            sql.getObject().setTransactionSuccessful();
        } finally {
            sql.getObject().endTransaction();
        }
    }
}
