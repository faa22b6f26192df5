// Stand-in for AndroidX RecyclerView's GridLayoutManager (not served here): the items in rows of
// spanCount equal cells, scrolling down.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

public class GridLayoutManager extends RecyclerView.LayoutManager {

    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    View lay(Context context, List<View> itemViews) {
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < itemViews.size(); i++) {
            if (i % spanCount == 0) {
                row = new LinearLayout(context);
                row.setWeightSum(spanCount);
                rows.addView(row);
            }
            // Every item takes one equal cell by weight, as this stub has no span sizes, unlike
            // the library.
            row.addView(itemViews.get(i),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return LinearLayoutManager.scrolling(context, rows, false);
    }
}
