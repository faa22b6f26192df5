/*
 * Feeds a RecyclerView one cell per string in the supplied list: each cell is inflated from the
 * shared image-cell layout, and binding loads the named file from the app's assets into that
 * cell's image view. The holder finds the image view once per inflated cell, so rebinding to
 * another position only swaps the picture. Count and positions read straight from the list the
 * caller passed in.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.settings.LayoutIds;
import app.settings.ViewIds;

/**
 * One cell per stored favorite image name, showing that image from the assets.
 */
public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.FavoriteViewHolder> {

    private final List<String> favoriteImages;

    public FavoritesAdapter(List<String> favoriteImages) {
        this.favoriteImages = favoriteImages;
    }

    public static class FavoriteViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public FavoriteViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(ViewIds.image);
        }
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the cell itself; passing the
        // parent still lets the layout's own width and height params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.imageCellLayout, parent, false);
        return new FavoriteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, int position) {
        // Position indexes the name list directly, so position 0 shows the first stored name, and
        // a name with a subfolder resolves under that assets subfolder.
        com.bumptech.glide.Glide.t(holder.itemView.getContext())
                .r("file:///android_asset/" + favoriteImages.get(position))
                .f(z0.j_2.a)
                .p0(holder.image);
    }

    @Override
    public int getItemCount() {
        return favoriteImages.size();
    }
}
