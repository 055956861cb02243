/*
 * Callback that receives a picked date as separate year, month and day numbers.
 */
package unnamed;

/**
 * 选择日期监听器
 */
public interface OnDateClickListener2 {

    void onClickDate(int year, int month, int day);
}
