package lib.ads.sdk.model.record;

/**
 * One month's wage sheet, a row of the WageStatistics table; amounts are kept as text.
 */
public class WageRecord {

    public String month;
    public String base_pay;
    public String overtime_wage;
    public String take_working;
    public String other_subsidies;
    public String other_deductions;
    public String leave_for_personal_affairs;
    public String social_security;
    public String accumulation_fund;
    public String income_tax;
}
