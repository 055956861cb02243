/*
 * Declares nothing beyond what AbstractBaseBean provides, so it exists only as a distinct type.
 */
package com.prilemex.openim.huanxin.bean;

public class IllegalArgumentBean extends AbstractBaseBean {

}
