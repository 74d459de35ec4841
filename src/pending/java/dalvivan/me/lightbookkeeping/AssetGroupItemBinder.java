/*
 * Binds one asset-group list item to a layout holding a single ViewPager2 that pages through that
 * group's assets. The view binding is made by inflating the layout and locating the pager. Each
 * bound item then gets a fresh AssetGroupAdapter built from its assets, the shared analysis filter
 * and the pager itself, and that adapter is installed on the pager. The filter is fixed at
 * construction and passed to every adapter.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dalvivan.me.base.helper.record.filter.AnalyzeFilter;

public final class AssetGroupItemBinder extends QuickViewBindingItemBinder {
    public final AnalyzeFilter analyzeFilter;

    public AssetGroupItemBinder(AnalyzeFilter analyzeFilter) {
        NullChecks.checkNotNullParameter(analyzeFilter, "analyzeFilter");
        this.analyzeFilter = analyzeFilter;
    }

    @Override
    public final void convert(BaseViewHolder holder, Object obj) {
        QuickViewBindingItemBinder.BinderVBHolder binderVBHolder = (QuickViewBindingItemBinder.BinderVBHolder) holder;
        AssetGroupItem assetGroupItem = (AssetGroupItem) obj;
        AssetGroupBinding assetGroupBinding = (AssetGroupBinding) binderVBHolder.viewBinding;
        // A new adapter is created on every bind, so a recycled holder drops the pages it showed
        // for its previous item.
        AssetGroupAdapter assetGroupAdapter = new AssetGroupAdapter(assetGroupItem.assets, this.analyzeFilter, assetGroupBinding.viewPager);
        assetGroupBinding.viewPager.setAdapter(assetGroupAdapter);
    }

    @Override
    public final ViewBinding oDo00oDO0O0OoD(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        NullChecks.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because the parent only supplies layout params; the list attaches
        // the view itself.
        View inflate = layoutInflater.inflate(LayoutIds.analyze_detail_part_tag_asset_group_layout, viewGroup, false);
        int viewPager2ItemUse = ViewIds.viewPager2ItemUse;
        ViewPager2 viewPager2 = (ViewPager2) ViewFinder.findChildById(inflate, viewPager2ItemUse);
        if (viewPager2 != null) {
            return new AssetGroupBinding((LinearLayout) inflate, viewPager2);
        }
        String resourceName = inflate.getResources().getResourceName(viewPager2ItemUse);
        // Reached when the inflated layout lacks the pager; the message names the missing resource
        // so the faulty layout can be found.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final QuickViewBindingItemBinder.BinderVBHolder ooODDOO0DDODOD(int i, ViewGroup viewGroup) {
        return super.DDooD0OODDOD0(i, viewGroup);
    }
}
