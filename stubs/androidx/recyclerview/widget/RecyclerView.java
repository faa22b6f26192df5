// Stand-in for AndroidX RecyclerView (not served here): it creates and binds a holder for every
// item and lays their views out as its layout manager says, scrolling where they don't fit.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;

    private final List<View> itemViews = new ArrayList<>();
    private LayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setAdapter(Adapter adapter) {
        itemViews.clear();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Each position gets its own new holder with view type 0, unlike the library, which
            // recycles holders and asks the adapter for each item's view type.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, position);
            itemViews.add(holder.itemView);
        }
        layItems();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layItems();
    }

    private void layItems() {
        removeAllViews();
        if (layoutManager == null) {
            return;
        }
        for (View itemView : itemViews) {
            if (itemView.getParent() != null) {
                ((ViewGroup) itemView.getParent()).removeView(itemView);
            }
        }
        addView(layoutManager.lay(getContext(), itemViews));
    }

    /**
     * This stub's adapter has none of the library's notify methods, so data changes after
     * setAdapter reach no view.
     */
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

    public abstract static class LayoutManager {
        /** Gives the view that shows the items in this manager's arrangement. */
        abstract View lay(Context context, List<View> itemViews);
    }
}
