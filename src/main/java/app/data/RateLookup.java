package app.data;

import java.util.Date;

/**
 * A row of the "kvp_interests" table: from startDate to endDate, 1000 invested at interestRate
 * (compounded compoundFrequency times a year) is worth actualInterest after time years; the
 * doubled row gives the maturity term. KVP reads time as years and actualInterest as factor;
 * copyAliases fills those, and the constructor and InterestDatabaseHelper call it.
 */
public final class RateLookup {
    public Date startDate;
    public Date endDate;
    public float interestRate;
    public float time;
    public float actualInterest;
    public int compoundFrequency;
    public boolean doubled;

    public Float years;
    public Float factor;

    public RateLookup() {
    }

    public RateLookup(Date startDate, Date endDate, float interestRate, float time, float actualInterest,
                      int compoundFrequency, boolean doubled) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.interestRate = interestRate;
        this.time = time;
        this.actualInterest = actualInterest;
        this.compoundFrequency = compoundFrequency;
        this.doubled = doubled;
        copyAliases();
    }

    public final RateLookup copyAliases() {
        years = time;
        factor = actualInterest;
        return this;
    }
}
