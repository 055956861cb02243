package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * Answer of creating a task segment; only its code and message are read.
 */
public class OfficeSegmentCreateBean extends AbstractBaseBean {

}
