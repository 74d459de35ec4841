package dalvivan.me.lightbookkeeping

import com.afollestad.materialdialogs.MaterialDialog

/** Corner radius, in dp, of the asset tab's dialogs. */
val dialogStyle: Float = 16f

/** Gives the dialog the asset tab's look: its corner radius in dp. */
fun MaterialDialog.applyStyle(cornerRadiusDp: Float): MaterialDialog = cornerRadius(cornerRadiusDp)

/** The dialog look of the asset pages: the corner radius, in dp, that applyDialogStyle takes. */
fun android.app.Activity.getDialogTheme(): Float = dialogStyle

/** Gives the dialog the asset pages' look: its corner radius in dp. */
fun MaterialDialog.applyDialogStyle(cornerRadiusDp: Float): MaterialDialog = cornerRadius(cornerRadiusDp)
