/*
 * Given an already measured ViewGroup, caps its measured height at the host's maximum and stores
 * the result through the host's height delegate.
 */
package dalvivan.me.lightbookkeeping;

import android.view.ViewGroup;

public final class ViewGroupHeightSetter extends Lambda implements Function1 {
  public final DialogHost host;
  
  public ViewGroupHeightSetter(DialogHost dialogHost) {
    super(1);
    this.host = dialogHost;
  }
  
  public final void invoke(ViewGroup viewGroup) {
    DialogHost dialogHost = this.host;
    // Example: max 800 and measured 1200 give 800; measured 500 gives 500.
    int height = Math.min(dialogHost.getMaxHeight(), Math.min(viewGroup.getMeasuredHeight(), this.host.getMaxHeight()));
    dialogHost.heightDelegate.setValue(dialogHost, DialogHost.delegatedProperties[1], height);
  }
  
  @Override
  public Object invoke(Object viewGroup) {
    this.invoke((ViewGroup)viewGroup);
    return Unit.INSTANCE;
  }
}
