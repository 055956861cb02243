package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * A directed graph data structure implementation with arbitrary Node types.
 *
 * @param <T> The type of the nodes in the graph.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class DirectedGraph<T> {
    /**
     * Edge lists released by clear() are reused from this pool instead of being reallocated.
     */
    public final Pool<ArrayList<T>> listPool = new SizedPool<>(10);
    /**
     * A node's outgoing list stays null until its first edge is added.
     */
    public final SimpleArrayMap<T, ArrayList<T>> adjacency = new SimpleArrayMap<>();
    public final ArrayList<T> sortedResult = new ArrayList<>();
    public final HashSet<T> visited = new HashSet<>();

    /**
     * Adds a new node to the graph.
     * <p>
     * If the node already exists in the graph, this is a no-op.
     *
     * @param node The node to be added to the graph.
     */
    public void addNode(@NonNull T node) {
        if (!adjacency.containsKey(node)) {
            adjacency.put(node, null);
        }
    }

    /**
     * Adds a directed edge between two nodes in the graph.
     * <p>
     * Both nodes <b>must</b> be added to the graph before calling this method otherwise an {@link
     * IllegalArgumentException} is thrown.
     *
     * @param node         The source node of the edge.
     * @param incomingNode The node to which the directed edge will point to.
     * @see #addNode(Object)
     */
    public void addEdge(@NonNull T node, @NonNull T incomingNode) {
        if (!adjacency.containsKey(node) || !adjacency.containsKey(incomingNode)) {
            throw new IllegalArgumentException("All nodes must be present in the graph before"
                    + " being added as an edge");
        }
        // Edges are not deduplicated, so adding the same edge twice stores it twice.
        ArrayList<T> outgoingEdges = adjacency.get(node);
        if (outgoingEdges == null) {
            outgoingEdges = obtainList();
            adjacency.put(node, outgoingEdges);
        }
        outgoingEdges.add(incomingNode);
    }

    /**
     * Checks whether a node exists in the graph or not.
     *
     * @param node The node to look for in the graph.
     * @return True if the node exists in the graph, false otherwise.
     */
    public boolean containsNode(@NonNull T node) {
        return adjacency.containsKey(node);
    }

    /**
     * Returns null rather than an empty list when nothing points to the node. Each call scans
     * every edge list.
     */
    @Nullable
    public List<T> getPredecessors(@NonNull T node) {
        final int size = adjacency.size();
        List<T> predecessors = null;
        for (int i = 0; i < size; i++) {
            final ArrayList<T> edges = adjacency.valueAt(i);
            if (edges != null && edges.contains(node)) {
                if (predecessors == null) {
                    predecessors = new ArrayList<>();
                }
                predecessors.add(adjacency.keyAt(i));
            }
        }
        return predecessors;
    }

    /**
     * Returns the graph's own edge list, or null when there are no edges. Changing it changes the
     * graph.
     */
    @Nullable
    public List getSuccessors(@NonNull T node) {
        return adjacency.get(node);
    }

    /**
     * Sorts all nodes of the graph so that each node comes after the nodes its edges point to.
     *
     * @return The shared result list, refilled on each call.
     */
    @NonNull
    public ArrayList<T> topologicalSort() {
        // The same list is refilled on every call, so callers that keep a result must copy it.
        // With edges A→B and B→C the result is [C, B, A].
        sortedResult.clear();
        visited.clear();
        for (int i = 0, size = adjacency.size(); i < size; i++) {
            visit(adjacency.keyAt(i), sortedResult, visited);
        }
        return sortedResult;
    }

    public final void visit(T node, ArrayList<T> result, HashSet<T> visited) {
        // This check is a linear scan, so sorting costs grow with the square of the node count.
        if (result.contains(node)) {
            // already added to the result array.
            return;
        }
        // visited holds only the current recursion path, so meeting a node that is already on it
        // means a cycle.
        if (visited.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visited.add(node);
        final ArrayList<T> outgoingEdges = adjacency.get(node);
        if (outgoingEdges != null) {
            for (int i = 0, size = outgoingEdges.size(); i < size; i++) {
                final T outgoingEdge = outgoingEdges.get(i);
                visit(outgoingEdge, result, visited);
            }
        }
        // Removed once the node's targets are done, so two paths to the same node are not mistaken
        // for a cycle.
        visited.remove(node);
        result.add(node);
    }

    public boolean hasPredecessor(@NonNull T node) {
        for (int i = 0, size = adjacency.size(); i < size; i++) {
            final ArrayList<T> edges = adjacency.valueAt(i);
            if (edges != null && edges.contains(node)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes all nodes and edges from the graph.
     * <p>
     * By calling this method, you can reuse this {@link DirectedGraph} instance.
     */
    public void clear() {
        // Lists handed out by getSuccessors are cleared and pooled here, so they must not be kept
        // past clear().
        for (int i = 0, size = adjacency.size(); i < size; i++) {
            final ArrayList<T> edges = adjacency.valueAt(i);
            if (edges != null) {
                releaseList(edges);
            }
        }
        adjacency.clear();
    }

    @NonNull
    public final ArrayList<T> obtainList() {
        ArrayList<T> list = listPool.acquire();
        return list == null ? new ArrayList<>() : list;
    }

    public final void releaseList(@NonNull ArrayList<T> list) {
        list.clear();
        listPool.release(list);
    }
}
