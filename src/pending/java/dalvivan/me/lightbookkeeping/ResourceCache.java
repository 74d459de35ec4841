/*
 * Single shared holder that stores LottieComposition results by string key in an LruCache of size
 * 20.
 */
package dalvivan.me.lightbookkeeping;

public class ResourceCache {
    public static final ResourceCache instance = new ResourceCache();

    public final LruCache<String, LottieComposition> cache = new LruCache<>(20);

    public void put(String key, LottieComposition result) {
        // Null keys are dropped without being stored.
        if (key == null) return;
        cache.put(key, result);
    }
}
