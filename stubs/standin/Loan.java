/*
 * Part of the stand-in for the app's server: a loan with its monthly repayment plan and the
 * repayments made on it. Money is kept in cents.
 */
package standin;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

class Loan {
    static final String EQUAL_PRINCIPAL = "1001";
    static final String EQUAL_INSTALMENT = "1002";

    String loanNo;
    Customer owner;
    long amount;
    int term;
    String method;
    String purpose;
    double yearRate;
    LocalDate loanDate;
    Customer.Card card;
    List<Period> periods = new ArrayList<>();
    List<Record> records = new ArrayList<>();

    static class Period {
        int n;
        LocalDate due;
        long principal;
        long interest;
        boolean paid;

        long penalty(LocalDate today, double dayRate) {
            if (paid || !due.isBefore(today)) {
                return 0;
            }
            return Math.round(principal * dayRate * ChronoUnit.DAYS.between(due, today));
        }

        boolean overdue(LocalDate today) {
            return !paid && due.isBefore(today);
        }

        /** "11" paid, "20" overdue, "10" to pay. */
        String status(LocalDate today) {
            return paid ? "11" : overdue(today) ? "20" : "10";
        }
    }

    static class Record {
        long amount;
        String date;
        String time;
    }

    /** Monthly plan from the loan date: equal principal, or equal instalments (method 1002). */
    static List<Period> plan(long amount, int term, String method, double yearRate, LocalDate start) {
        double r = yearRate / 12;
        long instalment = 0;
        if (EQUAL_INSTALMENT.equals(method)) {
            double f = Math.pow(1 + r, term);
            instalment = r == 0 ? amount / term : Math.round(amount * r * f / (f - 1));
        }
        List<Period> list = new ArrayList<>();
        long rest = amount;
        // Dues are counted back from today, so the n-th period of a loan backdated n months falls
        // due today even when the loan day is past the end of a shorter month.
        LocalDate today = LocalDate.now();
        for (int i = 1; i <= term; i++) {
            Period p = new Period();
            p.n = i;
            p.due = today.plusMonths(i - ChronoUnit.MONTHS.between(start, today));
            p.interest = Math.round(rest * r);
            if (i == term) {
                p.principal = rest;
            } else if (EQUAL_INSTALMENT.equals(method)) {
                p.principal = Math.max(0, Math.min(rest, instalment - p.interest));
            } else {
                p.principal = amount / term;
            }
            rest -= p.principal;
            list.add(p);
        }
        return list;
    }

    /** The first unpaid period that is not yet overdue. */
    Period current(LocalDate today) {
        for (Period p : periods) {
            if (!p.paid && !p.due.isBefore(today)) {
                return p;
            }
        }
        return null;
    }

    List<Period> overdue(LocalDate today) {
        List<Period> list = new ArrayList<>();
        for (Period p : periods) {
            if (p.overdue(today)) {
                list.add(p);
            }
        }
        return list;
    }

    List<Period> unpaid() {
        List<Period> list = new ArrayList<>();
        for (Period p : periods) {
            if (!p.paid) {
                list.add(p);
            }
        }
        return list;
    }

    long unpaidPrincipal() {
        long sum = 0;
        for (Period p : unpaid()) {
            sum += p.principal;
        }
        return sum;
    }

    boolean settled() {
        return unpaid().isEmpty();
    }

    /** "10" repaying, "20" overdue, "11" settled. */
    String status(LocalDate today) {
        return settled() ? "11" : overdue(today).isEmpty() ? "10" : "20";
    }

    /**
     * The periods a repayment covers: "overdue" the overdue ones, "period" this period, "clear"
     * all that are unpaid. Empty when there is nothing to pay that way.
     */
    List<Period> pick(String way, LocalDate today) {
        List<Period> list = new ArrayList<>();
        if ("overdue".equals(way)) {
            list.addAll(overdue(today));
        } else if ("period".equals(way)) {
            Period p = current(today);
            if (p != null) {
                list.add(p);
            }
        } else if ("clear".equals(way)) {
            list.addAll(unpaid());
        }
        return list;
    }

    /**
     * Interest owed for the picked periods. Paying everything early ("clear") owes the interest
     * of the overdue periods and of this period only; later periods' interest is waived.
     */
    long interestOwed(List<Period> picked, String way, LocalDate today) {
        Period now = current(today);
        long sum = 0;
        for (Period p : picked) {
            if (!"clear".equals(way) || p.overdue(today) || p == now) {
                sum += p.interest;
            }
        }
        return sum;
    }
}
