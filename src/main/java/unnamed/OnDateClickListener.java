package unnamed;

/**
 * Told which day of a month view was tapped: a day of the month shown, or a greyed day of the month before or
 * after it.
 */
public interface OnDateClickListener {

    void onClickLastMonth(int year, int month, int day);

    void onClickNextMonth(int year, int month, int day);

    void onClickThisMonth(int year, int month, int day);
}
