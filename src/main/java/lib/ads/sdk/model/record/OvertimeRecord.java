/*
 * Plain field holder with date, hour, minute, multiple, time and classes values and no behavior.
 */
package lib.ads.sdk.model.record;

public class OvertimeRecord {

    public String date;
    public int hour;
    public int minute;
    public String multiple;
    public String time;
    public String classes;

}
