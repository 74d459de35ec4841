/*
 * Defines the drawing record type constants, each wrapping an integer code. Every constructor call
 * appends the new instance to the static values array, so after class initialization it holds 16
 * entries in declaration order, starting with none. Instances are compared by identity, as
 * DrawingContainer does with ==.
 */
package dalvivan.me.lightbookkeeping;

public final class RecordType
{
    /**
     * Must be declared before none. Static fields initialize in textual order, so moving it later
     * would reset the array after earlier constants had registered.
     */
    public static RecordType[] values = new RecordType[0];
    public static final RecordType none = new RecordType(
        0x0
    );
    public static final RecordType bStoreContainer;
    public static final RecordType spgrContainer;
    public static final RecordType spContainer;
    public static final RecordType dgg;
    public static final RecordType msofbtBSE;
    public static final RecordType dg;
    public static final RecordType spgr;
    public static final RecordType sp;
    public static final RecordType fopt;
    public static final RecordType clientAnchor;
    public static final RecordType clientData;
    public static final RecordType clientTextbox;
    public static final RecordType splitMenuColors;
    public final int recordType;

    static
    {
        // registered in the value list only
        new RecordType(0xF000);
        bStoreContainer = new RecordType(0xF001);
        // registered in the value list only
        new RecordType(0xF002);
        spgrContainer = new RecordType(0xF003);
        spContainer = new RecordType(0xF004);
        dgg = new RecordType(0xF006);
        msofbtBSE = new RecordType(0xF007);
        dg = new RecordType(0xF008);
        spgr = new RecordType(0xF009);
        sp = new RecordType(0xF00A);
        fopt = new RecordType(0xF00B);
        clientAnchor = new RecordType(0xF010);
        clientData = new RecordType(0xF011);
        clientTextbox = new RecordType(0xF00D);
        splitMenuColors = new RecordType(0xF11E);
    }

    /**
     * Each call copies the whole array to grow it by one, so registration cost grows with the
     * number of existing types.
     */
    public RecordType(int value)
    {
        recordType = value;
        RecordType[] grown = new RecordType[values.length + 1];
        System.arraycopy(values, 0, grown, 0, values.length);
        grown[values.length] = this;
        values = grown;
    }
}
