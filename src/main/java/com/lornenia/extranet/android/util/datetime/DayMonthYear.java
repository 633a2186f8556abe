/*
 * Holds a calendar date as separate day, month and year ints and can be passed between Android
 * components as a Parcelable. The month is zero-based as in Calendar, so parse subtracts one and
 * both string forms add one back.
 */
package com.lornenia.extranet.android.util.datetime;

import android.os.Parcel;
import android.os.Parcelable;

public class DayMonthYear implements Parcelable {

    private int day;
    private int month;
    private int year;

    /**
     * Android finds this static field by name when it rebuilds instances from a Parcel.
     */
    public static final Parcelable.Creator<DayMonthYear> CREATOR = new DayMonthYearCreator();

    public DayMonthYear() {

    }

    public DayMonthYear(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    /**
     * Reads day, month and year in the same order writeToParcel writes them, so the two methods
     * must change together.
     */
    protected DayMonthYear(Parcel in) {
        this.day = in.readInt();
        this.month = in.readInt();
        this.year = in.readInt();
    }

    /**
     * Expects year, month and day parts separated by dashes: parts year, 03, 07 give day 7 and
     * month index 2. Fewer than three parts or non-numeric text throws.
     */
    public static DayMonthYear parse(String date) {
        String[] splitDate = date.split("-");

        return new DayMonthYear(Integer.valueOf(splitDate[2]), Integer.valueOf(splitDate[1]) - 1, Integer.valueOf(splitDate[0]));
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * Zero-pads the day and month: month index 2 and day 7 give year-03-07.
     */
    public String toIsoDateString() {
        int month = getMonth() + 1;
        int day = getDay();

        StringBuilder sbM = new StringBuilder();
        StringBuilder sbD = new StringBuilder();

        if (day < 10)
            sbD.append("0");

        if (month < 10)
            sbM.append("0");

        return getYear() + "-" + sbM.append(month) + "-" + sbD.append(day);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        int month = getMonth() + 1;
        int day = getDay();

        // Nothing is padded here, so the same values give 7-3-year.
        return day + "-" + month + "-" + getYear();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.day);
        dest.writeInt(this.month);
        dest.writeInt(this.year);
    }
}
