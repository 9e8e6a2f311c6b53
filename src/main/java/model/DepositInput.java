package model;

import app.misc.CalendarDate;

/**
 * A deposit account as the maturity and tax helpers take it: amount at rate percent a year,
 * compounded compounding times a year, from start to end, a term of years.
 */
public final class DepositInput {
    public float amount;
    public Float rate;
    public CalendarDate start;
    public CalendarDate end;
    public int compounding;
    public int years;

    public DepositInput(float amount, Float rate, CalendarDate start, CalendarDate end, int compounding, int years) {
        this.amount = amount;
        this.rate = rate;
        this.start = start;
        this.end = end;
        this.compounding = compounding;
        this.years = years;
    }
}
