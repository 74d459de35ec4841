package dalvivan.me.lightbookkeeping;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Answers an auth challenge by returning a copy of the request that carries Basic credentials.
 */
public class BasicAuthenticator implements HttpAuthenticator {
        public String username;
        public String password;

        public BasicAuthenticator(String username, String password) {
            this.username = username;
            this.password = password;
        }

        @Override
        public HttpRequest authenticate(HttpRoute route, HttpResponse response) {
            // Avoid re-authentication if a header is already detected
            if (response.request.header("Authorization") != null) return null;

            System.out.println("Authenticating for response: " + response);
            System.out.println("Challenges: " + response.challenges());

            // Generate the Basic credentials string using ISO-8859-1 charset
            String credentials = BasicAuthEncoder.encodeBasic(username, password, StandardCharsets.ISO_8859_1);

            // Attach the credentials to a copy of the request
            HttpRequest request = response.request;
            Objects.requireNonNull(request);
            new LinkedHashMap<>();
            RequestUrl url = request.url;
            String method = request.method;
            HttpBody body = request.body;
            Map tags;
            // Tags are copied so the new request does not share a mutable map with the original.
            if (request.tags.isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = new LinkedHashMap<>(request.tags);
            }
            HttpHeaders.Builder headersBuilder = request.headers.newBuilder();
            // The header name and value are checked before being added.
            HttpHeaders.VALIDATOR.checkName("Authorization");
            HttpHeaders.VALIDATOR.checkValue(credentials, "Authorization");
            // Removing first leaves exactly one Authorization header, replacing any earlier one.
            headersBuilder.removeAll("Authorization");
            headersBuilder.add("Authorization", credentials);
            // A request cannot be built without a URL.
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            HttpHeaders headers = headersBuilder.build();
            byte[] emptyBytes = HttpUtils.EMPTY_BYTES;
            Map immutableTags;
            // Empty tags use the shared empty map; otherwise a read-only copy keeps later changes
            // to tags out of the request.
            if (tags.isEmpty()) {
                immutableTags = MapHelpers.emptyMap();
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            }
            // The original request is left untouched, and its method and body carry over
            // unchanged.
            return new HttpRequest(url, method, headers, body, immutableTags);
        }
    }
