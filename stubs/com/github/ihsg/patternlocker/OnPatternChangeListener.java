// Stand-in for PatternLocker (com.github.ihsg:PatternLocker), which no registry serves: the
// listener that PatternLockerView tells of a drawing.
package com.github.ihsg.patternlocker;

import java.util.List;

public interface OnPatternChangeListener {
    void onStart(PatternLockerView view);

    void onChange(PatternLockerView view, List<Integer> hitIndexList);

    void onComplete(PatternLockerView view, List<Integer> hitIndexList);

    void onClear(PatternLockerView view);
}
