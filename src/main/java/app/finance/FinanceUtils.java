package app.finance;

import app.misc.BaseDate;

import schedule.TransactionSchedule;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The recurring-deposit schedule under the names the dashboard uses. calculateInterest works at
 * the rate of the last schedule built.
 */
public final class FinanceUtils {
    public static float rate;

    private FinanceUtils() {
    }

    public static HashMap calculateAsHashMap(float installment, float rate, BaseDate from, BaseDate to, ArrayList keysOut) {
        FinanceUtils.rate = rate;
        return TransactionSchedule.buildMonthlyTransactions(installment, rate, from, to, keysOut);
    }

    /** Interest on balance over the months, compounded quarterly at the last schedule's rate. */
    public static float calculateInterest(int balance, int months) {
        return (float) (balance * (Math.pow(1.0 + rate / 400.0, months / 3.0) - 1.0));
    }
}
