/*
 * Binds one list adapter to one of three item kinds, fixed by the view type given at construction:
 * online asset icons (type 0), icon URL strings (type 1), or stat stories (any other type). For
 * the two icon kinds it loads the image into the icon view. For stories it fills the date line and
 * the story text.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import dalvivan.me.base.database.entities.StatStory;
import dalvivan.me.bookkeeping.ui.assets.add.geticon.OnlineAssetIcon;

public final class AssetStoryAdapter extends BaseQuickAdapter {
    /** What each stat story's totals show: pay, income or balance. */
    public static final int FUND_INFO_PAY = 0;
    public static final int FUND_INFO_INCOME = 1;
    public static final int FUND_INFO_BALANCE = 2;

    /**
     * Fixed for the adapter's life, and convert casts every item by it, so the data list must hold
     * only the matching item class or binding throws ClassCastException.
     */
    public final int viewType;
    public int fundInfoType = FUND_INFO_PAY;

    public AssetStoryAdapter(final List data, int layoutResId, int viewType) {
        super(layoutResId, data);
        this.viewType = viewType;
    }

    public AssetStoryAdapter(ArrayList data) {
        // The one-argument form uses the asset icon item layout with view type 0, so the list must
        // hold OnlineAssetIcon items.
        this((List) data,  LayoutIds.asset_icon_list_item, 0);
    }

    public final void setFundInfoType(int type) {
        fundInfoType = type;
        // Rebinds every row so visible items pick up the new type at once.
        notifyDataSetChanged();
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        switch(viewType) {
            case 0: {
                OnlineAssetIcon icon = (OnlineAssetIcon) item;
                dalvivan.me.base.core.AmountFormatter.loadImage((ImageView) helper.getView(ViewIds.ivAssetIcon), getContext(), icon.getUrl());
                break;
            }
            case 1: {
                String icon = (String) item;
                dalvivan.me.base.core.AmountFormatter.loadImage((ImageView) helper.getView(ViewIds.ivAssetIcon), getContext(), icon);
                break;
            }
            default: {
                // Start and end dates go through new Date, so they are epoch milliseconds; each is
                // formatted as yyyy-MM-dd and joined with " ~ ", giving text such as 2020-01-01 ~
                // 2020-01-31.
                StatStory story = (StatStory) item;
                // Falls back to the custom date range when no date section text is set
                helper.setText(ViewIds.tvStatStoryDate, (story.getDateSection() != null && !StringUtils3.isBlank(story.getDateSection())) ? story.getDateSection() : CalendarUtils.formatRange(DateFormatter.format("yyyy-MM-dd", new Date(story.getCustomStartDate())), " ~ ", DateFormatter.format("yyyy-MM-dd", new Date(story.getCustomEndDate()))))
                        .setText(ViewIds.tvStatStory, story.getStoryText());
            }
        }
    }
}
