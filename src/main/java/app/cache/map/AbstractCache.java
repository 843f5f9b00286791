/*
 * Base for caches that own one backing store of type CacheClass, set once by the constructor;
 * subclasses define how models are added and removed.
 */
package app.cache.map;

public abstract class AbstractCache<TModel, CacheClass> {

    private CacheClass store;

    public AbstractCache(CacheClass store) {
        this.store = store;
    }

    public CacheClass getStore() {
        return store;
    }

    public abstract void put2(Object key, TModel model);

    public abstract TModel remove2(Object key);

}
