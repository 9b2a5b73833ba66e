// Stand-in for AppCompat's activity base class under its obfuscated name (AndroidX is not served here).
package d.b.k;

import android.app.Activity;

public class d_2 extends Activity {
}
