/*
 * Four public String fields submitted for one vote option, plus a toString that quotes each value
 * and prints null ones as 'null'.
 */
package com.base.library.bean;

/**
 * <p>
 * 描述：说明：投票选项提交的实体类
 * </p>
 *
 */
public class VoteOptionSubmitBean {
	
	public String content;
	public String resource_type;
	public String resource_md;
	public String id;
	
	@Override
	public String toString() {
		return "VoteOptionSubmitBean{content='" + content + "', resource_type='"
				+ resource_type + "', resource_md='" + resource_md + "', id='"
				+ id + "'}";
	}

	
}
