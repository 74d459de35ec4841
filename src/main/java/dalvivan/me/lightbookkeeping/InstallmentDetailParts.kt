package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData
import dalvivan.me.base.database.forlist.InstallmentWithProperty
import dalvivan.me.base.database.forlist.RecordWithProperty

/**
 * The installment detail screen's work on its view model, for its Java callers: load one plan,
 * load the records of one period, delete the plan, credit one period in advance.
 */

/** A failed load gives null, which the screen shows as a load error. */
fun findInstallmentById(viewModel: InstallmentViewModel, installmentId: Long, data: MutableLiveData<InstallmentWithProperty>) =
    viewModel.go({ FindInstallmentByIdCoroutine(viewModel, installmentId, data)() }, { data.value = null })

/** The records a period added share the name "<installment id>-<period>". */
fun findPeriodRecords(viewModel: InstallmentViewModel, bill: InstallmentPeriodBill, data: MutableLiveData<List<RecordWithProperty>>) =
    viewModel.go({ data.value = viewModel.recordDao.getRecordsByInstallment("${bill.installmentId}-${bill.period}") },
        { data.value = emptyList() })

/** The outcome reaches recordsLiveData; an automatic backup follows. */
fun deleteInstallment(viewModel: InstallmentViewModel, property: InstallmentWithProperty) =
    viewModel.go({ DeleteInstallmentCoroutine(viewModel, property) },
        { viewModel.recordsLiveData.value = errorResult(it) }, true)

fun advanceCredited(viewModel: InstallmentViewModel, property: InstallmentWithProperty, bill: InstallmentPeriodBill, data: MutableLiveData<Any?>) =
    viewModel.go({ advanceInstallmentCredited(viewModel, property, bill, data as MutableLiveData<Any>) },
        { AdvanceInstallmentCreditedErrorContinuation(data)(it) }, true)
