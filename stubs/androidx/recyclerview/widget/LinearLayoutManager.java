// Stand-in for AndroidX RecyclerView's LinearLayoutManager (not served here): the items in one
// scrolling row or column.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    private final int orientation;
    private final boolean reverseLayout;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    /**
     * Every item view goes into the line at once with no recycling, unlike the library, which lays
     * out and keeps only the views on screen.
     */
    @Override
    View lay(Context context, List<View> itemViews) {
        List<View> ordered = new ArrayList<>(itemViews);
        if (reverseLayout) {
            Collections.reverse(ordered);
        }
        LinearLayout line = new LinearLayout(context);
        line.setOrientation(orientation);
        for (View itemView : ordered) {
            line.addView(itemView);
        }
        return scrolling(context, line, orientation == RecyclerView.HORIZONTAL);
    }

    static View scrolling(Context context, View content, boolean horizontal) {
        ViewGroup scroller = horizontal ? new HorizontalScrollView(context) : new ScrollView(context);
        scroller.addView(content);
        return scroller;
    }
}
