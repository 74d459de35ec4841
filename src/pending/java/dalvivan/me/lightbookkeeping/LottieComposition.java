/*
 * Holds parsed animation data as public fields filled elsewhere: layers, assets, markers and
 * timing. It also offers lookups and derived values over that data. getImages rescales image
 * assets lazily, only when the scale reported by Utils.getScale differs from the one stored at the
 * previous call.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class LottieComposition {
  public final PerformanceTracker performanceTracker = new PerformanceTracker();
  public final HashSet<String> warnings = new HashSet<>();
  public HashMap precomps;
  public HashMap<String, LottieImageAsset> images;
  public HashMap fonts;
  public ArrayList<Marker> markers;
  public SparseArrayCompat<FontCharacter> characters;
  public LongSparseArray<Layer> layerMap;
  public ArrayList<Layer> layers;
  public Rect bounds;
  public float startFrame;
  public float endFrame;
  public float frameRate;
  public float dpScale;
  public int dependencyCount = 0;
  public boolean performanceTrackingEnabled;

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final void addWarning(String warning) {
    Logger.warning(warning);
    warnings.add(warning);
  }

  public final float getDuration() {
    // Frames divided by frames per second, times 1000, truncated by the long cast: startFrame 0,
    // endFrame 90, frameRate 30 gives 3000.
    return (long) ((endFrame - startFrame) / frameRate * 1000.0f);
  }

  @Nullable
  public final Marker findMarker(String markerName) {
    // The match is case-insensitive and the first match wins; markers must not be null.
    int count = markers.size();
    for (int i = 0; i < count; i++) {
      Marker marker = markers.get(i);
      String name = marker.name;
      if (name.equalsIgnoreCase(markerName)) {
        return marker;
      }
      // Names may carry a trailing carriage return
      if (name.endsWith("\r")
          && name.substring(0, name.length() - 1).equalsIgnoreCase(markerName)) {
        return marker;
      }
    }
    return null;
  }

  public final Map<String, LottieImageAsset> getImages() {
    float dpScale = Utils.getScale();

    // Rescale the image assets when the display scale has changed since the last call
    if (dpScale != this.dpScale) {
      for (Map.Entry<String, LottieImageAsset> entry : this.images.entrySet()) {
        LottieImageAsset asset = entry.getValue();
        Map<String, LottieImageAsset> images = this.images;
        String key = entry.getKey();
        float oldScale = this.dpScale;
        // Sizes scale by the old-to-new ratio and truncate: width 200 with old scale 2.0 and new
        // scale 4.0 becomes 100.
        int width = (int) (asset.width * (oldScale / dpScale));
        int height = (int) (asset.height * (oldScale / dpScale));
        LottieImageAsset newAsset =
            new LottieImageAsset(width, asset.id, height, asset.fileName, asset.dirName);

        Bitmap oldBitmap = asset.bitmap;
        if (oldBitmap != null) {
          newAsset.bitmap = Bitmap.createScaledBitmap(oldBitmap, width, height, true);
        }
        // This only replaces the value of a key already in the HashMap, so it is not a structural
        // change during the entrySet loop.
        images.put(key, newAsset);
      }
    }

    // The scale is stored on every call, so the next call compares against the current scale.
    this.dpScale = dpScale;
    return this.images;
  }

  @NonNull
  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("LottieComposition:\n");
    // Each layer is described with a tab indent; layers must not be null.
    for (Layer layer : layers) {
      sb.append(layer.describe("\t"));
    }
    return sb.toString();
  }
}
