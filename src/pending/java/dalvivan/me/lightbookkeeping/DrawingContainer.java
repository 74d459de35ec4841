/*
 * Builds a byte buffer from blocks of drawing data and, on first lookup, parses it into a record
 * tree. It finds the first group container under the root, flattens any nested groups into one
 * list of shape containers, and caches that list in children. getChildContainer serves indexed
 * lookups from the cache, and appending data clears loaded so the next lookup reparses.
 */
package dalvivan.me.lightbookkeeping;

import java.util.ArrayList;

import jxl.biff.drawing.DrawingDataException;

public class DrawingContainer
    implements ByteDataSource
{
    /**
     * Counts only addData calls; appendData on its own leaves it unchanged.
     */
    public int blockCount;
    public byte[] data;
    public static final AppLogger LOGGER = AppLogger.getLogger(
        DrawingContainer.class);
    public DrawingRecord[] children;
    /**
     * True while children matches the current data.
     */
    public boolean loaded;

    public DrawingContainer()
    {
        blockCount = 0;
        data = null;
        loaded = false;
    }

    /**
     * Depth-first: shape containers are added in order, group containers are descended into, and
     * anything else is logged and skipped. For example, a group holding [shape A, group [shape B],
     * shape C] yields A, B, C.
     */
    public static void collectShapes(DrawingRecordContainer container, ArrayList shapes)
    {
        DrawingRecord[] records = container.getChildren();
        for (int i = 0; i < records.length; i++) {
            if (records[i].record.getRecordType() == RecordType.spContainer) {
                shapes.add(records[i]);
            } else if (
                records[i].record.getRecordType()
                    == RecordType.spgrContainer
            ) {
                collectShapes((DrawingRecordContainer) records[i], shapes);
            } else {
                LOGGER.warn(
                    "Spgr Containers contains a record other than " +
                    "Sp/Spgr containers"
                );
            }
        }
    }

    public final void addData(byte[] bytes)
    {
        appendData(bytes);
        blockCount++;
    }

    @Override
    public final byte[] getData()
    {
        return data;
    }

    /**
     * The first block is kept by reference without copying. Later blocks are concatenated: 10
     * existing bytes plus 6 new ones give a 16-byte array with the new bytes starting at offset
     * 10.
     */
    public final void appendData(byte[] bytes)
    {
        if (data == null) {
            data = bytes;
            return;
        }
        byte[] combined = new byte[data.length + bytes.length];
        System.arraycopy(data, 0, combined, 0, data.length);
        System.arraycopy(bytes, 0, combined, data.length, bytes.length);
        data = combined;
        // Clearing the flag makes the next getChildContainer rebuild children from the longer
        // buffer.
        loaded = false;
    }

    public final DrawingRecordContainer getChildContainer(int index)
    {
        if (!loaded) {
            DrawingRecordData rootData = new DrawingRecordData(this, 0);
            // The buffer must begin with a container record, and the root must contain a group
            // container; otherwise the assertions fail.
            Assertions.assertTrue(rootData.container);
            DrawingRecordContainer root = new DrawingRecordContainer(rootData);
            root.getChildren();
            DrawingRecord[] rootChildren = root.getChildren();
            DrawingRecordContainer spgrContainer = null;
            for (int i = 0; i < rootChildren.length; i++) {
                if (rootChildren[i].record.getRecordType() == RecordType.spgrContainer) {
                    spgrContainer = (DrawingRecordContainer) rootChildren[i];
                    break;
                }
            }
            Assertions.assertTrue(
                spgrContainer != null
            );
            DrawingRecord[] groupChildren = spgrContainer.getChildren();
            boolean foundMultiLevelContainer = false;
            for (int i = 0; i < groupChildren.length; i++) {
                if (
                    groupChildren[i]
                        .record.getRecordType()
                        == RecordType.spgrContainer
                ) {
                    foundMultiLevelContainer = true;
                    break;
                }
            }
            // With no nested group, the group's direct children are used as they are, including
            // non-shape records. Only nested layouts go through collectShapes.
            if (!foundMultiLevelContainer) {
                this.children = groupChildren;
            } else {
                ArrayList shapes = new ArrayList();
                collectShapes(spgrContainer, shapes);
                this.children = new DrawingRecord[shapes.size()];
                this.children = (DrawingRecord[]) shapes.toArray(this.children);
            }
            loaded = true;
        }
        // Lookups are offset by one, so index 0 returns the second cached child and the first is
        // never returned. An index whose offset position is past the end raises
        // DrawingDataException.
        if (index + 1 >= children.length) throw new DrawingDataException();
        DrawingRecordContainer drawcon = (DrawingRecordContainer) children[index + 1];
        Assertions.assertTrue(drawcon != null);
        return drawcon;
    }
}
