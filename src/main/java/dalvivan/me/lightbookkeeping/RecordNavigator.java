/*
 * Routes a record to the screen that shows it, chosen by the record's type. Most types build an
 * ARouter postcard to a detail path with one extra: the record itself, an asset id or an
 * installment id. Types 4, 11 and 12 open a list dialog of operations on the current activity
 * instead, and any other type shows a toast. The method is static and keeps no state, but the
 * dialog branch needs a current activity from YiYuApp.
 */
package dalvivan.me.lightbookkeeping;

import androidx.activity.ComponentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import kotlin.text.StringsKt;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.forlist.RecordWithProperty;

public final class RecordNavigator {
    public static final void navigateToRecord(RecordWithProperty data) {
        ModalDialog dialogStyle = ModalDialog.INSTANCE;
        // Each case returns after navigating, so at most one screen opens per call.
        switch (data.getRecord().type) {
            case 0:
            case 1:
            case 3:
            case 9:
                {
                    ARouter router = ARouter.getInstance();
                    String path = "/bkp/RDAct";
                    // The whole record is passed as a Parcelable under KEY_RECORD, so the detail
                    // screen receives the full data and does not take an id.
                    Postcard postcard = router.build(path).withParcelable("KEY_RECORD", data);

                    postcard.navigation();

                    return;
                }
            case 2: {
                ARouter router = ARouter.getInstance();
                Postcard postcard = router.build("/bkp/TDAct").withParcelable("KEY_RECORD", data);
                postcard.navigation();

                return;
            }
            case 5:
            case 8:
                {
                    // Types 5 and 8 open the asset page of the source asset, while types 6 and 7
                    // below open the page of the destination asset.
                    int assetId = data.getRecord().fromAssetId;

                    ARouter router = ARouter.getInstance();
                    Postcard postcard = router.build("/bkp/DDAct").withInt("KEY_ASSET", assetId);
                    postcard.navigation();

                    return;
                }
            case 6:
            case 7: {
                int assetId = data.getRecord().toAssetId;
                ARouter router = ARouter.getInstance();
                Postcard postcard = router.build("/bkp/DDAct").withInt("KEY_ASSET", assetId);
                postcard.navigation();

                return;
            }
            case 10: {
                int assetId;
                Record record = data.getRecord();

                boolean isExpense;
                // For type 10, subType 0 picks toAssetId and any other subType picks fromAssetId.
                if (record.subType == 0) {
                    isExpense = true;
                } else {
                    isExpense = false;
                }

                if (isExpense) {
                    assetId = data.getRecord().toAssetId;
                } else {
                    assetId = data.getRecord().fromAssetId;
                }

                ARouter router = ARouter.getInstance();
                Postcard postcard = router.build("/bkp/DDAct").withInt("KEY_ASSET", assetId);
                postcard.navigation();

                return;
            }
            case 13:
            case 14: {
                Long installmentId = null;
                String installmentInfo = data.getRecord().installmentInfo;
                if (installmentInfo != null) {
                    // A plain number is read directly: "42" gives 42. Text that is not a number
                    // gives null.
                    installmentId = StringsKt.toLongOrNull(installmentInfo);
                }
                // A null, non-numeric or -1 value falls back to CoroutineUtils.extractId on the
                // same text.
                if (installmentId == null || -1L == installmentId) {
                    installmentId = CoroutineUtils.extractId(data.getRecord().installmentInfo);
                }

                long id;
                if (installmentId != null) {
                    id = installmentId.longValue();
                } else {
                    // If both parses fail, the method returns without navigating and without any
                    // message.
                    return;
                }

                ARouter router = ARouter.getInstance();
                Postcard postcard = router.build("/bkp/IDAct").withLong("KEY_INSTALLMENT_ID", id);
                postcard.navigation();

                return;
            }
            default: {
                // Other record types have no detail page; some offer an operation dialog instead
                YiYuApp yiYuApp = YiYuApp.getInstance();
                // Without a current activity no dialog can be built, so the else branch shows an
                // error toast.
                final ComponentActivity activity = yiYuApp.getCurrentActivity();
                if (activity != null) {
                    final Record specialTypeRecord = data.getRecord();
                    // The inner switch reads the type again. Every type with a case above has
                    // already returned, so only 4, 12 and 11 get a dialog.
                    switch (specialTypeRecord.type) {
                        case 4: {
                            MaterialDialog dialog = new MaterialDialog(activity, dialogStyle);
                            // Only the type 4 dialog gets a title.
                            dialog.title(RecordStrings.type_asset_balance_change, null);

                            BalanceChangeDialogAction action = new BalanceChangeDialogAction(activity,
                                    specialTypeRecord);
                            // All three dialogs list the same operate_special_record items. Only
                            // the callback differs, and each callback receives the activity and
                            // the record.
                            DialogListExtKt.listItems(dialog, RecordArrays.operate_special_record, null, null, true, action);
                            dialog.show();
                            break;
                        }
                        case 12:
                        {
                            MaterialDialog dialog = new MaterialDialog(activity, dialogStyle);
                            TransferFeeDialogCallback action = new TransferFeeDialogCallback(activity, specialTypeRecord);
                            DialogListExtKt.listItems(dialog, RecordArrays.operate_special_record, null, null, true, action);
                            dialog.show();
                            break;
                        }
                        case 11:
                        {
                            MaterialDialog dialog = new MaterialDialog(activity, dialogStyle);
                            ReimbursementDiffDialogCallback action = new ReimbursementDiffDialogCallback(activity, specialTypeRecord);
                            DialogListExtKt.listItems(dialog, RecordArrays.operate_special_record, null, null, true, action);
                            dialog.show();
                            break;
                        }
                        default: {
                            UiUtilsKt.showToast(ResUtils.getString(RecordStrings.jumper_non_support));
                        }
                    }
                } else {
                    UiUtilsKt.showToast(ResUtils.getString(RecordStrings.error_occur));
                }

            }
        }
    }
}
