/*
 * Callback contract for a calendar: page-change start, finish and new date, plus a tapped date.
 */
package unnamed;

public interface CalendarEventListener {
    public void onPageChangeStart();

    public void onPageChanggFinish();

    public void onPageChange(int year, int month, int day);

    public void onClickDate(int year, int month, int day);
}
