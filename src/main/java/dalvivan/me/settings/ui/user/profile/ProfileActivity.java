/*
 * Shows the signed-in user's profile screen and handles edits, account binding and logout for it.
 * inflateBinding places a header (avatar, name, VIP text) into the center container, and
 * createBinding places a list of seven items into the page container. restoreState fills these
 * views from UserSession.currentUser and attaches click listeners. onDataReady and initView then
 * keep the views current by observing ProfileViewModel results and the "USER_INFO_CHANGED" bus
 * event. The static getPageBinding and getTopBinding helpers cast the base-class binding fields,
 * so they assume those fields hold the objects these two inflate methods return.
 */
package dalvivan.me.settings.ui.user.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.imageview.ShapeableImageView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import dalvivan.me.base.view.listitem.CompositeItem;
import dalvivan.me.base.widget.RecordWidgetService;
import dalvivan.me.lightbookkeeping.BaseTopViewActivity;
import dalvivan.me.lightbookkeeping.BaseViewBindingActivity;
import dalvivan.me.lightbookkeeping.BindAccountClickListener;
import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.CoordinateMode;
import dalvivan.me.lightbookkeeping.CopyUnionIdClickListener;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.DateHelper;
import dalvivan.me.lightbookkeeping.DescriptionObserver;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import dalvivan.me.lightbookkeeping.LayoutRes2;
import kotlin.Lazy;
import dalvivan.me.lightbookkeeping.LogoutClickListener;
import dalvivan.me.lightbookkeeping.ModifyPasswordClickListener;
import kotlin.Pair;
import dalvivan.me.lightbookkeeping.ProfileActivityAction;
import dalvivan.me.lightbookkeeping.ProfileAuthAction;
import dalvivan.me.lightbookkeeping.ProfileClickListener;
import dalvivan.me.lightbookkeeping.ProfileDataCleaner;
import dalvivan.me.lightbookkeeping.ProfileEmailClickListener;
import dalvivan.me.lightbookkeeping.ProfileModules;
import dalvivan.me.lightbookkeeping.AuthCancelCallback;
import dalvivan.me.lightbookkeeping.AvatarPickCallback;
import dalvivan.me.lightbookkeeping.ProfileOAuthCallback;
import dalvivan.me.lightbookkeeping.ProfileQqAuthCallback;
import dalvivan.me.lightbookkeeping.ProfileViewModel;
import dalvivan.me.lightbookkeeping.QqAuthCallback;
import dalvivan.me.lightbookkeeping.QqAuthHelper;
import dalvivan.me.lightbookkeeping.ResourceToast;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import dalvivan.me.lightbookkeeping.ResultInfo;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.PreferenceFactory;
import dalvivan.me.lightbookkeeping.StringRes2;
import kotlin.text.StringsKt;
import org.koin.core.module.Module;
import kotlin.LazyThreadSafetyMode;
import dalvivan.me.lightbookkeeping.ProfileViewModelLazy;
import dalvivan.me.lightbookkeeping.UiExtKt;
import dalvivan.me.lightbookkeeping.UiUtilsKt;
import kotlin.Unit;
import dalvivan.me.lightbookkeeping.UserInfo;
import dalvivan.me.lightbookkeeping.UserProfileActivityBinding;
import dalvivan.me.lightbookkeeping.UserProfileTopViewBinding;
import dalvivan.me.lightbookkeeping.UserSession;
import dalvivan.me.lightbookkeeping.ViewIds9;
import dalvivan.me.lightbookkeeping.VipChargeTips;
import dalvivan.me.lightbookkeeping.VipInfoClickListener;
import dalvivan.me.settings.ui.user.auth.AuthActivity;

@Route(path = "/us/UPAct")
public final class ProfileActivity extends BaseTopViewActivity {

    public static final int initialFlag = 0;
    /**
     * Cleared to null after an email account is bound successfully in the bind-result observer.
     */
    public String pendingPassword;
    /**
     * Uses the GetContent contract, so its String input is a MIME type and AvatarPickCallback
     * receives the chosen content. It is registered in the constructor because activity-result
     * launchers must be registered before the activity reaches STARTED.
     */
    public final ActivityResultLauncher<String> resultLauncher;
    /**
     * Returned as-is by getTitleText.
     */
    public final String aspectRatio = "1:0.224";
    public final CoordinateMode coordinateMode;
    /**
     * Created lazily on the first getViewModel call through ProfileViewModelLazy, and reused by
     * every later call.
     */
    public final Lazy viewModelLazy;
    /**
     * Holds one entry, PROFILE_MODULE, and getItems returns it.
     */
    public final List<Module> menuItems;

    public ProfileActivity() {
        super();
        this.coordinateMode = CoordinateMode.COORDINATE_AUTO;
        menuItems = CoroutineUtils.listOf(ProfileModules.PROFILE_MODULE);
        // SYNCHRONIZED mode ensures that concurrent first reads still build only one view model.
        viewModelLazy = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ProfileViewModelLazy(this, null, null));
        ActivityResultContracts.GetContent contract1 = new ActivityResultContracts.GetContent();
        AvatarPickCallback ancestorId = new AvatarPickCallback<>(this);
        resultLauncher = registerForActivityResult(contract1, getActivityResultRegistry(), ancestorId);
    }

    /**
     * Throws ClassCastException if the base binding field holds anything other than the object
     * built by createBinding.
     */
    public static final UserProfileActivityBinding getPageBinding(ProfileActivity activity) {
        ViewBinding binding = activity.binding;
        return (UserProfileActivityBinding) binding;
    }

    /**
     * Hands QqAuthHelper a set of callbacks bound to this activity; the int is forwarded only to
     * QqAuthCallback.
     */
    public static final void loginWithQq(ProfileActivity activity, int i) {
        QqAuthHelper.INSTANCE.login(new ProfileAuthAction(activity), new ProfileQqAuthCallback(activity), new QqAuthCallback(activity, i), new ProfileOAuthCallback(activity), new AuthCancelCallback(activity), new ProfileActivityAction(activity));
    }

    public static final UserProfileTopViewBinding getTopBinding(ProfileActivity activity) {
        ViewBinding binding = activity.topViewBinding;
        return (UserProfileTopViewBinding) binding;
    }

    public final ProfileViewModel getViewModel() {
        return (ProfileViewModel)this.viewModelLazy.getValue();
    }

    @Override
    public String getTitleText() {
        return this.aspectRatio;
    }

    @Override
    public ViewBinding inflateBinding() {
        // Inflating with attachToRoot false and then calling addView makes inflate return the
        // header root itself rather than the container, which the binding constructor below needs.
        final LayoutInflater localLayoutInflater = this.getLayoutInflater();
        final ViewGroup container = this.getCenterContainer();
        final View inflate = localLayoutInflater.inflate(LayoutRes2.user_profile_top_view_layout, container, false);
        container.addView(inflate);
        // n always holds the id of the most recent lookup, so if any lookup fails, n names the
        // missing view; for example, if the avatar is found but the name view is missing, the
        // exception reports tvUserName.
        int n = ViewIds9.ivUserAvatar;
        final ShapeableImageView shapeableImageView = inflate.findViewById(n);
        if (shapeableImageView != null) {
            n = ViewIds9.tvUserName;
            final TextView textView = inflate.findViewById(n);
            if (textView != null) {
                n = ViewIds9.tvUserVipInfo;
                final TextView textView2 = inflate.findViewById(n);
                if (textView2 != null) {
                    // The header root must be a ConstraintLayout, or this cast fails.
                    return new UserProfileTopViewBinding((ConstraintLayout)inflate, shapeableImageView, textView, textView2);
                }
            }
        }
        // This point is reached only when one of the three views is absent, and it turns that into
        // a NullPointerException that names the missing view.
        final String resourceName = inflate.getResources().getResourceName(n);
        final NullPointerException ex = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        throw ex;
    }

    @Override
    public CoordinateMode getCoordinateMode() {
        return this.coordinateMode;
    }

    @Override
    public List<Module> getItems() {
        return this.menuItems;
    }

    @Override
    public ViewBinding createBinding() {
        final LayoutInflater localLayoutInflater = this.getLayoutInflater();
        final ViewGroup pageContainer = this.getPageContainer();
        // Uses the same inflate-then-add pattern as inflateBinding, so inflate is the page root.
        final View inflate = localLayoutInflater.inflate(LayoutRes2.user_profile_activity, pageContainer, false);
        pageContainer.addView(inflate);
        // The seven items are looked up in a fixed order, and n keeps the last id tried for the
        // error message below.
        int n = ViewIds9.itemLogout;
        final CompositeItem compositeItem = inflate.findViewById(n);
        if (compositeItem != null) {
            n = ViewIds9.itemModifyPassword;
            final CompositeItem compositeItem2 = inflate.findViewById(n);
            if (compositeItem2 != null) {
                n = ViewIds9.itemSignOut;
                final CompositeItem compositeItem3 = inflate.findViewById(n);
                if (compositeItem3 != null) {
                    n = ViewIds9.itemUserCreateDate;
                    final CompositeItem compositeItem4 = inflate.findViewById(n);
                    if (compositeItem4 != null) {
                        n = ViewIds9.itemUserEmail;
                        final CompositeItem compositeItem5 = inflate.findViewById(n);
                        if (compositeItem5 != null) {
                            n = ViewIds9.itemUserSocialQQ;
                            final CompositeItem compositeItem6 = inflate.findViewById(n);
                            if (compositeItem6 != null) {
                                n = ViewIds9.itemUserTotalRecordCount;
                                final CompositeItem compositeItem7 = inflate.findViewById(n);
                                if (compositeItem7 != null) {
                                    // The page root must be a LinearLayout; the items are passed
                                    // in the order the constructor expects.
                                    return new UserProfileActivityBinding((LinearLayout)inflate, compositeItem, compositeItem2, compositeItem3, compositeItem4, compositeItem5, compositeItem6, compositeItem7);
                                }
                            }
                        }
                    }
                }
            }
        }
        final String resourceName = inflate.getResources().getResourceName(n);
        final NullPointerException ex = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        throw ex;
    }

    @Override
    public void initView() {
        // The observer is bound to this activity's lifecycle, so it stops when the activity is
        // destroyed. The event payload is ignored, and each post re-reads the name and VIP text.
        LiveEventBus.get("USER_INFO_CHANGED").observe(this, new Observer<Object>() {
            @Override
            public final void onChanged(Object o) {
                final ProfileActivity activity = ProfileActivity.this;
                final TextView tvUserName = ProfileActivity.getTopBinding(activity).tvUserName;
                CoroutineUtils.showUserName(activity, tvUserName, true);
                final TextView tvUserVipInfo = ProfileActivity.getTopBinding(ProfileActivity.this).tvUserVipInfo;
                tvUserVipInfo.setText(VipChargeTips.getVipChargeTip());
            }
        });
    }

    @Override
    public void onDataReady() {
        // 1. 监听加载状态，显示/隐藏 Loading
        getViewModel().loading.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                final Boolean loading = (Boolean) o;
                final ProfileActivity activity = ProfileActivity.this;
                activity.showLoading(loading, StringRes.loading_tip_processing);
            }
        });

        // 2. 监听用户信息（如昵称/头像）修改
        getViewModel().getUpdateResult().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                final ResultInfo result = (ResultInfo) o;
                final int code = result.code;
                // Code 161 toasts and refreshes the name, 181 toasts and reloads the avatar, and
                // 200 only toasts. Any other code shows the failure text with result.message
                // filled in.
                if (code != 161) {
                    if (code != 181) {
                        if (code != 200) {
                            final Activity activity = ProfileActivity.this;
                            final String string = activity.getString(StringRes.edit_failed, result.message);
                            UiUtilsKt.toastLong(activity, string, 0, 2);
                        } else {
                            final ProfileActivity activity = ProfileActivity.this;
                            ResourceToast.show(activity, StringRes.edit_success, "getString(R.string.edit_success)", activity);
                        }
                    } else {
                        // 头像修改成功
                        final ProfileActivity activity = ProfileActivity.this;
                        ResourceToast.show(activity, StringRes.edit_success, "getString(R.string.edit_success)", activity);
                        final ShapeableImageView ivUserAvatar = ProfileActivity.getTopBinding(ProfileActivity.this).ivUserAvatar;
                        CoroutineUtils.loadAvatar(ivUserAvatar);
                    }
                } else {
                    // 昵称修改成功
                    final ProfileActivity activity = ProfileActivity.this;
                    ResourceToast.show(activity, StringRes.edit_success, "getString(R.string.edit_success)", activity);
                    final ProfileActivity activity1 = ProfileActivity.this;
                    final TextView tvUserName = ProfileActivity.getTopBinding(activity1).tvUserName;
                    CoroutineUtils.showUserName(activity1, tvUserName, true);
                }
            }
        });

        // 3. 监听退出登录结果
        getViewModel().getLogoutResult().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                final ResultInfo result = (ResultInfo) o;
                // Only code 200 counts as a logout success; any other code leaves the user on this
                // screen with a failure toast.
                if (result.code == 200) {
                    final ProfileActivity activity = ProfileActivity.this;
                    ResourceToast.show(activity, StringRes.user_logoff_success, "getString(R.string.user_logoff_success)", activity);
                    final ProfileActivity activity1 = ProfileActivity.this;
                    // AuthActivity is started before finishAffinity, so the app still has a screen
                    // once this activity and the ones below it in its task are finished.
                    activity1.startActivity(new Intent(activity1, AuthActivity.class));
                    activity1.finishAffinity();
                    // Home-screen widgets are refreshed after logout so they stop showing the old
                    // account's data.
                    RecordWidgetService.Companion.updateWidgetsIfPresent$default(RecordWidgetService.Companion, null, 1);
                } else {
                    final Activity activity = ProfileActivity.this;
                    final String string = activity.getString(StringRes.user_logoff_failed, result.message);
                    UiUtilsKt.toastLong(activity, string, 0, 2);
                }
            }
        });

        // 4. 监听绑定账号（QQ/邮箱）结果
        getViewModel().getBindQQResult().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                final ResultInfo result = (ResultInfo) o;
                // On success, result.data is read as a Pair of account type and display value. If
                // it is null, only the success toast appears.
                if (CommonUtils.isSuccess(result)) {
                    final ProfileActivity activity = ProfileActivity.this;
                    ResourceToast.show(activity, StringRes.user_bind_account_success, "getString(R.string.user_bind_account_success)", activity);
                    final Pair boundAccount = (Pair) result.data;
                    if (boundAccount != null) {
                        // 0: QQ，1: 邮箱
                        final int accountType = ((Number) boundAccount.getFirst()).intValue();
                        // Type 0 updates the QQ row. Type 1 reveals the modify-password row and
                        // shows the new email. Any other type changes no view.
                        if (accountType != 0) {
                            if (accountType == 1) {
                                final CompositeItem itemModifyPassword = ProfileActivity.getPageBinding(ProfileActivity.this).itemModifyPassword;
                                CommonUtils.makeVisible(itemModifyPassword);
                                ProfileActivity.getPageBinding(ProfileActivity.this).itemUserEmail
                                        .setDescription((String) boundAccount.getSecond());
                                ProfileActivity.this.pendingPassword = null;
                            }
                        } else {
                            ProfileActivity.getPageBinding(ProfileActivity.this).itemUserSocialQQ.setDescription((String) boundAccount.getSecond());
                        }
                    }
                } else {
                    final Activity activity = ProfileActivity.this;
                    final String string = activity.getString(StringRes.user_bind_account_failed, result.message);
                    UiUtilsKt.toastLong(activity, string, 0, 2);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // ProfileDataCleaner is disposed before super.onDestroy runs.
        CoroutineUtils.dispose(ProfileDataCleaner.INSTANCE);
        super.onDestroy();
    }

    @Override
    public void restoreState(final Bundle bundle) {
        // Without a current user, the screen shows an error and finishes, returning before any
        // binding or listener setup.
        final UserInfo currentUser = UserSession.currentUser;
        if (currentUser == null) {
            final String string = this.getString(StringRes.user_config_init_error);
            UiUtilsKt.toastLong(this, string, 0, 2);
            this.finish();
            return;
        }
        this.setToolbarTitle(StringRes.user_profile);
        // 点击标题栏右侧的 "ID" 时复制用户 UnionId
        final class CopyUnionIdAction extends Lambda implements Function0 {
            public final void copyUnionId() {
                final UserInfo user = UserSession.currentUser;
                UiExtKt.copyToClipboard(user.getUnionId(), ProfileActivity.this, StringRes.user_union_id_copied);
            }

            @Override
            public Object invoke() {
                copyUnionId();
                return Unit.INSTANCE;
            }

            public CopyUnionIdAction() {
                super(0);
            }
        }
        final CopyUnionIdAction localCopyUnionIdAction = new CopyUnionIdAction();
        // Hides the floating button and turns the title's right text into an "ID" label whose
        // click copies the UnionId.
        final ImageView fab = this.fab;
        if (fab != null) {
            CommonUtils.makeGone(fab);
        }
        final TextView titleRightText = this.titleRightText;
        if (titleRightText != null) {
            CommonUtils.setVisible(titleRightText, true);
        }
        final TextView titleRightText2 = this.titleRightText;
        if (titleRightText2 != null) {
            titleRightText2.setOnClickListener((View.OnClickListener)new CopyUnionIdClickListener(localCopyUnionIdAction));
        }
        final TextView titleRightText3 = this.titleRightText;
        if (titleRightText3 != null) {
            titleRightText3.setText((CharSequence)"ID");
        }
        // Loads the avatar now; ProfileClickListener with selector 0 handles avatar clicks, and
        // selector 1 on the name handles name clicks.
        ShapeableImageView ivUserAvatar = ((UserProfileTopViewBinding)this.topViewBinding).ivUserAvatar;
        CoroutineUtils.loadAvatar(ivUserAvatar);
        final ShapeableImageView ivUserAvatar2 = ((UserProfileTopViewBinding)this.topViewBinding).ivUserAvatar;
        final ProfileClickListener avatarListener = new ProfileClickListener(0, this);
        ivUserAvatar2.setOnClickListener((View.OnClickListener)avatarListener);
        final TextView tvUserName = ((UserProfileTopViewBinding)this.topViewBinding).tvUserName;
        CoroutineUtils.showUserName(this, tvUserName, true);
        final TextView tvUserName2 = ((UserProfileTopViewBinding)this.topViewBinding).tvUserName;
        final ProfileClickListener nameListener = new ProfileClickListener(1, this);
        tvUserName2.setOnClickListener((View.OnClickListener)nameListener);
        // 设置 VIP 状态
        final TextView tvUserVipInfo = ((UserProfileTopViewBinding)this.topViewBinding).tvUserVipInfo;
        final String vipChargeTip = VipChargeTips.getVipChargeTip();
        tvUserVipInfo.setText(vipChargeTip);
        ((UserProfileTopViewBinding)this.topViewBinding).tvUserVipInfo.setOnClickListener((View.OnClickListener)VipInfoClickListener.INSTANCE);
        // 初始化基础项（邮箱、QQ、注册日期、修改密码等）
        final UserProfileActivityBinding normalBinding = (UserProfileActivityBinding)this.binding;
        String email2;
        final CompositeItem itemUserEmail = normalBinding.itemUserEmail;
        final UserInfo currentUser2 = UserSession.currentUser;
        if (currentUser2 == null) {
            email2 = "Undefined";
        }
        else {
            final String email3 = currentUser2.getEmail();
            // A null or whitespace-only email shows the "unbounded" string instead of an empty
            // row.
            if (email3 == null || StringsKt.isBlank(email3)) {
                email2 = PreferenceFactory.getStringById(StringRes2.unbounded);
            }
            else {
                email2 = currentUser2.getEmail();
            }
        }
        itemUserEmail.setDescription(email2);
        final CompositeItem itemUserEmail2 = ((UserProfileActivityBinding)this.binding).itemUserEmail;
        final ProfileEmailClickListener profileEmailClickListener = new ProfileEmailClickListener(this);
        itemUserEmail2.setOnClickListener((View.OnClickListener)profileEmailClickListener);
        final UserProfileActivityBinding normalBinding3 = (UserProfileActivityBinding)this.binding;
        String qqUserName;
        final CompositeItem itemUserSocialQQ = normalBinding3.itemUserSocialQQ;
        final UserInfo currentUser3 = UserSession.currentUser;
        if (currentUser3 == null) {
            qqUserName = "Undefined";
        }
        else {
            final String qqUserId = currentUser3.getQqUserId();
            // Whether QQ counts as bound depends on qqUserId, but the row shows qqUserName. For
            // example, an id of "123" with no name displays "QQ".
            if (qqUserId == null || StringsKt.isBlank(qqUserId)) {
                qqUserName = PreferenceFactory.getStringById(StringRes2.unbounded);
            }
            else {
                qqUserName = currentUser3.getQqUserName();
                if (qqUserName == null) {
                    qqUserName = "QQ";
                }
            }
        }
        itemUserSocialQQ.setDescription(qqUserName);
        final CompositeItem itemUserSocialQQ2 = ((UserProfileActivityBinding)this.binding).itemUserSocialQQ;
        final BindAccountClickListener itemClickListener = new BindAccountClickListener(this);
        itemUserSocialQQ2.setOnClickListener((View.OnClickListener)itemClickListener);
        final UserProfileActivityBinding normalBinding5 = (UserProfileActivityBinding)this.binding;
        String s;
        final CompositeItem itemUserCreateDate = normalBinding5.itemUserCreateDate;
        final UserInfo currentUser4 = UserSession.currentUser;
        if (currentUser4 == null) {
            s = "unknown date";
        }
        else {
            // 格式化生成创建日期字符串
            s = DateHelper.getInstance().formatDate(currentUser4.getCreateTime());
        }
        itemUserCreateDate.setDescription(s);
        // 显示总记录数
        this.getViewModel().getRecordDao().getRecordCount().observe(this.getSelf(), new DescriptionObserver<>(this));
        final CompositeItem itemModifyPassword = ((UserProfileActivityBinding)this.binding).itemModifyPassword;
        final UserInfo currentUser6 = UserSession.currentUser;
        final String email7 = (currentUser6 != null) ? currentUser6.getEmail() : null;
        // The modify-password row is visible only when the user has a non-blank email. This
        // matches the email-bind branch in onDataReady, which reveals it.
        CommonUtils.setVisible(itemModifyPassword, !(email7 == null || StringsKt.isBlank(email7)));
        ((UserProfileActivityBinding)this.binding).itemModifyPassword.setOnClickListener((View.OnClickListener)new ModifyPasswordClickListener(this));
        // 绑定退出登陆点击动作
        final CompositeItem itemSignOut = ((UserProfileActivityBinding)this.binding).itemSignOut;
        // Sign-out and logout share LogoutClickListener and differ only in selector 0 or 1.
        final LogoutClickListener logoutClickListener = new LogoutClickListener(0, this);
        itemSignOut.setOnClickListener((View.OnClickListener)logoutClickListener);
        final CompositeItem itemLogout = ((UserProfileActivityBinding)this.binding).itemLogout;
        final LogoutClickListener saveClickListener = new LogoutClickListener(1, this);
        itemLogout.setOnClickListener((View.OnClickListener)saveClickListener);
    }
}
