/*
 * Alias of the real support library's FragmentActivity (com.android.support:support-v4:28.0.0)
 * under the short name the app code calls.
 */
package android.support.v4.a;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class s extends FragmentActivity {
    public FragmentManager e() {
        return getSupportFragmentManager();
    }
}
