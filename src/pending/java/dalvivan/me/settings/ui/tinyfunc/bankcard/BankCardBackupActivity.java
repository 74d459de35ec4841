/*
 * Shows the bank card list in a settings page and keeps the user's card ordering. The view model
 * is resolved lazily on the first getViewModel call. observeViewModel subscribes to refresh
 * events, starts the card query and sets the list item callback, while observeLiveData wires up
 * loading and error display. The floating button opens AddBankCardActivity with the lowest current
 * sort value. Leaving by back compares the present card sort values with currentSortList and
 * launches a save only if they differ, and currentSortList is carried across recreation through
 * the saved instance state.
 */
package dalvivan.me.settings.ui.tinyfunc.bankcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import dalvivan.me.base.database.entities.BankCard;
import dalvivan.me.lightbookkeeping.AddBankCardViewModel;
import dalvivan.me.lightbookkeeping.BankCardListObserver;
import dalvivan.me.lightbookkeeping.BankCardQueryBlock;
import dalvivan.me.lightbookkeeping.BankCardState;
import dalvivan.me.lightbookkeeping.BaseSettingsActivity;
import dalvivan.me.lightbookkeeping.BundleUtils;
import dalvivan.me.lightbookkeeping.Checks;
import dalvivan.me.lightbookkeeping.CollectionUtils;
import dalvivan.me.lightbookkeeping.CommonPageBinding;
import dalvivan.me.lightbookkeeping.DimenRes;
import dalvivan.me.lightbookkeeping.DimensionUtils;
import dalvivan.me.lightbookkeeping.ErrorEventObserver;
import dalvivan.me.lightbookkeeping.KotlinLambda;
import dalvivan.me.lightbookkeeping.LaunchRequest;
import dalvivan.me.lightbookkeeping.LazyFactory;
import dalvivan.me.lightbookkeeping.LazyValue;
import dalvivan.me.lightbookkeeping.ListCallback;
import dalvivan.me.lightbookkeeping.ListItem;
import dalvivan.me.lightbookkeeping.ListItems;
import dalvivan.me.lightbookkeeping.ListUtils;
import dalvivan.me.lightbookkeeping.LiveRequest;
import dalvivan.me.lightbookkeeping.LoadingStateObserver;
import dalvivan.me.lightbookkeeping.MapEntry;
import dalvivan.me.lightbookkeeping.RefreshObserver;
import dalvivan.me.lightbookkeeping.SaveSortBlock;
import dalvivan.me.lightbookkeeping.SingleArgFunction;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.UnitValue;
import dalvivan.me.lightbookkeeping.ViewUtils;

public final class BankCardBackupActivity extends BaseSettingsActivity {
    public static final int initialSortIndex;
    public BankCardState bankCardState;
    /**
     * Single-entry list that getBackupItems returns unchanged.
     */
    public final List<ListItem> backupItems = ListUtils.listOf(ListItems.BANK_CARD);
    /**
     * Nothing is resolved at construction; the resolver runs when getValue is first reached
     * through getViewModel, and it passes no qualifier and no parameters.
     */
    public final LazyValue viewModelLazy = LazyFactory.lazy(1,
            new BankCardBackupActivity$ViewModelResolver(this, null, null));
    /**
     * Baseline sort values that onBackPressed compares against; restored in initView and written
     * out in onSaveInstanceState.
     */
    public final ArrayList<Integer> currentSortList = new ArrayList<>();

    static {
        initialSortIndex = 0;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        BaseSettingsActivity.setupToolbar$default(this, StringRes.settings_tiny_func_bank, null, 2, null);
        if (savedInstanceState != null) {
            ArrayList<Integer> sortList = savedInstanceState.getIntegerArrayList("KEY_SAVE_CURRENT_SORT_LIST");
            // A null or empty saved list is ignored, leaving whatever the field already holds.
            if (sortList != null && !sortList.isEmpty()) {
                this.currentSortList.clear();
                this.currentSortList.addAll(sortList);
            }
        }
        // Only the bottom of the list gets the page padding; the other three sides are set to
        // zero.
        int defaultPadding = DimensionUtils.getDimenPx(this, DimenRes.yi_yu_global_page_padding);
        ViewBinding viewBinding = binding;
        // The check fails if binding is still null, so the view must be inflated before initView
        // runs.
        Checks.checkNotNull(viewBinding);
        ((CommonPageBinding) viewBinding).listLayout.recyclerView.setPadding(0, 0, 0, defaultPadding);
        ViewBinding fabBinding = binding;
        Checks.checkNotNull(fabBinding);
        FloatingActionButton floatingActionButton = ((CommonPageBinding) fabBinding).fabCommon;
        final class FabClick extends KotlinLambda implements SingleArgFunction {
            @Override
            public Object invoke(Object obj) {
                invoke((View) obj);
                return UnitValue.INSTANCE;
            }

            public final void invoke(View it) {
                BankCardState state = BankCardBackupActivity.this.bankCardState;
                // Stays -1 when there is no state, no data or no cards; for sorts [3, 1, 1] the
                // loop below picks the first card with 1, so 1 is sent.
                int minSort = -1;
                if (state != null) {
                    List cards = state.data;
                    if (cards != null) {
                        // Card with the lowest sort value; the first one wins on ties
                        Iterator iterator = cards.iterator();
                        BankCard minCard = null;
                        if (iterator.hasNext()) {
                            minCard = (BankCard) iterator.next();
                            int lowestSort = minCard.getSort();
                            while (iterator.hasNext()) {
                                BankCard next = (BankCard) iterator.next();
                                int nextSort = next.getSort();
                                if (lowestSort > nextSort) {
                                    minCard = next;
                                    lowestSort = nextSort;
                                }
                            }
                        }
                        if (minCard != null) {
                            minSort = minCard.getSort();
                        }
                    }
                }
                Context context = BankCardBackupActivity.this;
                MapEntry[] extras = new MapEntry[1];
                Integer minSortValue = minSort;
                extras[0] = new MapEntry<>("KEY_BANK_CARD_MIN_SORT", minSortValue);
                Intent intent = new Intent(BankCardBackupActivity.this, AddBankCardActivity.class);
                intent.putExtras(BundleUtils.bundleOf(Arrays.copyOf(extras, 1)));
                context.startActivity(intent);
            }

            public FabClick() {
                super(1);
            }
        }
        ViewUtils.setThrottledClick$default(floatingActionButton, 0L, new FabClick(), 1);
    }

    @Override
    public void observeViewModel() {
        getViewModel().refreshEvent.observe(this, new RefreshObserver(this, 18));
        loadBankCards();
        ViewBinding viewBinding = binding;
        Checks.checkNotNull(viewBinding);
        ((CommonPageBinding) viewBinding).listLayout.recyclerView.itemCallback = new ListCallback(this, 4);
    }

    @Override
    public ViewBinding createViewBinding() {
        // Passing true attaches the inflated page to the content container as part of inflation.
        return CommonPageBinding.inflate(getLayoutInflater(), getContentContainer(), true);
    }

    public final AddBankCardViewModel getViewModel() {
        // The cast holds because the resolver asks for AddBankCardViewModel by class.
        return (AddBankCardViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Each call runs a new fetch with a BankCardQueryBlock and registers a new
     * BankCardListObserver on the returned result.
     */
    public final void loadBankCards() {
        AddBankCardViewModel viewModel = getViewModel();
        LiveRequest.fetch$default(viewModel, false, null, new BankCardQueryBlock(null), 3, null)
                .observe(this, new BankCardListObserver(this, 25));
    }

    @Override
    public List<ListItem> getBackupItems() {
        return this.backupItems;
    }

    @Override
    public void onBackPressed() {
        BankCardState state = this.bankCardState;
        if (state != null) {
            List okList = state.data;
            // With no state or an empty card list nothing is saved and the page simply closes.
            if (okList != null && !okList.isEmpty()) {
                // Collects each card's sort value in the order state.data holds the cards.
                List<Integer> nowSortList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(okList, 10));
                for (Object card : okList) {
                    nowSortList.add(((BankCard) card).getSort());
                }
                // Save the order only when it was changed on this page
                if (!Checks.areEqual(this.currentSortList, nowSortList)) {
                    // Example: a baseline of [1, 2, 3] against current values [2, 1, 3] differs,
                    // so SaveSortBlock receives the whole card list.
                    AddBankCardViewModel viewModel = getViewModel();
                    LaunchRequest.launch$default(viewModel, new SaveSortBlock(viewModel, okList, null), null, true, 2, null);
                }
            }
        }
        // The parent back handling runs in every case, after any save has been launched.
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the baseline so initView can restore it after the activity is recreated.
        outState.putIntegerArrayList("KEY_SAVE_CURRENT_SORT_LIST", this.currentSortList);
    }

    @Override
    public void observeLiveData() {
        // Separate from observeViewModel; this only covers loading and error feedback.
        getViewModel().loadingState.observe(this, new LoadingStateObserver(this, 25));
        getViewModel().errorEvent.observe(this, new ErrorEventObserver(this, 20));
    }
}
