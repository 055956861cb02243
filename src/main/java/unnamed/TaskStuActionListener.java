package unnamed;

/**
 * Told when the student taps "完成" on a homework.
 */
public interface TaskStuActionListener {

    void onFinishClick();
}
