package com.prilemex.office.bean;

import java.io.Serializable;

/**
 * Resource attached to a leave of GetLeaveMineListBean; no field of it is read.
 */
public class GetOfficeLeaveApproveResourceBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
