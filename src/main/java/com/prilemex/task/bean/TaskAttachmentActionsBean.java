package com.prilemex.task.bean;

/**
 * One action of a task attachment log (TaskAttachmentActionLogBean.actions); no field of it is read.
 */
public class TaskAttachmentActionsBean {

}
