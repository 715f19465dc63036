/* Stand-in for the RongCloud IM SDK 2.x (io.rong.imlib), which no registry serves: a discussion (ad-hoc
 * group). The stand-in backend has no discussions, so none is ever built; the type is what callers name. */
package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.List;

public class Discussion {
    /**
     * Only members are kept, unlike the SDK's Discussion.
     */
    private final ArrayList<String> memberIdList;

    public Discussion(List<String> memberIdList) {
        this.memberIdList = new ArrayList<>(memberIdList);
    }

    public List<String> getMemberIdList() {
        return memberIdList;
    }
}
