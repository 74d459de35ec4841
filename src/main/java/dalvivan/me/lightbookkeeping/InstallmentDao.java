package dalvivan.me.lightbookkeeping;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.lifecycle.LiveData;

import java.util.List;

import dalvivan.me.base.database.entities.Installment;
import dalvivan.me.base.database.forlist.InstallmentWithAsset;
import dalvivan.me.base.database.forlist.InstallmentWithProperty;

/**
 * LiveData methods return observable lists. Methods returning Object deliver their typed result
 * through the Continuation they take.
 */
public interface InstallmentDao {
    LiveData<List<InstallmentWithProperty>> getOngoingInstallments();

    LiveData<List<InstallmentWithProperty>> getFinishedInstallments();

    Object getInstallmentById(long id, Continuation<? super InstallmentWithProperty> continuation);

    LiveData<List<InstallmentWithProperty>> getOngoingInstallmentsOfAsset(int assetId);

    LiveData<List<InstallmentWithProperty>> getFinishedInstallmentsOfAsset(int assetId);

    Object getAssetInstallments(long date, Continuation<? super List<InstallmentWithAsset>> continuation);

    Object updateInstallments(List<Installment> instList, Continuation<? super Unit> continuation);

    /**
     * A single insert yields a Long, while the bulk insert yields only Unit.
     */
    Object insertInstallment(Installment installment, Continuation<? super Long> continuation);

    Object deleteInstallment(Installment inst, Continuation<? super Unit> continuation);

    Object updateInstallment(Installment installment, Continuation<? super Unit> continuation);
}
