/*
 * Parses a JSON string into a TransferFee with Gson, catching any exception so bad input returns
 * null instead of throwing.
 */
package dalvivan.me.base.database.forlist.extrainfo;

import com.google.gson.Gson;

public final class TransferFeeKt {
    public static final TransferFee toTransferFeeInfo(String $this$toTransferFeeInfo) {
        TransferFee fee;
        try {
            fee = new Gson().fromJson($this$toTransferFeeInfo, TransferFee.class);
        } catch (Exception e) {
            fee = null;
        }

        return fee;
    }
}
