/*
 * On each click, enables the host's action button according to the validator, checked before the
 * toggle flips. It then flips the toggle view, reports it to the host and refreshes.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

public class ToggleClickListener implements View.OnClickListener {
    public final ToggleHost host;

    public ToggleClickListener(ToggleHost host) {
        super();
        this.host = host;
    }

    @Override public void onClick(View view) {
        this.host.actionButton.setEnabled(this.host.validator.isValid());
        this.host.toggleView.toggle();
        this.host.onToggled(this.host.toggleView);
        this.host.refresh();
    }
}
