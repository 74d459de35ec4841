package dalvivan.me.lightbookkeeping;

import java.util.ArrayList;

/**
 * Stand-in for the app's own system mail accounts, from which verification mail is sent. The
 * sign-in mail service is not rebuilt on this machine, so no account is configured: both lists
 * stay empty and sending verification mail fails.
 */
public final class ContactRepository {
    public static final ContactRepository INSTANCE = new ContactRepository();
    public static final ArrayList<EmailConfigProvider.EmailAccount> configList = new ArrayList<>();
    public static final ArrayList<EmailConfigProvider.EmailAccount> accounts = configList;

    private ContactRepository() {
    }
}
