package unnamed;

import cz.msebera.android.httpclient.annotation.Immutable;

import java.security.Principal;

import javax.net.ssl.SSLSession;

@Immutable
public class nc0 implements pa4 {

    public static final nc0 a = new nc0();

    public static Principal b(final rf authState) {
        final lf authScheme = authState.b();
        if (authScheme != null && authScheme.b() && authScheme.d()) {
            final g60 creds = authState.c();
            if (creds != null) {
                return creds.getUserPrincipal();
            }
        }
        return null;
    }

    @Override
    public Object a(final k41 context) {
        final e41 clientContext = e41.h(context);
        final rf target = clientContext.t();
        Principal principal = null;
        if (target != null) {
            principal = b(target);
            if (principal == null) {
                final rf proxy = clientContext.r();
                principal = b(proxy);
            }
        }
        if (principal == null) {
            final h41 conn = clientContext.d();
            if (conn.isOpen() && conn instanceof gp1) {
                final SSLSession sslsession = ((gp1) conn).F0();
                if (sslsession != null) {
                    return sslsession.getLocalPrincipal();
                }
            }
        }
        return principal;
    }
}
