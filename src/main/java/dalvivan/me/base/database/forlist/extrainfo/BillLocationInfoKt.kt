/*
 * Reads only the location part of a record's extra info by parsing the whole JSON as
 * BillExtraInfo, without the old-info migration that billExtraInfo applies.
 */
package dalvivan.me.base.database.forlist.extrainfo

import dalvivan.me.base.database.entities.Record
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dalvivan.me.base.database.forlist.extraInfoJson

val Record.billLocationInfo: BillLocationInfo?
    get() = if (null == extraInfoJson) {
        null
    } else {
        // A parse exception, or a null parse result failing the cast, gives null.
        try {
            (Gson().fromJson(
                extraInfoJson,
                TypeToken.get(BillExtraInfo::class.java)
            ) as BillExtraInfo).locationInfo
        } catch (e: Exception) {
            null
        }
    }
