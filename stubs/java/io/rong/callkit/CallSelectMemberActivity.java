/* Stand-in for the RongCloud CallKit 2.x (io.rong.callkit), which no registry serves; there is no call service:
 * the call member picker closes at once without a choice. */
package io.rong.callkit;

import android.app.Activity;
import android.os.Bundle;

public class CallSelectMemberActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
