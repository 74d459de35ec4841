package dalvivan.me.lightbookkeeping;

/** Common parent of the app's DAO interfaces (RecordLiveDao); it declares no members of its own. */
public interface BaseDao {
}
