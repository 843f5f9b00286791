/*
 * Contract for deriving a cache key of type CacheKeyType from an argument array.
 */
package app.cache.map;

public interface CacheKeyGenerator<CacheKeyType> {

    CacheKeyType generateKey(Object[] args);

}
