/*
 * Called when acquiring a database connection times out. It builds a diagnostic text naming the
 * requested connection mode and dumping the writer pool, then the reader pool. It passes that text
 * to DateConverter.throwError. If that raises SQLException, pools.logLevel decides whether the
 * exception is rethrown, printed or ignored.
 */
package dalvivan.me.lightbookkeeping;

import android.database.SQLException;

public final class ConnectionTimeoutHandler
    implements Function0 {
  public final ConnectionPool pools;
  public final boolean reader;

  public ConnectionTimeoutHandler(ConnectionPool pools, boolean reader) {
    this.pools = pools;
    this.reader = reader;
  }

  @Override
  public final Object invoke() {
    String mode;
    if (reader) {
      mode = "reader";
    } else {
      mode = "writer";
    }
    StringBuilder message = new StringBuilder();
    message.append("Timed out attempting to acquire a " + mode + " connection.");
    message.append("\n\nWriter pool:\n");
    pools.writer.dump(message);
    message.append("Reader pool:");
    message.append('\n');
    pools.pools.dump(message);
    String msg = message.toString();
    try {
      DateConverter.throwError(5, msg);
      // throwError never returns normally
      throw null;
    } catch (SQLException e) {
      // A policy of 1 propagates the exception and 2 prints its stack trace. Any other value drops
      // it, and invoke returns Unit.
      int policy = pools.logLevel;
      if (policy == 1) {
        throw e;
      }
      if (policy == 2) {
        e.printStackTrace();
      }
    }

    return Unit.INSTANCE;
  }
}
