/*
 * Mutable holder for two public strings, both set by the constructor.
 */
package dalvivan.me.lightbookkeeping;

public final class StringPair2 {
	public String first;
	public String second;

	public StringPair2(String first, String second) {
		this.first = first;
		this.second = second;
	}
}
