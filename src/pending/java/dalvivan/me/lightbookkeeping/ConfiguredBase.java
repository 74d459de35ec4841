/*
 * CalcBase subtype that registers itself with ClassRegistry when the class loads, and by default
 * uses the solverContainer record type.
 */
package dalvivan.me.lightbookkeeping;

public class ConfiguredBase extends CalcBase {
  static {
    ClassRegistry.register(ConfiguredBase.class);
  }

  public ConfiguredBase() {
    super(RecordType.solverContainer);
  }

  public ConfiguredBase(RecordIdentity recordIdentity) {
    super(recordIdentity);
  }
}
