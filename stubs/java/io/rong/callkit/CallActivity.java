/* Stand-in for the RongCloud CallKit 2.x (io.rong.callkit), which no registry serves; there is no call service:
 * the screen of a one-to-one voice or video call only tells the user so and closes. */
package io.rong.callkit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class CallActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "没有通话服务，无法发起通话", Toast.LENGTH_SHORT).show();
        finish();
    }
}
