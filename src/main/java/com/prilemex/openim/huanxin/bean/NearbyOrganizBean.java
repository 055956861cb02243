/*
 * Wraps a list of NearbyOrganizInfoBean entries under data. toString prints the list through the
 * list's own toString, giving "NearbyOrganizBean [data=null]" when no list is set.
 */
package com.prilemex.openim.huanxin.bean;

import java.util.List;

public class NearbyOrganizBean extends AbstractBaseBean{

	private static final long serialVersionUID = -4547866972107619753L;

	private List<NearbyOrganizInfoBean> data;

	public List<NearbyOrganizInfoBean> getData() {
		return data;
	}

	public void setData(List<NearbyOrganizInfoBean> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "NearbyOrganizBean [data=" + data + "]";
	}
}
