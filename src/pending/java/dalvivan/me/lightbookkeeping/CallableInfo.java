/*
 * Describes a callable by its name, parameters, return type, type parameters, visibility and
 * modifiers. It can be run with positional arguments through call or with a map of arguments
 * through callBy.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;
import java.util.Map;

public interface CallableInfo<R> extends AnnotationProvider {
  String getName();

  List<Object> getParameters();

  boolean isSuspend();

  TypeInfo getReturnType();

  List<Object> getTypeParameters();

  Visibility getVisibility();

  boolean isFinal();

  boolean isOpen();

  boolean isAbstract();

  R call(Object... args);

  R callBy(Map<Object, ? extends Object> args);
}
