package org.cocos2dx.javascript;

import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** The messages the app logged under a tag, for the tests. */
class Logged {
    static List<String> by(String tag) {
        // Messages in logging order; an empty list when nothing was logged under the tag.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
