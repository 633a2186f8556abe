/*
 * Converts between text dates, Calendar values and the DayMonthYear holder, and computes relative
 * dates and ranges from the current clock. Most string methods go through the private parseDate,
 * which builds a new SimpleDateFormat on each call and returns null when the text does not match
 * the pattern. Formatting uses the default locale and time zone. DayMonthYear months follow
 * Calendar's zero-based numbering, so values from today, getDateRangeForPeriod and the year
 * offsets can be passed straight to isAfter and isBefore, while text output adds one.
 */
package com.lornenia.extranet.android.util.datetime;

import android.support.v4.util.Pair;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Utility class for date/time functions.
 */
public class DateUtils {

    /**
     * Divides a count of seconds by 3600 and keeps the fraction: 5400 gives 1.5.
     */
    public static double toHours(int time) {
        return time / (60.0 * 60.0);
    }

    public static int daysBetween(String fromDate, String toDate) {
        Date first = parseDate(fromDate, "yyyy-MM-dd");
        Date second = parseDate(toDate, "yyyy-MM-dd");

        // Taking the absolute difference makes argument order irrelevant. Rounding to whole days
        // absorbs 23- or 25-hour days around daylight-saving changes: a 25-hour gap gives 1.04,
        // which rounds to 1.
        return (int) Math.round(Math.abs(first.getTime() - second.getTime()) / (1000.0 * 60 * 60 * 24));
    }

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * Parses the holder's toString form (unpadded day-month-year with a one-based month) using the
     * caller's pattern, so from must accept that layout. The output is always zero-padded
     * dd-MM-yyyy.
     */
    public static String formatDate(DayMonthYear date, String from) {
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        dateFormat.setTimeZone(TimeZone.getDefault());

        return dateFormat.format(parseDate(date.toString(), from));
    }

    /**
     * The time zone set here affects only the output; parseDate chooses the zone used for reading.
     */
    public static String formatWithPattern(String date, String from, String to) {
        DateFormat dateFormat = new SimpleDateFormat(to, Locale.getDefault());
        dateFormat.setTimeZone(TimeZone.getDefault());

        return dateFormat.format(parseDate(date, from));
    }

    public static boolean isAfter(DayMonthYear dateIn, DayMonthYear dateOut) {
        Calendar in = Calendar.getInstance();
        // Calendar.set takes the zero-based month stored in DayMonthYear unchanged. Zeroing the
        // time here and the milliseconds next means only the calendar day is compared.
        in.set(dateIn.getYear(), dateIn.getMonth(), dateIn.getDay(), 0, 0, 0);
        in.set(Calendar.MILLISECOND, 0);

        Calendar out = Calendar.getInstance();
        out.set(dateOut.getYear(), dateOut.getMonth(), dateOut.getDay(), 0, 0, 0);
        out.set(Calendar.MILLISECOND, 0);

        // The test is strictly later, so the same day on both sides gives false, as it does in
        // isBefore.
        return in.after(out);
    }

    public static Pair<DayMonthYear, DayMonthYear> getDateRangeForPeriod(int period) {
        DayMonthYear fromDate;
        DayMonthYear toDate;
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());

        fromDate = new DayMonthYear();
        toDate = new DayMonthYear();

        // Period 1 is yesterday alone, 2 is the seven days ending yesterday, 3 is the thirty days
        // ending yesterday, and 4 is the whole previous calendar month. Any other value returns
        // both holders with every field left at zero.
        switch (period) {
            case 1:
                cal.add(Calendar.DAY_OF_YEAR, -1);

                fromDate.setMonth(cal.get(Calendar.MONTH));
                fromDate.setYear(cal.get(Calendar.YEAR));
                fromDate.setDay(cal.get(Calendar.DAY_OF_MONTH));

                toDate.setMonth(cal.get(Calendar.MONTH));
                toDate.setYear(cal.get(Calendar.YEAR));
                toDate.setDay(cal.get(Calendar.DAY_OF_MONTH));
                break;
            case 2:
                cal.add(Calendar.DAY_OF_YEAR, -1);

                toDate.setMonth(cal.get(Calendar.MONTH));
                toDate.setYear(cal.get(Calendar.YEAR));
                toDate.setDay(cal.get(Calendar.DAY_OF_MONTH));

                // Going six more days back gives an inclusive range of seven days: yesterday plus
                // the six before it.
                cal.add(Calendar.DAY_OF_YEAR, -6);

                fromDate.setMonth(cal.get(Calendar.MONTH));
                fromDate.setYear(cal.get(Calendar.YEAR));
                fromDate.setDay(cal.get(Calendar.DAY_OF_MONTH));
                break;
            case 3:
                cal.add(Calendar.DAY_OF_YEAR, -1);

                toDate.setMonth(cal.get(Calendar.MONTH));
                toDate.setYear(cal.get(Calendar.YEAR));
                toDate.setDay(cal.get(Calendar.DAY_OF_MONTH));

                // Going twenty-nine more days back gives thirty days, counting yesterday.
                cal.add(Calendar.DAY_OF_YEAR, -29);

                fromDate.setMonth(cal.get(Calendar.MONTH));
                fromDate.setYear(cal.get(Calendar.YEAR));
                fromDate.setDay(cal.get(Calendar.DAY_OF_MONTH));
                break;
            case 4:
                // Stepping back a month may clamp the day of month, but only the year and month
                // are read here.
                cal.add(Calendar.MONTH, -1);

                int foundYear = cal.get(Calendar.YEAR);
                int foundMonth = cal.get(Calendar.MONTH);

                fromDate.setMonth(foundMonth);
                fromDate.setYear(foundYear);
                fromDate.setDay(1);

                toDate.setMonth(foundMonth);
                toDate.setYear(foundYear);
                // getActualMaximum gives the length of that month, for example 28 or 29 for
                // February and 31 for December.
                toDate.setDay(cal.getActualMaximum(Calendar.DAY_OF_MONTH));
                break;
        }

        return new Pair<>(fromDate, toDate);
    }

    public static DayMonthYear today() {
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());

        int foundYear = cal.get(Calendar.YEAR);
        int foundMonth = cal.get(Calendar.MONTH);
        int foundDay = cal.get(Calendar.DAY_OF_MONTH);

        // The month is Calendar's zero-based value.
        return new DayMonthYear(foundDay, foundMonth, foundYear);
    }

    public static String toDisplayDate(String requestedDate, String fromPattern) {
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        dateFormat.setTimeZone(TimeZone.getDefault());

        return dateFormat.format(parseDate(requestedDate, fromPattern));
    }

    public static boolean isBefore(DayMonthYear dateIn, DayMonthYear dateOut) {
        Calendar in = Calendar.getInstance();
        in.set(dateIn.getYear(), dateIn.getMonth(), dateIn.getDay(), 0, 0, 0);
        in.set(Calendar.MILLISECOND, 0);

        Calendar out = Calendar.getInstance();
        out.set(dateOut.getYear(), dateOut.getMonth(), dateOut.getDay(), 0, 0, 0);
        out.set(Calendar.MILLISECOND, 0);

        return in.before(out);
    }

    public static DayMonthYear oneYearAgo() {
        Calendar lastYear = Calendar.getInstance(TimeZone.getDefault());
        // Going back a year from February 29 lands on February 28, because Calendar clamps the
        // day.
        lastYear.add(Calendar.YEAR, -1);

        return new DayMonthYear(lastYear.get(Calendar.DAY_OF_MONTH), lastYear.get(Calendar.MONTH),
                lastYear.get(Calendar.YEAR));
    }

    /**
     * Unlike parseDate, this always parses in the default zone, even for the UTC timestamp
     * pattern. A day below ten gets a leading zero, and the month is the full name in the default
     * locale: day 5 gives "05-", then the month name, a dash and the year. A parse failure leaves
     * the result as the empty string.
     */
    public static String toLongMonthDate(String dateTime, String format) {
        Calendar calItem = Calendar.getInstance();
        SimpleDateFormat parser = new SimpleDateFormat(format, Locale.getDefault());
        String toReturn = "";

        try {
            calItem.setTime(parser.parse(dateTime));
            toReturn += calItem.get(Calendar.DAY_OF_MONTH) < 10 ? "0" : "";
            toReturn += calItem.get(Calendar.DAY_OF_MONTH);
            toReturn += "-" + calItem.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + "-" +
                    calItem.get(Calendar.YEAR);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return toReturn;
    }

    public static DayMonthYear oneYearAhead() {
        Calendar nextYear = Calendar.getInstance(TimeZone.getDefault());
        nextYear.add(Calendar.YEAR, +1);

        return new DayMonthYear(nextYear.get(Calendar.DAY_OF_MONTH), nextYear.get(Calendar.MONTH),
                nextYear.get(Calendar.YEAR));
    }

    public static String toShortMonthDate(String dateTime, String fromPattern) {
        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        dateFormat.setTimeZone(TimeZone.getDefault());

        return dateFormat.format(parseDate(dateTime, fromPattern));
    }

    public static Pair<String, String> splitShortMonthDate(String requestedDate, String fromPattern) {
        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        dateFormat.setTimeZone(TimeZone.getDefault());

        // The year part is dropped; the pair holds the two-digit day and the abbreviated month
        // name.
        String[] splitDate = dateFormat.format(parseDate(requestedDate, fromPattern)).split("-");

        return new Pair<>(splitDate[0], splitDate[1]);
    }

    public static DayMonthYear twoYearsAhead() {
        Calendar twoYearsAhead = Calendar.getInstance(TimeZone.getDefault());
        twoYearsAhead.add(Calendar.YEAR, +2);

        return new DayMonthYear(twoYearsAhead.get(Calendar.DAY_OF_MONTH), twoYearsAhead.get(Calendar.MONTH),
                twoYearsAhead.get(Calendar.YEAR));
    }

    /**
     * Counts the months from the current one through December of next year, both inclusive.
     * yearDiff is always 1, so a current month index of 4 gives 12 + 11 - 4 + 1 = 20. Results run
     * from 13 in December to 24 in January.
     */
    public static int monthsUntilEndOfNextYear() {
        /* initialize Calendar objects to dates we want */
        Calendar from = Calendar.getInstance();  // from today
        Calendar to = Calendar.getInstance();
        to.add(Calendar.YEAR, 1);
        to.set(Calendar.MONTH, 11);   // December next year

        int yearDiff = to.get(Calendar.YEAR) - from.get(Calendar.YEAR);

        return (yearDiff * 12 + to.get(Calendar.MONTH)) - from.get(Calendar.MONTH) + 1;
    }

    /**
     * Returns a date from its string representation.
     *
     * @param requestedDate the date in string format
     * @param fromPattern   the pattern to interpret the date
     * @return a Date object representing our date
     */
    private static Date parseDate(String requestedDate, String fromPattern) {
        // Stays null and is returned as null when parsing fails; the stack trace is printed and no
        // exception reaches the caller.
        Date toReturn = null;
        DateFormat parser = new SimpleDateFormat(fromPattern, Locale.getDefault());

        // timestamps in this pattern are read as UTC
        if (fromPattern.equals("yyyy-MM-dd hh:mm:ss")) {
            parser.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        try {
            toReturn = parser.parse(requestedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return toReturn;
    }

}
