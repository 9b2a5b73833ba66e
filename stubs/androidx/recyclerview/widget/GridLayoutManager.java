// Stand-in for AndroidX's GridLayoutManager (not served here): it only holds the number of columns.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager {
    private final int spanCount;

    /**
     * The context is ignored here; the AndroidX manager also measures and positions children.
     */
    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }
}
