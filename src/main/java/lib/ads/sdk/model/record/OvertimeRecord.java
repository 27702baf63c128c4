package lib.ads.sdk.model.record;

public class OvertimeRecord {

    public String code;
    public String title;
    public String name;
    public int width;
    public int height;
    public String type;

}
