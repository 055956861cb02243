/*
 * Pairs a viewType number with one MyAnswerInfoBean. Nothing here checks that viewType is one of
 * the two constants.
 */
package com.prilemex.qa.bean;

public class QuestionDetailListBean {
    /**
     * viewType : 1
     * answerInfo : {"id":"AA9O5R7RJCN5TM6807GF5SLTN8QBV7E","title":"2222222","type":"0","price":"0.0","parent_id":"QBHUUJ2QGFM2EMTAT4G0F1FSRPRB60U","closely_answer_id":"A5C4FP6K45QFT96I62RSVESTNKQQ8J","answer_nr":"6","content":"2222222","status":5,"resource":{"id":"QBHUUJ2QGFM2EMTAT4G0F1FSRPRB60U","title":"111111111","type":"0","user":{"id":525},"price":0,"is_answer":1,"comment_nr":0,"is_agree":0,"is_disagree":0,"is_recommend":0},"user":{"id":525},"obj_type_id":703,"format_ctime":"今天 11:58","subject_name":"道德与法治","stage_name":"七年级","resourceType":0,"is_answer":1,"comment_nr":null,"is_agree":null,"is_disagree":null,"is_recommend":null}
     */
    public final static int ACTION_VIEWTYPE_1 =1;
    /**
     * Both constants equal MyAnswerInfoBean.ACTION_VIEWTYPE_1 and ACTION_VIEWTYPE_2 by value (1
     * and 2), so either set gives the same result when compared with viewType.
     */
    public final static int ACTION_VIEWTYPE_2 =2;

    /**
     * viewType is 0, which matches neither constant, until setViewType is called. The sample sets
     * it to 1.
     */
    private int viewType;
    /**
     * answerInfo is null until set. The sample's answerInfo has obj_type_id 703, so its isAnswer()
     * returns false.
     */
    private MyAnswerInfoBean answerInfo;

    public MyAnswerInfoBean getAnswerInfo() {
        return answerInfo;
    }

    public int getViewType() {
        return viewType;
    }

    public void setAnswerInfo(MyAnswerInfoBean answerInfo) {
        this.answerInfo = answerInfo;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        return "QuestionDetailListBean{" +
                "viewType=" + viewType +
                ", answerInfo=" + answerInfo +
                '}';
    }
}
