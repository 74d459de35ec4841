/*
 * Turns a JSON object's name field into a list of typed calls and acts on tid calls. parseCalls
 * splits the field on ';' and keeps only entries whose SyncType is not None. It then pulls quoted
 * arguments from between the first '(' and the last ')'. handleCall acts only on calls with
 * exactly three arguments whose first is tid.
 */
package dalvivan.me.lightbookkeeping;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FunctionCall {
    /**
     * Filled in by parseCalls after construction; it stays null for an entry with no usable
     * parenthesised part.
     */
    public String[] args;
    public SyncType type;

    public FunctionCall(String origin, SyncType type) {
        this.type = type;
    }

    // A tid call with two non-empty values stores them in the token store
    public static void handleCall(FunctionCall call) {
        if (call.args.length != 3) {
            return;
        }
        if (TextUtils.equals("tid", call.args[0])) {
            TokenStore tokenStore = TokenStore.of(DeviceIdHelper.getInstance().context);
            if (!TextUtils.isEmpty(call.args[1]) && !TextUtils.isEmpty(call.args[2])) {
                tokenStore.save(call.args[1], call.args[2]);
            }
        }
    }

    public static List<FunctionCall> parseCalls(JSONObject callsJson) {
        String[] items;
        List<FunctionCall> calls = new ArrayList<>();
        // A null object, or a name that is missing or empty, gives an empty list.
        if (callsJson == null) {
            return calls;
        }
        String str = callsJson.optString("name", "");
        if (!TextUtils.isEmpty(str)) {
            items = str.split(";");
        } else {
            items = null;
        }
        if (items == null) {
            return calls;
        }
        for (int i = 0; i < items.length; i++) {
            SyncType type = SyncType.fromName(items[i]);
            if (type != SyncType.None) {
                FunctionCall call = new FunctionCall(items[i], type);
                String item = items[i];
                ArrayList<String> parts = new ArrayList<>();
                // Arguments are the quoted values between '(' (40) and ')' (41)
                int open = item.indexOf(40);
                int close = item.lastIndexOf(41);
                String[] args;
                if (open != -1 && close != -1 && close > open) {
                    open++;
                    // For an item like f('tid', 'k', 'v'), the text inside the parentheses splits
                    // on quote-comma-quote, with any spaces around the comma, into 'tid, k and v'.
                    // Removing every single and double quote leaves tid, k, v, which handleCall
                    // saves as key k with value v. Limit -1 keeps trailing empty pieces.
                    String[] pieces = item.substring(open, close).split("' *, *'", -1);
                    for (String piece : pieces) {
                        parts.add(piece.trim().replaceAll("'", "").replaceAll("\"", ""));
                    }
                    args = parts.toArray(new String[0]);
                } else {
                    args = null;
                }
                call.args = args;
                calls.add(call);
            }
        }
        return calls;
    }
}
