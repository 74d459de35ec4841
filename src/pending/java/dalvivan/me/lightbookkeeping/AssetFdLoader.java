/*
 * Asset loader that opens an asset as a parcel file descriptor and closes that descriptor when the
 * loaded data is released.
 */
package dalvivan.me.lightbookkeeping;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public class AssetFdLoader extends AssetLoader {
  public AssetFdLoader(AssetManager assetManager, String path) {
    super(assetManager, path);
  }

  @Override
  public Object load(AssetManager assetManager, String path) throws IOException {
    // openFd works only for assets stored uncompressed in the package and throws otherwise. The
    // caller owns the returned descriptor and releases it through close2.
    return assetManager.openFd(path).getParcelFileDescriptor();
  }

  @Override
  public void close2(Object data) throws IOException {
    // The cast throws if data did not come from load.
    ParcelFileDescriptor descriptor = (ParcelFileDescriptor)data;
    descriptor.close();
  }

  @Override
  public Class<ParcelFileDescriptor> getDataClass() {
    return ParcelFileDescriptor.class;
  }
}
