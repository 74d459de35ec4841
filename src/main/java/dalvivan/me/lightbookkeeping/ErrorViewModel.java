/*
 * Imports bill CSV files into the local database and exposes the outcome as LiveData. importCsv
 * reads and parses the file inside an RxJava subscription. The caller's mapper turns the parsed
 * rows into TemplateImportItem objects, and importRecords writes them, with the imported count or
 * the error ending up in importResult. importRecords first logs an ImportPlatform row so each
 * created Record carries its id. It then adjusts asset balances, adds missing categories per
 * record type, writes the records, rewrites the ImportPlatform row with the final counts and
 * starts an auto backup. Subscriptions are kept in a CompositeDisposable that is cleared together
 * with the view model.
 */
package dalvivan.me.lightbookkeeping;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import dalvivan.me.base.workers.BackupInjector;
import androidx.lifecycle.MutableLiveData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

/**
 * Implements KoinComponent; getKoin at the end supplies the application's Koin instance for
 * lookups made through this object.
 */
public final class ErrorViewModel extends BaseViewModel implements KoinComponent {
    public final RecordDao recordDao;
    public final CategoryDao categoryDao;
    public final AssetDao assetDao;
    public final ImportPlatformDao platformDao;
    /**
     * Kotlin Lazy built in the constructor; getRepository reads its value and casts it to
     * AppRepository.
     */
    public final Lazy repository;
    /**
     * The switch in importRecords tests ordinals, so WX must stay first and ALI second; reordering
     * or inserting constants changes which asset name each platform gets.
     */
    public enum PaymentPlatform {
        WX,
        ALI
    }
    public final MutableLiveData<ResultBoolean<File>> exportFile;
    /**
     * Set only from the subscriber callbacks in importCsv: the emitted result on success or on an
     * empty file, or a result built from the Throwable on error.
     */
    public final MutableLiveData<ResultBoolean<Integer>> importResult;

    public ErrorViewModel(RecordDao recordDao, CategoryDao categoryDao, AssetDao assetDao, ImportPlatformDao platformDao) {
        super();
        this.recordDao = recordDao;
        this.categoryDao = categoryDao;
        this.assetDao = assetDao;
        this.platformDao = platformDao;
        // Resolves the repository from the scope on first access
        repository = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new BackupInjector(this, null, null));
        exportFile = new MutableLiveData<ResultBoolean<File>>();
        // Neither LiveData has an initial value, so observers see nothing until a value is set.
        importResult = new MutableLiveData<ResultBoolean<Integer>>();
    }

    /**
     * Forces the lazy value on first call; a ClassCastException follows if the resolved object is
     * not an AppRepository.
     */
    public static final AppRepository getRepository(ErrorViewModel viewModel) {
        return (AppRepository) viewModel.repository.getValue();
    }

    /**
     * The work runs when the observable built here is subscribed through SubscribeHelper, and its
     * outcome goes to importResult. mapper receives the parsed CSVRecord list and the still-empty
     * item list, and must fill that list in place, because importRecords reads the same list
     * afterwards.
     */
    public final void importCsv(
            final String path,
            final ImportPlatformType platform,
            final boolean gbk,
            final boolean hasHeader,
            final PaymentPlatform paymentPlatform,
            final int localBookId,
            final Function2 mapper
    ) {
        Observable observable = Observable.create(
                new ObservableOnSubscribe<ResultBoolean<Integer>>() {
                    @Override
                    public final void subscribe(final ObservableEmitter<ResultBoolean<Integer>> emitter) {
                        final List<TemplateImportItem> recordList = new ArrayList<>();
                        FileInputStream fileInputStream = null;
                        InputStreamReader inputStreamReader = null;
                        BufferedReader bufferedReader = null;
                        try {
                            fileInputStream = new FileInputStream(path);
                            // gbk selects the GBK charset; otherwise the reader uses the platform
                            // default charset.
                            if (gbk) {
                                inputStreamReader = new InputStreamReader(fileInputStream, "GBK");
                            } else {
                                inputStreamReader = new InputStreamReader(fileInputStream);
                            }

                            bufferedReader = new BufferedReader(inputStreamReader);
                            // Build the parser
                            CSVFormat format = CSVFormat.DEFAULT.withIgnoreEmptyLines().withTrim();
                            // With a header, the first record becomes the column names and is left
                            // out of getRecords, so a file holding only a header counts as empty.
                            if (hasHeader) {
                                format = format.withFirstRecordAsHeader();
                            }

                            CSVParser parser = new CSVParser(bufferedReader, format);
                            // getRecords reads every remaining record into memory at once.
                            final List<CSVRecord> records = parser.getRecords();
                            // No contents
                            if (records == null || records.isEmpty()) {
                                // An empty file is reported as an ordinary result with success
                                // false and code 4 rather than as an error, so it reaches
                                // importResult through the result callback.
                                emitter.onNext(new ResultBoolean<>(false, "No data detected", null, 4));
                                return;
                            }

                            mapper.invoke(records, recordList);
                            // importRecords runs inside this subscription, so its database calls
                            // happen on the thread the subscription runs on, not on the caller's
                            // thread.
                            final int importedCount = ErrorViewModel.importRecords(ErrorViewModel.this, recordList, platform, paymentPlatform, localBookId);
                            emitter.onNext(new ResultBoolean<>(true, null, Integer.valueOf(importedCount), 2));
                            emitter.onComplete();
                        } catch (final Exception e) {
                            // A null message is logged as an empty string; the exception itself
                            // goes to onError, and the error callback turns it into a result.
                            String message = e.getMessage();
                            AppUtils.logWarningWithDefaultTag("IMPORT_RECORD", message == null ? "" : message, 0);
                            emitter.onError(e);
                        } finally {
                            // Each stream is null-checked separately, so any that was never
                            // created is skipped; an IOException while closing is also passed to
                            // onError.
                            try {
                                if (fileInputStream != null) {
                                    fileInputStream.close();
                                }
                                if (inputStreamReader != null) {
                                    inputStreamReader.close();
                                }
                                if (bufferedReader != null) {
                                    bufferedReader.close();
                                }
                            } catch (final IOException e2) {
                                e2.printStackTrace();
                                emitter.onError(e2);
                            }
                        }
                    }
                }
        ).compose(IoScheduler.IO_TO_UI);
        // The subscription is stored so onCleared can dispose it; the two Function1 objects are
        // the error and result callbacks, with null passed in the slot between them.
        addDisposable(
                SubscribeHelper.subscribe(
                        observable,
                        new Function1() {
                            // Bridge for the raw Function1 interface: casts the argument to the
                            // typed overload and returns Unit as Kotlin callers expect.
                            @Override
                            public Object invoke(Object p1) {
                                invoke((Throwable) p1);
                                return Unit.INSTANCE;
                            }

                            public final void invoke(Throwable it) {
                                // Turns the Throwable into a result value, so observers see
                                // failures through the same LiveData as successes.
                                importResult.setValue(ResultExtKt.errorResultWithDefault(it, null));
                            }
                        },
                        (Function0) null, new Function1() {
                            @Override
                            public Object invoke(Object p1) {
                                invoke((ResultBoolean<Integer>) p1);
                                return Unit.INSTANCE;
                            }

                            // Receives both the empty-file result and the success result carrying
                            // the imported count.
                            public final void invoke(ResultBoolean<Integer> result) {
                                importResult.setValue(result);
                            }
                        }, 2
                )
        );
    }

    /**
     * Java entry point in the form of a Kotlin default-argument call: bit 8 of mask forces
     * hasHeader to true and bit 0x10 forces paymentPlatform to null, whatever was passed. For
     * example, mask 0x18 imports with a header row and uses per-asset matching instead of a fixed
     * platform asset.
     */
    public static void importCsv$default(ErrorViewModel viewModel, String path, ImportPlatformType platform, boolean gbk,
            boolean hasHeader, PaymentPlatform paymentPlatform, int localBookId, Function2 mapper, int mask) {
        int paymentPlatformMask = mask & 0x10;
        viewModel.importCsv(path, platform, gbk, (mask & 8) != 0 ? true : hasHeader, paymentPlatformMask != 0 ? null : paymentPlatform, localBookId, mapper);
    }

    /**
     * Returns 0 only for the expense label, the first literal isExpenseOrIncome tests; any other
     * text, including the income label and null, gives 1. importRecords subtracts from balances
     * for 0 and also uses the value as the category and record type.
     */
    public final int getRecordType(String type) {
        return !Intrinsics.areEqual(type, "支出") ? 1 : 0;
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal, so a null type gives false, because neither
     * literal is null.
     */
    public static final boolean isExpenseOrIncome(ErrorViewModel viewModel, String type) {
        boolean result = Intrinsics.areEqual(type, "支出") || Intrinsics.areEqual(type, "收入");
        return result;
    }

    /**
     * Casts every element of importItems to TemplateImportItem, so any other element type throws.
     * Returns the number of Record objects built, which can be lower than the item count because
     * items whose category is not found after insertion are skipped.
     */
    public static final int importRecords(ErrorViewModel viewModel, List importItems, ImportPlatformType platform, PaymentPlatform paymentPlatform, int localBookId) {
        final ArrayList recordList = new ArrayList<>();
        // Record import platform
        final String platformName = platform.getPlatformName();
        final long currentTimeMillis = System.currentTimeMillis();
        // Inserted before any record is built so the returned row id can be stamped on each
        // Record; the long id is narrowed to int.
        final ImportPlatform importPlatform = new ImportPlatform(0, 0, 0, currentTimeMillis, platformName);
        final int importId = (int) viewModel.platformDao.insert(importPlatform);
        // Built over the same item list; it is invoked only when a payment platform is given.
        final AssetBalanceUpdater updateAssetBalance = new AssetBalanceUpdater(viewModel, importItems);

        // Find assets to update, store as map
        if (paymentPlatform != null) {
            // WX (ordinal 0) and ALI (ordinal 1) each pass a fixed asset name to
            // updateAssetBalance, and the per-asset matching branch below is skipped.
            switch (paymentPlatform.ordinal()) {
                case 0:
                    updateAssetBalance.invoke("微信");
                    break;
                case 1:
                    updateAssetBalance.invoke("支付宝");
            }
        } else {
            // Find the assets
            final Iterable allAssets = viewModel.assetDao.getAll();
            // Sizes the map so all assets fit without rehashing at the default 0.75 load factor:
            // 30 assets give 30*4/3+1 = 41, while 9 give 13, which is raised to the floor of 16.
            final int capacity = CoroutineUtils.collectionSizeOrDefault(allAssets, 10) * 4 / 3 + 1;
            final int initialCapacity = capacity < 16 ? 16 : capacity;
            final LinkedHashMap assetMapping = new LinkedHashMap<>(initialCapacity);
            for (Object item : allAssets) {
                final Asset asset = (Asset) item;
                // If two assets share a name, the later one replaces the earlier, so matching
                // items attach to it.
                assetMapping.put(asset.name, item);
            }

            final ArrayList<Asset> assetsToUpdate = new ArrayList<>();
            final LinkedHashMap importItemMap = new LinkedHashMap<>();
            // Separate imported items by asset name
            for (Object item : importItems) {
                final TemplateImportItem templateImportItem = (TemplateImportItem) item;
                final String itemAssetName = templateImportItem.asset;
                // LinkedHashMap accepts a null asset name as a key; that group is skipped in the
                // loop below.
                Object group = importItemMap.get(itemAssetName);
                if (group == null) {
                    group = new ArrayList<>();
                    importItemMap.put(itemAssetName, group);
                }
                ((List) group).add(item);
            }

            for (Map.Entry assetEntry : (Set<Map.Entry>) importItemMap.entrySet()) {
                final String assetName = (String) assetEntry.getKey();
                if (assetName == null) {
                    continue;
                }
                // Items naming an asset that is not in the table get no balance change and keep
                // whatever assetId they already had.
                final Asset assetInDb = (Asset) assetMapping.get(assetName);
                if (assetInDb != null) {
                    final Iterator itemIterator = ((Iterable) assetEntry.getValue()).iterator();

                    while (itemIterator.hasNext()) {
                        final TemplateImportItem item = (TemplateImportItem) itemIterator.next();
                        // Assign asset id to imported items
                        item.assetId = assetInDb.id;
                    }

                    final Iterable sameAssetItems = (Iterable) assetEntry.getValue();
                    // Within one asset, items are grouped by their type text so that each type's
                    // amounts are summed once.
                    final LinkedHashMap balanceDiffMapping = new LinkedHashMap<>();
                    for (Object element : sameAssetItems) {
                        final TemplateImportItem item = (TemplateImportItem) element;
                        final String itemType = item.type;
                        Object sameTypeList = balanceDiffMapping.get(itemType);
                        if (sameTypeList == null) {
                            sameTypeList = new ArrayList<>();
                            balanceDiffMapping.put(itemType, sameTypeList);
                        }
                        ((List) sameTypeList).add(element);
                    }

                    for (Map.Entry balanceDiffEntry : (Set<Map.Entry>) balanceDiffMapping.entrySet()) {
                        final String type = (String) balanceDiffEntry.getKey();
                        // The sum is kept in a double and converted only afterwards; for example,
                        // expense items of 12.5 and 7.25 against a balance of 100 give a diff of
                        // 19.75 and a new balance of 80.25.
                        double balanceDiff = 0.0D;
                        for (TemplateImportItem item : (Iterable<TemplateImportItem>) balanceDiffEntry.getValue()) {
                            balanceDiff += item.money;
                        }

                        // expense
                        if (viewModel.getRecordType(type) == 0) {
                            // String.valueOf passes the double's decimal text rather than its
                            // exact binary value, and the balance is rounded to two places
                            // HALF_UP; a stored 100.005 becomes 100.01 before the subtraction.
                            final BigDecimal balance = new BigDecimal(String.valueOf(assetInDb.balance)).setScale(2, RoundingMode.HALF_UP);
                            assetInDb.balance = balance.subtract(new BigDecimal(String.valueOf(balanceDiff))).setScale(2, RoundingMode.HALF_UP).doubleValue();
                        } else { // income and other
                            final BigDecimal balance = new BigDecimal(String.valueOf(assetInDb.balance)).setScale(2, RoundingMode.HALF_UP);
                            assetInDb.balance = balance.add(new BigDecimal(String.valueOf(balanceDiff))).setScale(2, RoundingMode.HALF_UP).doubleValue();
                        }
                    }

                    assetsToUpdate.add(assetInDb);
                }
            }

            // Only assets that matched at least one item are written back, all in one call.
            viewModel.assetDao.updateAllBlocking(assetsToUpdate);
        }

        // Groups all items by type a second time, whichever asset branch ran above.
        final LinkedHashMap recordTypeMapping = new LinkedHashMap<>();
        for (Object element : importItems) {
            final TemplateImportItem item = (TemplateImportItem) element;
            final String itemType = item.type;
            Object sameTypeList = recordTypeMapping.get(itemType);
            if (sameTypeList == null) {
                sameTypeList = new ArrayList<>();
                recordTypeMapping.put(itemType, sameTypeList);
            }
            ((List) sameTypeList).add(element);
        }

        int importedCategoryCount = 0;
        // Group imported items by record type
        for (Map.Entry typeEntry : (Set<Map.Entry>) recordTypeMapping.entrySet()) {
            final int type = viewModel.getRecordType((String) typeEntry.getKey());
            final Iterable typeList = (List) typeEntry.getValue();
            // HashSet.add returns false for a name already seen, so distinctItems keeps the first
            // item of each category, in input order.
            final HashSet seenCategories = new HashSet<>();
            final ArrayList distinctItems = new ArrayList<>();
            for (Object element : typeList) {
                final TemplateImportItem item = (TemplateImportItem) element;
                if (seenCategories.add(item.category)) {
                    distinctItems.add(element);
                }
            }

            final ArrayList categoryNames = new ArrayList<>(CoroutineUtils.collectionSizeOrDefault(distinctItems, 10));
            for (TemplateImportItem item : (ArrayList<TemplateImportItem>) distinctItems) {
                categoryNames.add(item.category);
            }

            final List newList = CollectionsKt.toMutableList((java.util.Collection) categoryNames);
            final Iterable existingCates = viewModel.categoryDao.getCategoriesSync(type, localBookId);
            final ArrayList nameList = new ArrayList<>(CoroutineUtils.collectionSizeOrDefault(existingCates, 10));
            for (RecordCategory category : (Iterable<RecordCategory>) existingCates) {
                nameList.add(category.name);
            }

            CollectionsKt.sortWith(newList, new NameOrderComparator(nameList));
            // Names the book already has are not added again.
            newList.removeAll(nameList);
            final ArrayList cates3 = (ArrayList) newList;
            if (!cates3.isEmpty()) {
                // New categories continue the numbering after the existing ones: with 5 categories
                // already in the book and two new names, they get 6 and 7 as the fifth constructor
                // argument.
                int nextCateId = nameList.size();

                // 新增的分类
                final ArrayList<RecordCategory> catesToAdd = new ArrayList<>();
                for (String name : (ArrayList<String>) cates3) {
                    ++nextCateId;
                    // Each new category takes the import platform's icon, along with the current
                    // type and book.
                    final String platformIcon = platform.getPlatformIcon();
                    catesToAdd.add(new RecordCategory(0, name, platformIcon, type, nextCateId, 0, null, 0, localBookId));
                }

                // Log line that lists the category names about to be inserted, after a fixed
                // label.
                final StringBuilder existingCatesText = new StringBuilder().append("需要导入的分类：");
                final ArrayList names = new ArrayList<>(CoroutineUtils.collectionSizeOrDefault(catesToAdd, 10));
                for (RecordCategory category : catesToAdd) {
                    names.add(category.name);
                }

                AppUtils.logInfo("IMPORT_RECORD", existingCatesText.append(names).toString());
                viewModel.categoryDao.insertCategoriesBlocking(catesToAdd);
                // This counts the names added for this type, summed across types.
                importedCategoryCount = cates3.size() + importedCategoryCount;
            }

            // Read again after the insert so that newly added categories are found with their
            // database ids.
            final Iterable savedCates = viewModel.categoryDao.getCategoriesSync(type, localBookId);
            final LinkedHashMap categoryMapping = new LinkedHashMap<>();
            for (Object element : typeList) {
                final TemplateImportItem item = (TemplateImportItem) element;
                final String cateName = item.category;
                Object sameCateList = categoryMapping.get(cateName);
                if (sameCateList == null) {
                    sameCateList = new ArrayList<>();
                    categoryMapping.put(cateName, sameCateList);
                }
                ((List) sameCateList).add(element);
            }
            for (Map.Entry cateEntry : (Set<Map.Entry>) categoryMapping.entrySet()) {
                final String cateName = (String) cateEntry.getKey();
                // Linear search of the saved list: the first category with an equal name wins, and
                // a name with no match leaves its items out of the import.
                final Iterator catesIt = savedCates.iterator();

                RecordCategory recordCategory = null;
                while (catesIt.hasNext()) {
                    final RecordCategory candidate = (RecordCategory) catesIt.next();
                    if (Intrinsics.areEqual(candidate.name, cateName)) {
                        recordCategory = candidate;
                        break;
                    }
                }

                Integer cateId = null;
                if (recordCategory != null) {
                    cateId = recordCategory.id;
                }
                if (cateId != null) {
                    for (TemplateImportItem item : (Iterable<TemplateImportItem>) cateEntry.getValue()) {
                        final String dateText = item.date;
                        final Calendar now = Calendar.getInstance();
                        final Lazy dateFormats = DateFormats.lazyInstance;
                        // Each item's date text is parsed with slashMinuteFormat, and the calendar
                        // supplies only the year, month and day.
                        final Date parsedDate = CommonUtils.parseExact(((DateFormats) dateFormats.getValue()).slashMinuteFormat, dateText);
                        now.setTime(parsedDate);
                        final int year = now.get(Calendar.YEAR);
                        // Calendar.MONTH is zero-based, so March, held as 2, becomes 3.
                        final int month = now.get(Calendar.MONTH) + 1;
                        final int day = now.get(Calendar.DAY_OF_MONTH);
                        final String recordId = CoroutineUtils.generateRecordId();
                        final double money = item.money;
                        final int assetId = item.assetId;
                        final String remark = item.remark;
                        final String recordDateText = item.date;
                        // The same text is parsed again to get the timestamp in milliseconds.
                        final long time = CommonUtils.parseExact(((DateFormats) dateFormats.getValue()).slashMinuteFormat, recordDateText).getTime();
                        // Unboxes the Integer id, which is non-null here because of the check
                        // above.
                        final int categoryId = cateId;
                        // importId links each record to the ImportPlatform row created at the
                        // start.
                        final Record record = new Record(
                                recordId, type, 0, money, remark, year, month, day, time, categoryId, assetId, 0, 0, localBookId, false, importId, 0L, null, null
                        );
                        recordList.add(record);
                    }
                }
            }
        }

        AppUtils.logInfo("IMPORT_RECORD", "需要导入的记录：" + recordList);
        // The blocking form of the insert: this runs on the import's IO thread.
        ((RecordDaoImpl) viewModel.recordDao).insertRecords(recordList);
        final ImportPlatformDao platformDao = viewModel.platformDao;
        // The platform row is written a second time with the id from the first insert, now
        // carrying the record count and the number of categories added.
        importPlatform.setId(importId);
        importPlatform.setImportRecordCount(recordList.size());
        importPlatform.setImportCategoryCount(importedCategoryCount);
        platformDao.insert(importPlatform);
        // Auto backup starts only after every write of the import has been made.
        BackupManager.INSTANCE.runAutoBackup();
        // Return amount imported
        return recordList.size();
    }

    /**
     * Joins the export directory, the file separator, a fixed prefix, a timestamp and the suffix
     * s; s is appended as is, so any file extension has to be part of it.
     */
    public static final String buildExportPath(ErrorViewModel viewModel, String s) {
        final ExportPaths exportPaths = ExportPaths.INSTANCE;
        final String exportDir = ExportPaths.EXPORT_DIR;
        final String separator = File.separator;
        final DateHelper dateHelper = DateHelper.INSTANCE;
        return exportDir + separator + "YiYu_export_" + DateHelper.getInstance().getFileNameTimestamp() + s;
    }

    /**
     * Shared by every subscription added through addDisposable.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** Keeps the subscription until the view model is cleared. */
    public final void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        // clear disposes each held subscription, so no import callback sets importResult
        // afterwards, and the container stays usable.
        disposables.clear();
    }

    @Override
    public Koin getKoin() {
        // Koin instance taken from the application; lookups this component makes go through it.
        return AppUtils.getKoinApplication();
    }
}
