/*
 * Builds an EmailSender from a mail configuration, following the Kotlin default-argument pattern.
 * When bit 1 of the mask is set, the passed config is ignored and a new one is assembled from a
 * randomly chosen entry of ContactRepository's account list, fixed SMTP and IMAP settings, and an
 * optional local SMTP override read from a system property. MailConfig is the mutable settings
 * holder, and EmailAccount is a value pair of account name and password.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class EmailConfigProvider {
    public static final EmailConfigProvider INSTANCE = new EmailConfigProvider();

    /**
     * A mask of 1 means the config argument was omitted. With mask 0 the given config is used
     * unchanged and must be non-null, or checkNotNullParameter throws.
     */
    public static EmailSender buildConfig$default(EmailConfigProvider provider, MailConfig config, int mask) {
        MailConfig mailConfig = config;
        if ((mask & 1) != 0) {
            kotlin.random.Random random = kotlin.random.Random.Default;
            ContactRepository repository = ContactRepository.INSTANCE;
            ArrayList<EmailAccount> configList = ContactRepository.configList;
            // Pick one of the system accounts at random
            Object picked = configList.get(random.nextInt(0, configList.size()));
            Intrinsics.checkNotNullExpressionValue(picked, "SystemEmailAccount.configList[random]");
            EmailAccount account = (EmailAccount) picked;
            MailConfig accountConfig = new MailConfig();
            Intrinsics.checkNotNullParameter("@qq.com", "type");
            Intrinsics.checkNotNullParameter("@qq.com", "type");
            // Both arguments are the same literal, so this branch always runs and mailConfig is
            // non-null at the check below.
            if (Intrinsics.areEqual("@qq.com", "@qq.com")) {
                mailConfig = new MailConfig();
                Intrinsics.checkNotNullParameter("smtp.qq.com", "host");
                mailConfig.smtpHost = "smtp.qq.com";
                // Port 465 with SSL is SMTP over implicit TLS; 993 below is the matching
                // IMAP-over-TLS port.
                mailConfig.smtpPort = 465;
                mailConfig.smtpSsl = true;
                Intrinsics.checkNotNullParameter("imap.qq.com", "host");
                mailConfig.imapHost = "imap.qq.com";
                mailConfig.imapPort = 993;
                mailConfig.imapSsl = true;
            }
            if (mailConfig != null) {
                // Copies the host, port and SSL settings into the account's own config; account
                // and password are filled in afterwards.
                accountConfig.smtpHost = mailConfig.smtpHost;
                accountConfig.smtpPort = mailConfig.smtpPort;
                accountConfig.imapHost = mailConfig.imapHost;
                accountConfig.imapPort = mailConfig.imapPort;
                accountConfig.smtpSsl = mailConfig.smtpSsl;
                accountConfig.imapSsl = mailConfig.imapSsl;
            }
            String accountName = account.account;
            Intrinsics.checkNotNullParameter(accountName, "account");
            accountConfig.account = accountName;
            String password = account.password;
            Intrinsics.checkNotNullParameter(password, "password");
            accountConfig.password = password;
            // The system property yiyu.smtp.url (host:port) points the mail at an SMTP server on
            // this machine, without SSL.
            String local = System.getProperty("yiyu.smtp.url");
            if (local != null) {
                // Splits at the last colon, so localhost:2525 gives host localhost and port 2525.
                // A value with no colon throws StringIndexOutOfBoundsException, and a non-numeric
                // port throws NumberFormatException.
                accountConfig.smtpHost = local.substring(0, local.lastIndexOf(':'));
                accountConfig.smtpPort = Integer.parseInt(local.substring(local.lastIndexOf(':') + 1));
                accountConfig.smtpSsl = false;
            }
            mailConfig = accountConfig;
        }
        Intrinsics.checkNotNullParameter(mailConfig, "config");
        return new EmailSender(mailConfig);
    }

    /**
     * Mutable holder: the strings start empty and the ports at 0 until the builder sets them.
     */
    public static final class MailConfig {
        public int imapPort;
        public boolean smtpSsl;
        public int smtpPort;
        public boolean imapSsl;
        public String account = "";
        public String password = "";
        public String smtpHost = "";
        public String imapHost = "";
    }

    /**
     * Immutable pair of account name and password; equals and hashCode both use the two fields.
     */
    public static final class EmailAccount {
        public final String account;
        public final String password;

        public EmailAccount(String account, String password) {
            Intrinsics.checkNotNullParameter(account, "account");
            Intrinsics.checkNotNullParameter(password, "password");
            this.account = account;
            this.password = password;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof EmailAccount) {
                    EmailAccount that = (EmailAccount) other;
                    if (Intrinsics.areEqual(account, that.account) && Intrinsics.areEqual(password, that.password)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String accountValue = account;
            // Combines as account.hashCode() * 31 + password.hashCode(), consistent with equals.
            int result = (accountValue != null ? accountValue.hashCode() : 0) * 31;
            String passwordValue = password;
            return result + (passwordValue != null ? passwordValue.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "EmailAccount(account=" + account + ", password=" + password + ")";
        }
    }
}
