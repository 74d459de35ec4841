/*
 * Tries to load a request's data from files already in the disk cache. Each call to isRunning
 * resumes where the previous one stopped: it walks cacheKeys, looks up a cached file for each key
 * and tries that file's model loaders in turn. The first loader that can start a fetch is enqueued
 * with this object as its callback, and the result is forwarded to callback tagged as coming from
 * the data disk cache.
 */
package dalvivan.me.lightbookkeeping;

import java.io.File;
import java.util.List;

public class DataCacheGenerator implements
    CancelableTask,
    AsyncCall2.ResultCallback<Object> {

  public final List<Digestible> cacheKeys;
  public final DecodeHelper<?> helper;
  public final CancelableTask.ResultListener callback;

  /**
   * Starts at -1 so the first increment selects key 0.
   */
  public int sourceIndex = -1;
  public Digestible sourceKey;

  public List<ModelLoader<File, ?>> modelLoaders;
  public int loaderIndex;
  public volatile ModelLoader.RequestHandle<?> currentLoadData;

  public File cacheFile;

  public DataCacheGenerator(
      DecodeHelper<?> helper, CancelableTask.ResultListener callback) {
    this(helper.getDecoders(), helper, callback);
  }

  public DataCacheGenerator(
      List<Digestible> cacheKeys,
      DecodeHelper<?> helper,
      CancelableTask.ResultListener callback) {
    this.cacheKeys = cacheKeys;
    this.helper = helper;
    this.callback = callback;
  }

  @Override
  public boolean isRunning() {
    // Moves to the next key when no loader list is set or the current one is used up. A key with
    // no cached file leaves the old, spent list in place, so the loop goes on to the following
    // key. Example: with keys [A, B] and only B cached, A is skipped and B's loaders are tried.
    while (modelLoaders == null || !(loaderIndex < modelLoaders.size())) {
      sourceIndex++;
      if (sourceIndex >= cacheKeys.size()) {
        return false;
      }

      Digestible sourceId = cacheKeys.get(sourceIndex);
      SourceSignatureKey originalKey = new SourceSignatureKey(sourceId, helper.sourceKey);
      cacheFile = helper.getDiskCache().get(originalKey);
      if (cacheFile != null) {
        this.sourceKey = sourceId;
        modelLoaders = helper.context.registry.getModelLoaders(cacheFile);
        loaderIndex = 0;
      }
    }

    boolean started = false;
    currentLoadData = null;
    // loaderIndex moves past each loader tried. After the last of B's two loaders starts, the next
    // call finds the list spent, runs out of keys and returns false.
    while (!started && (loaderIndex < modelLoaders.size())) {
      ModelLoader<File, ?> modelLoader = modelLoaders.get(loaderIndex++);
      currentLoadData =
          modelLoader.buildLoadData(
              cacheFile, helper.outputWidth, helper.outputHeight, helper.options);
      if (currentLoadData != null && helper.hasLoadPath(
          currentLoadData.fetcher.getOutputClass())) {
        started = true;
        currentLoadData.fetcher.enqueue(helper.modelLoaders, this);
      }
    }
    return started;
  }

  @Override
  public void cancel() {
    // Read once into a local because the volatile field can be replaced by another call.
    ModelLoader.RequestHandle<?> local = currentLoadData;
    if (local != null) {
      local.fetcher.cancel();
    }
  }

  @Override
  public void onSuccess(Object result) {
    callback.onResourceReady(
        sourceKey,
            result,
            currentLoadData.fetcher,
            DataSource.DATA_DISK_CACHE,
        sourceKey);
  }

  @Override
  public void onFailure(Exception e) {
    callback.onLoadFailed(sourceKey, e, currentLoadData.fetcher, DataSource.DATA_DISK_CACHE);
  }
}
