/*
 * Row callbacks for a material picker: toggle the selection, or set the quantity, by position.
 */
package com.prilemex.office.itf;

/**
 * 选择物品，设置数量
 */
public interface OfficeMaterialSelectResItemClickListener {

    void onItemClickSelect(int position);

    void onItemClickSetNum(int position);

}
