// Stand-in for the calendar view library's day bean (not served by any registry): only the members this app calls.
package com.haibin.calendarview;

/** One calendar day, plus the text and mark drawn for it. */
public class Calendar {
    /** Year, e.g. 2024. */
    private int year;
    /** Month, 1-12. */
    private int month;
    /** Day of the month, 1-31. */
    private int day;
    /** Sub text shown under the day (here the month-day text, e.g. "12月7日"). */
    private String lunar;
    /** Mark text. */
    private String scheme;
    /** Mark colour (ARGB). */
    private int schemeColor;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getLunar() {
        return lunar;
    }

    public void setLunar(String lunar) {
        this.lunar = lunar;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }
}
