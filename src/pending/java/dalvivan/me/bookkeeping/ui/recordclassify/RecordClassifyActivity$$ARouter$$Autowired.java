/*
 * Fills the activity's @Autowired fields from its intent by the keys KEY_RECORD, KEY_CATEGORY and
 * KEY_ANALYZE_FILTER, reading each one as a Parcelable extra and casting it. A missing extra
 * leaves that field null. It also looks up a SerializationService through Router and keeps it in a
 * field.
 */
package dalvivan.me.bookkeeping.ui.recordclassify;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.helper.record.filter.AnalyzeFilter;
import dalvivan.me.lightbookkeeping.Router;

public class RecordClassifyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    RecordClassifyActivity substitute = (RecordClassifyActivity)target;
    substitute.sampleRecord = (Record) substitute.getIntent().getParcelableExtra("KEY_RECORD");
    substitute.category = (RecordCategory) substitute.getIntent().getParcelableExtra("KEY_CATEGORY");
    substitute.analyzeFilter = (AnalyzeFilter) substitute.getIntent().getParcelableExtra("KEY_ANALYZE_FILTER");
  }
}
