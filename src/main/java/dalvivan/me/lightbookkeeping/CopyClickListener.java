package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

/** Copies the clicked label's value, the text after its full-width colon "：", to the clipboard. */
public final class CopyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        String text = ((TextView) view).getText().toString();
        int colon = text.indexOf('：');
        UiExtKt.copyToClipboard(colon < 0 ? text : text.substring(colon + 1), view.getContext(), R.string.user_union_id_copied);
    }
}
