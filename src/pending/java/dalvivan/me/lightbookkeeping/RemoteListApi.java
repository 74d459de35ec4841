package dalvivan.me.lightbookkeeping;

import java.util.List;

public interface RemoteListApi {
    @RequestPath
    Object fetchList(@ParamMark String str, ContinuationCallback<? super List<String>> continuation);
}
