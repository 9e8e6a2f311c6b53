package model;

import java.io.Serializable;
import java.util.Date;

/**
 * One financial year of a Sukanya Samriddhi account: that year's interest, the interest so far,
 * the closing balance, the year's start date, the deposits so far, the year's label and its
 * rate text. The last year of the schedule has last set.
 */
public final class InterestEntry implements Serializable {
    public float currentYearInterest;
    public float totalInterest;
    public float closingBalance;
    public Date date;
    public float amount;
    public String financialYear;
    public String interestRate;
    public boolean last;

    public InterestEntry(float currentYearInterest, float totalInterest, float closingBalance, Date date,
                         float amount, String financialYear, String interestRate) {
        this.currentYearInterest = currentYearInterest;
        this.totalInterest = totalInterest;
        this.closingBalance = closingBalance;
        this.date = date;
        this.amount = amount;
        this.financialYear = financialYear;
        this.interestRate = interestRate;
    }

    public final float getCurrentYearInterest() {
        return currentYearInterest;
    }

    public final float getTotalInterest() {
        return totalInterest;
    }

    public final float getClosingBalance() {
        return closingBalance;
    }

    public final Date getDate() {
        return date;
    }

    public final float getAmount() {
        return amount;
    }

    public final String getFinancialYear() {
        return financialYear;
    }

    public final String getInterestRate() {
        return interestRate;
    }

    public final boolean isMatured() {
        return last;
    }
}
