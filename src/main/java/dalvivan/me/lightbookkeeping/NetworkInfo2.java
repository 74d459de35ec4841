/*
 * Immutable snapshot of a network connection: a connected flag, a NetworkType category, several
 * descriptive strings and an integer strength. The nested enum pairs each category with an integer
 * code from 0 to 3.
 */
package dalvivan.me.lightbookkeeping;

public final class NetworkInfo2
{
	public final boolean connected;
	public final NetworkType type;
	public final String name;
	public final String address;
	public final String subtype;
	public final String detail;
	public final String tag;
	public final String extra;
	public final int strength;
	
	/**
	 * Takes type before connected, the reverse of the field order, so callers must match this
	 * argument order.
	 */
	public NetworkInfo2(final NetworkType type, final boolean connected, final String name, final String address, final String subtype, final String detail, final String tag, final String extra, final int strength)
	{
		this.connected = connected;
		this.type = type;
		this.name = name;
		this.address = address;
		this.subtype = subtype;
		this.detail = detail;
		this.tag = tag;
		this.extra = extra;
		this.strength = strength;
	}
	
	public static enum NetworkType
	{
		NONE_OR_UNKNOWN(0),
		NETWORK_AVAILABLE(1),
		WIFI(2),
		CELL(3);
		
		private NetworkType(final int code)
		{
			this.code = code;
		}
		
		public int code;
	}
	
}
