package app.data;

import java.util.Date;

/**
 * A row of the "interests" table: the rate of a scheme (SB, RD, 1TD..5TD, MIS, PPF, SSA, SCSS,
 * KVP, NSC, MSSC) from startDate to endDate, compounded compoundFrequency times a year.
 * The screens read the same values under other names; copyAliases fills those, and the
 * constructors and InterestDatabaseHelper call it after setting the fields.
 */
public final class InterestRecord {
    public String name;
    public Date startDate;
    public Date endDate;
    public float interest;
    public int compoundFrequency;

    /** interest under the screens' names. A rate of -1 marks a discontinued scheme. */
    public Float rate;
    public float interestRate;
    /** compoundFrequency under the screens' names. */
    public int frequency;
    public int compoundingFrequency;
    public int compoundingFactor;
    public int slab;
    public int years;
    public int value;
    /** startDate, the day the rate came into force. */
    public Date date;

    public InterestRecord() {
    }

    /** Rows given without a compounding count are compounded quarterly. */
    public InterestRecord(String name, Date startDate, Date endDate, float interest) {
        this(name, startDate, endDate, interest, 4);
    }

    public InterestRecord(String name, Date startDate, Date endDate, float interest, int compoundFrequency) {
        this.name = name;
        this.startDate = startDate;
        this.endDate = endDate;
        this.interest = interest;
        this.compoundFrequency = compoundFrequency;
        copyAliases();
    }

    public final InterestRecord copyAliases() {
        rate = interest;
        interestRate = interest;
        frequency = compoundFrequency;
        compoundingFrequency = compoundFrequency;
        compoundingFactor = compoundFrequency;
        slab = compoundFrequency;
        years = compoundFrequency;
        value = compoundFrequency;
        date = startDate;
        return this;
    }

    public final float getRate() {
        return interest;
    }

    public final int getTenure() {
        return compoundFrequency;
    }
}
