/*
 * Holds a list of StucircleTrenInfoBean entries in dynamics, plus whatever AbstractBaseBean
 * contributes; toString prints the list through each entry's own toString.
 */
package com.prilemex.openim.huanxin.bean;

import java.util.List;

public class StucircleTrenBean extends AbstractBaseBean
{
	private static final long serialVersionUID = -2401670872580925349L;

	private List<StucircleTrenInfoBean> dynamics;

	public List<StucircleTrenInfoBean> getDynamics()
	{
		return dynamics;
	}

	public void setDynamics(List<StucircleTrenInfoBean> dynamics)
	{
		this.dynamics = dynamics;
	}

	@Override
	public String toString()
	{
		return "StucircleTrenBean [dynamics=" + dynamics + "]";
	}

}
