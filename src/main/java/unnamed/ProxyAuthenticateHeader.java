/*
 * A subclass of vf set up with status 407 and the "Proxy-Authenticate" header name. Its f override
 * returns the proxy's preferred authentication schemes from the request configuration.
 */
package unnamed;

import cz.msebera.android.httpclient.annotation.Immutable;
import cz.msebera.android.httpclient.client.config.RequestConfig;

import java.util.Collection;

@Immutable
public class ProxyAuthenticateHeader extends vf {

    public static final ProxyAuthenticateHeader INSTANCE = new ProxyAuthenticateHeader();

    public ProxyAuthenticateHeader() {
        super(407, "Proxy-Authenticate");
    }

    @Override
    public Collection<String> f(final RequestConfig httpMessage) {
        return httpMessage.getProxyPreferredAuthSchemes();
    }

}
