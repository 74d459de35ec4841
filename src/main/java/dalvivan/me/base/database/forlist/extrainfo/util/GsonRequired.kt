package dalvivan.me.base.database.forlist.extrainfo.util

import androidx.annotation.Keep

/**
 * Applied to the fields that must be present and non-null in the JSON.
 */
@Keep
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class GsonRequired
