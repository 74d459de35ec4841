package dalvivan.me.lightbookkeeping;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the bank picker: a section header (item type 0, headerTitle set) or a bank (item type
 * 1, with its name, icon name and colour).
 */
public final class BankListItem implements MultiItemEntity {
    public final String bankName;
    public final String bankIcon;
    public final String bankColor;
    public final String headerTitle;
    public final int itemType;

    public BankListItem(String bankName, String bankIcon, String bankColor, String headerTitle, int itemType) {
        this.bankName = bankName;
        this.bankIcon = bankIcon;
        this.bankColor = bankColor;
        this.headerTitle = headerTitle;
        this.itemType = itemType;
    }

    /**
     * Mask bits: 1 bankName, 2 bankIcon, 4 bankColor, 8 headerTitle; each set bit replaces that
     * argument with "" (mask 8 keeps the bank's fields, mask 7 the header's title).
     */
    public BankListItem(String bankName, String bankIcon, String bankColor, String headerTitle, int itemType, int mask) {
        this((mask & 1) != 0 ? "" : bankName, (mask & 2) != 0 ? "" : bankIcon, (mask & 4) != 0 ? "" : bankColor,
                (mask & 8) != 0 ? "" : headerTitle, itemType);
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
