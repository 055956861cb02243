/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity.MultiItemEntity), which is
 * not served in a 2.x version. Own code written from this app's callers.
 */
package com.chad.library.adapter.base.entity;

/** An item of a list with several row layouts: its type picks the layout. */
public interface MultiItemEntity {
    int getItemType();
}
