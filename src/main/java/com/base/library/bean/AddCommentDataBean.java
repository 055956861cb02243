/*
 * Carries the id of an added comment, printed by toString as AddCommentDataBean{id=...}.
 */
package com.base.library.bean;

public class AddCommentDataBean {
    public long id;

    @Override
    public String toString() {
        return "AddCommentDataBean{" +
                "id=" + id +
                '}';
    }
}
