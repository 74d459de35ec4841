/*
 * Handles a tap on a book in the preview dialog's list. In switch modes 1 and 2 it makes the
 * tapped book current, refreshes widgets and broadcasts the switch. In every mode it returns the
 * book to the caller and dismisses the dialog.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.base.widget.RecordWidgetService;
import dalvivan.me.property.ui.book.preview.PreviewBookActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PreviewBookItemListener implements OnItemClickListener {
	public final MaterialDialog dialog;
	public final BookListAdapter2 bookAdapter;
	public final PreviewBookActivity activity;
	public final List books;
	
	@Override
	public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
		Intrinsics.checkNotNullParameter(baseQuickAdapter, "<anonymous parameter 0>");
		Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
		// The tapped book is taken from the adapter's data at the clicked position.
		AccountBook book = this.bookAdapter.getData().get(i);
		int i2 = this.activity.switchMode;
		// In other modes, or when the entry is null, nothing is switched, but the book is still
		// returned below.
		if ((i2 == 1 || i2 == 2) && book != null) {
			AppSettings settings = AppSettings.INSTANCE;
			Intrinsics.checkNotNullParameter(book, "book");
			// Stored both in memory and in app preferences, so the two agree.
			AppSettings.currentBookId = book.id;
			AppSettings.currentBookName = book.name;
			YiYuApp.getInstance().getAppPreferences().setCurrentBookId(book.id);
			YiYuApp.getInstance().getAppPreferences().setCurrentBookName(book.name);
			boolean vipUser;
			// A user counts as VIP only when logged in and either flagged VIP, or holding a VIP
			// type other than -1 whose expiry time in milliseconds is still in the future.
			if (UserSession.currentUser == null || !UserSession.loggedIn || UserSession.currentUser == null) {
				vipUser = false;
			} else {
				UserInfo user = UserSession.currentUser;
				vipUser = false;
				if (user != null) {
					Intrinsics.checkNotNullParameter(user, "$this$isVipUser");
					if (user.hasVipFlag() || ((user.getVipType() != -1 && user.getVipExpireDate() > System.currentTimeMillis()) ? 1 : 0) != 0) {
						vipUser = true;
					}
				}
			}
			if (vipUser) {
				AppSettings.setStartDayOfMonth2(book.startDayOfMonth);
			} else {
				// Non-VIP users always get a month starting on day 1, whatever the book specifies.
				AppSettings.startDayOfMonth = 1;
			}
			RecordWidgetService.updateWidgetsIfPresent();
			LiveEventBus.get("SWITCH_BOOK").post(book);
		}
		Intent intent = new Intent();
		Bundle extras = new Bundle();
		// The extra is written even when book is null.
		extras.putParcelable("KEY_BOOK", book);
		intent.putExtras(extras);
		// -1 is Activity.RESULT_OK.
		activity.setResult(-1, intent);
		this.dialog.dismiss();
	}
	
	public PreviewBookItemListener(MaterialDialog materialDialog, BookListAdapter2 bookAdapter2, PreviewBookActivity previewBookActivity, List list) {
		this.dialog = materialDialog;
		this.bookAdapter = bookAdapter2;
		this.activity = previewBookActivity;
		this.books = list;
	}
}
