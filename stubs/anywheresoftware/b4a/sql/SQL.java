package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/**
 * Stand-in for the B4A SQL library over SQLiteDatabase. Values bound to statements keep their
 * types, with booleans stored as 1 / 0.
 */
public class SQL extends AbsObjectWrapper<SQLiteDatabase> {
    public void Initialize(String dir, String fileName, boolean createIfNecessary) {
        setObject(SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).getPath(), null,
                createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.OPEN_READWRITE
                        : SQLiteDatabase.OPEN_READWRITE));
    }

    @Override
    public boolean IsInitialized() {
        return getObjectOrNull() != null && getObjectOrNull().isOpen();
    }

    public void Close() {
        if (getObjectOrNull() != null) {
            getObject().close();
        }
    }

    private static Object[] args(List args) {
        if (args == null || !args.IsInitialized()) {
            return new Object[0];
        }
        Object[] a = new Object[args.getSize()];
        for (int i = 0; i < a.length; i++) {
            Object o = args.Get(i);
            a[i] = o instanceof Boolean ? ((Boolean) o ? 1 : 0) : o;
        }
        return a;
    }

    private static String[] stringArgs(List args) {
        Object[] a = args(args);
        String[] s = new String[a.length];
        for (int i = 0; i < a.length; i++) {
            s[i] = a[i] == null ? null : BA.ObjectToString(a[i]);
        }
        return s;
    }

    public void ExecNonQuery(String statement) {
        getObject().execSQL(statement);
    }

    public void ExecNonQuery2(String statement, List args) {
        getObject().execSQL(statement, args(args));
    }

    public Cursor ExecQuery(String query) {
        return getObject().rawQuery(query, null);
    }

    public Cursor ExecQuery2(String query, String[] args) {
        return getObject().rawQuery(query, args);
    }

    /** The first column of the first row, or null when there is no row. */
    public String ExecQuerySingleResult(String query) {
        Cursor c = getObject().rawQuery(query, null);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    /** Runs the query and raises (event)_QueryComplete(success, ResultSet) with the returned sender. */
    public Object ExecQueryAsync(final BA ba, final String eventName, final String query, final List args) {
        final Object sender = new Object();
        ResultSetWrapper rs = new ResultSetWrapper();
        boolean success = true;
        // The query runs on the calling thread before this method returns, unlike the B4A library,
        // which runs it in the background; only the QueryComplete event is posted for later.
        try {
            rs.setObject(getObject().rawQuery(query, stringArgs(args)));
        } catch (RuntimeException e) {
            ba.setLastException(e);
            success = false;
        }
        ba.postEvent(sender, eventName + "_querycomplete", success, rs);
        return sender;
    }

    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        public int getRowCount() {
            return getObject().getCount();
        }

        public int getPosition() {
            return getObject().getPosition();
        }

        public void setPosition(int position) {
            getObject().moveToPosition(position);
        }

        private int column(String name) {
            return getObject().getColumnIndexOrThrow(name);
        }

        public String GetString(String column) {
            return getObject().getString(column(column));
        }

        public int GetInt(String column) {
            return getObject().getInt(column(column));
        }

        public long GetLong(String column) {
            return getObject().getLong(column(column));
        }

        public double GetDouble(String column) {
            return getObject().getDouble(column(column));
        }

        public int getColumnCount() {
            return getObject().getColumnCount();
        }

        public String GetColumnName(int index) {
            return getObject().getColumnName(index);
        }

        public void Close() {
            getObject().close();
        }
    }

    public static class ResultSetWrapper extends CursorWrapper {
        public boolean NextRow() {
            return getObject().moveToNext();
        }
    }
}
