/*
 * Gives list rows get and set access to three names: the asset, the asset transferred from and the
 * asset transferred to.
 */
package dalvivan.me.base.database.forlist;

/**
 * 注意，only for list，不是entity
 *
 */
public interface BaseAssetProperty {
    String getAssetName();
    void setAssetName(String newName);

    String getAssetFromName();
    void setAssetFromName(String newName);

    String getAssetToName();
    void setAssetToName(String newName);
}
