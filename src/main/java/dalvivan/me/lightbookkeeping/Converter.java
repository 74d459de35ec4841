package dalvivan.me.lightbookkeeping;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;

/**
 * Converts an F into a T. The result may be null.
 */
public interface Converter<F, T> {

    // 使用@Nullable表示该注解标注的值可以为空/Null
    @Nullable
    T convert(F value);

    /**
     * Both defaults decline every type, so a subclass that overrides neither method handles
     * nothing.
     */
    abstract class Factory {

        /**
         * Returns a {@link Converter} from {@link RequestSource} for {@code type}, or null if
         * {@code type} cannot be handled by this factory.
         */
        @Nullable
        public Converter<ResponseBody, ?> requestConverter(
                Type type,
                Annotation[] annotations,
                Retrofit retrofit) {
            return null;
        }

        /**
         * Returns a {@link Converter} to {@link RequestBody} for {@code type}, or null if
         * {@code type} cannot be handled by this factory.
         */
        @Nullable
        public Converter<?, RequestBody> responseConverter(
                Type type,
                Annotation[] parameterAnnotations,
                Annotation[] methodAnnotations,
                Retrofit retrofit) {
            return null;
        }
    }
}
