package dalvivan.me.lightbookkeeping;

import java.util.ArrayList;

/**
 * Stand-in for the app's own system mail accounts, from which verification mail is sent. The
 * app's accounts can't be had, so none is configured: both lists stay empty, and
 * EmailConfigProvider's pick of one of them throws before any mail goes out. Tests add an account
 * of their own and point the mail at stubs' MailServer (yiyu.smtp.url).
 */
public final class ContactRepository {
    public static final ContactRepository INSTANCE = new ContactRepository();
    public static final ArrayList<EmailConfigProvider.EmailAccount> configList = new ArrayList<>();
    public static final ArrayList<EmailConfigProvider.EmailAccount> accounts = configList;

    private ContactRepository() {
    }
}
