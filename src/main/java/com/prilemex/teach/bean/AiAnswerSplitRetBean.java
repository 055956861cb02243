package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * Reply of the answer-sheet split (userAnswerSplit): the task the photographed pages belong to and
 * the ids of the answer areas cut out of them.
 */
public class AiAnswerSplitRetBean extends AbstractBaseBean {
    public String kmapping_download_task_id;
    public AiAnswerSplitDetaiBean data;
}
