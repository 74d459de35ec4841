package dalvivan.me.settings.ui.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.copyToClipboard as copyText
import dalvivan.me.lightbookkeeping.toastShort

/** The about pages' links: a web or mailto address, the app store page, the clipboard and mail. */

/** Opens url with the app that handles it (a browser for http, the mail app for mailto). */
fun browseURL(context: Context, url: String) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
        context.toastShort(url)
    }
}

/** This app's page in the device's app store. */
fun openPackageMarket(context: Context) {
    browseURL(context, "market://details?id=" + context.packageName)
}

fun copyToClipboard(context: Context, text: String) {
    copyText(text, context, R.string.user_union_id_copied)
}

/** A new mail to address in the mail app. */
fun sendEmailTo(context: Context, address: String) {
    try {
        context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")))
    } catch (e: ActivityNotFoundException) {
        context.toastShort(address)
    }
}
