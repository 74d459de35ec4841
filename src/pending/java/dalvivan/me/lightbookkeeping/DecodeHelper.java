/*
 * Holds the decode state for one image load and looks up the registry pieces that load needs. The
 * caller fills the public fields (model, size, classes, options and transformations), then asks
 * for load paths, transformations, source encoders, model-loader requests and cache keys.
 * getLoadPath turns a data class into decode steps from data to resource to transcode class,
 * memoized in the registry's shared PathCache. getModelLoaders and getKeys build their lists once
 * and reuse them, so model, size and options must be set before either is first called.
 */
package dalvivan.me.lightbookkeeping;

import com.bumptech.glide.Registry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class DecodeHelper<Transcode> {

  /**
   * Filled once by getModelLoaders; later calls return this same list.
   */
  public final List<ModelDataLoader.RequestHandle<?>> loaders = new ArrayList<>();

  /**
   * Filled once by getKeys, with duplicates dropped by equals and each request's source key placed
   * before its alternate keys.
   */
  public final List<Digestible> keys = new ArrayList<>();

  public AppGlideContext glideContext;

  public Object model;

  public int width;

  public int height;

  public Class<?> resourceClass;

  public DecodeTask.CacheProvider diskCacheProvider;

  public DecodeOptions options;

  public Map<Class<?>, Transformation2<?>> transformations;

  public Class<Transcode> transcodeClass;

  public boolean isLoadFromAlternateCache;

  public boolean isMissingTransformationAllowed;

  public Digestible sourceKey;

  public CacheStrategy signature;

  public LoadPriority priority;

  /**
   * Once a flag is true, its list is returned as already built, even if model or size change
   * afterwards.
   */
  public boolean loadDataListsInitialized;
  public boolean builtLoadData;

  public DecodeHelper() { }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public <Data> DataLoadPath<Data, ?, Transcode> getLoadPath(Class<Data> dataClass) {
    Registry registry = glideContext.registry;
    Class<?> resourceClass = this.resourceClass;
    Class<Transcode> transcodeClass = this.transcodeClass;
    PathCache pathCache = registry.DOOOO;
    AtomicReference<ClassTripleKey> keyRef = pathCache.keyRef;
    DataLoadPath result = null;
    // Borrow the shared lookup key, or make a new one while it is taken
    ClassTripleKey lookupKey = keyRef.getAndSet(null);
    // getAndSet(null) gives the key to one caller at a time; a concurrent caller builds its own
    // key instead of overwriting fields another thread is using.
    if (lookupKey == null) {
      lookupKey = new ClassTripleKey();
    }
    lookupKey.first = dataClass;
    lookupKey.second = resourceClass;
    lookupKey.third = transcodeClass;
    DataLoadPath cached;
    synchronized (pathCache.cache) {
      cached = (DataLoadPath) pathCache.cache.getOrDefault(lookupKey, null);
    }
    // The key is returned for reuse only after the lookup, because the next borrower overwrites
    // its fields.
    pathCache.keyRef.set(lookupKey);
    Objects.requireNonNull(registry.DOOOO);
    // EMPTY_PATH marks a combination already found to have no path, so the method returns null
    // without rebuilding.
    if (!PathCache.EMPTY_PATH.equals(cached)) {
      if (cached == null) {
        // On a cache miss, each resource class the decoders can make from dataClass is paired with
        // each transcode class reachable from it, and every pair becomes one DecodeStep.
        List<DecodeStep> decodeSteps = new ArrayList<>();
        for (Class<?> registeredResourceClass
            : (List<Class<?>>) (List) registry.oOoO0o.getResourceClasses(dataClass, resourceClass)) {
          for (Class<?> registeredTranscodeClass
              : (List<Class<?>>) (List) registry.D00O0Oo.getTranscodeClasses(registeredResourceClass, transcodeClass)) {
            DecoderRegistry decoderRegistry = registry.oOoO0o;
            List decoders;
            synchronized (decoderRegistry) {
              decoders = new ArrayList<>();
              // Buckets are walked in bucketPriorityList order, so decoders from earlier buckets
              // come first in the step; bucket names without entries are skipped.
              for (String bucket : decoderRegistry.bucketPriorityList) {
                List bucketEntries = decoderRegistry.decoders.get(bucket);
                if (bucketEntries == null) {
                  continue;
                }
                for (DecoderRegistry.Entry entry : (List<DecoderRegistry.Entry>) bucketEntries) {
                  if (entry.handles(dataClass, registeredResourceClass)) {
                    decoders.add(entry.decoder);
                  }
                }
              }
            }
            TranscoderTable transcoderRegistry = registry.D00O0Oo;
            ResultTranscoder transcoder;
            synchronized (transcoderRegistry) {
              // When the resource class already is the transcode type, IdentityTranscoder is used.
              // Otherwise the first matching table entry wins; if none matches,
              // IllegalArgumentException aborts the whole lookup before anything is cached.
              if (registeredTranscodeClass.isAssignableFrom(registeredResourceClass)) {
                transcoder = IdentityTranscoder.INSTANCE;
              } else {
                Iterator<?> iterator = transcoderRegistry.entries.iterator();
                TranscoderTable.Entry entry;
                do {
                  if (!iterator.hasNext()) {
                    throw new IllegalArgumentException("No transcoder registered to transcode from "
                        + registeredResourceClass + " to " + registeredTranscodeClass);
                  }
                  entry = (TranscoderTable.Entry) iterator.next();
                } while (!entry.handles(registeredResourceClass, registeredTranscodeClass));
                transcoder = entry.transcoder;
              }
            }
            decodeSteps.add(new DecodeStep(dataClass, registeredResourceClass, registeredTranscodeClass,
                decoders, transcoder, registry.Do));
          }
        }
        // If no step was found, the result is null and hasLoadPath reports false.
        if (decodeSteps.isEmpty()) {
          result = null;
        } else {
          result = new DataLoadPath<>(dataClass, resourceClass, transcodeClass, decodeSteps, registry.Do);
        }
        // Remember the result, or the empty marker when there is no path
        PathCache updatedCache = registry.DOOOO;
        synchronized (updatedCache.cache) {
          // A fresh key is stored because the shared key is reused and changed by later lookups.
          updatedCache.cache.put(new ClassTripleKey(dataClass, resourceClass, transcodeClass),
              result != null ? result : PathCache.EMPTY_PATH);
        }
      } else {
        result = cached;
      }
    }
    return result;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public <Z> Transformation2<Z> getTransformation(Class<Z> resourceClass) {
    // An exact class entry wins. Otherwise the first entry whose key is a supertype of
    // resourceClass is used, in the map's iteration order.
    Transformation2<Z> result = (Transformation2<Z>) transformations.get(resourceClass);
    if (result == null) {
      for (Map.Entry<Class<?>, Transformation2<?>> entry : transformations.entrySet()) {
        if (entry.getKey().isAssignableFrom(resourceClass)) {
          result = (Transformation2<Z>) entry.getValue();
          break;
        }
      }
    }
    if (result == null) {
      if (transformations.isEmpty() && isMissingTransformationAllowed) {
        throw new IllegalArgumentException(
            "Missing transformation for " + resourceClass + ". If you wish to"
                + " ignore unknown resource types, use the optional transformation methods.");
      } else {
        return (Transformation2<Z>) IdentityTransformation.INSTANCE;
      }
    }
    return result;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public <X> DataEncoder<X> getSourceEncoder(X data) {
    SourceEncoderRegistry encoderRegistry = glideContext.registry.DOD0Oo00;
    // Matching uses the runtime class of data against each entry's data class and its supertypes;
    // the first match in registration order wins. Null data throws NullPointerException here.
    Class<?> dataClass = data.getClass();
    DataEncoder<X> encoder = null;
    synchronized (encoderRegistry) {
      for (Object item : encoderRegistry.entries) {
        SourceEncoderRegistry.Entry entry = (SourceEncoderRegistry.Entry) item;
        if (entry.dataClass.isAssignableFrom(dataClass)) {
          encoder = (DataEncoder<X>) entry.encoder;
          break;
        }
      }
    }
    if (encoder == null) {
      throw new Registry.NoSourceEncoderAvailableException(data.getClass());
    }
    return encoder;
  }

  public boolean hasLoadPath(Class<?> dataClass) {
    // Also fills the PathCache as a side effect.
    return getLoadPath(dataClass) != null;
  }

  public List<ModelDataLoader.RequestHandle<?>> getModelLoaders() {
    if (!builtLoadData) {
      builtLoadData = true;
      loaders.clear();
      // Each loader the registry returns for the model builds a request for this model, size and
      // options; loaders that return null are left out.
      List<ModelDataLoader<Object, ?>> modelLoaders = glideContext.registry.D00O0Oo(model);
      int size = modelLoaders.size();
      for (int i = 0; i < size; i++) {
        ModelDataLoader<Object, ?> modelLoader = modelLoaders.get(i);
        ModelDataLoader.RequestHandle<?> current =
            modelLoader
                .buildRequest(model, width, height, options);
        if (current != null) {
          loaders.add(current);
        }
      }
    }
    return loaders;
  }

  public CacheStore getDiskCache() {
    // Only a LoadEngine.LazyCacheProvider works here; any other diskCacheProvider makes the cast
    // throw ClassCastException.
    return ((LoadEngine.LazyCacheProvider) diskCacheProvider).getCache();
  }

  public List<Digestible> getKeys() {
    if (!loadDataListsInitialized) {
      loadDataListsInitialized = true;
      keys.clear();
      // Calls getModelLoaders, so the loaders list is also built if it was not built yet.
      List<ModelDataLoader.RequestHandle<?>> loadData = getModelLoaders();
      for (int i = 0, size = loadData.size(); i < size; i++) {
        ModelDataLoader.RequestHandle<?> data = loadData.get(i);
        // The contains check keeps first-seen order while dropping duplicates; for example, two
        // requests that share a source key add it once.
        if (!keys.contains(data.sourceKey)) {
          keys.add(data.sourceKey);
        }
        for (int j = 0; j < data.alternateKeys.size(); j++) {
          if (!keys.contains(data.alternateKeys.get(j))) {
            keys.add(data.alternateKeys.get(j));
          }
        }
      }
    }
    return keys;
  }
}
