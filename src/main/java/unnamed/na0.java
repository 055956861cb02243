package unnamed;

import cz.msebera.android.httpclient.util.Args;

import cz.msebera.android.httpclient.annotation.Immutable;

/**
 * Default implementation of a strategy deciding duration
 * that a connection can remain idle.
 */
@Immutable
public class na0 implements o10 {

    public static final na0 a = new na0();

    @Override
    public long a(final p51 response, final k41 context) {
        Args.notNull(response, "HTTP response");
        final r21 it = new yk(response.o("Keep-Alive"));

        while (it.hasNext()) {
            final q21 he = it.nextElement();
            final String param = he.getName();
            final String value = he.getValue();
            if (value != null && param.equalsIgnoreCase("timeout")) {
                try {
                    return Long.parseLong(value) * 1000;
                } catch(final NumberFormatException ignore) {
                }
            }
        }
        return -1;
    }

}
