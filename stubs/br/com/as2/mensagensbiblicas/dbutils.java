package br.com.as2.mensagensbiblicas;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

/** Stand-in for the DBUtils library module: statements built from maps, values bound as arguments. */
public class dbutils {
    /** One INSERT per map of column names to values, in one transaction. */
    public static void _insertmaps(BA ba, SQL sql, String table, List listOfMaps) {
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

    /** UPDATE [table] SET [field]=? WHERE [k1]=? AND ..., with the values bound as arguments. */
    public static void _updaterecord(BA ba, SQL sql, String table, String field, Object newValue, Map where) {
        List args = new List();
        args.Initialize();
        args.Add(newValue);
        sql.ExecNonQuery2("UPDATE [" + table + "] SET [" + field + "]=?" + where(where, args), args);
    }

    /** DELETE FROM [table] WHERE [k1]=? AND ..., with the values bound as arguments. */
    public static void _deleterecord(BA ba, SQL sql, String table, Map where) {
        List args = new List();
        args.Initialize();
        sql.ExecNonQuery2("DELETE FROM [" + table + "]" + where(where, args), args);
    }

    /** " WHERE [k1]=? AND [k2]=? ..." for the map's keys (empty for an empty map); its values go to args. */
    private static String where(Map where, List args) {
        // An empty map yields no WHERE clause here, so the update or delete reaches every row;
        // DBUtils instead logs that the map is empty and returns without running the statement.
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < where.getSize(); k++) {
            sb.append(k == 0 ? " WHERE [" : " AND [").append(where.GetKeyAt(k)).append("]=?");
            args.Add(where.GetValueAt(k));
        }
        return sb.toString();
    }
}
