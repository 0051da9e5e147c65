package de.amberhome.locale;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * Stand-in for AmberHome's AHLocale library AHNumeric: parses numbers written with the Brazilian
 * Portuguese conventions ("59,90" is 59.9, "1.234,56" is 1234.56).
 */
public class AHNumeric {
    private NumberFormat format;

    public void Initialize() {
        format = NumberFormat.getNumberInstance(new Locale("pt", "BR"));
    }

    /** The number as a Double; throws when the text does not start with a number. */
    public Object Parse(String text) throws ParseException {
        return format.parse(text.trim()).doubleValue();
    }
}
