/*
 * Wraps the application context and holds the image-loading setup that requests share: engine,
 * registry, target factory, option factories, transition options, listeners, array pool and log
 * level. All but requestOptions are final and set once in the constructor.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.content.ContextWrapper;

import com.bumptech.glide.Registry;

import java.util.List;
import java.util.Map;

public class AppGlideContext extends ContextWrapper {

    /**
     * A single static instance shared by every AppGlideContext.
     */
    public static final TransitionOptions<?, ?> DEFAULT_TRANSITION_OPTIONS = new ImageRequestBuilder<>();

    public final ArrayPool arrayPool;
    public final Registry registry;
    public final ImageViewTargetFactory imageViewTargetFactory;
    public final ImageLoader.RequestOptionsFactory requestOptionsFactory;
    public final Map<Class<?>, TransitionOptions<?, ?>> transitionOptions;
    public final List<RequestListener<Object>> requestListeners;
    public final ViewLocator engine;
    public final DefaultRequestOptionsFactory defaultRequestOptionsFactory;
    public final int logLevel;

    /**
     * Not final and not set in the constructor, so it starts as null.
     */
    public OptionsBase requestOptions;

    public AppGlideContext(
            Context context,
            ViewLocator engine,
            Registry registry,
            ImageViewTargetFactory imageViewTargetFactory,
            ImageLoader.RequestOptionsFactory defaultRequestOptionsFactory,
            Map<Class<?>, TransitionOptions<?, ?>> defaultTransitionOptions,
            List<RequestListener<Object>> defaultRequestListeners,
            ArrayPool arrayPool,
            DefaultRequestOptionsFactory defaultRequestOptionsFactory2,
            int logLevel) {
        // Wraps the application context rather than the one passed in, so keeping this object does
        // not keep a short-lived context such as an Activity alive.
        super(context.getApplicationContext());
        this.engine = engine;
        this.registry = registry;
        this.imageViewTargetFactory = imageViewTargetFactory;
        // The parameter named defaultRequestOptionsFactory is stored in requestOptionsFactory, and
        // defaultRequestOptionsFactory2 is stored in the field named defaultRequestOptionsFactory.
        this.requestOptionsFactory = defaultRequestOptionsFactory;
        this.requestListeners = defaultRequestListeners;
        // The map and list are stored by reference with no copy here, so later changes by the
        // caller show through.
        this.transitionOptions = defaultTransitionOptions;
        this.arrayPool = arrayPool;
        this.defaultRequestOptionsFactory = defaultRequestOptionsFactory2;
        this.logLevel = logLevel;
    }
}
