package com.prilemex.office.bean;

import java.io.Serializable;

/**
 * One message of a class message board (GetClassMessageBoardListRetBean.data); no field of it is read.
 */
public class HomeSchoolMsgBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
