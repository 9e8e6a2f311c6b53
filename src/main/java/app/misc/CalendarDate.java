package app.misc;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date custom Class che affianca la classe Date.
 * @see Date
 */

@SuppressWarnings("WeakerAccess")
final public class CalendarDate extends BaseDate {

    /**
     * CalendarDate
     * Metodo Costruttore
     * @see BaseDate
     * @see BaseDate#BaseDate(long)
     */
    public CalendarDate() {
        super();
    }

    /**
     * CalendarDate
     * @param date è una variabile di tipo long.
     * Metodo Costruttore
     */
    public CalendarDate(long date) {
        super(date);
    }

    /**
     * Parses "yyyy-MM-dd" in the default time zone, so the value is local midnight of that day.
     * Any parse failure leaves the constructor unchecked through rethrow.
     */
    public CalendarDate(String date) {
        super();
        try {
            final SimpleDateFormat ISO8601 = new SimpleDateFormat("yyyy-MM-dd");
            this.setTime(ISO8601.parse(date).getTime());
        }catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    // Il secondo parametro non viene usato: il formato è sempre dd-MMM-yyyy.
    public CalendarDate(String date, String format) throws ParseException {
        // The month is the default locale's short month name, so the text only parses when it is
        // written in that locale.
        final SimpleDateFormat longFormat = new SimpleDateFormat("dd-MMM-yyyy");
        final Date parsedDate = longFormat.parse(date);
        this.setTime(parsedDate.getTime());
    }

    /**
     * CalendarDate
     * @param date è una variabile di tipo CalenderDate.
     * Metodo Costruttore
     */
    public CalendarDate(CalendarDate date) {
        // Copies only the millisecond value, so later changes to date do not reach this object. A
        // null date throws NullPointerException.
        super();
        this.setTime(date.getTime());
    }

    /**
     * addYears
     * @param numYears è una variabile di tipo intera.
     * @return un nuovo oggetto BaseDate con la stessa data.
     * Aggiunge numYears anni a questa data, come BaseDate#addYears.
     */
    @Override
    public final BaseDate addYears(final int numYears) {
        return super.addYears(numYears);
    }

    /**
     * plusYearsAsDate
     * @param numYears è una variabile di tipo intera.
     * @return la data con i nuovi anni imposti.
     * Metodo per l'aggiunta degli anni nella data.
     * @see Calendar
     */
    public final CalendarDate plusYearsAsDate(final int numYears) {
        // Works on a new Calendar in the default zone and leaves this date unchanged. Calendar.add
        // clamps the day, so Feb 29 plus one year gives Feb 28.
        Calendar c = Calendar.getInstance();
        c.setTime(this);
        c.add(Calendar.YEAR, numYears);
        return new CalendarDate(c.getTimeInMillis());
    }

    /**
     * formatWith
     * @param format è una variabile di tipo stringa.
     * @return la stringa.
     * Metodo per la formattazione di una stringa
     * @see SimpleDateFormat
     */
    public final String formatWith(String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(this);
    }

    @Override
    public final String toString() {
        // Drops the time of day; the output parses back through the String constructor.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(this);
    }

    // Rilancia l'eccezione senza doverla dichiarare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The method never returns normally; the return type only lets callers write "throw
        // rethrow(ex)".
        throw (T) thrown;
    }

}
