/*
 * Function object, shared through INSTANCE, that turns a String into an Integer via
 * OO000o0Do.OOOO0oo0 after passing the argument and the name "it" to oDO0ODDD.D00O0Oo.
 */
package dalvivan.me.lightbookkeeping;

public final class StringToIntFunction extends oOoDOoO<Integer> implements oOooo0oD<String,Integer> 
{
	public static final StringToIntFunction INSTANCE = new StringToIntFunction();
	@Override
	public final Integer invoke(String it){
		oDO0ODDD.D00O0Oo(it, "it");
		return OO000o0Do.OOOO0oo0(it);
	}
	public StringToIntFunction()
	{
		super(1);
	}
}
