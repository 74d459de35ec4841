package dalvivan.me.lightbookkeeping;

/**
 * It has a single abstract method, so a lambda can implement it.
 */
public interface ResultCallback3 {

    /**
     * Receives a result.
     * @param data  result in ResultData form.
     */
    void onResult(ResultData data);
}
