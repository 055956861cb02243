/*
 * Click callbacks for a material list: a whole row by position, or a sub-item's details or
 * deletion by row and sub-index.
 */
package com.prilemex.office.itf;

/**
 * 点击条目，子条目的详情或删除
 */
public interface OfficeMaterialPublishItemClickListener {

    void onItemClick(int position);

    void onItemClickSubDetail(int position, int subPosition);

    void onItemClickSubDelete(int position, int subPosition);

}
