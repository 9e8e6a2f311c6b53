package app.misc;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import app.data.Product;

import model.DepositInput;
import model.RdInterestParams;

import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Interval;
import org.joda.time.LocalDate;
import org.joda.time.Months;

import schedule.TransactionSchedule;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Static helpers of the calculators: the dates people see ("dd-MMM-yyyy"; database columns use
 * DateUtils2's "yyyy-MM-dd"), month and day counts, the interest formulas and the interest per
 * financial year (April to March, labelled "2023-2024") of an account. Rates are percents a year.
 * Several callers use other names for one helper; each such name delegates in one line.
 */
public final class DateUtils {
    public static final String TAG = "PO_CALC_PRO";
    public static final String DISPLAY_FORMAT = "dd-MMM-yyyy";

    /** The messaging token last read from the preferences. */
    public static String gcmId = "";

    private DateUtils() {
    }

    // ---- Today and dates from parts ----

    /** Today at local midnight. */
    public static Date getCurrentDate() {
        Calendar c = Calendar.getInstance();
        return getDate(c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR));
    }

    public static Date now() { return getCurrentDate(); }

    public static Date today() { return getCurrentDate(); }

    public static Date currentDate() throws ParseException { return getCurrentDate(); }

    public static Date getToday() { return getCurrentDate(); }

    /** The given day at local midnight; month runs from 1 (January) to 12. */
    public static CalendarDate getDate(int day, int month, int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return new CalendarDate(c.getTimeInMillis());
    }

    public static CalendarDate createDate(int day, int month, int year) { return getDate(day, month, year); }

    public static CalendarDate makeDate(int day, int month, int year) { return getDate(day, month, year); }

    public static CalendarDate dateOf(int day, int month, int year) { return getDate(day, month, year); }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int currentYear() { return getCurrentYear(); }

    public static Calendar toCalendar(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }

    // ---- Display format ----

    public static String formatDate(Date date) {
        return DateUtils2.formatDateLong(date);
    }

    public static String format(Date date) { return formatDate(date); }

    public static Date parseDate(String text) throws ParseException {
        return new SimpleDateFormat(DISPLAY_FORMAT).parse(text);
    }

    public static Date parse(String text) throws ParseException { return parseDate(text); }

    /** Lets Joda-Time work in the device's time zone, as java.util dates do. */
    public static void ensureDateSettings() {
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(TimeZone.getDefault()));
    }

    /** Throws IllegalArgumentException when to comes before from. */
    public static void checkRange(Date from, Date to) {
        new Interval(from.getTime(), to.getTime());
    }

    // ---- Counting ----

    /** The local calendar day of a date (not LocalDate.fromDateFields: BaseDate.getYear is the full year). */
    private static LocalDate localDate(Date date) {
        Calendar c = toCalendar(date);
        return new LocalDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /** Whole calendar months from one date to another, counting the day of the month. */
    public static int monthsBetween(Date from, Date to) {
        return Months.monthsBetween(localDate(from), localDate(to)).getMonths();
    }

    public static int countMonths(Date from, Date to) { return monthsBetween(from, to); }

    public static int countMonthsExact(Date from, Date to) { return monthsBetween(from, to); }

    public static int totalMonthsBetween(Date from, Date to) { return monthsBetween(from, to); }

    public static int installmentsBetween(Date from, Date to) { return monthsBetween(from, to); }

    /** Calendar days from one date to another (negative when to comes first); time of day is ignored. */
    public static int daysBetween(Date from, Date to) {
        return Days.daysBetween(localDate(from), localDate(to)).getDays();
    }

    // ---- Interest ----

    /** Simple interest: principal * rate% * years. */
    public static float simpleInterest(float principal, float rate, float years) {
        return principal * rate * years / 100.0F;
    }

    public static float interestIncrement(float principal, float rate, float years) { return simpleInterest(principal, rate, years); }

    public static float interestForYears(float principal, float rate, float years) { return simpleInterest(principal, rate, years); }

    public static float periodInterest(float principal, float rate, float years) { return simpleInterest(principal, rate, years); }

    public static float computeInterest(float principal, float rate, float years) { return simpleInterest(principal, rate, years); }

    /** Value of principal after years, compounded timesPerYear times a year. */
    public static float compoundValue(float principal, float rate, float timesPerYear, float years) {
        return (float) (principal * Math.pow(1.0 + rate / (100.0 * timesPerYear), timesPerYear * years));
    }

    /** RD and TD order: (principal, rate, times a year, years). */
    public static float compoundAmount(float principal, float rate, int timesPerYear, int years) { return compoundValue(principal, rate, timesPerYear, years); }

    /** NSC order: (principal, rate, years, times a year as a float). */
    public static float compoundAmount(float principal, float rate, int years, float timesPerYear) { return compoundValue(principal, rate, timesPerYear, years); }

    public static float computeAmount(float principal, float rate, int timesPerYear, int years) { return compoundValue(principal, rate, timesPerYear, years); }

    /** MSSC: (principal, rate, times a year, years). */
    public static float maturityAmount(float principal, float rate, int timesPerYear, float years) { return compoundValue(principal, rate, timesPerYear, years); }

    /** KVP: compounded yearly over a possibly fractional number of years. */
    public static float maturityAmount(float principal, float rate, float years) { return compoundValue(principal, rate, 1, years); }

    /** NSC: (principal, rate, years, times a year). */
    public static float computeMaturity(float principal, float rate, float years, float timesPerYear) { return compoundValue(principal, rate, timesPerYear, years); }

    public static float nscAmount(float principal, float rate, int years, int timesPerYear) { return computeMaturity(principal, rate, years, timesPerYear); }

    /** Interest earned: compoundValue less the principal. */
    public static float compoundInterest(float principal, float rate, int timesPerYear, float years) {
        return compoundValue(principal, rate, timesPerYear, years) - principal;
    }

    public static float compoundInterest(float principal, float rate, float years) { return compoundInterest(principal, rate, 1, years); }

    /** One year's value of a time deposit (interest compounded quarterly). */
    public static float accrue(float principal, float rate) { return compoundValue(principal, rate, 4, 1); }

    /** Years for money to double at rate% compounded yearly. */
    public static float rateToYears(float rate) {
        return (float) (Math.log(2.0) / Math.log(1.0 + rate / 100.0));
    }

    /**
     * Recurring deposit: value after years of deposits monthly installments (paid at the start of
     * each month), compounded timesPerYear times a year. Installment k grows for 12*years-k+1
     * months.
     */
    public static float maturityAmount(float installment, float rate, int timesPerYear, int deposits, int years) {
        double total = 0.0;
        for (int k = 1; k <= deposits; k++) {
            total += installment * Math.pow(1.0 + rate / (100.0 * timesPerYear), timesPerYear * (12.0 * years - k + 1) / 12.0);
        }
        return (float) total;
    }

    public static float maturityValue(float installment, float rate, int timesPerYear, int deposits, int years) { return maturityAmount(installment, rate, timesPerYear, deposits, years); }

    public static float compoundAmount(float installment, float rate, int timesPerYear, int deposits, int years) { return maturityAmount(installment, rate, timesPerYear, deposits, years); }

    /** A monthly amount paid into a five-year recurring deposit. */
    public static float computeFutureValue(float installment, float rate, int timesPerYear) { return maturityAmount(installment, rate, timesPerYear, 60, 5); }

    /** PPF: yearly deposits at the start of each year, compounded yearly, over whole years. */
    public static float annualDepositAmount(float deposit, float rate, int years) {
        double i = rate / 100.0;
        return (float) (deposit * (Math.pow(1.0 + i, years) - 1.0) / i * (1.0 + i));
    }

    public static float ppfMaturity(float deposit, float rate, int years) { return annualDepositAmount(deposit, rate, years); }

    /** MIS monthly payout. */
    public static float monthlyInterest(float principal, float rate) {
        return principal * rate / 1200.0F;
    }

    public static float monthlyPayout(float principal, float rate) { return monthlyInterest(principal, rate); }

    public static float computeSeries(float principal, float rate) { return monthlyInterest(principal, rate); }

    /** SCSS quarterly payout. */
    public static float quarterlyPayable(float principal, float rate) {
        return principal * rate / 400.0F;
    }

    // ---- Interest per financial year of an account ----

    /** The year in which a date's financial year (April to March) begins. */
    public static int financialYearStart(Date date) {
        Calendar c = toCalendar(date);
        return c.get(Calendar.MONTH) >= Calendar.APRIL ? c.get(Calendar.YEAR) : c.get(Calendar.YEAR) - 1;
    }

    /**
     * Books amount, earned evenly from from (inclusive) to to (exclusive), on the financial years
     * it spans, in proportion to the days of each.
     */
    private static void spread(HashMap<String, Product> rows, Date from, Date to, double amount) {
        int total = daysBetween(from, to);
        Date cursor = from;
        while (total > 0 && cursor.before(to)) {
            int startYear = financialYearStart(cursor);
            Date end = getDate(1, 4, startYear + 1);
            if (to.before(end)) {
                end = to;
            }
            int days = daysBetween(cursor, end);
            String label = startYear + "-" + (startYear + 1);
            Product row = rows.get(label);
            if (row == null) {
                row = new Product(startYear, label, 0, 0.0F);
                rows.put(label, row);
            }
            row.quantity += days;
            row.weight += (float) (amount * days / total);
            cursor = end;
        }
    }

    /** The interest of each year of the deposit (year k runs from anniversary k to k+1), per financial year. */
    private static HashMap<String, Product> yearlySchedule(Date start, float[] interestPerYear) {
        HashMap<String, Product> rows = new HashMap<>();
        Calendar from = toCalendar(start);
        for (float interest : interestPerYear) {
            Date yearStart = from.getTime();
            from.add(Calendar.YEAR, 1);
            spread(rows, yearStart, from.getTime(), interest);
        }
        return rows;
    }

    private static float[] sameEachYear(float interest, int years) {
        float[] perYear = new float[years];
        Arrays.fill(perYear, interest);
        return perYear;
    }

    /** RD of amount a month from startDate to endDate; its interest is earned month by month. */
    public static HashMap<String, Product> getRdProducts(RdInterestParams params) {
        HashMap<String, Product> rows = new HashMap<>();
        BaseDate from = new BaseDate(params.start);
        Map<BaseDate, Double> monthly = TransactionSchedule.buildMonthlyTransactions(params.amount, params.rate,
                from, new BaseDate(params.end), new ArrayList<String>());
        for (Map.Entry<BaseDate, Double> month : monthly.entrySet()) {
            spread(rows, month.getKey(), month.getKey().clone().addMonths(1), month.getValue());
        }
        return rows;
    }

    public static HashMap<String, Product> rdSchedule(RdInterestParams params) { return getRdProducts(params); }

    /** SCSS: the quarterly payout, four times a year. */
    public static HashMap<String, Product> getScssProducts(DepositInput input) {
        return yearlySchedule(input.start, sameEachYear(quarterlyPayable(input.amount, input.rate) * 4.0F, input.years));
    }

    public static HashMap<String, Product> scssSchedule(DepositInput input) { return getScssProducts(input); }

    /** MIS: the monthly payout, twelve times a year. */
    public static HashMap<String, Product> getMisProducts(DepositInput input) {
        return yearlySchedule(input.start, sameEachYear(monthlyInterest(input.amount, input.rate) * 12.0F, input.years));
    }

    public static HashMap<String, Product> misSchedule(DepositInput input) { return getMisProducts(input); }

    /** NSC: the interest is added to the balance, so each year earns on the last one's balance. */
    public static HashMap<String, Product> getNscProducts(DepositInput input) {
        float[] perYear = new float[input.years];
        float balance = input.amount;
        for (int year = 0; year < input.years; year++) {
            perYear[year] = compoundValue(balance, input.rate, input.compounding, 1.0F) - balance;
            balance += perYear[year];
        }
        return yearlySchedule(input.start, perYear);
    }

    public static HashMap<String, Product> nscSchedule(DepositInput input) { return getNscProducts(input); }

    /** TD: one year's compounded interest is paid out every year. */
    public static HashMap<String, Product> getTdProducts(DepositInput input) {
        float interest = compoundValue(input.amount, input.rate, input.compounding, 1.0F) - input.amount;
        return yearlySchedule(input.start, sameEachYear(interest, input.years));
    }

    public static HashMap<String, Product> tdSchedule(DepositInput input) { return getTdProducts(input); }

    // ---- Messages and logs ----

    public static String join(List<String> parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            text.append(part);
        }
        return text.toString().trim();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void setGcmId(String id) {
        gcmId = id;
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logDebug(String message) { log(message); }

    public static void debugLog(String message) { log(message); }

    public static void logAdStatus(String message) { log(message); }

    public static void logScheme(String message) { log(message); }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }

    public static void logDate(Date date) {
        log(formatDate(date));
    }
}
