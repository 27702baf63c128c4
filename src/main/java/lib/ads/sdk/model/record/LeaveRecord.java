/*
 * Plain field holder with date, hour, minute, type, time and classes values and no behavior.
 */
package lib.ads.sdk.model.record;

public class LeaveRecord {

    public String date;
    public int hour;
    public int minute;
    public String type;
    public String time;
    public String classes;
}
