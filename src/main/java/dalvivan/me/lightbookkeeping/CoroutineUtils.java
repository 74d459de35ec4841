package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import io.reactivex.disposables.Disposable;

import androidx.work.Data;
import androidx.work.DataKt;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import dalvivan.me.base.core.YiYuApp;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

/**
 * Static forms of small Kotlin standard-library, coroutine and WorkManager helpers, under the
 * name the app's Java code calls them by.
 */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    /**
     * Shows the signed-in user's nickname, or the user id when the nickname is blank. With
     * fallback set, a signed-out state shows the sign-in hint instead of leaving the text as it is.
     */
    public static void showUserName(Context context, TextView view, boolean fallback) {
        UserInfo user = UserSession.currentUser;
        if (user == null) {
            if (fallback) {
                view.setText(context.getString(R.string.user_not_logged_in));
            }
            return;
        }
        String name = user.getNickname();
        view.setText(name == null || name.trim().isEmpty() ? user.getUserId() : name);
    }

    /**
     * Loads the signed-in user's avatar into the view. The stored avatar signature changes with each
     * upload, so a new avatar is fetched anew rather than taken from Glide's cache.
     */
    public static void loadAvatar(ImageView view) {
        UserInfo user = UserSession.currentUser;
        String url = user == null ? null : user.getAvatar();
        long signature = YiYuApp.getInstance().getAppPreferences().getAvatarSignature();
        Glide.with(view).load(url).signature(new ObjectKey(signature)).into(view);
    }

    public static void dispose(Disposable disposable) {
        disposable.dispose();
    }

    public static <T> Lazy<T> lazy(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        return LazyKt.lazy(mode, initializer);
    }

    /** The size of a collection, or defaultSize for any other iterable. */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }

    @SafeVarargs
    public static Data workDataOf(Pair<String, ?>... pairs) {
        return DataKt.workDataOf(pairs);
    }

    public static void runAction(Function0<?> action) {
        action.invoke();
    }

    /** The application context. */
    public static Context getContext() {
        return YiYuApp.getInstance();
    }

    public static CoroutineContext getContext(Continuation<?> continuation) {
        return continuation.getContext();
    }

    public static void handleCoroutineException(CoroutineContext context, Throwable exception) {
        kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
    }

    /** Shows the record's category icon: the drawable named by the category, else the unknown one. */
    public static void loadCategoryIcon(android.widget.ImageView imageView, Context context,
            dalvivan.me.base.database.forlist.RecordWithProperty property) {
        dalvivan.me.base.database.entities.RecordCategory category = property.getCategory();
        String icon = category == null || category.icon == null ? "" : category.icon;
        imageView.setImageResource(UiUtilsKt.obtainImageResIDByName(context, icon));
    }

    public static void setCategoryIcon(android.widget.ImageView imageView, Context context,
            dalvivan.me.base.database.forlist.RecordWithProperty property) {
        loadCategoryIcon(imageView, context, property);
    }

    /** Shows category's icon, as the period record list draws it. */
    public static void setCategoryIcon(android.widget.ImageView imageView, Context context,
            dalvivan.me.base.database.entities.RecordCategory category) {
        imageView.setImageResource(UiUtilsKt.obtainImageResIDByName(context, category.icon == null ? "" : category.icon));
    }

    public static String getCategoryName(dalvivan.me.base.database.forlist.RecordWithProperty property) {
        return dalvivan.me.base.database.entities.CategoryNames.displayName(property.getCategory());
    }

    /** The record's amount as the lists show it; mask is the caller's mask of defaulted arguments. */
    public static String formatMoney(double money, dalvivan.me.base.database.entities.Record record, boolean flag, int mask) {
        return RecordFormatter.formatAmount(money, record, flag, mask);
    }

    public static String formatMoney$default(double money, dalvivan.me.base.database.entities.Record record, boolean flag, int mask) {
        return formatMoney(money, record, flag, mask);
    }

    public static String formatMoney(double money, boolean flag) {
        return AppUtils.formatMoney(money, flag);
    }

    public static String formatMoney(double money, boolean flag, int mask) {
        return AppUtils.formatMoney(money, flag);
    }

    public static String formatRecordMoney(double money, dalvivan.me.base.database.entities.Record record, boolean flag, int mask) {
        return formatMoney(money, record, flag, mask);
    }

    public static String formatRecordMoney$default(double money, dalvivan.me.base.database.entities.Record record, boolean flag, int mask) {
        return formatMoney(money, record, flag, mask);
    }

    /** Income in the income colour, expense in the expense colour, other types in the primary text colour. */
    public static int getMoneyColor(Context context, dalvivan.me.base.database.entities.Record record) {
        if (RecordExtensions.isExpensePure(record)) {
            return StatTabExtKt.expenseColor(context);
        }
        if (RecordExtensions.isIncomePure(record)) {
            return StatTabExtKt.incomeColor(context);
        }
        return StatTabExtKt.getAttrColor(context, R.attr.colorTextDisplayPrimary);
    }

    public static int getRecordMoneyColor(Context context, dalvivan.me.base.database.entities.Record record) {
        return getMoneyColor(context, record);
    }

    /** The asset line of a record: "from → to" for a transfer between two assets, else its asset. */
    public static String getAssetName(dalvivan.me.base.database.forlist.RecordWithProperty property,
            dalvivan.me.base.database.entities.Record record) {
        if (RecordExtensions.isAssetTransferType(record) && property.getAssetFromName() != null
                && property.getAssetToName() != null) {
            return property.getAssetFromName() + " → " + property.getAssetToName();
        }
        return property.getAssetName();
    }

    /** The title of a record row: its assets for a transfer, else its category. */
    public static String getRecordTitle(dalvivan.me.base.database.forlist.RecordWithProperty property,
            dalvivan.me.base.database.entities.Record record) {
        return RecordExtensions.isAssetTransferType(record) ? getAssetName(property, record) : getCategoryName(property);
    }

    /** The record's time of day, as HH:mm. */
    public static String getRecordTimeText(dalvivan.me.base.database.entities.Record record) {
        return dalvivan.me.base.helper.TimeHelper.Companion.getInstance().formatTime(record.recordDateTime);
    }

    /** A new record's id: a random UUID, as the app's other record writers use. */
    public static String generateRecordId() {
        return java.util.UUID.randomUUID().toString();
    }

    public static int getExpenseColor(Context context) {
        return StatTabExtKt.expenseColor(context);
    }

    public static int getIncomeColor(Context context) {
        return StatTabExtKt.incomeColor(context);
    }

    /** Expense-side records in the expense colour, income-side in the income colour, the rest in the transfer colour. */
    public static int getRecordColor(Context context, dalvivan.me.base.database.entities.Record record) {
        if (RecordExtensions.isOutflowType(record)) {
            return getExpenseColor(context);
        }
        if (RecordExtensions.isInflowType(record) || record.type == 9) {
            return getIncomeColor(context);
        }
        return CommonUtils.getColor(context, R.color.colorRecordTransfer);
    }

    /** A new transfer's remark when none is typed: the transfer type and the destination asset. */
    public static String getDefaultRemark(dalvivan.me.base.database.entities.Asset toAsset) {
        return YiYuApp.getInstance().getString(R.string.type_transfer) + "\u00b7" + toAsset.name;
    }

    /** The no-asset placeholder (id -1) that the new-record page shows on its asset chip. */
    public static boolean isUnusedAsset(dalvivan.me.base.database.entities.Asset asset) {
        return asset == null || asset.id == -1;
    }

    /** The installment id at the head of an installment record's tag ("id-period"), or null. */
    public static Long extractId(String installmentInfo) {
        if (installmentInfo == null) return null;
        int dash = installmentInfo.indexOf('-');
        return kotlin.text.StringsKt.toLongOrNull((dash < 0 ? installmentInfo : installmentInfo.substring(0, dash)).trim());
    }

    /** -1 marks an id that is not set. */
    public static boolean isInvalidId(int id) {
        return id == -1;
    }

    public static Long parseLongOrNull(String text) {
        return text == null ? null : kotlin.text.StringsKt.toLongOrNull(text);
    }

    /** Bars of expense and reimburse records take the expense colour. */
    public static int getCategoryBarColor(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, R.color.colorRecordReduce);
    }

    /** Bars of other records take the income colour. */
    public static int getSecondaryBarColor(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, R.color.colorRecordIncrease);
    }

    /** The name of a bank card type: the type's entry in the bank_card_type list. */
    public static String getCardTypeName(int cardType) {
        String[] names = getContext().getResources().getStringArray(R.array.bank_card_type);
        return cardType >= 0 && cardType < names.length ? names[cardType] : names[0];
    }

    public static String cardTypeName(int cardType) {
        return getCardTypeName(cardType);
    }

    public static String formatMoney(double money) {
        return AppUtils.formatMoney(money, false);
    }
}
