package unnamed;

import com.bumptech.glide.load.model.Headers;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;

/**
 * A cache key that identifies a remote image by its URL and request headers.
 */
public class UrlCacheKey implements CacheRequest {
    @Nullable
    private String cachedUrlString;
    @Nullable
    private URL cachedUrl;
    @Nullable
    private volatile byte[] cachedBytes;
    private int hash;
    @Nullable
    private final URL url;
    @Nullable
    private final String urlString;
    private final Headers headers;

    /**
     * Constructs a new cache key that uses the {@link URL#toString()} method
     * of the given {@link URL} to identify a remote image.
     *
     * @param url the {@link URL} to identify.
     */
    public UrlCacheKey(URL url) {
        this(url, Headers.DEFAULT);
    }

    /**
     * Constructs a new cache key that uses the given {@link String}
     * to identify a remote image.
     *
     * @param url the {@link String} to identify.
     */
    public UrlCacheKey(String url) {
        this(url, Headers.DEFAULT);
    }

    /**
     * Constructs a new cache key that uses the {@link URL#toString()} method
     * of the given {@link URL} and the given {@link Headers}
     * to identify the remote image to download.
     *
     * @param url     the {@link URL} to identify.
     * @param headers headers to apply to the request when attempting to download an image.
     */
    public UrlCacheKey(URL url, Headers headers) {
        this.url = Preconditions.checkNotNull(url);
        this.urlString = null;
        this.headers = Preconditions.checkNotNull(headers);
    }

    /**
     * Constructs a new cache key that uses the given {@link String} and the given
     * {@link Headers} to identify the remote image to download.
     *
     * @param url     the {@link String} to identify.
     * @param headers headers to apply to the request when attempting to download an image.
     */
    public UrlCacheKey(String url, Headers headers) {
        this.url = null;
        this.urlString = Preconditions.checkNotEmpty(url);
        this.headers = Preconditions.checkNotNull(headers);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(getIdBytes());
    }

    public final byte[] getIdBytes() {
        if (cachedBytes == null) {
            cachedBytes = getUrlString().getBytes(CHARSET);
        }
        return cachedBytes;
    }

    /**
     * Returns the URL {@link String} that identifies the remote image.
     */
    public String getUrlString() {
        return urlString != null ? urlString : Preconditions.checkNotNull(url).toString();
    }

    /**
     * Returns the headers that may be applied to the request to download the remote image.
     */
    public Map<String, String> getHeaders() {
        return headers.getHeaders();
    }

    public final String getEscapedUrl() {
        if (TextUtils.isEmpty(cachedUrlString)) {
            String unescapedUrl = urlString;
            if (TextUtils.isEmpty(unescapedUrl)) {
                URL localUrl = Preconditions.checkNotNull(url);
                unescapedUrl = localUrl.toString();
            }
            cachedUrlString = Uri.encode(unescapedUrl, "@#&=*+-_.,:!?()/~'%;$");
        }
        return cachedUrlString;
    }

    public final URL getUrl() throws MalformedURLException {
        if (cachedUrl == null) {
            cachedUrl = new URL(getEscapedUrl());
        }
        return cachedUrl;
    }

    /**
     * Returns the escaped {@link URL}, built once and cached afterwards.
     */
    public URL toUrl() throws MalformedURLException {
        return getUrl();
    }

    @Override
    public String toString() {
        return getUrlString();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof UrlCacheKey) {
            UrlCacheKey other = (UrlCacheKey) o;
            return getUrlString().equals(other.getUrlString())
                    && headers.equals(other.headers);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (hash == 0) {
            hash = getUrlString().hashCode();
            hash = 31 * hash + headers.hashCode();
        }
        return hash;
    }
}
