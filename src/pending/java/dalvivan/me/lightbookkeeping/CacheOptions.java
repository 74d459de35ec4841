/*
 * Groups two fixed cache mode keys with decode options and four list data provider fields.
 */
package dalvivan.me.lightbookkeeping;

public class CacheOptions {
	/**
	 * NM_KEY is built from two parts, EF_KEY from one.
	 */
	public static final CacheMode.Key EF_KEY = CacheMode.Key.of("ef"),
			NM_KEY = CacheMode.Key.of("nm", "v");
	public DecodeOptions decodeOptions;
	public ListDataProvider resourceStrategy, memoryStrategy, sourceStrategy, remoteStrategy;
}
