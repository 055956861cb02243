/*
 * Visitor row callbacks: open details, delete, or set the selection state from a position and a
 * checked flag.
 */
package com.prilemex.office.itf;

/**
 * 详情、删除或选择
 */
public interface OfficeVisitorItemClickListener {

    void onItemClickDetail(int position);

    void onItemClickDelete(int position);

    void onItemClickSelect(int position, boolean isChecked);

}
