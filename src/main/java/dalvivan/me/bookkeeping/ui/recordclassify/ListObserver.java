/*
 * Takes the child category id list emitted by the LiveData and passes it on to LoadTrendFunction,
 * which starts the record query for the parent category and these children.
 */
package dalvivan.me.bookkeeping.ui.recordclassify;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * 子分类ID加载完成后加载流水的观察器
 */
public final class ListObserver<T> implements Observer {
    public final LoadTrendFunction loadTrend;

    @Override
    public void onChanged(Object o) {
        List list = (List) o;
        loadTrend.invoke(list);
    }

    public ListObserver(LoadTrendFunction loadTrend) {
        this.loadTrend = loadTrend;
    }
}
