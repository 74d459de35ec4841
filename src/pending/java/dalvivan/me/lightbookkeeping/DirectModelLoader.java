/*
 * Model loader that returns the model itself as the loaded data. It accepts every model, keys each
 * request by the model, and supplies a fetcher that hands the model straight back. It holds no
 * per-request state, so the nested Factory always returns the one shared loader instance, cast to
 * whatever model type is asked for.
 */
package dalvivan.me.lightbookkeeping;

public class DirectModelLoader<Model> implements ModelLoader<Model, Model> {
    public static final DirectModelLoader<?> INSTANCE = new DirectModelLoader<>();

    @Deprecated
    public DirectModelLoader() {}

    @Override
    public boolean handles(Model model) {
        return true;
    }

    @Override
    public ModelLoader.RequestHandle<Model> buildLoadData(Model model, int width, int height, Options options) {
        // The cache key wraps the model object itself, so equal models share cache entries.
        return new ModelLoader.RequestHandle<>(new ObjectKey(model), new DirectDataFetcher<>(model));
    }

    public static class DirectDataFetcher<Model> implements AsyncCall2<Model> {
        public final Model model;

        public DirectDataFetcher(Model model) {
            this.model = model;
        }

        @Override
        public void enqueue(Priority priority, AsyncCall2.ResultCallback<? super Model> callback) {
            // Delivery is immediate and on the calling thread, with no I/O. That is why cancel and
            // release have nothing to undo.
            callback.onSuccess(this.model);
        }

        @Override
        public void cancel() {
        }

        @Override
        public DataSource getRequest() {
            return DataSource.LOCAL;
        }

        @Override
        public Class<Model> getResponseType() {
            // The reported type is the model's runtime class. A null model would throw
            // NullPointerException here.
            return (Class<Model>) this.model.getClass();
        }

        @Override
        public void release() { }
    }

    public static class Factory<Model> implements ModelLoaderFactory<Model, Model> {
        public static final DirectModelLoader.Factory<?> INSTANCE = new DirectModelLoader.Factory<>();

        @Deprecated
        public Factory() {}

        @Override
        public ModelLoader<Model, Model> transform(ModelLoaderRegistry multiFactory) {
            // This unchecked cast is sound only because the loader never uses its type parameter
            // at runtime.
            return (ModelLoader<Model, Model>) DirectModelLoader.INSTANCE;
        }
    }
}
