/*
 * Compares two Wish items two ways after casting: DOD0Oo00 by wishId alone, OOO by the whole
 * objects, both through oDO0ODDD.DOD0Oo00.
 */
package dalvivan.me.lightbookkeeping;

public final class WishEqualizer extends DD0DDOD.Equalizer {
    @Override
    public boolean DOD0Oo00(Object oldItem, Object newItem) {
        Wish oldItem2 = (Wish) oldItem;
        Wish newItem2 = (Wish) newItem;
        oDO0ODDD.D00O0Oo(oldItem2, "oldItem");
        oDO0ODDD.D00O0Oo(newItem2, "newItem");
        // Two wishes with equal wishId match here even when their other fields differ.
        return oDO0ODDD.DOD0Oo00(oldItem2.wishId, newItem2.wishId);
    }

    @Override
    public boolean OOO(Object oldItem, Object newItem) {
        Wish oldItem2 = (Wish) oldItem;
        Wish newItem2 = (Wish) newItem;
        oDO0ODDD.D00O0Oo(oldItem2, "oldItem");
        oDO0ODDD.D00O0Oo(newItem2, "newItem");
        return oDO0ODDD.DOD0Oo00(oldItem2, newItem2);
    }
}
