package mxhd;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher activity. It hands itself to JSBridge, where the ad code finds it.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSBridge.mMainActivity = this;
    }
}
