/*
 * Stores nodes with their dependency lists and orders them by depth-first search, adding each node
 * to the visited list only after all of its dependencies.
 */
package dalvivan.me.lightbookkeeping;

import androidx.core.util.Pools.Pool;

import java.util.ArrayList;
import java.util.HashSet;

public final class DependencyGraph<T> {
    public final Pool<ArrayList<T>> pool = new SimpleObjectPool<>(10);
    public final ReplyCallbackMap<T, ArrayList<T>> dependencies = new ReplyCallbackMap<>();
    public final ArrayList<T> sortedItems = new ArrayList<>();
    public final HashSet<T> visiting = new HashSet<>();

    /**
     * visited serves as the sorted output and visiting holds the current path. If A depends on B
     * and B on C, the result is [C, B, A]; a path that comes back to a node still on it, such as A
     * to B to A, throws.
     */
    public final void visit(T node, ArrayList<T> visited, HashSet<T> visiting) {
        if (visited.contains(node)) return;
        if (visiting.contains(node))
            throw new RuntimeException("This graph contains cyclic dependencies");
        visiting.add(node);
        // A node mapped to null, or absent from the map, is treated as having no dependencies.
        ArrayList<T> set = dependencies.getOrDefault(node, null);
        if (set != null) {
            for (int i = 0, size = set.size(); i < size; i++) {
                T t = set.get(i);
                visit(t, visited, visiting);
            }
        }
        visiting.remove(node);
        visited.add(node);
    }

    /**
     * Registers a node with a null list only if it is absent, so a repeated call keeps existing
     * dependencies.
     */
    public void addNode(T node) {
        if (dependencies.indexOfKey(node) < 0) {
            dependencies.put(node, null);
        }
    }
}
