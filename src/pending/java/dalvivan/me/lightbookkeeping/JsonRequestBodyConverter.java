/*
 * Turns a value into a UTF-8 JSON request body. The adapter writes the value through a JSON writer
 * from the codec. That writer sits on an OutputStreamWriter over an in-memory DataBuffer, and the
 * buffered bytes become an HttpBody typed as application/json.
 */
package dalvivan.me.lightbookkeeping;

import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

/**
 * 功能：
 *      将请求的 object 转为 requestBody
 */
public final class JsonRequestBodyConverter<T> implements BodyConverter{
    public static final ContentType JSON_MEDIA_TYPE=
            ContentType.Companion.of("application/json; charset=UTF-8");
    public static final Charset UTF_8=Charset.forName("UTF-8");
    public final JsonCodec moshi;
    public final ValueAdapter<T> adapter;

    public JsonRequestBodyConverter(JsonCodec moshi, ValueAdapter<T> adapter){
        this.moshi=moshi;
        this.adapter=adapter;
    }

    @Override
    public final Object convert(Object value){
        DataBuffer buffer=new DataBuffer();
        OutputStreamWriter writer=new OutputStreamWriter(new DataBufferOutputStream(buffer), UTF_8);
        JsonOutput jsonWriter=moshi.newJsonWriter(writer);
        // The cast to T is unchecked, so a value of the wrong type is not caught here but only
        // once the adapter uses it.
        adapter.write(jsonWriter, (T) value);
        jsonWriter.close();
        // The body is built after jsonWriter.close, reading buffer.size bytes, which is the whole
        // buffer at that point.
        return HttpBody.create(JSON_MEDIA_TYPE, buffer.readBytes(buffer.size));
    }
}
