package dalvivan.me.lightbookkeeping;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Answers an auth challenge by returning a copy of the request that carries Basic credentials.
 */
public class BasicAuthenticator implements Authenticator {
        public String username;
        public String password;

        public BasicAuthenticator(String username, String password) {
            this.username = username;
            this.password = password;
        }

        @Override
        public Request authenticate(Route route, Response response) {
            // Avoid re-authentication if a header is already detected
            if (response.request().header("Authorization") != null) return null;

            System.out.println("Authenticating for response: " + response);
            System.out.println("Challenges: " + response.challenges());

            // Generate the Basic credentials string using ISO-8859-1 charset
            String credentials = BasicAuthEncoder.encodeBasic(username, password, StandardCharsets.ISO_8859_1);

            // Attach the credentials to a copy of the request: exactly one Authorization header,
            // the original request left untouched.
            return response.request().newBuilder().header("Authorization", credentials).build();
        }
    }
