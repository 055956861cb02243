/*
 * Holds an upload result as a list of UploadResouceBean entries in data, plus whatever
 * AbstractBaseBean contributes; toString prints that list.
 */
package com.prilemex.openim.huanxin.bean;

import java.util.List;

public class UploadResouceRetBean extends AbstractBaseBean
{
	private List<UploadResouceBean> data;

	public List<UploadResouceBean> getData()
	{
		return data;
	}

	public void setData(List<UploadResouceBean> data)
	{
		this.data = data;
	}

	@Override
	public String toString()
	{
		return "UploadResouceRetBean{" + "data=" + data + '}';
	}

}
