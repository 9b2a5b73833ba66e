// Stand-in for AndroidX's RecyclerView (not served here): it binds one holder per adapter position and
// shows every item at once, in the layout manager's number of columns.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

public class RecyclerView extends GridLayout {
    private GridLayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Binds every position at once with view type 0 and reads the layout manager set beforehand;
     * AndroidX binds only visible positions, recycles holders and asks getItemViewType.
     */
    public <VH extends ViewHolder> void setAdapter(Adapter<VH> adapter) {
        removeAllViews();
        setColumnCount(layoutManager.getSpanCount());
        for (int position = 0; position < adapter.getItemCount(); position++) {
            VH holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, position);
            // Keeps the item's height and margins; the columns share the width.
            LayoutParams params = (LayoutParams) holder.itemView.getLayoutParams();
            params.columnSpec = spec(UNDEFINED, 1f);
            params.width = 0;
            addView(holder.itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
