/*
 * Marks a ModuleProvider implementation that adds no members of its own.
 */
package dalvivan.me.lightbookkeeping;

public final class WishModuleProvider implements ModuleProvider {}
