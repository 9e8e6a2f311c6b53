package app.misc;

import java.util.Calendar;
import java.util.Date;

public class BaseDate extends Date{
    /** The Constant ZERO. */
    public static final int ZERO = 0;

    public BaseDate() {
        super();
    }

    public BaseDate(long date) {
        super(date);
    }

    public BaseDate(Date date) {
        super();
        this.setTime (date.getTime());
    }

    /**
     * Add some days to the current date.
     *
     * @param days the days
     *
     * @return The current date so the sequence of function call can be Chained.
     */
    public final BaseDate addDays (final int days) {
        // Uses the default time zone.
        Calendar calendar = this.getCalendar();
        calendar.add (Calendar.DATE, days);
        this.setTime (calendar.getTimeInMillis());
        return this;
    }

    @Override
    public final BaseDate clone() {
        // Builds a new BaseDate from the milliseconds, so the copy is always a BaseDate, even when
        // called on a subclass.
        return new BaseDate(this.getTime());
    }

    /**
     * addYears
     * @param numYears è una variabile di tipo intera.
     * @return l'oggetto BaseDate.
     * Metodo per l'aggiunta degli anni nell'oggetto BaseDate.
     */
    public BaseDate addYears(final int numYears) {
        // Changes this date and also returns a separate BaseDate with the same time.
        Calendar c = this.getCalendar();
        c.setTime(this);
        c.add(Calendar.YEAR, numYears);

        this.setTime (c.getTimeInMillis());

        return new BaseDate(c.getTime());
    }

    /**
     * Like addYears: moves this date by the months and returns a separate copy.
     */
    public final BaseDate addMonths(final int numMonths) {
        Calendar c = this.getCalendar();
        c.add(Calendar.MONTH, numMonths);
        this.setTime (c.getTimeInMillis());
        return new BaseDate(c.getTime());
    }

    public final Calendar getCalendar(){
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis (getTime());
        return cal;
    }

    public final String getFinancialYear() {
        Calendar cal = this.getCalendar();

        int y = cal.get(Calendar.YEAR);
        int m = cal.get(Calendar.MONTH);

        // Calendar.MONTH counts from 0, so this gives 1 to 12.
        m+=1;

        // January to March belong to the year that began the calendar year before. Month 2 of 2024
        // gives "2023-2024", and month 4 gives "2024-2025".
        if (m >= 1 && m <= 3) y = y-1;

        return y + "-" + (y + 1);
    }
    public final int getYear(){
        Calendar cal = this.getCalendar();
        return cal.get(Calendar.YEAR);
    }
}
