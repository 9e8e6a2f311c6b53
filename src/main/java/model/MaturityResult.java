package model;

import app.misc.CalendarDate;

/**
 * What an account pays: invested in, maturityAmount out, the day it closes and the day it
 * matures.
 */
public final class MaturityResult {
    public float invested;
    public float maturityAmount;
    public CalendarDate closingDate;
    public CalendarDate maturityDate;

    public MaturityResult(float invested, float maturityAmount, CalendarDate closingDate, CalendarDate maturityDate) {
        this.invested = invested;
        this.maturityAmount = maturityAmount;
        this.closingDate = closingDate;
        this.maturityDate = maturityDate;
    }
}
