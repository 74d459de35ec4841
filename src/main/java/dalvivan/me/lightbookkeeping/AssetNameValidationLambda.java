/*
 * Builds the text-change check for the asset name field on the add-asset screen. When invoked with
 * a TextWatcherBuilder, it installs a four-argument lambda as that builder's onTextChanged
 * handler. On each change the handler puts a must-set error on the asset name input layout if the
 * text is null or empty, and turns the error off otherwise. The activity is captured at
 * construction, and its binding is fetched again on every change.
 */
package dalvivan.me.lightbookkeeping;

import com.google.android.material.textfield.TextInputLayout;

import dalvivan.me.bookkeeping.ui.assets.add.AddAssetActivity;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class AssetNameValidationLambda extends Lambda implements Function1 {

    public final AddAssetActivity activity;

    @Override
    public Object invoke(Object o) {
        this.invoke((TextWatcherBuilder)o);
        return Unit.INSTANCE;
    }

    public final void invoke(TextWatcherBuilder $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");

        // Local lambda of arity 4 matching the text watcher's (text, start, before, count)
        // arguments.
        final class TextChangedLambda extends Lambda implements QuadFunction {

            @Override
            public Object invoke(Object o, Object o1, Object o2, Object o3) {
                // The three counts arrive boxed as Number and are unboxed with intValue before the
                // typed overload runs.
                this.invoke((CharSequence)o, ((Number)o1).intValue(), ((Number)o2).intValue(), ((Number)o3).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(CharSequence s, int start, int before, int count) {
                // Null and zero-length text both count as empty; for example "" gives isEmpty
                // true, while "a" gives false.
                boolean isEmpty;
                if (s != null) {
                    if (s.length() != 0) {
                        isEmpty = false;
                    } else {
                        isEmpty = true;
                    }
                } else {
                    isEmpty = true;
                }

                boolean checkFlag;
                if (isEmpty) {
                    checkFlag = true;
                } else {
                    checkFlag = false;
                }

                TextInputLayout assetNameLayout;
                // checkFlag only mirrors isEmpty, so the error branch runs exactly when the field
                // is empty.
                if (checkFlag) {
                    assetNameLayout = AddAssetActivity.getBinding(AssetNameValidationLambda.this.activity).tilAssetName;
                    Intrinsics.checkNotNullExpressionValue(assetNameLayout, "selfPageVB.tilAssetName");
                    // Sets the must-set message first and then enables the error display on the
                    // same layout.
                    assetNameLayout.setError(AssetNameValidationLambda.this.activity.getString(StringRes.asset_account_name_must_set));
                    TextInputLayout errorLayout = AddAssetActivity.getBinding(AssetNameValidationLambda.this.activity).tilAssetName;
                    Intrinsics.checkNotNullExpressionValue(errorLayout, "selfPageVB.tilAssetName");
                    errorLayout.setErrorEnabled(true);
                } else {
                    TextInputLayout clearedLayout = AddAssetActivity.getBinding(AssetNameValidationLambda.this.activity).tilAssetName;
                    Intrinsics.checkNotNullExpressionValue(clearedLayout, "selfPageVB.tilAssetName");
                    // Once the field holds at least one character, disabling the error hides the
                    // indicator.
                    clearedLayout.setErrorEnabled(false);
                }

            }

            TextChangedLambda() {
                super(4);
            }
        }

        // Assigning the field replaces any onTextChanged handler previously set on this builder.
        QuadFunction $this$onTextChanged$iv = (QuadFunction)(new TextChangedLambda());
        Intrinsics.checkNotNullParameter($this$onTextChanged$iv, "onTextChanged");
        $receiver.onTextChanged = $this$onTextChanged$iv;
    }

    public AssetNameValidationLambda(AddAssetActivity activity) {
        super(1);
        this.activity = activity;
    }
}
