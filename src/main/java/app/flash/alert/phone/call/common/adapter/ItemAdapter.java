/*
 * Fills a grid with one text row per flash pattern and, on a tap, hands the chosen entry to the
 * shared FlashController. NAMES and MESSAGES are parallel arrays read at the same position, so
 * they must stay the same length; getItemCount follows NAMES alone.
 */
package app.flash.alert.phone.call.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.flash.util.FlashController;

import com.callalert.flashingphonecall.R;

/**
 * The flash patterns, each with the FlashController message that plays it. 99 turns them all off.
 */
public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int[] NAMES = {R.string.pattern_blink, R.string.pattern_pulse, R.string.pattern_sequence, R.string.pattern_off};
    /**
     * Values other than 99 go to FlashController.start unchanged; 99 is caught in onClick and
     * never passed to start.
     */
    private static final int[] MESSAGES = {11, 1, 12, 99};
    private final Context context;

    public ItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass; attachToRoot is false so
        // that the RecyclerView adds the row itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pattern, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((TextView) holder.itemView).setText(NAMES[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MESSAGES[position] == 99) {
                    FlashController.getInstance().stop();
                } else {
                    FlashController.getInstance().start(MESSAGES[position]);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return NAMES.length;
    }
}
