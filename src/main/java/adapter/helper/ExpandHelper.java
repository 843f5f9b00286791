/*
 * Abstract generic base declaring two final position lookups, one of them over a typed item list.
 */
package adapter.helper;

import java.util.List;

public abstract class ExpandHelper<T> {

    public final int getParentPosition(int position) {
        throw null;
    }

    public final int findPosition(List<T> data, int position) {
        throw null;
    }
}
