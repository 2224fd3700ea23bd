// Small replacement for the unalcol library, written from this program's calls to it.
package unalcol.core.types.collection.vector;

import java.util.ArrayList;

/**
 * A growable list of objects kept in insertion order.
 */
public class Vector<T> {

    private final ArrayList<T> items = new ArrayList<T>();

    public Vector() {
    }

    public void add(T item) {
        items.add(item);
    }

    public T get(int i) {
        return items.get(i);
    }

    public int size() {
        return items.size();
    }
}
