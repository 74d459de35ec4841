/*
 * Holds one shared static data-binding mapper, created when the class loads.
 */
package dalvivan.me.lightbookkeeping;

import androidx.databinding.DataBinderMapperImpl;

public class MapperHolder {

  public static BinderMapper mapper = new DataBinderMapperImpl();
}
