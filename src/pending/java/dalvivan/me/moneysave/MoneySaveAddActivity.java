/*
 * Add-form screen that inherits all its behavior from BaseFormActivity.
 */
package dalvivan.me.moneysave;

import dalvivan.me.lightbookkeeping.BaseFormActivity;

public final class MoneySaveAddActivity
extends BaseFormActivity {
}
