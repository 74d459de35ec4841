/*
 * Shows, through the owning UserFragment, an info dialog with the backup-and-recovery description
 * on a long press, and reports the press as handled.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

public final class BackupLongClickListener implements View.OnLongClickListener {
	public final UserFragment host;

	public BackupLongClickListener(UserFragment host) {
		this.host = host;
	}

	@Override
	public final boolean onLongClick(View view) {
		UserFragment.showInfoDialog(host, StringRes.settings_record_backup_and_recovery_desc);
		return true; // consume event
	}
}
