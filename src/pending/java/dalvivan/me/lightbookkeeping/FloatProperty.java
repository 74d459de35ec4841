/*
 * Abstract float getter and setter on objects of type T; the constructor ignores its name.
 */
package dalvivan.me.lightbookkeeping;

public abstract class FloatProperty<T>
{
	public FloatProperty(final String name){}
	public abstract void setValue(final T object, final float value);
	public abstract float getValue(final T object);
}
