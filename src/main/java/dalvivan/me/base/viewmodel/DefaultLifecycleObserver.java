/*
 * Gives an empty body for each of the six lifecycle callbacks, so subclasses override only the
 * events they care about.
 */
package dalvivan.me.base.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;


/**
 * 继承此类自动实现接口{@link BaseLifecycleObserver}，各回调默认不做任何事
 */
public class DefaultLifecycleObserver implements androidx.lifecycle.DefaultLifecycleObserver {
    /**
     * Every callback here does nothing, so a subclass calling super gains no behaviour from it.
     */
    public void onCreate(@NonNull LifecycleOwner owner) {
    }

    public void onStart(@NonNull LifecycleOwner owner) {
    }

    public void onResume(@NonNull LifecycleOwner owner) {
    }

    public void onPause(@NonNull LifecycleOwner owner) {
    }

    public void onStop(@NonNull LifecycleOwner owner) {
    }

    public void onDestroy(@NonNull LifecycleOwner owner) {
    }
}
