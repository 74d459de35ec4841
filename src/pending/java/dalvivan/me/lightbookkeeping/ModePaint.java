/*
 * Paint subclass whose extra constructors install a PorterDuffXfermode for the given mode, and
 * which ignores requests to set text locales.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

public class ModePaint extends Paint {
    @Override
    public void setTextLocales(LocaleList locales) {
    }

    public ModePaint() {
    }

    public ModePaint(int flags) {
        super(flags);
    }

    public ModePaint(PorterDuff.Mode mode) {
        this();
        this.setXfermode(new PorterDuffXfermode(mode));
    }

    public ModePaint(int flags, PorterDuff.Mode mode) {
        this(flags);
        this.setXfermode(new PorterDuffXfermode(mode));
    }
}
