/*
 * Dispatches one single-argument callback to one of seven behaviours, chosen by the mode given at
 * construction. Each behaviour casts its three captured objects to fixed types and takes the call
 * argument as its input. Modes 0 to 5 match explicit cases, and every other mode value runs the
 * transfer-link branch. The captures are final and set once, so one instance always runs the same
 * branch; a capture of the wrong type for its mode fails with a ClassCastException when invoked.
 * Every branch returns the shared UnitValue instance.
 */
package dalvivan.me.lightbookkeeping;

import android.net.Uri;
import android.widget.EditText;

import androidx.lifecycle.LiveData;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import dalvivan.me.base.core.TagFormatter;
import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.AssetExtensions;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.Tag;
import dalvivan.me.base.database.forlist.RecordInfo;
import dalvivan.me.base.database.forlist.TagSection;
import dalvivan.me.base.view.listitem.CompositeItem;
import dalvivan.me.base.view.lm.WrapContentFlexboxLayoutManager;
import dalvivan.me.bookkeeping.ui.auto.urlscheme.AutoAddBillUrlSchemeActivity;
import dalvivan.me.bookkeeping.ui.newrecord.transfer.TransferDetailActivity;
import dalvivan.me.bookkeeping.ui.tag.TagManageActivity;
import dalvivan.me.bookkeeping.ui.tinyfunc.moneysave.MoneySaveDetailActivity;
import dalvivan.me.settings.helper.wechatauth.WechatAuthHelper;
import dalvivan.me.settings.ui.user.profile.ProfileActivity;
import dalvivan.me.sync.ui.ocrin.OcrIn;

// One callback class shared by several screens; the mode selects how the captured values are used.
public final class MultiCaseLambda implements SingleArgFunction {
    /**
     * Selects the branch in invoke; any value below 0 or above 5 falls to the default branch.
     */
    public final int mode;
    /**
     * The types of the three captures depend on mode; mode 0, for example, expects two MutableRef
     * holders and then an AddBillBinding.
     */
    public final Object firstCapture;
    public final Object secondCapture;
    public final Object thirdCapture;

    public MultiCaseLambda(int mode, Object firstCapture, Object secondCapture, Object thirdCapture) {
        this.mode = mode;
        this.firstCapture = firstCapture;
        this.secondCapture = secondCapture;
        this.thirdCapture = thirdCapture;
    }

    @Override
    public final Object invoke(Object o) {
        switch (mode) {
            // Receives the picked tags and builds two parallel lists, ids and names, in the same
            // order, so index k of each list refers to the same tag. An empty pick stores two
            // empty lists.
            case 0: {
                MutableRef extraTagId = (MutableRef) firstCapture;
                MutableRef extraTagNames = (MutableRef) secondCapture;
                AddBillBinding binding = (AddBillBinding) thirdCapture;
                List<Tag> list = (List) o;
                int i = AutoAddBillUrlSchemeActivity.DEFAULT_ID;
                ArrayList ids = new ArrayList<>(list.size());
                for (Tag tag : list) {
                    ids.add(tag.getId());
                }
                // The holder gets a new list rather than having its old list changed, so anyone
                // still holding the previous list keeps it as it was.
                extraTagId.element = ids;
                ArrayList names = new ArrayList<>(list.size());
                for (Tag tag : list) {
                    names.add(tag.getName());
                }
                extraTagNames.element = names;
                binding.tagText.setText(TagFormatter.joinNames(list, true));
                return UnitValue.INSTANCE;
            }

            // Confirm handler: when onConfirm is present, it receives the clicked dialog and the
            // input's current text. The captured dialog is dismissed either way, so a null
            // callback still closes it.
            case 1: {
                PairFunction onConfirm = (PairFunction) firstCapture;
                EditText input = (EditText) secondCapture;
                DialogBuilder dialog = (DialogBuilder) thirdCapture;
                DialogBuilder clicked = (DialogBuilder) o;
                if (onConfirm != null) {
                    onConfirm.invoke(clicked, EditTextUtils.textOf(input));
                }
                dialog.dismiss();
                return UnitValue.INSTANCE;
            }

            // An unset asset clears the selection. Any other asset becomes the selection unless
            // its id equals the loaded asset's id; for example, with loaded id 7, picking id 7
            // leaves the previous selection unchanged.
            case 2: {
                MutableRef selectedAsset = (MutableRef) firstCapture;
                MutableRef loadedAsset = (MutableRef) secondCapture;
                AssetItemHolder holder = (AssetItemHolder) thirdCapture;
                Asset asset = (Asset) o;
                int i2 = MoneySaveDetailActivity.DEFAULT_ZERO;
                if (AssetExtensions.isUnset(asset)) {
                    selectedAsset.element = null;
                } else {
                    Asset loaded = (Asset) loadedAsset.element;
                    if (loaded == null || asset.getId() != loaded.getId()) {
                        selectedAsset.element = asset;
                    }
                }
                CompositeItem assetItem = holder.assetItem;
                // The description falls back to an empty string when nothing is selected or the
                // selected asset has no name.
                String description = "";
                Asset selected = (Asset) selectedAsset.element;
                if (selected != null) {
                    String name = selected.getName();
                    if (name != null) {
                        description = name;
                    }
                }
                assetItem.setDescription(description);
                return UnitValue.INSTANCE;
            }

            // OCR pick result: only the first URI is used. A null list, no first URI, or a failed
            // copy ends the call without showing loading or a message.
            case 3: {
                OcrIn fragment = (OcrIn) firstCapture;
                OcrPlatform platform = (OcrPlatform) secondCapture;
                OcrCallback callback = (OcrCallback) thirdCapture;
                List<Uri> uris = (List) o;
                boolean z = OcrIn.ocrFlag;
                Uri uri;
                if (uris != null) {
                    uri = (Uri) CollectionExtensions.firstOrNull(uris);
                } else {
                    uri = null;
                }
                if (uri != null) {
                    // Copies the content behind the URI into a local file, so its byte length can
                    // be checked and the file handed to the recognizer.
                    File file = UriFiles.copyToFile(uri, null, null, 15);
                    if (file != null) {
                        // Images must be smaller than 3 MB.
                        if (file.length() < 3145728L) {
                            fragment.showLoading();
                            // Each platform value goes to its own recognizer with the same
                            // callback; any value outside the two handled ones throws
                            // NoWhenBranchMatchedException after loading was shown.
                            switch (platform) {
                                case PLATFORM_ALI:
                                    fragment.recognizeAlipay(file, callback);
                                    break;
                                case PLATFORM_WX:
                                    fragment.recognizeWechat(file, callback);
                                    break;
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                        } else {
                            // The limit is 3 × 1024 × 1024 bytes and the check is strict, so a
                            // file of exactly 3145728 bytes also ends up here. Oversized files get
                            // a toast but never the loading indicator.
                            String message = fragment.getString(SyncStrings.ocr_image_size_too_large);
                            Toasts.show(fragment, message);
                        }
                    }
                }
                return UnitValue.INSTANCE;
            }

            // Logoff confirm: if the risk notice has not been viewed, only a toast is shown and
            // the dialog stays open. Otherwise the first non-blank contact picks the verification
            // route, checked in the order primary contact, secondary contact, WeChat id; with
            // none, the logoff task is launched directly with an empty string.
            case 4: {
                LogoffDialogState state = (LogoffDialogState) firstCapture;
                ProfileActivity activity = (ProfileActivity) secondCapture;
                DialogBuilder dialog2 = (DialogBuilder) thirdCapture;
                DialogBuilder onClick = (DialogBuilder) o;
                int i3 = ProfileActivity.profileMarker;
                UnitValue result;
                if (!state.element) {
                    String message = activity.getString(SettingsStrings.user_logoff_risk_not_view);
                    Toasts.show(activity, message);
                    result = UnitValue.INSTANCE;
                } else {
                    // Each step re-reads UserSession.currentUser, so a null user at any step
                    // counts as having no value for that contact.
                    UserAccount user = UserSession.currentUser;
                    String primaryContact;
                    if (user != null) {
                        primaryContact = user.getPrimaryContact();
                    } else {
                        primaryContact = null;
                    }
                    if (primaryContact != null && !StringUtils3.isBlank(primaryContact)) {
                        new DialogBuilder(activity).show(new ProfileDialogLambda(1, activity));
                    } else {
                        UserAccount user2 = UserSession.currentUser;
                        String secondaryContact;
                        if (user2 != null) {
                            secondaryContact = user2.getSecondaryContact();
                        } else {
                            secondaryContact = null;
                        }
                        if (secondaryContact != null && !StringUtils3.isBlank(secondaryContact)) {
                            new DialogBuilder(activity).show(new ProfileSheetLambda(2, activity));
                        } else {
                            UserAccount user3 = UserSession.currentUser;
                            String wechatId;
                            if (user3 != null) {
                                wechatId = user3.getWechatId();
                            } else {
                                wechatId = null;
                            }
                            if (wechatId != null && !StringUtils3.isBlank(wechatId)) {
                                WechatAuthHelper.INSTANCE.authorize(new ProfileAuthLambda(5, activity));
                            } else {
                                ProfileViewModel viewModel = activity.getProfileViewModel();
                                ViewModelLaunchers.launch(viewModel, new LogoffTask(viewModel, "", null),
                                        new LogoffErrorTask(viewModel, null), 4);
                            }
                        }
                    }
                    // Reached on every route past the risk check, so the dialog closes whether a
                    // follow-up dialog, authorization or the task was started.
                    dialog2.dismiss();
                    result = UnitValue.INSTANCE;
                }
                return result;
            }

            // Builds the tag picker sheet. The tags are copied into a mutable list for the
            // adapter, and the selection starts empty. An empty view is shown when there are no
            // tags. Item clicks go to a handler that holds the adapter, the activity and the
            // target section.
            case 5: {
                TagManageActivity activity2 = (TagManageActivity) firstCapture;
                SheetDialog sheetDialog = (SheetDialog) secondCapture;
                TagSection tagSection = (TagSection) thirdCapture;
                List<Tag> tags = (List) o;
                int i4 = TagManageActivity.tagManageMarker;
                ArrayList tagList = CollectionExtensions.toMutableList((Collection) tags);
                ArrayList selectedTags = new ArrayList<>();
                SelectableAdapter<Tag, BaseViewHolder> adapter = new TagPickAdapter(tagList, null, selectedTags);
                adapter.setEmptyView(EmptyViews.create(activity2, -1, 0, null, 14));
                adapter.setOnItemClickListener(new TagClickHandler(3, adapter, activity2, tagSection));
                SheetDialog.setupList(sheetDialog, adapter, new WrapContentFlexboxLayoutManager(activity2),
                        false, 16, 44);
                sheetDialog.getRecyclerView().setItemAnimator(null);
                return UnitValue.INSTANCE;
            }

            default: {
                // Links the captured record to the clicked RecordInfo's record as a transfer. The
                // task's LiveData is observed with the activity as lifecycle owner, so results are
                // delivered only while the activity is active.
                TransferDetailActivity activity3 = (TransferDetailActivity) firstCapture;
                Record record = (Record) secondCapture;
                RecordInfo recordInfo = (RecordInfo) thirdCapture;
                DialogBuilder clickedDialog = (DialogBuilder) o;
                int i5 = TransferDetailActivity.transferMarker;
                TransferDetailViewModel viewModel = activity3.getTransferViewModel();
                Record relation = recordInfo.getRecord();
                LiveData data = ViewModelLaunchers.liveDataOf(viewModel,
                        new LinkTransferTask(record, relation, viewModel, null), null, 14);
                TransferResultObserver observer = new TransferResultObserver(activity3, record, 24);
                data.observe(activity3, new TransferDetailActivity.ObserverAdapter(observer));
                return UnitValue.INSTANCE;
            }
        }
    }
}
