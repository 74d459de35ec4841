/*
 * Process-wide single MailSender created lazily by Companion.getInstance with double-checked
 * locking. It holds the mail Transport, the Session and a CompositeDisposable as public mutable
 * fields, and none of them is set here.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.DefaultConstructorMarker;

import javax.mail.Session;
import javax.mail.Transport;

public final class MailSender {

    /**
     * volatile makes a fully constructed instance visible to threads that read it outside the
     * lock.
     */
    public static volatile MailSender instance;
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    public Transport transport;
    public Session session;
    public io.reactivex.disposables.CompositeDisposable settings;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final MailSender getInstance() {
            MailSender mailSender = MailSender.instance;
            if (mailSender == null) {
                synchronized (this) {
                    // Reading the field again inside the lock stops two racing threads from each
                    // creating an instance.
                    mailSender = MailSender.instance;
                    if (mailSender == null) {
                        mailSender = new MailSender();
                        MailSender.instance = mailSender;
                    }
                }
            }
            return mailSender;
        }
    }
}
