/*
 * Receives an asset picked for one side of a transfer in TemplateFragment. When isFrom is true it
 * stores the asset as fromAsset, otherwise as toAsset. A pick whose id equals the id already held
 * by the opposite field is dropped. Otherwise the field is set, and the matching icon and name
 * views are refreshed when they are not null.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.ImageView;
import android.widget.TextView;

import dalvivan.me.base.database.entities.Asset;

public final class AssetSelectionHandler
		extends Lambda
		implements Function1 {
	public final TemplateFragment fragment;
	public final boolean isFrom;

	@Override
	public Object invoke(Object object) {
		this.invoke((Asset) object);
		return Unit.INSTANCE;
	}

	public final void invoke(Asset asset) {
		Intrinsics.checkNotNullParameter(asset, "asset");
		if (this.isFrom) {
			int assetId = asset.id;
			TemplateFragment templateFragment = this.fragment;
			Asset otherAsset = templateFragment.toAsset;
			// The same asset cannot be on both sides of a transfer
			if (otherAsset != null && assetId == otherAsset.id) {
				return;
			}
			templateFragment.fromAsset = asset;
			ImageView imageView = templateFragment.transferFromIcon;
			if (imageView != null) {
				imageView.setImageResource(CoroutineUtils.getIconRes(templateFragment.resolveContext(), asset.icon));
			}
			TextView textView = this.fragment.transferFromText;
			if (textView != null) {
				textView.setText(asset.name);
			}
		} else {
			int assetId = asset.id;
			TemplateFragment templateFragment = this.fragment;
			Asset otherAsset = templateFragment.fromAsset;
			// Mirrors the source check: if fromAsset has id 7, choosing asset 7 as the destination
			// returns here and leaves toAsset and its views unchanged.
			if (otherAsset != null && assetId == otherAsset.id) {
				return;
			}
			templateFragment.toAsset = asset;
			ImageView imageView = templateFragment.transferToIcon;
			if (imageView != null) {
				imageView.setImageResource(CoroutineUtils.getIconRes(templateFragment.resolveContext(), asset.icon));
			}
			TextView textView = this.fragment.transferToText;
			if (textView != null) {
				textView.setText(asset.name);
			}
		}
	}

	public AssetSelectionHandler(TemplateFragment templateFragment, boolean bl) {
		// Arity 1 matches Function1.
		super(1);
		this.fragment = templateFragment;
		this.isFrom = bl;
	}
}
