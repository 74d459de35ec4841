/*
 * Holds a NO_INSETS constant of zero and makes a WindowInsetsCompat call when the class loads.
 */
package dalvivan.me.lightbookkeeping;

import androidx.core.view.WindowInsetsCompat;

public final class InsetsDefaults {
    public static final int NO_INSETS;

    static {
        NO_INSETS = 0;
        WindowInsetsCompat.oDOODoDo0O.ooODDOO0DDODOD();
    }
}
