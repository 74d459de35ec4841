/*
 * A work request built from its builder's id, WorkSpec and tags, whose builder sets
 * OverwritingInputMerger as the input merger.
 */
package dalvivan.me.lightbookkeeping;

import androidx.work.ListenableWorker;
import androidx.work.OverwritingInputMerger;

public final class SingleWorkRequest extends BaseWorkRequest {

    public SingleWorkRequest(Builder builder) {
        super(builder.id, builder.workSpec, builder.tags);
    }

    public static final class Builder extends BaseWorkRequest.Builder<Builder, SingleWorkRequest> {

        public Builder(Class<? extends ListenableWorker> workerClass) {
            super(workerClass);
            // With OverwritingInputMerger, inputs from several parents that share a key keep one
            // value rather than being combined.
            workSpec.inputMergerClassName = OverwritingInputMerger.class.getName();
        }
    }
}
