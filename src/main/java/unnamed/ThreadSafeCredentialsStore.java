/*
 * Stores credentials in a ConcurrentHashMap keyed by AuthScope, so threads can read and write it
 * concurrently. A lookup first tries the exact scope. Failing that, it returns the credentials of
 * the stored scope that scores best against the request.
 */
package unnamed;

import cz.msebera.android.httpclient.auth.Credentials;
import cz.msebera.android.httpclient.auth.AuthScope;
import cz.msebera.android.httpclient.client.CredentialsProvider;
import cz.msebera.android.httpclient.annotation.ThreadSafe;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@ThreadSafe
public class ThreadSafeCredentialsStore implements CredentialsProvider{
    public final ConcurrentHashMap<AuthScope, Credentials> credentials;

    public ThreadSafeCredentialsStore() {
        this.credentials = new ConcurrentHashMap<AuthScope, Credentials>();
    }

    /**
     * Every key is scored with authScope.match and the highest score wins; on a tie the first key
     * in iteration order is kept. A score must beat -1, so when every key scores -1 the result is
     * null.
     */
    public static Credentials matchCredentials(Map<AuthScope, Credentials>map, AuthScope authScope){
        Credentials creds = map.get(authScope);
        if(creds == null){
            int bestMath = -1;
            AuthScope bestMatchScope = null;
            Iterator iterator = map.keySet().iterator();
            while (iterator.hasNext()){
                AuthScope authScope1 = (AuthScope) iterator.next();
                int match = authScope.match(authScope1);
                if (match > bestMath) {
                    bestMath = match;
                    bestMatchScope = authScope1;
                }
            }
            creds = bestMatchScope != null ? map.get(bestMatchScope) : null;
        }
        return creds;
    }

    @Override
    public void setCredentials(AuthScope authScope, Credentials credentials) {
        Args.notNull(authScope, "Authentication scope");
        // ConcurrentHashMap rejects null values, so null credentials throw a NullPointerException
        // instead of clearing the entry.
        this.credentials.put(authScope, credentials);
    }

    @Override
    public Credentials getCredentials(AuthScope authScope) {
        Args.notNull(authScope, "Authentication scope");
        return matchCredentials(this.credentials, authScope);
    }

    @Override
    public void clear() {
        this.credentials.clear();
    }

    @Override
    public String toString() {
        return this.credentials.toString();
    }
}
