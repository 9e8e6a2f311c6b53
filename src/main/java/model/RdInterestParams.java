package model;

import app.misc.CalendarDate;

/**
 * A recurring deposit of amount a month at rate percent a year, from start to end.
 */
public final class RdInterestParams {
    public float amount;
    public Float rate;
    public CalendarDate start;
    public CalendarDate end;

    public RdInterestParams(float amount, Float rate, CalendarDate start, CalendarDate end) {
        this.amount = amount;
        this.rate = rate;
        this.start = start;
        this.end = end;
    }
}
