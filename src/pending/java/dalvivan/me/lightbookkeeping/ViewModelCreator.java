/*
 * Factory function that builds an AnalyzeDetailViewModel from a scope. INSTANCE is shared, and
 * super(2) records that the function takes two arguments.
 */
package dalvivan.me.lightbookkeeping;

public final class ViewModelCreator extends Lambda<AnalyzeDetailViewModel> implements Function2<Scope, DefinitionParameters, AnalyzeDetailViewModel> {
    public static final ViewModelCreator INSTANCE = new ViewModelCreator();

    @Override
    public final AnalyzeDetailViewModel invoke(Scope scope, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Fetches the RecordLiveDao by its Kotlin class, with null for the qualifier and the
        // parameters, and passes it to the view model.
        return new AnalyzeDetailViewModel((RecordLiveDao)scope.get(Reflection.getOrCreateKotlinClass(RecordLiveDao.class), null, null));
    }

    public ViewModelCreator() {
        super(2);
    }
}
