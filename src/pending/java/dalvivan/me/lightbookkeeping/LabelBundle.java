package dalvivan.me.lightbookkeeping;

/**
 * 标签集合
 */
public class LabelBundle extends LabelBundleBase {
    // 标签
    public String label1, label2, label3, label4, label5, label6, label7, label8, label9 = "";
}
