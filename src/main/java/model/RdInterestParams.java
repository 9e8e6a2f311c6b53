package model;

import app.misc.CalendarDate;

/**
 * A recurring deposit of amount a month at interestRate percent a year, from startDate to
 * endDate.
 */
public final class RdInterestParams {
    public float amount;
    public float interestRate;
    public CalendarDate startDate;
    public CalendarDate endDate;

    public RdInterestParams(float amount, float interestRate, CalendarDate startDate, CalendarDate endDate) {
        this.amount = amount;
        this.interestRate = interestRate;
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
