/*
 * Exposes the module held in BookModules.DAO_MODULE under a second name.
 */
package dalvivan.me.lightbookkeeping;

import org.koin.core.module.Module;

public final class DaoModules
{
  public static final Module DAO_MODULE = BookModules.DAO_MODULE;
}
