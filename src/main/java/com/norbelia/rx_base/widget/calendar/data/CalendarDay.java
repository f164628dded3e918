/*
 * Value type for dates in the calendar widgets. Factories build it from fields or from a Calendar,
 * converting Calendar's 0-based month to 1-based, and getDate and copyToYearOnly convert back.
 * isBefore, isAfter and isInRange all rest on one ordering by year, then month, then day. equals
 * and hashCode use all three fields, and the Parcelable methods write and read the three ints in
 * the same order.
 */
package com.norbelia.rx_base.widget.calendar.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbelia.rx_base.widget.calendar.utils.CalendarUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * An immutable calendar date (year, month, day). Months are 1-based: January is 1.
 */
public final class CalendarDay implements Parcelable {
    /**
     * No field is validated: from(y, 13, 40) is stored exactly as given.
     */
    private final int year;
    private final int month;
    private final int day;

    private CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CalendarDay today() {
        return from(CalendarUtils.getInstance());
    }

    /**
     * @param month 1-12
     */
    public static CalendarDay from(int year, int month, int day) {
        return new CalendarDay(year, month, day);
    }

    /**
     * A null calendar gives null.
     */
    public static CalendarDay from(Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        // Calendar.MONTH counts from 0, so a Calendar in March gives 2 + 1 = 3.
        return new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return year;
    }

    /**
     * @return 1-12
     */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * Midnight of this day in the default time zone.
     */
    public Date getDate() {
        Calendar calendar = CalendarUtils.getInstance();
        calendar.clear();
        // clear() zeroes the time fields first, so the result is midnight; Calendar is lenient by
        // default, so month 13 rolls into January of the next year.
        calendar.set(year, month - 1, day);
        return calendar.getTime();
    }

    /**
     * Sets the calendar to the 1st of this day's month (same year and month), midnight.
     */
    public void copyToYearOnly(Calendar calendar) {
        calendar.clear();
        // The day is forced to 1, so any two days in the same month set identical Calendars.
        calendar.set(year, month - 1, 1);
    }

    public boolean isBefore(CalendarDay other) {
        return compareTo(other) < 0;
    }

    public boolean isAfter(CalendarDay other) {
        return compareTo(other) > 0;
    }

    /**
     * Both bounds are inclusive; a null bound leaves that side open.
     */
    public boolean isInRange(CalendarDay min, CalendarDay max) {
        // With min the 5th and max the 10th of a month, the 5th passes because min is not after
        // it, and the 11th fails because max is before it.
        return !(min != null && min.isAfter(this)) && !(max != null && max.isBefore(this));
    }

    /**
     * Reading other.year throws NullPointerException for a null argument, so isBefore and isAfter
     * need a non-null day.
     */
    private int compareTo(CalendarDay other) {
        if (year != other.year) {
            return year < other.year ? -1 : 1;
        }
        if (month != other.month) {
            return month < other.month ? -1 : 1;
        }
        return Integer.compare(day, other.day);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalendarDay)) {
            return false;
        }
        CalendarDay that = (CalendarDay) o;
        return year == that.year && month == that.month && day == that.day;
    }

    @Override
    public int hashCode() {
        // Packs the fields as decimal digits (y, 3, 7 gives y*10000 + 307), which agrees with
        // equals.
        return year * 10000 + month * 100 + day;
    }

    @Override
    public String toString() {
        return "CalendarDay{" + year + "-" + month + "-" + day + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(day);
    }

    public static final Creator<CalendarDay> CREATOR = new Creator<CalendarDay>() {
        @Override
        public CalendarDay createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads come back in the year, month,
            // day order that writeToParcel wrote.
            return new CalendarDay(in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public CalendarDay[] newArray(int size) {
            return new CalendarDay[size];
        }
    };
}
