/*
 * Lists the sources that records can be imported from. Each constant pairs a display name with an
 * icon resource name, and both are available through getters.
 */
package dalvivan.me.lightbookkeeping;

public enum ImportPlatformType {
    /**
     * TEMPLATE reads its display name from string resources when the enum is initialized. The
     * other constants use fixed labels.
     */
    TEMPLATE(ResUtils.getStringById(StringIds.template) , "record_cat_import_template"),
    /**
     * YI_YU uses the unknown-category icon name instead of its own import icon.
     */
    YI_YU("一羽记账", "record_cat_unknown"),
    SHARK("鲨鱼记账", "record_cat_import_shark"),
    WEI_JZ("微记账", "record_cat_import_wei_jz"),
    YOU_YU("有鱼记账", "record_cat_import_you_yu"),
    QJ("钱迹", "record_cat_import_qj"),
    WX("微信账单", "record_cat_import_wx"),
    ALI("支付宝账单", "record_cat_import_ali"),
    MINT("薄荷记账", "record_cat_import_mint");

    private final String platformName;
    private final String platformIcon;

    ImportPlatformType(String name, String icon) {
        this.platformName = name;
        this.platformIcon = icon;
    }

    public final String getPlatformIcon() {
        return platformIcon;
    }

    public final String getPlatformName() {
        return platformName;
    }
}
