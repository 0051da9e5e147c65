/*
 * Static SQLite helpers that take an open SQL connection and a table name: inserting a row from a
 * Map and returning its new id, counting rows, emptying a table, and reading or resetting the
 * table's AUTOINCREMENT counter in sqlite_sequence. _insertmap finishes by calling
 * _getlastsequence, so the id it returns depends on the table having a sqlite_sequence row.
 * Failures in _insertmap and _getlastsequence are logged and turned into 0, while _rowcount,
 * _clearallrows and _resetsequence let exceptions reach the caller.
 */
package br.com.as2.mensagensbiblicas;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

public class dbutils3 {
private static dbutils3 mostCurrent = new dbutils3();
/**
 * Code modules have no instance to hand out, so any call throws.
 */
public static Object getObject() {
   throw new RuntimeException("Code module does not support this method.");
}
 public anywheresoftware.b4a.keywords.Common __c = null;
 public dateutils _dateutils = null;
 public main _main = null;
 public historico _historico = null;
 public starter _starter = null;
 public funcoes _funcoes = null;
 public receiverjobs _receiverjobs = null;
 public b4x_transition _b4x_transition = null;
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
 * The table name is bound as a parameter; if the table has no sqlite_sequence row the UPDATE
 * matches nothing. Pair it with _clearallrows, since a DELETE leaves the counter unchanged.
 */
public static String  _resetsequence(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _db,String _table) throws Exception{
List _args = new List();
_args.Initialize();
_args.Add(_table);
_db.ExecNonQuery2("UPDATE sqlite_sequence SET seq = 0 WHERE name = ?",_args);
return "";
}
public static String  _clearallrows(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _db,String _table) throws Exception{
// Removes every row but keeps the sqlite_sequence counter; the table name is only bracketed, not
// bound.
_db.ExecNonQuery("DELETE FROM ["+_table+"]");
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static int  _getlastsequence(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _db,String _table) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int _last = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("725296897","GetLastSequence: "+_table,0);
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_last = 0;
try {
// Bound lookup by name; a table without AUTOINCREMENT has no row here, which gives 0.
_cursor1.setObject((android.database.Cursor)(_db.ExecQuery2("SELECT * FROM sqlite_sequence WHERE [name] = ?",new String[] {_table})));
if (_cursor1.getRowCount()>0) { 
_cursor1.setPosition(0);
_last = _cursor1.GetInt("seq");
 }else {
_last = 0;
 };
_cursor1.Close();
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// Any failure, including sqlite_sequence not existing before any AUTOINCREMENT table is created,
// yields 0; the exception stored just above is what LastException logs.
_last = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("725296912",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("725296915","LastSequence: "+BA.NumberToString(_last),0);
return _last;
}
public static long  _rowcount(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _db,String _table,String _where_condicao) throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
String _query = "";
long _total = 0L;
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_query = "";
// The condition is appended verbatim and must carry its own WHERE: for table msgs and condition
// "WHERE lida = 0" the query is SELECT COUNT(*) AS total FROM 'msgs' WHERE lida = 0. A blank
// condition counts all rows; a null one throws on trim.
if (_where_condicao.trim().length()>0) { 
_query = "SELECT COUNT(*) AS total FROM '"+_table+"' "+_where_condicao;
 }else {
_query = "SELECT COUNT(*) AS total FROM '"+_table+"'";
 };
_rs.setObject((android.database.Cursor)(_db.ExecQuery(_query)));
// COUNT(*) always returns exactly one row, so position 0 is valid even for an empty table, which
// gives 0.
_rs.setPosition(0);
// Read as int and widened to the long return type.
_total = _rs.GetInt("total");
_rs.Close();
return _total;
}
public static int  _insertmap(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _db,String _table,anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sql1 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sbfields = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sbvalues = null;
anywheresoftware.b4a.objects.collections.List _args = null;
int _i = 0;
String _field = "";
Object _value = null;
anywheresoftware.b4a.keywords.Common.LogImpl("725231361","InsertMap2",0);
_sql1 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sbfields = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sbvalues = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_args = new anywheresoftware.b4a.objects.collections.List();
// An empty map would build an INSERT with no columns, so it is rejected with a toast and 0.
if (_data.getSize()==0) { 
funcoes._showtoast(_ba,"No fields available",anywheresoftware.b4a.keywords.Common.True);
return 0;
 };
try {
_sql1.Initialize();
_sbfields.Initialize();
_sbvalues.Initialize();
_args.Initialize();
_sql1.Append("INSERT INTO ["+_table+"] (");
{
final int step = 1;
// Fields are walked by index from 0 to size-1 so names, placeholders and args stay in the same
// order.
final int limit = _data.getSize()-1;
_i = 0 ;
for (;_i <= limit ;_i = _i + step ) {
_field = BA.ObjectToString(_data.GetKeyAt(_i));
_value = _data.GetValueAt(_i);
// no separator before the first field
if (_i>0) { 
_sbfields.Append(", ");
_sbvalues.Append(", ");
 };
_sbfields.Append("[").Append(_field).Append("]");
_sbvalues.Append("?");
_args.Add(_value);
 }
};
// For data {titulo: "a", texto: "b"} and table msgs this gives INSERT INTO [msgs] ([titulo],
// [texto]) VALUES (?, ?) with args [a, b]; values are bound, while names are only bracketed.
_sql1.Append(_sbfields.ToString()).Append(") VALUES (").Append(_sbvalues.ToString()).Append(")");
_db.ExecNonQuery2(_sql1.ToString(),_args);
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// The insert error message is shown to the user and logged, and 0 stands for no row inserted.
funcoes._showtoast(_ba,anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("725231399",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
return 0;
 };
// After an insert the table's sequence is the new row's id.
try {
// A zero here can also mean the row was inserted but the table has no sequence row.
return _getlastsequence(_ba,_db,_table);
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("725231405",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
return 0;
 }
}
}
