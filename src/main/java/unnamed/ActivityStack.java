package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens, oldest first. BaseToolbarActivity adds itself in onCreate and removes itself in
 * onDestroy, so other screens can find a live one by class name.
 */
public class ActivityStack {

    private static ActivityStack instance;

    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public synchronized void add(Activity activity) {
        activities.add(activity);
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The newest open screen of the class with this name, or null.
     */
    public synchronized Activity findActivity(String className) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass().getName().equals(className)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Finishes every open screen of the class with this name.
     */
    public synchronized void finishActivity(String className) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().getName().equals(className) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * The open screens' simple class names, oldest first, for the log.
     */
    public synchronized String getStackInfo() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < activities.size(); i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(activities.get(i).getClass().getSimpleName());
        }
        return sb.append("]").toString();
    }
}
