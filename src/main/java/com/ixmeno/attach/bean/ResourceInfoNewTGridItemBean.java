/*
 * Wraps one ResourceInfoNewTBean as a list or grid item.
 */
package com.ixmeno.attach.bean;

import com.base.library.bean.BaseListViewItemBean;

public class ResourceInfoNewTGridItemBean extends BaseListViewItemBean {
    public ResourceInfoNewTBean info;
}
