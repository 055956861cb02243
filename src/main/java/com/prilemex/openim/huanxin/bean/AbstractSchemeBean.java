package com.prilemex.openim.huanxin.bean;

import java.io.Serializable;

/**
 * Base of the parameters that a scheme link carries to a screen.
 */
public abstract class AbstractSchemeBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
