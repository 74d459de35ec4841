/*
 * Contract for building a JsonValueAdapter for a captured type from Gson.
 */
package dalvivan.me.lightbookkeeping;

import com.google.gson.Gson;

public interface GsonAdapterFactory {
    <T> JsonValueAdapter<T> create(Gson gson, TypeCapture<T> typeCapture);
}
