// Stand-in for the calendar view library's day bean (not served by any registry): only the members this app calls.
package e.e.a;

/** One calendar day, plus the text and mark drawn for it. */
public class b_2 {
    /** Year, e.g. 2024. */
    public int a;
    /** Month, 1-12. */
    public int b;
    /** Day of the month, 1-31. */
    public int c;
    /** Sub text shown under the day (here the month-day text, e.g. "12月7日"). */
    public String f;
    /** Mark text. */
    public String g;
    /** Mark colour (ARGB). */
    public int h;
}
