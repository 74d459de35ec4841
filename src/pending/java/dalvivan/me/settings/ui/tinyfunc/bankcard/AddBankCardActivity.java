/*
 * Drives a screen for adding or editing a bank card: a form with name, owner, number, remark, type
 * and color fields sits above a live preview of the card. inflateBinding builds the view binding,
 * and every later step reaches views through requireBinding, so nothing may touch views before
 * that binding is stored. initData fills the form and preview from a BankCard passed in the
 * intent, or shows placeholder text when none is given, then attaches the text listeners. initView
 * wires the type and color click handlers, the save button and the card-number formatting. Card
 * type and color live in public fields on this activity, which is handed to each listener object.
 */
package dalvivan.me.settings.ui.tinyfunc.bankcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import dalvivan.me.base.database.entities.BankCard;
import dalvivan.me.lightbookkeeping.AddBankCardBinding;
import dalvivan.me.lightbookkeeping.AddBankCardViewModel;
import dalvivan.me.lightbookkeeping.BankCardUtils;
import dalvivan.me.lightbookkeeping.BaseSettingsActivity;
import dalvivan.me.lightbookkeeping.CardColorClickListener;
import dalvivan.me.lightbookkeeping.CardObserver;
import dalvivan.me.lightbookkeeping.CardSampleBinding;
import dalvivan.me.lightbookkeeping.CardTypeClickListener;
import dalvivan.me.lightbookkeeping.ChartViewFactory;
import dalvivan.me.lightbookkeeping.Checks;
import dalvivan.me.lightbookkeeping.IdRes2;
import dalvivan.me.lightbookkeeping.ItemType;
import dalvivan.me.lightbookkeeping.KotlinLambda;
import dalvivan.me.lightbookkeeping.LayoutRes2;
import dalvivan.me.lightbookkeeping.LazyFactory;
import dalvivan.me.lightbookkeeping.LazyValue;
import dalvivan.me.lightbookkeeping.ListItem;
import dalvivan.me.lightbookkeeping.NameTextListener;
import dalvivan.me.lightbookkeeping.OnClickFunction;
import dalvivan.me.lightbookkeeping.OptionsObserver;
import dalvivan.me.lightbookkeeping.OwnerTextListener;
import dalvivan.me.lightbookkeeping.RemarkTextListener;
import dalvivan.me.lightbookkeeping.SaveClickListener;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.StringRes2;
import dalvivan.me.lightbookkeeping.StringTrimmer;
import dalvivan.me.lightbookkeeping.TextFieldHelper;
import dalvivan.me.lightbookkeeping.TextReader;
import dalvivan.me.lightbookkeeping.TextWatcherBuilder;
import dalvivan.me.lightbookkeeping.UnitValue;
import dalvivan.me.lightbookkeeping.ViewFinder;
import dalvivan.me.lightbookkeeping.ViewUtils;

/**
 * 添加银行卡Activity
 */
public final class AddBankCardActivity extends BaseSettingsActivity {

    /**
     * Type code 0, which initData labels as a deposit card.
     */
    public static final int DEFAULT_CARD_TYPE = 0;

    /**
     * Color string of the card being edited; stays null until initData loads a passed card.
     */
    public String cardColor;
    /**
     * Built once when the activity is constructed and returned as is by getOptions on every call.
     */
    public final List<ListItem> options = BankCardUtils.createItems(ItemType.OPTIONS);
    /**
     * Nothing is resolved at construction; the view model is fetched on the first getViewModel
     * call. The two nulls mean no qualifier and no parameters.
     */
    public final LazyValue viewModelLazy = LazyFactory.lazy(1, new ViewModelResolver(this, null, null));
    /**
     * -1 means no minimum sort value was supplied; initData reads the intent extra with the same
     * -1 default.
     */
    public int minSort = -1;
    public int cardType;
    /**
     * Card passed in for editing; null means a new card is being added, and initData then shows
     * placeholders.
     */
    public BankCard bankCard;

    /**
     * Returns the page binding stored on the base activity, cast to this screen's binding type.
     * The non-null check fails if it is called before the binding exists, and the cast assumes the
     * binding came from inflateBinding.
     */
    public static final AddBankCardBinding requireBinding(AddBankCardActivity activity) {
        ViewBinding binding = activity.selfPageBinding;
        Checks.checkNotNull(binding);
        return (AddBankCardBinding) binding;
    }

    @Override
    public void initData() {
        // Both extras are optional: a missing card gives null and a missing sort value gives -1.
        bankCard = (BankCard) getIntent().getParcelableExtra("KEY_BANK_CARD");
        minSort = getIntent().getIntExtra("KEY_BANK_CARD_MIN_SORT", -1);
        // The single local copy decides both branches below, so exactly one of prefill or
        // placeholder runs.
        BankCard card = bankCard;
        if (card != null) {
            BankCard b = card;
            // Type and color are copied into fields so later handlers start from the loaded card's
            // values, not from the defaults.
            cardType = b.getType();
            cardColor = b.getColor();
            applyCardColor(b.getColor());

            CardSampleBinding layoutCard = requireBinding(this).layoutCardSample;
            TextView tvNameType = layoutCard.tvBankNameTypeOwner;
            // The preview header and the number field both use the same BankCardUtils formatting
            // as the card being edited.
            tvNameType.setText(BankCardUtils.formatBankHeader(b.getName(), b.getType(), b.getOwner()));
            layoutCard.tvBankRemark.setText(b.getRemark());
            layoutCard.tvBankNumber.setText(BankCardUtils.formatCardNumber(b.getNumber()));

            EditText aetType = requireBinding(this).aetBankCardType;
            int type = b.getType();
            String typeText;
            // Type 1 selects the credit label; 0 and every other value fall back to the deposit
            // label, so type 2, for example, also shows deposit.
            if (type != 0) {
                if (type != 1) {
                    typeText = ChartViewFactory.resolveString(StringRes2.bank_card_type_deposit);
                } else {
                    typeText = ChartViewFactory.resolveString(StringRes2.bank_card_type_credit);
                }
            } else {
                typeText = ChartViewFactory.resolveString(StringRes2.bank_card_type_deposit);
            }
            // This field only shows the label; the numeric type itself is kept in cardType.
            aetType.setText(typeText);
            AppCompatEditText aetOwner = requireBinding(this).aetBankCardOwner;
            aetOwner.setText(b.getOwner());
            AppCompatEditText aetName = requireBinding(this).aetBankCardName;
            aetName.setText(b.getName());
            AppCompatEditText aetNumber = requireBinding(this).aetBankCardNo;
            aetNumber.setText(BankCardUtils.formatCardNumber(b.getNumber()));
            AppCompatEditText aetRemark = requireBinding(this).aetBankCardRemark;
            aetRemark.setText(b.getRemark());
        }
        // The edit icon is shown in both add and edit mode, after the view is checked for null.
        ImageView ivEdit = requireBinding(this).layoutCardSample.ivEditBank;
        Checks.requireNonNullValue(ivEdit, "selfPageVB.layoutCardSample.ivEditBank");
        ViewUtils.showEditIcon(ivEdit);
        // With no card passed, the preview shows the default type label, a remark hint and a fully
        // masked number.
        if (card == null) {
            CardSampleBinding layoutCard2 = requireBinding(this).layoutCardSample;
            layoutCard2.tvBankNameTypeOwner.setText(getString(StringRes.bank_card_type_deposit));
            layoutCard2.tvBankRemark.setText(getString(StringRes.bank_card_remark));
            // The same masked text PreviewWatcher puts back when the number field is blank.
            layoutCard2.tvBankNumber.setText("**** **** **** ****");
        }
        // These listeners are attached only after the prefill above, so the setText calls there do
        // not trigger them.
        TextFieldHelper.bindTextWatcher(requireBinding(this).aetBankCardRemark, new RemarkTextListener(this));
        TextFieldHelper.bindTextWatcher(requireBinding(this).aetBankCardName, new NameTextListener(this));
        TextFieldHelper.bindTextWatcher(requireBinding(this).aetBankCardOwner, new OwnerTextListener(this));
    }

    /**
     * One color string tints both the card preview background and the start icon of the color
     * field, keeping them matched.
     */
    public final void applyCardColor(String color) {
        requireBinding(this).layoutCardSample.layoutCardSample.setBackgroundTintList(BankCardUtils.colorStateList(this, color));
        requireBinding(this).tilBankCardColor.setStartIconTintList(BankCardUtils.colorStateList(this, color));
    }

    /**
     * The first call triggers the lookup through ViewModelResolver; later calls return the value
     * held by the lazy field.
     */
    public final AddBankCardViewModel getViewModel() {
        return (AddBankCardViewModel) viewModelLazy.getValue();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Sets the toolbar title to the add-card string, using the base class's default-argument
        // variant.
        BaseSettingsActivity.initToolbar$default(this, StringRes.bank_card_add, null, 2, null);
        // The type and color fields get no keyboard, so a tap goes to their click listeners
        // instead of opening text entry.
        ViewFinder.disableKeyboard(requireBinding(this).aetBankCardType);
        requireBinding(this).aetBankCardType.setOnClickListener(new CardTypeClickListener(this, 25));
        ViewFinder.disableKeyboard(requireBinding(this).aetBankCardColor);
        requireBinding(this).aetBankCardColor.setOnClickListener(new CardColorClickListener(this, 26));
        // Saving is delegated to SaveClickListener, which receives this activity.
        requireBinding(this).btnSaveBankCard.setOnClickListener(new SaveClickListener(this, 23));
        AppCompatEditText aetNumber = requireBinding(this).aetBankCardNo;

        // Formats the card number while typing and mirrors it on the card preview
        final class NumberWatcherSetup extends KotlinLambda implements OnClickFunction {
            NumberWatcherSetup() {
                super(1);
            }

            /**
             * Generic entry point that casts the argument to the builder and returns the unit
             * value the lambda interface expects.
             */
            @Override
            public Object invoke(Object o) {
                invoke((TextWatcherBuilder) o);
                return UnitValue.INSTANCE;
            }

            public final void invoke(TextWatcherBuilder textWatcher) {
                Checks.requireParameter(textWatcher, "$this$textWatcher");
                textWatcher.onTextChanged = new CardNumberWatcher(AddBankCardActivity.this);
                textWatcher.afterTextChanged = new PreviewWatcher(AddBankCardActivity.this);
            }
        }
        TextFieldHelper.bindTextWatcher(aetNumber, new NumberWatcherSetup());
    }

    @Override
    public ViewBinding inflateBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        ViewGroup container = getContentContainer();
        View view = layoutInflater.inflate(LayoutRes2.bank_card_add_activity, container, false);
        container.addView(view);
        // id always holds the top-level view being looked up, so the final throw can name
        // whichever one was missing.
        int id = IdRes2.aetBankCardColor;
        AppCompatEditText aetColor = (AppCompatEditText) ViewFinder.findChildViewById(view, id);
        // The labeled block lets a failed lookup inside the nested card checks jump straight to
        // the outer error.
        missing: {
            if (aetColor != null) {
                id = IdRes2.aetBankCardName;
                AppCompatEditText aetName = (AppCompatEditText) ViewFinder.findChildViewById(view, id);
                if (aetName != null) {
                    id = IdRes2.aetBankCardNo;
                    AppCompatEditText aetNumber = (AppCompatEditText) ViewFinder.findChildViewById(view, id);
                    if (aetNumber != null) {
                        id = IdRes2.aetBankCardOwner;
                        AppCompatEditText aetOwner = (AppCompatEditText) ViewFinder.findChildViewById(view, id);
                        if (aetOwner != null) {
                            id = IdRes2.aetBankCardRemark;
                            AppCompatEditText aetRemark = (AppCompatEditText) ViewFinder.findChildViewById(view, id);
                            if (aetRemark != null) {
                                id = IdRes2.aetBankCardType;
                                AppCompatEditText aetType = (AppCompatEditText) ViewFinder.findChildViewById(view, id);
                                if (aetType != null) {
                                    id = IdRes2.btnSaveBankCard;
                                    MaterialButton btnSave = (MaterialButton) ViewFinder.findChildViewById(view, id);
                                    if (btnSave != null) {
                                        id = IdRes2.layoutCardSample;
                                        View cardView = ViewFinder.findChildViewById(view, id);
                                        if (cardView != null) {
                                            ConstraintLayout cardRoot = (ConstraintLayout) cardView;
                                            // Preview children are searched inside the card view,
                                            // not the page, and sampleId tracks them for the inner
                                            // error message.
                                            int sampleId = IdRes2.ivEditBank;
                                            ImageView ivEditBank = (ImageView) ViewFinder.findChildViewById(cardView, sampleId);
                                            if (ivEditBank != null) {
                                                sampleId = IdRes2.tvBankNameTypeOwner;
                                                TextView tvNameTypeOwner = (TextView) ViewFinder.findChildViewById(cardView, sampleId);
                                                if (tvNameTypeOwner != null) {
                                                    sampleId = IdRes2.tvBankNumber;
                                                    TextView tvNumber = (TextView) ViewFinder.findChildViewById(cardView, sampleId);
                                                    if (tvNumber != null) {
                                                        sampleId = IdRes2.tvBankRemark;
                                                        TextView tvRemark = (TextView) ViewFinder.findChildViewById(cardView, sampleId);
                                                        if (tvRemark != null) {
                                                            // The card root is passed twice, once as the binding
                                                            // root and once as its own layoutCardSample field.
                                                            CardSampleBinding cardSample = new CardSampleBinding(cardRoot, cardRoot,
                                                                    ivEditBank, tvNameTypeOwner, tvNumber, tvRemark);
                                                            id = IdRes2.tilBankCardColor;
                                                            TextInputLayout tilColor = (TextInputLayout) ViewFinder.findChildViewById(view, id);
                                                            if (tilColor != null) {
                                                                id = IdRes2.tilBankCardName;
                                                                TextInputLayout tilName = (TextInputLayout) ViewFinder.findChildViewById(view, id);
                                                                if (tilName != null) {
                                                                    id = IdRes2.tilBankCardNo;
                                                                    TextInputLayout tilNumber = (TextInputLayout) ViewFinder.findChildViewById(view, id);
                                                                    if (tilNumber != null) {
                                                                        id = IdRes2.tilBankCardOwner;
                                                                        TextInputLayout tilOwner = (TextInputLayout) ViewFinder.findChildViewById(view, id);
                                                                        if (tilOwner != null) {
                                                                            id = IdRes2.tilBankCardRemark;
                                                                            TextInputLayout tilRemark = (TextInputLayout) ViewFinder.findChildViewById(view, id);
                                                                            if (tilRemark != null) {
                                                                                id = IdRes2.tilBankCardType;
                                                                                TextInputLayout tilType = (TextInputLayout) ViewFinder.findChildViewById(view, id);
                                                                                if (tilType != null) {
                                                                                    // The inflated root must be a SmartRefreshLayout, or
                                                                                    // this cast fails even when every child view was
                                                                                    // found.
                                                                                    return new AddBankCardBinding((SmartRefreshLayout) view,
                                                                                            aetColor, aetName, aetNumber, aetOwner, aetRemark, aetType,
                                                                                            btnSave, cardSample, tilColor, tilName, tilNumber,
                                                                                            tilOwner, tilRemark, tilType);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            // Reached when any text-input layout lookup fails;
                                                            // it leaves the block so the outer throw reports
                                                            // that layout's id, still held in id.
                                                            break missing;
                                                        }
                                                    }
                                                }
                                            }
                                            // Reached when a preview child is missing; for
                                            // example, a missing tvBankNumber is reported by name
                                            // from sampleId.
                                            String resourceName = cardView.getResources().getResourceName(sampleId);
                                            throw new NullPointerException("Missing required view with ID: "
                                                    .concat(resourceName));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when a top-level view lookup fails before the card sample is built.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public List<ListItem> getOptions() {
        return options;
    }

    @Override
    public void observeViewModel() {
        getViewModel().typeOptions.observe(this, new OptionsObserver(this, 23));
        getViewModel().bankCardData.observe(this, new CardObserver(this, 24));
    }

    /**
     * Refreshes the name, type and owner line of the card preview.
     */
    public static final void fillPreview(AddBankCardActivity activity) {
        AppCompatEditText aetName = requireBinding(activity).aetBankCardName;
        String name = TextReader.readText(aetName, "selfPageVB.aetBankCardName", aetName);
        int currentType = activity.cardType;
        AppCompatEditText aetOwner = requireBinding(activity).aetBankCardOwner;
        Checks.requireNonNullValue(aetOwner, "selfPageVB.aetBankCardOwner");
        requireBinding(activity).layoutCardSample.tvBankNameTypeOwner.setText(BankCardUtils.formatBankHeader(name, currentType, StringTrimmer.trim(ViewFinder.getTextValue(aetOwner)).toString()));
    }
}
