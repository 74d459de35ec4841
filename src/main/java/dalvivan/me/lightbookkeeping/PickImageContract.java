package dalvivan.me.lightbookkeeping;

import android.os.Build;
import android.provider.MediaStore;

/** The album launchers' default pick limit: as many images as the system picker takes at once. */
public final class PickImageContract implements IntProvider<Integer> {
    public static final PickImageContract INSTANCE = new PickImageContract();

    private PickImageContract() {
    }

    @Override
    public Integer get() {
        return Build.VERSION.SDK_INT >= 33 ? MediaStore.getPickImagesMaxLimit() : Integer.MAX_VALUE;
    }
}
