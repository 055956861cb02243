/*
 * Holds one choice option's title and its checked state in public fields that callers read and
 * write directly.
 */
package com.prilemex.task.bean;

public class TaskTopicSubmitChoiceItemBean
{
    public String title;
    public boolean isCheck;
    /**
     * Leaves title null and isCheck false until a caller assigns them.
     */
    public TaskTopicSubmitChoiceItemBean() {
    }

    @Override
    public String toString() {
        return "TaskTopicSubmitChoiceItemBean{" +
                "title='" + title + '\'' +
                ", isCheck=" + isCheck +
                '}';
    }
}
