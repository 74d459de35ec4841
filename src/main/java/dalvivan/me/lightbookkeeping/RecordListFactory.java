/*
 * Supplies a new, empty ArrayList of records on each invoke; the shared INSTANCE is the factory
 * for the fragment's lazily created selection list.
 */
package dalvivan.me.lightbookkeeping;

import java.util.ArrayList;
import java.util.List;

import dalvivan.me.base.database.entities.Record;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecordListFactory extends Lambda<List<Record>> implements Function0<List<Record>> {
   public static final RecordListFactory INSTANCE = new RecordListFactory();

   @Override
   public final List<Record> invoke() {
      return new ArrayList<>();
   }

   public RecordListFactory() {
      super(0);
   }
}
