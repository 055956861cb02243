package com.prilemex.openim.huanxin.bean;

/**
 * Reply that carries only the status (error_code, error_msg).
 */
public class EmptyBean extends AbstractBaseBean {
    private static final long serialVersionUID = 1L;
}
