package unnamed;

import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.annotation.Immutable;
import cz.msebera.android.httpclient.client.utils.URIBuilder;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;
import java.util.Stack;

/**
 * A collection of utilities for {@link URI URIs}.
 */
@Immutable
public class UriUtils {
    /**
     * Extract the {@link HttpHost} from an {@link URI}.
     * @param uri Input URI
     * @return A new {@link HttpHost} instance of the scheme, hostname and port, or {@code null}
     */
    public static HttpHost toHttpHost(final URI uri) {
        if (uri == null) {
            return null;
        }
        if (!uri.isAbsolute()) {
            return null;
        }

        int port = uri.getPort(); // may be overridden later
        String host = uri.getHost();
        // getHost() returns null when the authority is not a valid server-based host, so the host
        // and port are parsed from the raw authority here instead.
        if (host == null) { // normal parse failed; let's do it ourselves
            host = uri.getAuthority();
            if (host != null) {
                // Strip away any userinfo
                int atIndex = host.indexOf('@');
                if (atIndex >= 0) {
                    // An authority ending in '@' has no host left, so the result is null.
                    if (host.length() > atIndex+1 ) {
                        host = host.substring(atIndex+1);
                    } else {
                        host = null; // the URI has no valid authority
                    }
                }
                if (host != null) {
                    // Extract the port suffix, if present
                    int colonIndex = host.indexOf(':');
                    if (colonIndex >= 0) {
                        int pos = colonIndex + 1;
                        int len = 0;
                        // Only the run of digits right after the first colon counts as the port,
                        // so "host:80x" gives port 80; the host is always cut at that colon.
                        for (int i = pos; i < host.length(); i++) {
                            if (Character.isDigit(host.charAt(i))) {
                                len++;
                            } else {
                                break;
                            }
                        }
                        if (len > 0) {
                            try {
                                // A digit run too long for an int throws, and port keeps the value
                                // from uri.getPort().
                                port = Integer.parseInt(host.substring(pos, pos+len));
                            } catch (NumberFormatException ignore) {
                            }
                        }
                        host = host.substring(0, colonIndex);
                    }
                }
            }
        }
        String scheme = uri.getScheme();
        // A missing or empty host gives null, never an HttpHost with an empty name.
        return TextUtilsHelper.isEmpty(host) ? null : new HttpHost(host, port, scheme);
    }

    public static URI normalizeBaseUri(final URI baseUri) {
        // Short circuit for URIs with no authority (e.g., about:blank).
        if (baseUri.isOpaque() || baseUri.getAuthority() == null) {
            return baseUri;
        }

        Args.check(baseUri.isAbsolute(), "Base URI must be absolute");

        final String path = baseUri.getPath() == null ? "" : baseUri.getPath();
        final String[] inputSegments = path.split("/");
        final Stack<String> outputSegments = new Stack<String>();
        for (final String inputSegment : inputSegments) {
            if ((inputSegment.length() == 0) || (".".equals(inputSegment))) {
                // Do nothing
            } else if ("..".equals(inputSegment)) {
                if (!outputSegments.isEmpty()) {
                    outputSegments.pop();
                }
            } else {
                outputSegments.push(inputSegment);
            }
        }

        final StringBuilder outputBuffer = new StringBuilder();
        for (final String outputSegment : outputSegments) {
            outputBuffer.append('/').append(outputSegment);
        }

        // An empty path also passes here, because -1 == 0 - 1, so it becomes "/".
        if (path.lastIndexOf('/') == path.length() - 1) {
            // path ends with a slash or is empty
            outputBuffer.append('/');
        }

        try {
            // Query and fragment are left out of the constructor and appended raw below, so their
            // existing escaping is kept as it is.
            final URI normalizedUri = new URI(baseUri.getScheme().toLowerCase(Locale.ENGLISH),
                    baseUri.getAuthority().toLowerCase(Locale.ENGLISH), outputBuffer.toString(),
                    null, null);
            if (baseUri.getQuery() == null && baseUri.getFragment() == null) {
                return normalizedUri;
            }

            final StringBuilder normalizedUriBuffer = new StringBuilder(
                    normalizedUri.toASCIIString());
            if (baseUri.getQuery() != null) {
                normalizedUriBuffer.append('?').append(baseUri.getRawQuery());
            }
            if (baseUri.getFragment() != null) {
                normalizedUriBuffer.append('#').append(baseUri.getRawFragment());
            }
            return URI.create(normalizedUriBuffer.toString());
        } catch (final URISyntaxException ex) {
            // The checked syntax error is rethrown unchecked.
            throw new IllegalArgumentException(ex);
        }
    }

    /**
     * Resolves a URI reference against a base URI.
     *
     * @param baseURI the base URI
     * @param reference the URI reference
     * @return the resulting URI
     */
    public static URI resolveReference(final URI baseURI, final URI reference) {
        Args.notNull(baseURI, "Base URI");
        Args.notNull(reference, "Reference URI");
        final String s = reference.toString();
        if (s.startsWith("?")) {
            return resolveQueryReference(baseURI, reference);
        }

        // Method jumps through hoops to ensure correct behaviour around empty reference
        final boolean emptyReference = s.length() == 0;

        URI result;
        if (emptyReference) {
            result = baseURI.resolve(URI.create("#"));
            final String resolvedString = result.toString();
            result = URI.create(resolvedString.substring(0, resolvedString.indexOf('#')));
        } else {
            result = baseURI.resolve(reference);
        }
        return normalizeBaseUri(result);
    }

    public static URI resolveQueryReference(final URI baseURI, final URI reference) {
        String uri = baseURI.toString();
        // Everything from the first '?' of the base onward is dropped before the reference is
        // appended.
        final int q = uri.indexOf('?');
        if (q > -1) {
            uri = uri.substring(0, q);
        }
        uri = uri + reference.toString();
        return URI.create(uri);
    }

    /**
     * Normalizes the specified location: removes user info and fragment, lower-cases
     * the host and ensures a path is present.
     *
     * @param location URI to normalize
     * @return a new URI without userinfo and fragment
     * @throws URISyntaxException when the input URI is invalid
     */
    public static URI normalizeSyntax(final URI location) throws URISyntaxException {
        Args.notNull(location, "URI");
        // Opaque URIs such as "mailto:" have no host or path to change.
        if (location.isOpaque()) {
            return location;
        }
        final URIBuilder builder = new URIBuilder(location);
        if (builder.getUserInfo() != null) {
            builder.setUserInfo(null);
        }
        if (TextUtilsHelper.isNullOrEmpty(builder.getPath())) {
            builder.setPath("/");
        }
        if (builder.getHost() != null) {
            builder.setHost(builder.getHost().toLowerCase(Locale.ENGLISH));
        }
        builder.setFragment(null);
        return builder.build();
    }

    /**
     * A convenience method for creating a new {@link URI} whose scheme, host and port are taken
     * from the target host, but whose path, query and fragment are taken from the existing URI.
     * The fragment is only used if dropFragment is false.
     * Empty paths are replaced with "/".
     * If the target host is {@code null} the resulting URI has only the path, query and fragment from the existing URI.
     * @param uri Contains the path, query and fragment to use.
     * @param target Contains the scheme, host and port to use (may be {@code null}).
     * @param dropFragment True if the fragment is to be dropped.
     * @throws URISyntaxException when the resulting URI is invalid
     */
    public static URI rewriteUri(final URI uri, final HttpHost target, final boolean dropFragment)
            throws URISyntaxException {
        Args.notNull(uri, "URI");
        if (uri.isOpaque()) {
            return uri;
        }
        final URIBuilder builder = new URIBuilder(uri);
        if (target != null) {
            builder.setScheme(target.getSchemeName());
            builder.setHost(target.getHostName());
            builder.setPort(target.getPort());
        } else {
            builder.setScheme(null);
            builder.setHost(null);
            // A port of -1 means no port, so with a null target the built URI is relative.
            builder.setPort(-1);
        }
        if (dropFragment) {
            builder.setFragment(null);
        }
        if (TextUtilsHelper.isNullOrEmpty(builder.getPath())) {
            builder.setPath("/");
        }
        return builder.build();
    }
}
