package model;

import app.misc.CalendarDate;

/**
 * A deposit account as the maturity and tax helpers take it: amount at interestRate percent a
 * year, compounded compoundFrequency times a year, from startDate to maturityDate, a term of
 * years.
 */
public final class DepositInput {
    public float amount;
    public float interestRate;
    public CalendarDate startDate;
    public CalendarDate maturityDate;
    public int compoundFrequency;
    public int years;

    public DepositInput(float amount, float interestRate, CalendarDate startDate, CalendarDate maturityDate,
                        int compoundFrequency, int years) {
        this.amount = amount;
        this.interestRate = interestRate;
        this.startDate = startDate;
        this.maturityDate = maturityDate;
        this.compoundFrequency = compoundFrequency;
        this.years = years;
    }
}
