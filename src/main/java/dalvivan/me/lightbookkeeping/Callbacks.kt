/*
 * Data class holding an optional onClose action, null by default.
 */
package dalvivan.me.lightbookkeeping

data class Callbacks<T>(
    var onClose: (() -> Unit)?=null
){

}
