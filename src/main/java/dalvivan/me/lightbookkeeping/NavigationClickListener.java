/*
 * Click listener whose int type picks one of six ARouter paths to open. The six static ROUTE_
 * constants hold one shared instance per type, so a view can be given a ready listener without
 * allocating a new one. Only type 0 adds an extra: the current book id from AppSettings, put under
 * KEY_BOOK_ID.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and read on each click; the values 0 to 5 match the switch cases.
     */
    public final int type;
    
    public static final NavigationClickListener ROUTE_MC = new NavigationClickListener(0x00);
    public static final NavigationClickListener ROUTE_RT = new NavigationClickListener(1);
    public static final NavigationClickListener ROUTE_RM = new NavigationClickListener(2);
    public static final NavigationClickListener ROUTE_AI = new NavigationClickListener(3);
    public static final NavigationClickListener ROUTE_PR = new NavigationClickListener(4);
    public static final NavigationClickListener ROUTE_IR = new NavigationClickListener(5);

    public NavigationClickListener(int type) {
        this.type = type;
    }


    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0x00 : {
                AppSettings instance = AppSettings.INSTANCE;
                // Read at click time, so the target page gets whichever book is current when the
                // tap happens, not when the listener was made.
                int bookId = AppSettings.getCurrentBookId2();
                ARouter.getInstance().build("/bkp/MCAct")
                        .withInt("KEY_BOOK_ID", bookId)
                        .navigation();
                break;
            }

            case 1 : {
                ARouter.getInstance().build("/bkp/RTAct").navigation();
                break;
            }

            case 2 : {
                ARouter.getInstance().build("/bkp/RMAct").navigation();
                break;
            }

            case 3 : {
                ARouter.getInstance().build("/bkp/AIAct").navigation();
                break;
            }

            case 4 : {
                ARouter.getInstance().build("/bkp/PRAct").navigation();
                break;
            }

            case 5 : {
                ARouter.getInstance().build("/bkp/IRAct").navigation();
                break;
            }
            
            default  : 
                throw  null;
            
        }
    }
}
