/*
 * External app entry with a fixed display name and an empty description.
 */
package dalvivan.me.lightbookkeeping

class MeituanYouxuanApp : ExternalAppInfo() {

    /**
     * 外部App名称
     */
    override val appName: String
        get() = "美团优选App"

    /**
     * 关于该APP的介绍信息
     */
    override val appDescription: String
        get() = ""
}
