/*
 * Result listener that also receives delivered ResultData objects through onResultData.
 */
package dalvivan.me.lightbookkeeping;

public interface ResultDataListener extends ResultListener {

    void onResultData(ResultData resultData);
}
