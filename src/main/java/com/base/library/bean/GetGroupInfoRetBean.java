/*
 * Wraps one BaseGroupInfoBean as data, alongside the code and message inherited from
 * AbstractBaseBean.
 */
package com.base.library.bean;

import com.base.library.net.AbstractBaseBean;

public class GetGroupInfoRetBean extends AbstractBaseBean {
    /**
     * data : {"id":"564848956d4887cb5debbcd4","chat_group_id":578956041,"name":"","summary":"","img_url":"","scope":0,"join_approval_required":0,"join_need_question":0,"join_question":"","join_answer":"","type":0,"username":"","password":"","admin_ids":["5639e6fb6672640e286cdbd5"],"member_ids":["5639e6fb6672640e286cdbd5"],"fellow_nr":1,"give_away_nr":0,"give_receive_nr":0}
     */
    public BaseGroupInfoBean data;

    @Override
    public String toString() {
        // Prints data through BaseGroupInfoBean's toString, then code and the quoted message. A
        // null data prints as data=null.
        return "GetGroupInfoRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
