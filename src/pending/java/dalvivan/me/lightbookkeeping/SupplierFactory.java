/*
 * A supplier whose kind, set at construction, decides the result. Kind 0 gives a new ArrayList on
 * each call, and kind 1 gives a new DefaultHolder on each call.
 */
package dalvivan.me.lightbookkeeping;

import java.util.ArrayList;

public final class SupplierFactory implements NNnNMMmnNmMnMNMmmnNm {
    public final int kind;

    public SupplierFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            return new ArrayList();
        }
        if (i == 1) {
            return new DefaultHolder();
        }
        // Any other kind returns the same single object on every call, not a new one.
        return v4ONKRF40viMv1uC.DDOOo0DOOD0D00DOOO;
    }
}
