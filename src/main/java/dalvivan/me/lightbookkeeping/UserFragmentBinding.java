/*
 * Holds the views of the Me tab's layout for UserFragment, which creates it in onCreateView and
 * drops it in onDestroyView. inflate builds the view tree and passes it to bind. bind looks up
 * each of the eighteen child views by id in a fixed order and stops at the first one it cannot
 * find. The private constructor only stores what bind found, so any binding that exists has every
 * view filled in. getRoot returns the ScrollView that UserFragment hands back as the fragment's
 * view.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import dalvivan.me.base.view.listitem.CompositeItem;

/**
 * Binding of layout/user_fragment, the Me tab: the profile header, the backup item, settings entries
 * and the record tools.
 */
public final class UserFragmentBinding implements ViewBinding {
    /**
     * The top of the tree. bind casts the inflated root to ScrollView, so the layout's root
     * element must be a ScrollView.
     */
    public final ScrollView rootView;
    public final TextView tvSettingsRecord;
    public final TextView tvSettingsLab;
    public final TextView tvSettingsTheme;
    public final TextView tvSettingsWidget;
    public final TextView tvManageCategory;
    public final TextView tvRecordTemplate;
    public final TextView tvReimburse;
    public final TextView tvAdvanceIncome;
    public final TextView tvPeriodRecord;
    public final TextView tvInstallmentRecord;
    /**
     * Typed as a plain View, so a view of any kind with this id passes the lookup. UserFragment
     * makes a click on it open the profile.
     */
    public final View layoutUserInfo;
    public final ImageView ivUserAvatar;
    public final TextView tvUserNickname;
    /**
     * UserFragment gives this item click and long-press listeners. In onResume it turns the item's
     * red title notice on or off.
     */
    public final CompositeItem backupSettingItem;
    /**
     * UserFragment.onResume shows or hides this view together with the backup item's red title,
     * driven by the same notice flag.
     */
    public final ImageView ivWebDavBackupRedNotice;
    public final TextView tvSettingsApp;
    public final TextView tvSettingsFeedback;
    public final TextView tvSettingsAppRate;

    /**
     * The layout is inflated without being attached, so a non-null parent only supplies layout
     * params. It is added to the parent afterwards, and only when attachToParent is true.
     * UserFragment passes false and lets the fragment attach the root itself.
     */
    public static UserFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflated = inflater.inflate(R.layout.user_fragment, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }

    /**
     * The lookups run in field order. The first id that is not found ends binding with an
     * exception, and the ids after it are never searched.
     */
    public static UserFragmentBinding bind(View root) {
        // Reused for each lookup, so when a lookup fails it still holds the id of that view and
        // the error names it.
        int id;
        id = R.id.tvSettingsRecord;
        TextView tvSettingsRecord = root.findViewById(id);
        if (tvSettingsRecord == null) {
            throw missing(root, id);
        }
        id = R.id.tvSettingsLab;
        TextView tvSettingsLab = root.findViewById(id);
        if (tvSettingsLab == null) {
            throw missing(root, id);
        }
        id = R.id.tvSettingsTheme;
        TextView tvSettingsTheme = root.findViewById(id);
        if (tvSettingsTheme == null) {
            throw missing(root, id);
        }
        id = R.id.tvSettingsWidget;
        TextView tvSettingsWidget = root.findViewById(id);
        if (tvSettingsWidget == null) {
            throw missing(root, id);
        }
        id = R.id.tvManageCategory;
        TextView tvManageCategory = root.findViewById(id);
        if (tvManageCategory == null) {
            throw missing(root, id);
        }
        id = R.id.tvRecordTemplate;
        TextView tvRecordTemplate = root.findViewById(id);
        if (tvRecordTemplate == null) {
            throw missing(root, id);
        }
        id = R.id.tvReimburse;
        TextView tvReimburse = root.findViewById(id);
        if (tvReimburse == null) {
            throw missing(root, id);
        }
        id = R.id.tvAdvanceIncome;
        TextView tvAdvanceIncome = root.findViewById(id);
        if (tvAdvanceIncome == null) {
            throw missing(root, id);
        }
        id = R.id.tvPeriodRecord;
        TextView tvPeriodRecord = root.findViewById(id);
        if (tvPeriodRecord == null) {
            throw missing(root, id);
        }
        id = R.id.tvInstallmentRecord;
        TextView tvInstallmentRecord = root.findViewById(id);
        if (tvInstallmentRecord == null) {
            throw missing(root, id);
        }
        id = R.id.layoutUserInfo;
        View layoutUserInfo = root.findViewById(id);
        if (layoutUserInfo == null) {
            throw missing(root, id);
        }
        id = R.id.ivUserAvatar;
        ImageView ivUserAvatar = root.findViewById(id);
        if (ivUserAvatar == null) {
            throw missing(root, id);
        }
        id = R.id.tvUserNickname;
        TextView tvUserNickname = root.findViewById(id);
        if (tvUserNickname == null) {
            throw missing(root, id);
        }
        id = R.id.backupSettingItem;
        CompositeItem backupSettingItem = root.findViewById(id);
        if (backupSettingItem == null) {
            throw missing(root, id);
        }
        id = R.id.ivWebDavBackupRedNotice;
        ImageView ivWebDavBackupRedNotice = root.findViewById(id);
        if (ivWebDavBackupRedNotice == null) {
            throw missing(root, id);
        }
        id = R.id.tvSettingsApp;
        TextView tvSettingsApp = root.findViewById(id);
        if (tvSettingsApp == null) {
            throw missing(root, id);
        }
        id = R.id.tvSettingsFeedback;
        TextView tvSettingsFeedback = root.findViewById(id);
        if (tvSettingsFeedback == null) {
            throw missing(root, id);
        }
        id = R.id.tvSettingsAppRate;
        TextView tvSettingsAppRate = root.findViewById(id);
        if (tvSettingsAppRate == null) {
            throw missing(root, id);
        }
        // This cast runs only after all eighteen lookups have passed. A root that is not a
        // ScrollView fails here with ClassCastException.
        return new UserFragmentBinding((ScrollView) root, tvSettingsRecord, tvSettingsLab, tvSettingsTheme, tvSettingsWidget, tvManageCategory, tvRecordTemplate, tvReimburse, tvAdvanceIncome, tvPeriodRecord, tvInstallmentRecord,
                layoutUserInfo, ivUserAvatar, tvUserNickname, backupSettingItem, ivWebDavBackupRedNotice, tvSettingsApp, tvSettingsFeedback, tvSettingsAppRate);
    }

    /**
     * Returns the exception instead of throwing it, so each call site writes "throw" and the
     * compiler sees that branch end. The message uses the full resource name: a missing
     * tvSettingsApp reads "Missing required view with ID: <package>:id/tvSettingsApp".
     */
    private static NullPointerException missing(View root, int id) {
        String missingId = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Private, so bind is the only way to get a binding, and each argument has already passed its
     * null check.
     */
    private UserFragmentBinding(ScrollView rootView, TextView tvSettingsRecord, TextView tvSettingsLab, TextView tvSettingsTheme, TextView tvSettingsWidget, TextView tvManageCategory, TextView tvRecordTemplate, TextView tvReimburse, TextView tvAdvanceIncome, TextView tvPeriodRecord, TextView tvInstallmentRecord,
            View layoutUserInfo, ImageView ivUserAvatar, TextView tvUserNickname, CompositeItem backupSettingItem, ImageView ivWebDavBackupRedNotice, TextView tvSettingsApp, TextView tvSettingsFeedback, TextView tvSettingsAppRate) {
        this.rootView = rootView;
        this.tvSettingsRecord = tvSettingsRecord;
        this.tvSettingsLab = tvSettingsLab;
        this.tvSettingsTheme = tvSettingsTheme;
        this.tvSettingsWidget = tvSettingsWidget;
        this.tvManageCategory = tvManageCategory;
        this.tvRecordTemplate = tvRecordTemplate;
        this.tvReimburse = tvReimburse;
        this.tvAdvanceIncome = tvAdvanceIncome;
        this.tvPeriodRecord = tvPeriodRecord;
        this.tvInstallmentRecord = tvInstallmentRecord;
        this.layoutUserInfo = layoutUserInfo;
        this.ivUserAvatar = ivUserAvatar;
        this.tvUserNickname = tvUserNickname;
        this.backupSettingItem = backupSettingItem;
        this.ivWebDavBackupRedNotice = ivWebDavBackupRedNotice;
        this.tvSettingsApp = tvSettingsApp;
        this.tvSettingsFeedback = tvSettingsFeedback;
        this.tvSettingsAppRate = tvSettingsAppRate;
    }
}
