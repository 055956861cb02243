/*
 * Holds a limit rule as four public numeric fields (cycle, value, flag, evaluate_count), with no
 * checks between them and a toString for logging.
 */
package com.prilemex.teach.bean;

public class TeachEvaluateRuleBean {
    public long cycle;  //控制周期
    public long value;  //控制最大值
    public long flag;  //控制标识
    public long evaluate_count;  //点评数量

    @Override
    public String toString() {
        return "TeachEvaluateRuleBean{" +
                "cycle=" + cycle +
                ", value=" + value +
                ", flag=" + flag +
                ", evaluate_count=" + evaluate_count +
                '}';
    }
}
