/*
 * Fills two labels with the day's Psalm for the audio page. It reaches the main page through
 * b4xpages with main's process BA, so the main page must already exist and _arq_audio_dia must
 * already hold the chapter number when this runs.
 */
package br.com.as2.mensagensbiblicas;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.sql.SQL;

/** Receiver module of the app; the audio page runs its sub LoadAudioSalmo with CallSubDelayed3. */
public class receiverjobs {

    public static Class<?> getObject() {
        return receiverjobs.class;
    }

    /**
     * Fills the labels with the text and title of the day's Psalm: the chapter of Salmos (book 230)
     * whose number is the main page's _arq_audio_dia, read from the Bible database.
     */
    public static String _loadaudiosalmo(LabelWrapper _salmo, LabelWrapper _titulo) throws Exception {
        b4xmainpage _mp = b4xpages._mainpage(main.processBA);
        String _texto = "";
        SQL.ResultSetWrapper _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                _mp._sql.ExecQuery2("SELECT verse, text FROM verse WHERE book_number = ? AND chapter = ? ORDER BY verse",
                        new String[]{"230", BA.NumberToString(_mp._arq_audio_dia)}));
        while (_rs.NextRow()) {
            // Verses are joined in verse order with a single space between them and none before
            // the first. A chapter with no rows leaves the text empty, but the title still shows
            // the number.
            _texto = _texto + (_texto.length() > 0 ? " " : "") + _rs.GetString("text");
        }
        _rs.Close();
        _titulo.setText(BA.ObjectToCharSequence("Salmo " + BA.NumberToString(_mp._arq_audio_dia)));
        _salmo.setText(BA.ObjectToCharSequence(_texto));
        return "";
    }
}
