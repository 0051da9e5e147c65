package anywheresoftware.b4a.keywords;

/** Stand-in for the B4A runtime's Regex keywords over java.util.regex. */
public class Regex {
    public static String[] Split(String pattern, String text) {
        return text.split(pattern);
    }

    public static String Replace(String pattern, String text, String replacement) {
        return text.replaceAll(pattern, replacement);
    }
}
