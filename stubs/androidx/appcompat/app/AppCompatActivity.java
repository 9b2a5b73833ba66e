// Stand-in for AppCompat's activity base class (AndroidX is not served here).
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Empty here, unlike AndroidX, whose class extends FragmentActivity.
 */
public class AppCompatActivity extends Activity {
}
