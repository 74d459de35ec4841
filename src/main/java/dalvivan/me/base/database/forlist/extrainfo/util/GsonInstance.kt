/*
 * Holds one shared Gson configured with RequiredFieldAdapterFactory, so GsonRequired checks apply.
 */
package dalvivan.me.base.database.forlist.extrainfo.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonInstance {
    val gson: Gson = GsonBuilder().apply {
        registerTypeAdapterFactory(RequiredFieldAdapterFactory())
    }.create()
}
