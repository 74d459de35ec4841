/*
 * Lazily created singleton that returns a device identifier from UTDevice for the context stored
 * by init. init must run before getDeviceId, because the context is null until then.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;

import androidx.annotation.Nullable;

import com.ta.utdid2.device.UTDevice;

/**
 * Helper class for getting device id.
 */
public class DeviceIdHelper {

    public static DeviceIdHelper instance;
    public Context context;

    public static DeviceIdHelper getInstance() {
        if (instance == null) {
            instance = new DeviceIdHelper();
        }
        return instance;
    }

    public void init(Context context) {
        LogUtils.ensureInitialized();
        this.context = context.getApplicationContext();
    }

    @Nullable
    public String getDeviceId() {
        String utdid;
        // Any throwable from UTDevice is logged and replaced by a fixed marker string, so callers
        // get a string instead of an exception.
        try {
            utdid = UTDevice.getUtdid(context);
        } catch (Throwable t) {
            DialogUtils.logThrowable(t);
            utdid = "getUtdidEx";
        }
        return utdid;
    }
}
