package schedule;

import app.misc.BaseDate;
import app.misc.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The month-by-month interest of a recurring deposit compounded quarterly, as the post office
 * counts it: each month's balance grows by (1 + rate/400)^(1/3), so the months add up to
 * DateUtils.maturityAmount(installment, rate, 4, months, years) less the deposits.
 */
public final class TransactionSchedule {

    private TransactionSchedule() {
    }

    /**
     * One entry per month from from (inclusive) to to (exclusive), keyed by the month's first day
     * and holding the interest earned in it, an installment being paid at the start of each month.
     * keysOut gets the financial year (BaseDate.getFinancialYear) of the months, in order, once each.
     */
    public static HashMap<BaseDate, Double> buildMonthlyTransactions(float installment, float rate, BaseDate from,
                                                                     BaseDate to, ArrayList<String> keysOut) {
        HashMap<BaseDate, Double> interestByMonth = new LinkedHashMap<>();
        double monthlyGrowth = Math.pow(1.0 + rate / 400.0, 1.0 / 3.0) - 1.0;
        int months = DateUtils.monthsBetween(from, to);
        double balance = 0.0;
        for (int month = 0; month < months; month++) {
            BaseDate monthStart = from.clone();
            monthStart.addMonths(month);
            balance += installment;
            double interest = balance * monthlyGrowth;
            balance += interest;
            interestByMonth.put(monthStart, interest);
            String key = monthStart.getFinancialYear();
            if (!keysOut.contains(key)) {
                keysOut.add(key);
            }
        }
        return interestByMonth;
    }
}
