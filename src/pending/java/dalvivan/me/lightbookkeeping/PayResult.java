/*
 * Result of a payment call with two fields read from the JSON keys "success" and "newestInfo"
 * named by JsonName. There are getters but no setters, and equals and hashCode are value-based
 * over both fields.
 */
package dalvivan.me.lightbookkeeping;

public final class PayResult {
    @dalvivan.me.lightbookkeeping.JsonName("success")
    private boolean success;
    @dalvivan.me.lightbookkeeping.JsonName("newestInfo")
    private dalvivan.me.lightbookkeeping.NewestInfo newestInfo;

    
    public final boolean getSuccess() {
        return this.success;
    }
    
    
    public final dalvivan.me.lightbookkeeping.NewestInfo getNewestInfo() {
        return this.newestInfo;
    }
    
    @Override
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        // Any non-PayResult, including null, is unequal. Two PayResults are equal only when both
        // success and newestInfo match.
        if (other instanceof dalvivan.me.lightbookkeeping.PayResult) {
            if (this.success == ((dalvivan.me.lightbookkeeping.PayResult)other).success) {
                if (dalvivan.me.lightbookkeeping.RuntimeChecks.isEqual(this.newestInfo, ((dalvivan.me.lightbookkeeping.PayResult)other).newestInfo)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        // Example: success true with a null newestInfo gives 1*31 + 0 = 31, and success false with
        // a null newestInfo gives 0. Equal objects hash alike because both methods use the same
        // two fields.
        int result = (this.success ? 1 : 0) * 31;
        dalvivan.me.lightbookkeeping.NewestInfo newestInfo = this.newestInfo;
        return (result + (newestInfo != null ? newestInfo.hashCode() : 0));
    }
    
    @Override
    public java.lang.String toString() {
        return dalvivan.me.lightbookkeeping.StringBuilders.from("PayResultV2(success=").append(this.success).append(", newestInfo=").append(this.newestInfo).append(")").toString();
    }
}
