/*
 * Deprecated callback for registering Glide components into a Registry, given the context and
 * loader.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;

import com.bumptech.glide.Registry;

@Deprecated
public interface GlideComponentRegistrar {
    void registerComponents(Context context, ImageLoader imageLoader, Registry registry);
}
