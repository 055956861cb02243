/*
 * Keeps URIs in insertion order in uriList while uriSet answers contains in constant time, and
 * every mutator updates both. The list may hold duplicates but the set holds one copy, so remove
 * and set repair the set from the list whenever their sizes differ.
 */
package unnamed;

import cz.msebera.android.httpclient.annotation.NotThreadSafe;

import java.net.URI;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@NotThreadSafe
public class UniqueUriList extends AbstractList<Object> {

    public final Set<URI> uriSet = new HashSet<URI>();
    public final List<URI> uriList = new ArrayList<URI>();

    @Override
    public void add(final int index, final Object element) {
        // The cast makes a non-URI element throw ClassCastException before anything is stored.
        uriList.add(index, (URI) element);
        uriSet.add((URI) element);
    }

    public void addUri(URI element){
        uriSet.add(element);
        uriList.add(element);
    }

    @Override
    public URI remove(final int index) {
        final URI uri = uriList.remove(index);
        uriSet.remove(uri);
        // Example: with list [a, a] and set {a}, removing index 0 leaves list [a] and an empty
        // set; the sizes differ, so addAll restores {a}.
        if (uriList.size() != uriSet.size()) {
            uriSet.addAll(uriList);
        }
        return uri;
    }

    @Override
    public Object set(final int index, final Object element) {
        final URI previous = uriList.set(index, (URI) element);
        uriSet.remove(previous);
        uriSet.add((URI) element);
        if (uriList.size() != uriSet.size()) {
            uriSet.addAll(uriList);
        }
        return previous;
    }

    public boolean containsUri(URI uri){
        return uriSet.contains(uri);
    }

    @Override
    public boolean contains(Object o) {
        return uriSet.contains(o);
    }

    @Override
    public URI get(int index) {
        return uriList.get(index);
    }

    @Override
    public int size() {
        return uriList.size();
    }
}
