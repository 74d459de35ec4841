/*
 * Resolves drawables and color state lists for a context. Drawables go straight to the shared
 * ResourceManagerInternal. For color state lists, API 23 and up asks the context directly. Older
 * releases first check a per-context cache. On a miss, the code parses the resource XML with the
 * context theme, unless the resource resolves to a plain color int, and caches any parsed list
 * with the configuration it was built under. If nothing is parsed, it falls back to the
 * framework's Resources lookup. A cached list is discarded once the context's configuration no
 * longer equals the stored one, so the next call rebuilds it.
 */
package dalvivan.me.lightbookkeeping;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.widget.ResourceManagerInternal;

import java.util.WeakHashMap;

@SuppressLint("RestrictedAPI")
public final class ResourceCompat {
  /**
   * One reusable TypedValue per thread for isColorInt, so lookups on different threads never share
   * it.
   */
  public static final ThreadLocal<TypedValue> TYPED_VALUE_CACHE = new ThreadLocal<TypedValue>();

  public static Drawable getDrawable(Context context, @DrawableRes int resId) {
    ResourceManagerInternal instance = ResourceManagerInternal.get();
    return instance.getDrawable(context, resId);
  }

  /**
   * Weak keys let a context's entries go once nothing else holds that context. The map itself is
   * unsynchronized, so this class reads and writes it only under cacheLock.
   */
  public static final WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>> colorStateListCache = new WeakHashMap<>(0);
  public static final Object cacheLock = new Object();

  public static ColorStateList getColorStateList2(@NonNull Context context, @ColorRes int resId) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      return context.getColorStateList(resId);
    } else {
      ColorStateList csl = getCachedColorStateList(context, resId);

      if (csl != null) {
        return csl;
      }

      csl = inflateColorStateList(context, resId);

      if (csl != null) {
        addColorStateListToCache(context, resId, csl);
        return csl;
      }

      // Leave it to the framework
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
          ? context.getColorStateList(resId)
          : context.getResources().getColorStateList(resId);
    }
  }

  private static ColorStateList getCachedColorStateList(@NonNull Context context, @ColorRes int resId) {
    synchronized (cacheLock) {
      final SparseArray<ColorStateListCacheEntry> entries = colorStateListCache.get(context);
      if (entries != null && entries.size() > 0) {
        final ColorStateListCacheEntry entry = entries.get(resId);
        if (entry != null) {
          // Example: after a rotation or a theme change the configuration differs, so the entry is
          // dropped and null is returned. The caller then parses and caches the list again.
          if (entry.configuration.equals(context.getResources().getConfiguration())) {
            return entry.colorStateList;
          } else {
            // Configuration has changed, so remove this
            // entry
            entries.remove(resId);
          }
        }
      }
    }
    return null;
  }

  private static ColorStateList inflateColorStateList(@NonNull Context context,
                                                      @ColorRes int resId) {
    // A plain color value is not an XML color state list, so null sends the caller to the
    // framework lookup.
    if (isColorInt(context, resId)) {
      return null;
    }
    final Resources r = context.getResources();
    final XmlResourceParser parser = r.getXml(resId);
    try {
      // Any exception while parsing is logged and becomes null, which also leads to the framework
      // fallback.
      return AppCompatDelegateImpl.DOOOO.o0o0Ooo(r, parser, context.getTheme());
    } catch (Exception e) {
      Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
      return null;
    }
  }

  private static boolean isColorInt(@NonNull Context context, @ColorRes int resId) {
    final Resources r = context.getResources();

    TypedValue value = TYPED_VALUE_CACHE.get();
    if (value == null) {
      value = new TypedValue();
      TYPED_VALUE_CACHE.set(value);
    }
    // resolveRefs is true, so a chain of references is followed to the final value before its type
    // is tested.
    r.getValue(resId, value, true);

    return value.type >= TypedValue.TYPE_FIRST_COLOR_INT
            && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
  }

  private static void addColorStateListToCache(@NonNull Context context, @ColorRes int resId,
                                               @NonNull ColorStateList value) {
    synchronized (cacheLock) {
      SparseArray<ColorStateListCacheEntry> entries = colorStateListCache.get(context);
      if (entries == null) {
        entries = new SparseArray<>();
        colorStateListCache.put(context, entries);
      }
      // append replaces any existing entry for the same id. The configuration stored here is what
      // later lookups compare against.
      entries.append(resId, new ColorStateListCacheEntry(value, context.getResources().getConfiguration()));
    }
  }

  public static class ColorStateListCacheEntry {
    public final ColorStateList colorStateList;
    public final Configuration configuration;

    public ColorStateListCacheEntry(@NonNull final ColorStateList colorStateList,
                             @NonNull final Configuration configuration) {
      this.colorStateList = colorStateList;
      this.configuration = configuration;
    }
  }
}
