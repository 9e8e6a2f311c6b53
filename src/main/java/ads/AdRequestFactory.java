package ads;

import android.widget.TextView;

import app.ads.model.TaskDispatcher;
import app.misc.DateUtils2;

import java.util.Calendar;

/**
 * Static helpers that the screens share: the ad request builder (TaskDispatcher kind 11) and the
 * date fields, which show their date as dd-MMM-yyyy.
 */
public final class AdRequestFactory {

    private AdRequestFactory() {
    }

    /** The ad request builder of the given kind; the screens always ask for 11. */
    public static TaskDispatcher create(int kind) {
        return new TaskDispatcher(kind);
    }

    public static TaskDispatcher createDispatcher(int kind) {
        return create(kind);
    }

    public static TaskDispatcher newRequestBuilder(int kind) {
        return create(kind);
    }

    public static TaskDispatcher newAdRequestBuilder(int kind) {
        return create(kind);
    }

    /** Writes the calendar's date into the field as dd-MMM-yyyy. */
    public static void setDateText(Calendar calendar, TextView dateView) {
        dateView.setText(DateUtils2.formatDateLong(calendar.getTime()));
    }

    public static void setCalendarText(Calendar calendar, TextView dateView) {
        setDateText(calendar, dateView);
    }

    public static void bindDate(Calendar calendar, TextView dateView) {
        setDateText(calendar, dateView);
    }

    /** (a - b) * c + d: with (end, start, t, start) this is the linear step from start to end. */
    public static float interpolate(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }
}
