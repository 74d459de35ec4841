/*
 * Keeps a shared static retry count that decrementRetry lowers toward zero, plus volatile static
 * holders for a database helper and cache registry.
 */
package dalvivan.me.lightbookkeeping;

public class RetryCounter {
    public static volatile DatabaseHolder cachedHelper;
    public static volatile CacheRegistry cachedService;

    // 计数大于 0 时减一，始终返回 0
    public static float decrementRetry(String s) {
        int count = retryCount;
        if (count > 0) {
            int updated = count - 1;
            retryCount = updated;
        }
        return 0.0f;
    }

    public static int retryCount;
}
