// Stand-in for android.support.v4.app.ActivityOptionsCompat of the old support library
// (com.android.support:support-v4), which the build leaves out: arouter-api 1.5.2's
// Postcard.withOptionsCompat takes this type and reads only toBundle().
package android.support.v4.app;

import android.os.Bundle;

public class ActivityOptionsCompat {
    protected ActivityOptionsCompat() {
    }

    public Bundle toBundle() {
        return null;
    }
}
