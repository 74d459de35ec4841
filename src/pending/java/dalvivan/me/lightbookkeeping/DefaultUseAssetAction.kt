/*
 * Invoking it asks SystemConfigManager to delete a system config, passing null.
 */
package dalvivan.me.lightbookkeeping

class DefaultUseAssetAction {

    suspend operator fun invoke() {
        SystemConfigManager.deleteSystemConfig(null)
    }
}
