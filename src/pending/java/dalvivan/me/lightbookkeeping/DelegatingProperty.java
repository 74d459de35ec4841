/*
 * Base for a property reference that reads and writes through the abstract get and set. Setter,
 * getter and delegate lookups are forwarded to whatever getReflected returns, and computeReflected
 * supplies this object itself after checking that Reflection.factory is non-null.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Objects;

public abstract class DelegatingProperty extends CallableReference implements PropertyAccessor {
   public DelegatingProperty() {
   }

   public DelegatingProperty(Object receiver) {
      super(receiver);
   }

   public DelegatingProperty(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }

   @Override
   public KCallable computeReflected() {
      Objects.requireNonNull(Reflection.factory);
      return this;
   }

   @Override
   public PropertyAccessor.Setter getSetter() {
      return ((PropertyAccessor)this.getReflected()).getSetter();
   }

   @Override
   public PropertyReader.Getter getGetter() {
      return ((PropertyAccessor)this.getReflected()).getGetter();
   }

   @Override
   public Object getDelegate(Object receiver) {
      return ((PropertyAccessor)this.getReflected()).getDelegate(receiver);
   }

   public abstract Object get(Object receiver);

   public abstract void set(Object receiver, Object value);

   /**
    * Calling the reference with a receiver reads the property through get.
    */
   @Override
   public Object invoke(Object receiver) {
      return this.get(receiver);
   }
}
