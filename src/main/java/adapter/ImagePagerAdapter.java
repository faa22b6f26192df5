/*
 * Supplies the fullscreen viewer's pager with one page per AssetImage, each built from the same
 * image-cell layout and filled by loading that image's asset path. Unlike the favorites adapter,
 * it inflates and loads through the Context given at construction rather than the parent's. The
 * page count and the image for each position come straight from the list passed in, so page n
 * always shows images.get(n).
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.settings.AssetImage;
import app.settings.LayoutIds;
import app.settings.ViewIds;

/**
 * One page per asset image, for the fullscreen viewer's pager.
 */
public class ImagePagerAdapter extends RecyclerView.Adapter<ImagePagerAdapter.PageViewHolder> {

    /**
     * Used both to inflate pages and to load pictures, so the pages live as long as the screen
     * that built this adapter.
     */
    private final Context context;
    private final List<AssetImage> images;

    public ImagePagerAdapter(Context context, List<AssetImage> images) {
        this.context = context;
        this.images = images;
    }

    public static class PageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public PageViewHolder(View itemView) {
            super(itemView);
            // Found once when the page is created; binding reuses it for whichever position the
            // pager asks for.
            image = itemView.findViewById(ViewIds.image);
        }
    }

    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.imageCellLayout, parent, false);
        return new PageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PageViewHolder holder, int position) {
        com.bumptech.glide.Glide.t(context)
                .r("file:///android_asset/" + images.get(position).getPath())
                .f(z0.j_2.a)
                .p0(holder.image);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
