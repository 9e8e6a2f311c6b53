/*
 * Turns the text of a date field back into a Date through DateUtils.parseDate, and each other name
 * delegates to parseDate.
 */
package app.calc.ui;

import android.widget.TextView;

import app.misc.DateUtils;

import java.text.ParseException;
import java.util.Date;

/**
 * Reads the date a date field shows ("dd-MMM-yyyy").
 */
public final class DateFieldParser {

    private DateFieldParser() {
    }

    public static Date parseDate(TextView field) throws ParseException {
        // Text not in the display format, including an empty field, throws ParseException to the
        // caller.
        return DateUtils.parseDate(field.getText().toString());
    }

    public static Date parse(TextView field) throws ParseException { return parseDate(field); }

    public static Date readDate(TextView field) throws ParseException { return parseDate(field); }

    public static Date parseField(TextView field) throws ParseException { return parseDate(field); }
}
