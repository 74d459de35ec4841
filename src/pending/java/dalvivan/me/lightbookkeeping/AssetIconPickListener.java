package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.bookkeeping.ui.assets.add.AddAssetActivity;

public final class AssetIconPickListener implements NestRecyclerViewListener {
    public final MaterialDialog dialog;
    public final AssetIconAdapter adapter;
    public final AddAssetActivity activity;

    public AssetIconPickListener(MaterialDialog dialog, AssetIconAdapter adapter, AddAssetActivity activity) {
        this.dialog = dialog;
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(RecyclerAdapter<?, ?> adapterX, View view, int position) {
        NullChecks.checkParameter(adapterX, "<anonymous parameter 0>");
        NullChecks.checkParameter(view, "<anonymous parameter 1>");
        // The position indexes adapter.items directly. The first value is the icon name and the
        // second the color.
        Pair<? extends String, ? extends String> iconColor = adapter.items.get(position);
        activity.iconName = iconColor.getFirst();
        activity.color = iconColor.getSecond();
        // The image is resolved from the name just assigned, so that assignment must come first.
        // The dialog closes only after the icon is set.
        AddAssetActivity.getBinding(activity).assetIcon.setImageResource(ToastUtil.obtainImageResIDByName(activity, activity.iconName));
        dialog.dismiss();
    }
}
