/*
 * Handles a click that mails a one-time verification code to the address typed into emailInput.
 * Text that fails CommonUtils.isEmail only produces a toast; otherwise an EmailDraft is built from
 * activity strings and a random code, then handed with four callbacks to the sender built by
 * EmailConfigProvider. The callback that receives the code writes it with a timestamp as JSON to
 * the app preferences and puts the address in the static mailedEmail, so both outlive this
 * listener.
 */
package dalvivan.me.lightbookkeeping;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

import javax.mail.internet.MimeUtility;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

public final class EmailVerifyClickListener implements View.OnClickListener {

   /**
    * Read afresh on every click, so the address used is whatever is typed at click time.
    */
   public final AppCompatEditText emailInput;
   /**
    * Disabled by CodeSentCallback; nothing in this class enables it again.
    */
   public final MaterialButton sendButton;
   public final ProfileActivity activity;
   /** The address the kept code was mailed to. */
   public static String mailedEmail;

   @Override // android.view.View.OnClickListener
   public final void onClick(View view) {
      String email = CommonUtils.getTextContent(emailInput);
      // Returning here happens before any code is generated, so an invalid address leaves the
      // stored code and mailedEmail as they were.
      if (!CommonUtils.isEmail(email)) {
         ProfileActivity activity = this.activity;
         ResourceToast.show(activity, StringRes.user_email_input_invalid,
                 "getString(R.string.user_email_input_invalid)", activity);
         return;
      }
      String subject = this.activity.getString(StringRes.user_email_verify_common_subject);

      // Six-digit code in the range 100000..999998
      int code = 100000 + new SecureRandom().nextInt(899999);
      // The same code value is passed to CodeSentCallback below, so the stored code matches the
      // one in the mail body.
      String content = this.activity.getString(StringRes.user_email_verify_code_common_content, Integer.valueOf(code));

      EmailDraft emailDraft = new EmailDraft();
      String appName = this.activity.getString(StringRes.app_name_real);
      try {
         // encodeText returns plain ASCII text unchanged and a MIME encoded-word otherwise, so a
         // non-ASCII sender name fits a mail header; on UnsupportedEncodingException appName keeps
         // the raw string.
         appName = MimeUtility.encodeText(appName);
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
      }
      emailDraft.fromName = appName;
      emailDraft.setTo(email);
      emailDraft.subject = subject;
      emailDraft.body = content;
      // First callback given to sendEmail; it only turns on the activity's loading indicator,
      // passing -1 as the second argument.
      class EmailVerifiedCallback extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            invokeInternal();
            return Unit.INSTANCE;
         }

         public final void invokeInternal() {
            ProfileActivity activity = EmailVerifyClickListener.this.activity;
            int initialFlag = ProfileActivity.initialFlag;
            activity.showLoading(true, -1);
         }

         public EmailVerifiedCallback() {
            super(0);
         }
      }
      class CodeSentCallback extends Lambda implements Function0 {
         public final int code;

         @Override
         public Object invoke() {
            invokeInternal();
            return Unit.INSTANCE;
         }

         /**
          * Shows the success toast, disables the send button, saves the code with
          * System.currentTimeMillis() as one Gson-serialized EmailVerifyCode, and records the
          * address.
          */
         public final void invokeInternal() {
            ProfileActivity activity = EmailVerifyClickListener.this.activity;
            ResourceToast.show(activity, StringRes.user_email_verify_code_send_success,
                    "getString(R.string.user_\u2026verify_code_send_success)", activity);
            EmailVerifyClickListener.this.sendButton.setEnabled(false);
            EmailVerifyClickListener.this.activity.getAppPreferences()
                    .setMailVerifyCode(new Gson().toJson(new EmailVerifyCode(code, System.currentTimeMillis())));
            // Set in the same callback that saves the code, so the saved code and mailedEmail
            // describe the same send.
            mailedEmail = email;
         }

         public CodeSentCallback(int code) {
            super(0);
            this.code = code;
         }
      }
      class CodeSendFailedCallback extends Lambda implements Function1 {
         @Override
         public Object invoke(Object o) {
            invoke((String) o);
            return Unit.INSTANCE;
         }

         /**
          * The single String argument is formatted into the failure message, which then goes to
          * UiUtilsKt.finishActivityAfterToast.
          */
         public final void invoke(String it) {
            Activity activity = EmailVerifyClickListener.this.activity;
            String string = activity.getString(StringRes.user_verify_code_send_failed, it);
            UiUtilsKt.finishActivityAfterToast(activity, string);
         }

         public CodeSendFailedCallback() {
            super(1);
         }
      }
      class DismissCallback extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            invokeInternal();
            return Unit.INSTANCE;
         }

         public final void invokeInternal() {
            // Turns the loading indicator off with the default loading tip, the counterpart of
            // showLoading(true, -1) above.
            EmailVerifyClickListener.this.activity.showLoading(false, StringRes.loading_tip_default);
         }

         public DismissCallback() {
            super(0);
         }
      }
      // By the Kotlin $default convention, mask 1 makes buildConfig use the default for its first
      // parameter, so the null passed there is ignored.
      EmailConfigProvider.buildConfig$default(EmailConfigProvider.INSTANCE, null, 1).sendEmail(email, emailDraft,
              new EmailVerifiedCallback(), new CodeSentCallback(code), new CodeSendFailedCallback(), new DismissCallback());
   }

   public EmailVerifyClickListener(AppCompatEditText emailInput, MaterialButton sendButton, ProfileActivity profileActivity) {
      this.emailInput = emailInput;
      this.sendButton = sendButton;
      this.activity = profileActivity;
   }
}
