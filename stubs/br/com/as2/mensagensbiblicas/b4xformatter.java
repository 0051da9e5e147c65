package br.com.as2.mensagensbiblicas;

import anywheresoftware.b4a.BA;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * Stand-in for the B4XFormatter library class: numbers formatted by the format whose range holds
 * them (the last added wins), else by the default format.
 */
public class b4xformatter {
    public double _min_value = -Double.MAX_VALUE;
    public double _max_value = Double.MAX_VALUE;
    private _b4xformatdata defaultFormat;
    private final ArrayList<Object[]> ranges = new ArrayList<Object[]>();

    /**
     * Holds only these fields. The library's format data also has others, such as MinimumIntegers,
     * the padding characters and RemoveMinusSign, which this class neither holds nor applies when
     * formatting.
     */
    public static class _b4xformatdata {
        public int MaximumFractions = 2;
        public int MinimumFractions = 0;
        public int TextColor = 0xFF000000;
        public String GroupingCharacter = ",";
        public String DecimalPoint = ".";
        public String Prefix = "";
        public String Postfix = "";
    }

    public String _initialize(BA ba) {
        defaultFormat = new _b4xformatdata();
        return "";
    }

    public _b4xformatdata _newformatdata() {
        return new _b4xformatdata();
    }

    public _b4xformatdata _getdefaultformat() {
        return defaultFormat;
    }

    public _b4xformatdata _copyformatdata(_b4xformatdata d) {
        _b4xformatdata c = new _b4xformatdata();
        c.MaximumFractions = d.MaximumFractions;
        c.MinimumFractions = d.MinimumFractions;
        c.TextColor = d.TextColor;
        c.GroupingCharacter = d.GroupingCharacter;
        c.DecimalPoint = d.DecimalPoint;
        c.Prefix = d.Prefix;
        c.Postfix = d.Postfix;
        return c;
    }

    /** The format applies from min to max; the edges belong to it when includeEdges is set. */
    public String _addformatdata(_b4xformatdata d, double min, double max, boolean includeEdges) {
        ranges.add(new Object[] {d, min, max, includeEdges});
        return "";
    }

    public _b4xformatdata _getformatdata(double number) {
        for (int i = ranges.size() - 1; i >= 0; i--) {
            Object[] r = ranges.get(i);
            double min = (Double) r[1], max = (Double) r[2];
            boolean edges = (Boolean) r[3];
            if ((number > min && number < max) || (edges && (number == min || number == max))) {
                return (_b4xformatdata) r[0];
            }
        }
        return defaultFormat;
    }

    public String _format(double number) {
        _b4xformatdata d = _getformatdata(number);
        BigDecimal v = new BigDecimal(Double.toString(number)).setScale(d.MaximumFractions, RoundingMode.HALF_UP);
        String plain = v.abs().toPlainString();
        String whole = plain, fraction = "";
        int dot = plain.indexOf('.');
        if (dot >= 0) {
            whole = plain.substring(0, dot);
            fraction = plain.substring(dot + 1);
        }
        while (fraction.length() > d.MinimumFractions && fraction.endsWith("0")) {
            fraction = fraction.substring(0, fraction.length() - 1);
        }
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < whole.length(); i++) {
            if (i > 0 && (whole.length() - i) % 3 == 0) grouped.append(d.GroupingCharacter);
            grouped.append(whole.charAt(i));
        }
        String sign = v.signum() < 0 ? "-" : "";
        return d.Prefix + sign + grouped + (fraction.length() > 0 ? d.DecimalPoint + fraction : "") + d.Postfix;
    }
}
