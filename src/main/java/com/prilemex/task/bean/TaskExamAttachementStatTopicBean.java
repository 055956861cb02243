/*
 * Pairs an exam topic's content, held as a PaperInfoBean, with the user's answer statistics for
 * it, held as a TaskAttachmentExamUserStatBean, plus a sequence position.
 */
package com.prilemex.task.bean;

public class TaskExamAttachementStatTopicBean {

    /**
     * An int starting at 0; nothing here keeps sequence values unique or ordered across topics.
     */
    private int sequence;
    private PaperInfoBean topicInfo;
    private TaskAttachmentExamUserStatBean statInfo;

    public int getSequence() {
        return sequence;
    }

    public TaskAttachmentExamUserStatBean getStatInfo() {
        return statInfo;
    }

    public PaperInfoBean getTopicInfo() {
        return topicInfo;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setStatInfo(TaskAttachmentExamUserStatBean statInfo) {
        this.statInfo = statInfo;
    }

    public void setTopicInfo(PaperInfoBean topicInfo) {
        this.topicInfo = topicInfo;
    }

    @Override
    public String toString() {
        return "TaskExamAttachementStatTopicBean{" +
                "sequence=" + sequence +
                ", topicInfo=" + topicInfo +
                ", statInfo=" + statInfo +
                '}';
    }
}
