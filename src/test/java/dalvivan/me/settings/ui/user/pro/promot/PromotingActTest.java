/*
 * Builds the promotion activity from an explicit intent and inspects the spans on its two text
 * views. The promotion text must hold exactly one ClickableSpan. Calling that span's onClick
 * directly puts text on the clipboard, and the test checks that the text under the span ends with
 * what was copied. The contact text's clickable spans are counted but never tapped, and the back
 * icon must finish the page synchronously.
 */
package dalvivan.me.settings.ui.user.pro.promot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;

/**
 * The promotion page, started by an explicit intent (nothing in the app opens it): the promotion and
 * contact texts are built with their tappable parts; a tap copies that part, the back button closes
 * the page.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotingActTest {

    @Before
    public void hold() {
        // Each test pairs this call with AppProcess.end in close.
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    @Test
    public void textsCopyTheirLinksAndBackCloses() {
        PromotingAct page = Robolectric.buildActivity(PromotingAct.class,
                new Intent(YiYuApp.getInstance(), PromotingAct.class)).setup().get();
        TextView promotion = page.findViewById(R.id.tvPromotingText);
        Spanned text = (Spanned) promotion.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // Calling onClick directly avoids locating the span by a touch position. The TextView is
        // passed in as the clicked view.
        links[0].onClick(promotion);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The check uses endsWith rather than equals, so the text under the span may carry leading
        // text before the copied part and still pass.
        assertTrue(text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString().endsWith(copied));

        Spanned contact = (Spanned) ((TextView) page.findViewById(R.id.tvContactText)).getText();
        // Three clickable parts are expected in the contact text; this only counts them.
        assertEquals(3, contact.getSpans(0, contact.length(), ClickableSpan.class).length);

        page.findViewById(R.id.ivBackPage).performClick();
        // The check runs right after the click with no wait, so the back icon finishes the page on
        // the tap itself.
        assertTrue(page.isFinishing());
    }
}
