/*
 * Wraps a single TaskStarTitleBean under the key star_title. The field is null until set, and
 * toString prints it through that bean's own toString.
 */
package com.prilemex.task.bean;

public class TaskBasicUserLearningBean {
    private TaskStarTitleBean star_title;

    public TaskStarTitleBean getStar_title() {
        return star_title;
    }

    public void setStar_title(TaskStarTitleBean star_title) {
        this.star_title = star_title;
    }

    @Override
    public String toString() {
        return "TaskBasicUserLearningBean{" +
                "star_title=" + star_title +
                '}';
    }
}
