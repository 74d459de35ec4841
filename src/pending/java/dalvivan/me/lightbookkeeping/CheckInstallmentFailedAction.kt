/*
 * Invoking it shows a fixed toast saying the installment check failed.
 */
package dalvivan.me.lightbookkeeping

class CheckInstallmentFailedAction {

    suspend operator fun invoke() {
        ToastUtils.showToast("internal error occur, check installment failed...")
    }
}
