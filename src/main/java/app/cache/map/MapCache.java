/*
 * Cache whose store is a HashMap; both operations go straight to the map, so putting an existing
 * key replaces its model.
 */
package app.cache.map;

import java.util.HashMap;
import java.util.Map;

public class MapCache<TModel> extends AbstractCache<TModel, Map<Object, TModel>> {

    /**
     * A negative capacity makes the HashMap constructor throw IllegalArgumentException.
     */
    public MapCache(int initialCapacity) {
        super(new HashMap<>(initialCapacity));
    }

    @Override
    public void put2(Object key, TModel model) {
        getStore().put(key, model);
    }

    @Override
    public TModel remove2(Object key) {
        return getStore().remove(key);
    }

}
