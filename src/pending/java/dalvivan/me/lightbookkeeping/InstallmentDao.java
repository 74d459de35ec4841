package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;

import java.util.List;

import dalvivan.me.base.database.entities.Installment;
import dalvivan.me.base.database.forlist.InstallmentWithAsset;
import dalvivan.me.base.database.forlist.InstallmentWithProperty;

/**
 * LiveData methods return observable lists. Methods returning Object deliver their typed result
 * through the ContinuationCallback they take.
 */
public interface InstallmentDao {
    LiveData<List<InstallmentWithProperty>> getInstallments();

    LiveData<List<InstallmentWithProperty>> getAllInstallments();

    Object getInstallmentById(long id, ContinuationCallback<? super InstallmentWithProperty> continuation);

    LiveData<List<InstallmentWithProperty>> getInstallmentsByPlan(int plan);

    LiveData<List<InstallmentWithProperty>> getInstallmentsByStatus(int status);

    Object getAssetInstallments(long assetId, ContinuationCallback<? super List<InstallmentWithAsset>> continuation);

    Object insertInstallments(List<Installment> instList, ContinuationCallback<? super UnitValue> continuation);

    /**
     * A single insert yields a Long, while the bulk insert yields only UnitValue.
     */
    Object insertInstallment(Installment installment, ContinuationCallback<? super Long> continuation);

    Object deleteInstallment(Installment inst, ContinuationCallback<? super UnitValue> continuation);

    Object updateInstallment(Installment installment, ContinuationCallback<? super UnitValue> continuation);
}
