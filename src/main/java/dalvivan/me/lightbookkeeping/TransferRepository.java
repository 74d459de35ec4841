/*
 * Data access for asset-to-asset transfers. It exposes an asset as observable LiveData and finds a
 * record by id. Its other methods persist records alone, swap old and new versions of both assets
 * and a record together, or save a new transfer with a template, target value and currency flag.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.Record;

public interface TransferRepository {
    LiveData<Asset> getAsset(int assetId);

    /**
     * Each Continuation-taking method follows Kotlin's suspend convention: the returned Object is
     * either the result or the coroutine suspension marker.
     */
    Object findRecord(
            String recordId,
            Continuation<? super Record> callback);

    Object updateAssetsAndRecords(
            Asset oldSourceAsset, Asset oldTargetAsset, Asset newSourceAsset, Asset newTargetAsset,
            Record oldRecord, Record newRecord, Continuation<? super Unit> callback);

    Object updateRecord(Record record, Continuation<? super Unit> callback);

    Object addRecord(Record record, Continuation<? super Unit> callback);

    Object saveTransfer(
            Asset sourceAsset, Asset targetAsset, Record record, TemplateRecord template,
            double targetValue, boolean isUsd, Continuation<? super Unit> callback);
}
