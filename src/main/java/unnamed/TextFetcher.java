/*
 * Fetches text by trying a list of candidate URLs in turn until one yields non-empty content. When
 * useStats is set, fetchWithStrategy takes candidates from the stored FetchStats for the URL, then
 * adds the URL itself. For each candidate it asks the UrlBuilder whether to proceed and lets it
 * build and perform the request. Each attempt's elapsed time and estimated cost are recorded as a
 * success or a failure. The method returns null when the network is unavailable; otherwise it
 * returns the last result obtained, which may be null or empty.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 根据传入参数对请求进行拼装，获取URL中的数据内容并返回
 */
public abstract class TextFetcher {
    /**
     * Type 1 makes estimateFetchCost use the text estimate for this strategy.
     */
    public static class DefaultFetchStrategy extends UrlBuilder {
        public DefaultFetchStrategy() {
            super(1);
        }

        @Override
        public String buildUrl(Context context, String baseUrl, List<StringPair> params) throws MalformedURLException {
            URL url;
            if (params == null) {
                url = new URL(baseUrl);
            } else {
                Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
                Iterator<StringPair> it = params.iterator();

                while (it.hasNext()) {
                    StringPair pair = it.next();
                    // Each pair is appended as an encoded query parameter in list order, so
                    // duplicate keys are kept.
                    builder.appendQueryParameter(pair.getFirst(), pair.getSecond());
                }

                url = new URL(builder.toString());
            }

            return NetworkUtils.fetchUrl(context, url);
        }
    }

    public static int estimateListCost(int urlLength, int totalParamLength, int responseUtf8Length) {
        // Integer division adds 132 for each full 1448 units. Example: url 50, params 100,
        // response 1000 gives 300 / 1448 = 0, so the result is 0 + 1011 + 100 + 50 + 1000 = 2161.
        return (totalParamLength + 200) / 1448 * 132 + 1011 + totalParamLength + urlLength + responseUtf8Length;
    }

    public static int estimateTextCost(int urlLength, int responseUtf8Length) {
        // Example: a response of 1300 gives 1543 / 1448 = 1, so the result is 132 + 1080 + url
        // length + 1300.
        return (responseUtf8Length + 243) / 1448 * 132 + 1080 + urlLength + responseUtf8Length;
    }

    public static int estimateFetchCost(UrlBuilder strategy, String url, List<StringPair> params, String responseBody) {
        if (strategy.getType() == 1) {
            return estimateTextCost(url.length(), utf8ByteLength(responseBody));
        } else if (strategy.getType() == 2) {
            int paramLength = totalParamLength(params);
            return estimateListCost(url.length(), paramLength, utf8ByteLength(responseBody));
        } else {
            // Strategy types other than 1 and 2 give -1.
            return -1;
        }
    }

    public static int utf8ByteLength(String text) {
        // A null or empty string counts as 0 bytes. The catch cannot fire in practice, because the
        // Java platform requires UTF-8 support.
        if (TextUtils.isEmpty(text)) {
            return 0;
        } else {
            try {
                return text.getBytes("UTF-8").length;
            } catch (UnsupportedEncodingException e) {
                return 0;
            }
        }
    }

    public static int totalParamLength(List<StringPair> params) {
        int sum = 0;

        StringPair pair;
        // The body adds the key length and the update clause adds the value length; a null or
        // empty part counts as 0. Example: ("id", "42") gives (2 + 2) * 2 = 8. params must be
        // non-null.
        for (Iterator<StringPair> it = params.iterator(); it.hasNext(); sum += TextUtils.isEmpty(pair.getSecond()) ? 0 : pair.getSecond().length()) {
            pair = it.next();
            sum += TextUtils.isEmpty(pair.getFirst()) ? 0 : pair.getFirst().length();
        }

        return sum * 2;
    }

    /**
     * @param url 拼装好的url
     * @param strings 拼装数据
     */
    public static String fetchText(Context context, String url, List<StringPair> strings) {
        // Uses the default strategy with stats enabled.
        return fetchWithStrategy(context, url, strings, new DefaultFetchStrategy(), true);
    }

    public static String fetchWithStrategy(Context context, String url, List<StringPair> params, UrlBuilder strategy, boolean useStats) {
        MalformedURLException ex;
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return null;
        } else {
            try {
                String result = null;
                FetchStats stats = null;
                // Starts as an empty list, so it is non-null when there are no stats.
                ArrayList<String> urlList = new ArrayList<>();
                if (useStats) {
                    stats = SettingsManager.getInstance().getStats(url);
                    if (stats != null) {
                        urlList = stats.getUrls(url);
                    }
                }

                // The given URL is appended after any stored candidates, and only if absent, so it
                // is never tried twice.
                if (!urlList.contains(url)) {
                    urlList.add(url);
                }

                Iterator<String> it = urlList.iterator();

                while (true) {
                    while (it.hasNext()) {
                        String candidateUrl = it.next();
                        ArrayList<StringPair> paramCopy;
                        if (params != null) {
                            // Each attempt gets a fresh copy, so changes the strategy makes never
                            // reach the caller's list or the next candidate.
                            paramCopy = new ArrayList<>(params);
                        } else {
                            paramCopy = null;
                        }

                        long startTime = System.currentTimeMillis();

                        try {
                            if (!strategy.shouldUse(context, candidateUrl, paramCopy)) {
                                // A false answer stops all remaining candidates, not just this
                                // one, and returns the result so far.
                                break;
                            }

                            result = strategy.buildUrl(context, candidateUrl, paramCopy);

                            if (!TextUtils.isEmpty(result)) {
                                if (stats != null) {
                                    stats.recordSuccess(candidateUrl, System.currentTimeMillis() - startTime, estimateFetchCost(strategy, candidateUrl, paramCopy, result));
                                }
                                // The first non-empty result ends the loop.
                                break;
                            }

                            if (stats != null) {
                                // An empty or null body is recorded as a failure with no
                                // exception, and the next candidate is tried.
                                stats.recordFailure(candidateUrl, System.currentTimeMillis() - startTime, estimateFetchCost(strategy, candidateUrl, paramCopy, result), null);
                            }
                        } catch (IOException e) {
                            if (stats != null) {
                                stats.recordFailure(candidateUrl, System.currentTimeMillis() - startTime, estimateFetchCost(strategy, candidateUrl, paramCopy, result), e);
                            }
                            e.printStackTrace();
                        }
                    }

                    // The outer loop never repeats; it returns after a single pass over the
                    // candidates.
                    return result;
                }
            } catch (MalformedURLException e) {
                // Only a MalformedURLException thrown outside the per-candidate try reaches this
                // point. The method then returns null.
                ex = e;
            }
        }

        ex.printStackTrace();
        return null;
    }
}
