/*
 * Builds two int tables indexed by enum ordinal that give each listed LayerMask.MaskMode and
 * LayerModel.LayerType constant a fixed case number starting at 1. A switch can then branch on
 * that number, which stays the same even if the enums are reordered. Slots that are never set keep
 * the default 0, which matches no case.
 */
package dalvivan.me.lightbookkeeping;

/**
 * Ordinal lookup tables for switches over mask modes and layer types.
 */
public final class EnumSwitchMaps {
  /**
   * Sized from the enum's current constant count, so every ordinal is a valid index.
   */
  public static final int[] maskModes = new int[LayerMask.MaskMode.values().length];

  public static final int[] layerTypes;

  static {
    // Each assignment has its own try, so if one constant is absent at run time its slot stays 0
    // while the rest are still filled.
    try {
      maskModes[LayerMask.MaskMode.MASK_MODE_NONE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      maskModes[LayerMask.MaskMode.MASK_MODE_SUBTRACT.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      maskModes[LayerMask.MaskMode.MASK_MODE_INTERSECT.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      maskModes[LayerMask.MaskMode.MASK_MODE_ADD.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    // Filled the same way as maskModes; for example, if SOLID had ordinal 2, slot 2 would hold 3.
    layerTypes = new int[LayerModel.LayerType.values().length];
    try {
      layerTypes[LayerModel.LayerType.SHAPE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      layerTypes[LayerModel.LayerType.PRE_COMP.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      layerTypes[LayerModel.LayerType.SOLID.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      layerTypes[LayerModel.LayerType.IMAGE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      layerTypes[LayerModel.LayerType.NULL.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      layerTypes[LayerModel.LayerType.TEXT.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      // UNKNOWN takes the last case number, 7.
      layerTypes[LayerModel.LayerType.UNKNOWN.ordinal()] = 7;
    } catch (NoSuchFieldError e) {
    }
  }
}
