/*
 * Static helpers that convert between Date and text in fixed patterns: yyyy-MM-dd, dd-MMM-yyyy and
 * yyyy-MM-dd HH:mm:ss. Each call builds its own SimpleDateFormat in the default locale and time
 * zone. Parse failures are rethrown unchanged as the checked ParseException without being
 * declared.
 */
package app.misc;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date custom Class che affianca la classe Date.
 * @see Date
 */

@SuppressWarnings("WeakerAccess")
abstract public class DateUtils2 extends Date {
    /** The Constant ZERO. */
    public static final int ZERO = 0;

    public static Date parseDate(String str) {
        try {
            final SimpleDateFormat ISO8601 = new SimpleDateFormat("yyyy-MM-dd");
            // Parsing is lenient by default, so a month 13 rolls into the next year, and text
            // after the date is ignored.
            return ISO8601.parse(str);
        }catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    public static String formatDate(Date dt) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(dt);
    }

    public static String formatDateLong(Date dt) {
        // MMM gives the month abbreviation in the default locale, so the output depends on the
        // device language.
        SimpleDateFormat longFormat = new SimpleDateFormat("dd-MMM-yyyy");
        return longFormat.format(dt);
    }

    public static Date parseDateTime(String str) {
        try {
            try {
                final SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                return datetimeFormat.parse(str);
            } catch (Exception ex) {
                // Riprova con il formato predefinito della locale.
                final SimpleDateFormat datetimeFormat = new SimpleDateFormat();
                // If this also fails, its ParseException is the one rethrown and the first failure
                // is dropped.
                return datetimeFormat.parse(str);
            }
        }catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    public static String formatDateTime(Date dt) {
        SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return datetimeFormat.format(dt);
    }

    // Rilancia l'eccezione senza doverla dichiarare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
