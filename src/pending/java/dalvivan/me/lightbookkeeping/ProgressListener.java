/*
 * Callback that receives progress as step i out of total.
 */
package dalvivan.me.lightbookkeeping;

public interface ProgressListener {
    void onProgress(int i, int total);
}
