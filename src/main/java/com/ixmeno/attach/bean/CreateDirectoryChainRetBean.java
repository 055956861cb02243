/*
 * Response body carrying a link URL and a QR code URL as strings, plus the base bean's code and
 * message.
 */
package com.ixmeno.attach.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * code and message are inherited from AbstractBaseBean and are reachable here, which is why
 * toString can print them directly.
 */
public class CreateDirectoryChainRetBean extends AbstractBaseBean {

    private String chain_url;
    private String qrcode_url;

    public String getChain_url() {
        return chain_url;
    }

    public String getQrcode_url() {
        return qrcode_url;
    }

    public void setChain_url(String chain_url) {
        this.chain_url = chain_url;
    }

    public void setQrcode_url(String qrcode_url) {
        this.qrcode_url = qrcode_url;
    }

    /**
     * The URLs and message are printed in single quotes, so a null shows as 'null'.
     */
    @Override
    public String toString() {
        return "CreateDirectoryChainRetBean{" +
                "chain_url='" + chain_url + '\'' +
                ", qrcode_url='" + qrcode_url + '\'' +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
