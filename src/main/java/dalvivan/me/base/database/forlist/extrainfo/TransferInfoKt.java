/*
 * Converts the JSON strings kept as a list item's extra info into either a transfer record id or a
 * TransferFee object with Gson, giving null whenever the input cannot be parsed.
 */
package dalvivan.me.base.database.forlist.extrainfo;

import com.google.gson.Gson;

public final class TransferInfoKt {
    public static final String toTransferRecordInfo(String json) {
        String transferRecordId = null;
        if (json == null) {
            return null;
        }
        try {
            TransferRecord record = new Gson().fromJson(json, TransferRecord.class);
            if (record != null) {
                // Takes the bare trans_id value out of the wrapper; a JSON null literal makes Gson
                // return no record, so the id stays null.
                transferRecordId = record.unbox_impl();
            }
        } catch (Exception exception) {
            // unparsable JSON yields null
        }
        return transferRecordId;
    }

    public static final TransferFee toTransferFeeInfo(String json) {
        TransferFee transferFee = null;
        try {
            // Null input is not checked here and goes straight to Gson.
            transferFee = new Gson().fromJson(json, TransferFee.class);
        } catch (Exception exception) {
            // unparsable JSON yields null
        }
        return transferFee;
    }
}
