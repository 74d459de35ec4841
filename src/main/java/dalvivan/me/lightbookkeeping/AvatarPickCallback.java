/*
 * Handles the result of an image pick for ProfileActivity. The returned Uri is copied into a cache
 * file, and that file is passed to the activity's view model through modifyAvatar. If there is no
 * Uri or the copy yields no file, a failure toast is shown on the same activity instead.
 */
package dalvivan.me.lightbookkeeping;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import java.io.File;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

public final class AvatarPickCallback<O> implements ActivityResultCallback {
    public AvatarPickCallback(ProfileActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onActivityResult(Object result) {
        Uri uri = (Uri) result;
        File avatarFile = null;
        AppUtils.logDebugWithDefaultTag(null, "选择的图片：" + uri, 1);
        // A null uri skips the copy and leaves avatarFile null, so the failure branch below runs.
        if (uri != null) {
            avatarFile = UiExtKt.copyUriToCache(uri);
        }
        
        if (avatarFile != null) {
            ProfileActivity profileActivity = this.activity;
            
            int flag = ProfileActivity.initialFlag;
            ProfileViewModel viewModel = profileActivity.getViewModel();
            // Throws NullPointerException if the activity returns no view model, so modifyAvatar
            // is never called on null.
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(avatarFile, "avatarFile");
            viewModel.modifyAvatar(avatarFile);
        } else {
            ProfileActivity profileActivity = this.activity;
            ResourceToast.show(profileActivity, StringRes.user_avatar_file_get_failed,
                    "getString(R.string.user_avatar_file_get_failed)", profileActivity);
        }
    }
    
    public final ProfileActivity activity;
}
