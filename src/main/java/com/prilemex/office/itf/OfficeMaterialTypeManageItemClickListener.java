/*
 * Row callbacks for material type management: edit or delete by position.
 */
package com.prilemex.office.itf;

/**
 * 删除或编辑
 */
public interface OfficeMaterialTypeManageItemClickListener {

    void onItemClickEdit(int position);

    void onItemClickDelete(int position);

}
