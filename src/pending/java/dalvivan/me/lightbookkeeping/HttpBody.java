/*
 * Abstract request body: subclasses give a content type and write their bytes to a ByteSink.
 * create wraps a whole byte array as a ByteArrayBody.
 */
package dalvivan.me.lightbookkeeping;

public abstract class HttpBody {

	public abstract ContentType contentType();

	public long contentLength() {
		// Returns -1 by default; subclasses that know their size override it.
		return -1L;
	}

	public abstract void writeTo(ByteSink sink);

	public static final HttpBody create(ContentType mediaType,
		byte[] content) {
		int offset = 0;
		int byteCount = content.length;
		Checks.checkParameterIsNotNull(content, "content");
		Checks.checkParameterIsNotNull(content, "$this$toRequestBody");
		// Offset 0 with count content.length always passes the range check, so the body covers the
		// whole array.
		RangeChecks.checkOffsetAndCount((long) content.length, offset, (long) byteCount);
		return new ByteArrayBody(content, mediaType, byteCount, offset);
	}
	
	public static final Companion COMPANION = new Companion((ConstructorMarker) null);

	public static final class Companion {

		public Companion(ConstructorMarker marker) {
		}
	}
}
