package dalvivan.me.sync.ui.importdata.impl

import dalvivan.me.lightbookkeeping.ImportViewModel
import dalvivan.me.lightbookkeeping.Resource
import dalvivan.me.lightbookkeeping.ResourceCollector

/**
 * @see ImportViewModel.saveImportResult
 */
internal val ImportViewModel.SaveImportResultCoroutine
        get(): suspend ResourceCollector<Resource<Unit>>.() -> Unit = {
            saveCompleted.value = true
        }
