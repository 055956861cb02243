package unnamed;

/**
 * A fragment of a BaseCronActivity that takes part in the activity's periodic task: the
 * activity calls onCronTask on each tick while the fragment is shown.
 */
public interface CronTaskFragment {
    void onCronTask();
}
