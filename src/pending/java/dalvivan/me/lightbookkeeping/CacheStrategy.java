/*
 * Defines cache policies as shared constant instances, each answering four questions. The
 * questions are whether data may be cached, whether results may be kept in memory, whether a
 * decoded result may be reused for a given source and format, and whether source data from a given
 * origin may be cached. Callers pick a constant and query it; none of the shown policies holds any
 * state.
 */
package dalvivan.me.lightbookkeeping;

/**
 * Rules for which data and decoded results may be cached and reused.
 */
public abstract class CacheStrategy {
	/**
	 * Allows data and memory caching, and caches source data only when it came from REMOTE.
	 */
	public static final CacheStrategy automatic = new CacheStrategy() {
		@Override
		public final boolean isDataCacheable() {
			return true;
		}

		@Override
		public final boolean isMemoryCacheable() {
			return true;
		}

		@Override
		public final boolean shouldUseDecoded(boolean isFirstReadAttempt, DataSource2 dataSource, EncodedFormat format) {
			// Reuse needs a TRANSFORMED format plus either a LOCAL source or a DATA_DISK_CACHE
			// source on the first read. For example, DATA_DISK_CACHE on a later attempt yields
			// false even when the format is TRANSFORMED.
			boolean decodeFromCache = (isFirstReadAttempt && dataSource == DataSource2.DATA_DISK_CACHE) || dataSource == DataSource2.LOCAL;
			return decodeFromCache && format == EncodedFormat.TRANSFORMED;
		}

		@Override
		public final boolean isSourceCacheable(DataSource2 dataSource) {
			return dataSource == DataSource2.REMOTE;
		}
	};
	/**
	 * Refuses every kind of caching and reuse, since all four methods return false whatever the
	 * arguments.
	 */
	public static final CacheStrategy isDataCacheable = new CacheStrategy() {
		@Override
		public final boolean isDataCacheable() {
			return false;
		}

		@Override
		public final boolean isMemoryCacheable() {
			return false;
		}

		@Override
		public final boolean shouldUseDecoded(boolean isFirstReadAttempt, DataSource2 dataSource, EncodedFormat format) {
			return false;
		}

		@Override
		public final boolean isSourceCacheable(DataSource2 dataSource) {
			return false;
		}
	};
	static {
		new CacheStrategy() {
			@Override
			public final boolean isDataCacheable() {
				return true;
			}

			@Override
			public final boolean isMemoryCacheable() {
				return true;
			}

			@Override
			public final boolean shouldUseDecoded(boolean isFirstReadAttempt, DataSource2 dataSource, EncodedFormat format) {
				return dataSource != DataSource2.RESOURCE_DISK_CACHE && dataSource != DataSource2.MEMORY_CACHE;
			}

			@Override
			public final boolean isSourceCacheable(DataSource2 dataSource) {
				return dataSource == DataSource2.REMOTE;
			}
		};
	}
	static {
		new CacheStrategy() {
			@Override
			public final boolean isDataCacheable() {
				return false;
			}

			@Override
			public final boolean isMemoryCacheable() {
				return true;
			}

			@Override
			public final boolean shouldUseDecoded(boolean isFirstReadAttempt, DataSource2 dataSource, EncodedFormat format) {
				return dataSource != DataSource2.RESOURCE_DISK_CACHE && dataSource != DataSource2.MEMORY_CACHE;
			}

			@Override
			public final boolean isSourceCacheable(DataSource2 dataSource) {
				return false;
			}
		};
	}
	/**
	 * Allows data caching but not memory caching, and never reuses decoded output.
	 */
	public static final CacheStrategy resourceCache = new CacheStrategy() {
		@Override
		public final boolean isDataCacheable() {
			return true;
		}

		@Override
		public final boolean isMemoryCacheable() {
			return false;
		}

		@Override
		public final boolean shouldUseDecoded(boolean isFirstReadAttempt, DataSource2 dataSource, EncodedFormat format) {
			return false;
		}

		@Override
		public final boolean isSourceCacheable(DataSource2 dataSource) {
			// Every origin except DATA_DISK_CACHE and MEMORY_CACHE counts as cacheable, so REMOTE
			// and LOCAL both pass.
			return dataSource != DataSource2.DATA_DISK_CACHE && dataSource != DataSource2.MEMORY_CACHE;
		}
	};

	public abstract boolean isDataCacheable();
	public abstract boolean isMemoryCacheable();
	public abstract boolean shouldUseDecoded(boolean isFirstReadAttempt, DataSource2 dataSource, EncodedFormat format);
	public abstract boolean isSourceCacheable(DataSource2 dataSource);
}
