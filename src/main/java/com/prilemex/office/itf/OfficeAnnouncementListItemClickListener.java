/*
 * Click callbacks for announcement list rows that open details or delete, by adapter position.
 */
package com.prilemex.office.itf;

/**
 * 公告列表的点击，删除
 */
public interface OfficeAnnouncementListItemClickListener {

    void onItemClickDetail(int position);

    void onItemClickDelete(int position);

}
