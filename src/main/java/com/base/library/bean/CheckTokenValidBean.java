/*
 * A response wrapper whose data field holds a TokenValidBean alongside the fields inherited from
 * AbstractBaseBean. data stays null until set.
 */
package com.base.library.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * 根据Token值来获取用户信息
 */
public class CheckTokenValidBean extends AbstractBaseBean {

    private TokenValidBean data;

    public TokenValidBean getData() {
        return data;
    }

    public void setData(TokenValidBean data) {
        this.data = data;
    }



}
