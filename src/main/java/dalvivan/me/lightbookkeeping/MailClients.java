/*
 * Builds a JavaMail SMTP session with password login from a MailConfig, then opens and connects a
 * transport on it. createTransport calls createSession itself, so one call gives a live
 * connection. Each method also stores its result on the MailSender instance, and that assignment
 * replaces the session or transport held there before. Any failure while building or connecting
 * reaches the caller as MessagingException.
 */
package dalvivan.me.lightbookkeeping;

import java.net.MalformedURLException;
import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Authenticator;
import javax.mail.Transport;

/**
 * Opens the SMTP session and connected transport of a mail account; both are kept on the shared
 * MailSender.
 */
public final class MailClients {
    private MailClients() {
    }

    public static Session createSession(EmailConfigProvider.MailConfig config) throws MalformedURLException {
        Properties props = new Properties();
        props.put("mail.transport.protocol", "smtp");
        props.put("mail.smtp.host", config.smtpHost);
        props.put("mail.smtp.port", String.valueOf(config.smtpPort));
        props.put("mail.smtp.auth", "true");
        // The text "true" makes JavaMail open SSL from the first byte, rather than upgrade later,
        // so smtpPort must be the server's SSL port.
        props.put("mail.smtp.ssl.enable", String.valueOf(config.smtpSsl));
        final String account = config.account;
        final String password = config.password;
        // Session.getInstance, unlike getDefaultInstance, returns a new session with these
        // properties on each call. The authenticator hands over the account and password copied
        // into locals above, so later changes to the config do not reach an existing session.
        Session session = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(account, password);
            }
        });
        // The session is stored before createTransport connects. A connection that fails
        // afterwards still leaves this new session on the sender.
        MailSender.companion.getInstance().session = session;
        return session;
    }

    public static Transport createTransport(EmailConfigProvider.MailConfig config) throws MessagingException {
        MailSender sender = MailSender.companion.getInstance();
        Session session;
        try {
            session = createSession(config);
        } catch (MalformedURLException e) {
            // The exception is wrapped so that callers of createTransport handle only
            // MessagingException.
            throw new MessagingException(e.getMessage(), e);
        }
        Transport transport = session.getTransport("smtp");
        // connect throws on a bad host or bad login. The transport is then never assigned, and
        // sender.transport keeps its earlier value.
        transport.connect(config.smtpHost, config.smtpPort, config.account, config.password);
        sender.transport = transport;
        return transport;
    }
}
