/*
 * Sends one email and reports progress through four caller callbacks. sendEmail runs onStart, then
 * rejects a recipient that matches one of the app's own account addresses and reports a looked-up
 * error string. Otherwise it builds and sends a MIME message inside an Observable composed with
 * IoScheduler.IO_TO_UI. An emitted item leads to onSuccess and an error leads to onFailed, and
 * both are followed by onFinished. The subscription is added to a CompositeDisposable held on the
 * shared MailSender instance.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Date;

import javax.mail.Flags;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class EmailSender {
 /**
  * Mail settings that serve both for creating the session and transport and as the address in the
  * From header.
  */
 public final EmailConfigProvider.MailConfig config;

 public EmailSender(EmailConfigProvider.MailConfig config) {
   NullChecks.checkParameter(config, "config");
   this.config = config;
 }

 /**
  * toEmail is used only for the internal-address check; the message's actual recipients come from
  * draft.to.
  */
 public final void sendEmail(String toEmail, EmailDraft draft, Function0<Unit> onStart, Function0<Unit> onSuccess, Function1<? super String, Unit> onFailed, Function0<Unit> onFinished)
 {
      NullChecks.checkParameter(toEmail, "toEmail");
      NullChecks.checkParameter(draft, "draft");
      NullChecks.checkParameter(onStart, "onStart");
      NullChecks.checkParameter(onSuccess, "onSuccess");
      NullChecks.checkParameter(onFailed, "onFailed");
      NullChecks.checkParameter(onFinished, "onFinished");
      onStart.invoke();
      Iterable accounts = ContactRepository.accounts;
      ArrayList<Object> addresses = new ArrayList<>(CoroutineUtils.collectionSizeOrDefault(accounts, 10));

      // Collects each configured account's address, so the check below compares toEmail against
      // them with equals.
      for (EmailConfigProvider.EmailAccount account : (Iterable<EmailConfigProvider.EmailAccount>) accounts) {
         addresses.add(account.account);
      }

      // Sending to one of the app's own accounts is rejected.
      if (addresses.contains(toEmail)) {
         // onFinished still runs here, so callers get the same closing signal as on the
         // asynchronous path.
         onFailed.invoke(PreferenceFactory.getStringById(StringRes.user_sign_up_email_internal_error));
         onFinished.invoke();
         return;
      }

      // Runs when subscribed, and emits either a single Integer through EmitSuccessAction or an
      // error through SendErrorCallback.
      ObservableOnSubscribe<Integer> subscriber = new ObservableOnSubscribe<Integer>() {
         @Override
         public final void subscribe(ObservableEmitter<Integer> emitter) {
            EmailConfigProvider.MailConfig mailConfig = EmailSender.this.config;
            EmailDraft mailDraft = draft;
            Function0 emitSuccess = new EmitSuccessAction(emitter);
            Function1 emitError = new SendErrorCallback(emitter);
            NullChecks.checkParameter(mailConfig, "config");
            NullChecks.checkParameter(mailDraft, "draft");
            NullChecks.checkParameter(emitSuccess, "onSuccess");
            NullChecks.checkParameter(emitError, "onFailed");

            try {
               NullChecks.checkParameter(mailConfig, "config");
               NullChecks.checkParameter(mailDraft, "draft");
               MimeMessage message = null;

               // A build failure is reported as an error, so no send is attempted.
               try {
                  Session session = MailClients.createSession(mailConfig);
                  MimeMessage newMessage = new MimeMessage(session);
                  newMessage.addRecipients(Message.RecipientType.TO, mailDraft.to);
                  // The display name and the bracketed account are joined with no space between
                  // them.
                  newMessage.setFrom(new InternetAddress(mailDraft.fromName + "<" + mailConfig.account + ">"));
                  newMessage.setSubject(mailDraft.subject, "UTF-8");
                  newMessage.setSentDate(new Date());
                  String body = mailDraft.body;
                  // If the body is null, no text part is set and the message is sent with only its
                  // headers.
                  if (body != null)
                     newMessage.setText(body, "UTF-8");
                  newMessage.setFlag(Flags.Flag.RECENT, true);
                  newMessage.saveChanges();
                  message = newMessage;
               } catch (MessagingException e) {
                  e.printStackTrace();
                  // Rethrowing passes the failure to the outer catch, which turns it into an
                  // emitter error; no transport is created in that case.
                  throw e;
               } catch (MalformedURLException e) {
                  e.printStackTrace();
                  // A null exception message is replaced by fixed fallback text, as in the other
                  // failure paths.
                  emitError.invoke(e.getMessage() == null ? "An unknown error occurred" : e.getMessage());
                  return;
               }

               // If createTransport throws MessagingException, the outer catch reports it; in that
               // case the finally block does not run, because its try has not started.
               Transport transport = MailClients.createTransport(mailConfig);
               try {
                  // message is non-null here, because the build step either assigned it or left
                  // the method.
                  if (message != null) {
                     transport.sendMessage(message, message.getRecipients(Message.RecipientType.TO));
                     // The item is emitted only after sendMessage returns; the emitter is never
                     // completed.
                     emitSuccess.invoke();
                  }
               } finally {
                  try {
                     // A failure on close is only printed, so it cannot replace a send error or
                     // undo a success already emitted.
                     transport.close();
                  } catch (MessagingException closeError) {
                     closeError.printStackTrace();
                  }
               }
            } catch (MessagingException e) {
               e.printStackTrace();
               String errorMessage = e.getMessage();
               emitError.invoke(errorMessage == null ? "An unknown error occurred" : errorMessage);
            }

         }
      };
      Observable<Integer> stream = Observable.create(subscriber).compose(IoScheduler.IO_TO_UI);
      NullChecks.checkExpression(stream, "Observable.create(Observ\u2026      }).compose(io2ui())");
      SendSuccessCallback successCallback = new SendSuccessCallback(onSuccess, onFinished);
      // Each handler finishes by calling onFinished, so the caller gets one closing signal on
      // either outcome.
      Disposable disposable = stream.subscribe(successCallback::invoke, new SendFailureCallback(onFailed, onFinished)::invoke);
      MailSender sender = MailSender.companion.getInstance();
      NullChecks.checkParameter(disposable, "disposable");
      // The bag is created on the first send and reused by later sends.
      if (sender.settings == null)
         sender.settings = new CompositeDisposable();

      // Keep the subscription so that it can be disposed later.
      CompositeDisposable bag = sender.settings;
      if (bag != null) {
         bag.add(disposable);
      }
 }
}
