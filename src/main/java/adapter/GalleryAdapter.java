/*
 * Backs a RecyclerView of asset images. Each row shows the image, its 1-based page number and a
 * favorite button. The constructor first copies each image's stored flag from the "Favorites"
 * preferences onto the AssetImage objects, and bind then reads those objects. The button flips the
 * flag on the object and writes it back by path. Tapping an image starts FullscreenImage with a
 * copy of the whole list and the tapped position, then asks the hosting GalleryActivityPribenix,
 * which the context must be, to count the open.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribenix.pot_painting_ideas.FullscreenImage;
import com.pribenix.pot_painting_ideas.GalleryActivityPribenix;

import java.util.ArrayList;
import java.util.List;

import app.settings.AssetImage;
import app.settings.DrawableIds;
import app.settings.LayoutIds;
import app.settings.ViewIds;

/**
 * Shows a list of asset images with a page number and a favorite toggle; favorite flags are stored
 * per image path in the "Favorites" preferences, as the fullscreen viewer stores them.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {

    private final Context context;
    private final List<AssetImage> images;
    /**
     * Opened once and used both to restore flags in the constructor and to save each toggle, so
     * reads and writes go to the same store.
     */
    private final SharedPreferences favorites;

    public GalleryAdapter(Context context, List<AssetImage> images) {
        this.context = context;
        this.images = images;
        // Same file and keys (image paths) as the fullscreen viewer.
        favorites = context.getSharedPreferences("Favorites", Context.MODE_PRIVATE);
        // Runs after images is assigned and overwrites every item's flag with the stored value,
        // false for paths never saved, so any flag set on the objects before construction is
        // replaced.
        restoreFavorites();
    }

    /**
     * Looks up the three child views once per inflated row, so each later bind only updates them.
     */
    public static class GalleryViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView pageNumber;
        ImageButton favoriteButton;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(ViewIds.image);
            pageNumber = itemView.findViewById(ViewIds.pageNumber);
            favoriteButton = itemView.findViewById(ViewIds.favoriteButton);
        }
    }

    /**
     * Keyed by image path, so the flag stays with its image whatever the list order.
     */
    private void saveFavorite(AssetImage asset, int position) {
        SharedPreferences.Editor editor = favorites.edit();
        editor.putBoolean(asset.getPath(), asset.isFavorite());
        editor.apply();
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the row's layout params resolve against it.
        View view = LayoutInflater.from(context).inflate(LayoutIds.galleryItemLayout, parent, false);
        return new GalleryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position) {
        bind(holder, position);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public void bind(GalleryViewHolder holder, int position) {
        AssetImage asset = images.get(position);

        com.bumptech.glide.Glide.t(context)
                .r("file:///android_asset/" + asset.getPath())
                .f(z0.j_2.a)
                .p0(holder.image);

        // Page numbers are 1-based: position 0 shows "1".
        holder.pageNumber.setText(String.valueOf(position + 1));

        // Set on every bind, not only on toggle, because a recycled row still shows the icon of
        // the item it held before.
        holder.favoriteButton.setImageResource(asset.isFavorite() ? DrawableIds.favoriteOn : DrawableIds.favoriteOff);

        // Open fullscreen
        holder.image.setOnClickListener(v -> {
            Intent intent = new Intent(context, FullscreenImage.class);
            // A fresh ArrayList goes into the intent as a Serializable extra; FullscreenImage
            // reads it back under "imageList" together with "position".
            intent.putExtra("imageList", new ArrayList<>(images));
            intent.putExtra("position", position);
            context.startActivity(intent);

            // The cast needs this adapter to have been built with a GalleryActivityPribenix as its
            // context; the count runs after the viewer has been started.
            GalleryActivityPribenix galleryActivity = (GalleryActivityPribenix) context;
            galleryActivity.countImageOpen();
        });

        // Favorite toggle
        holder.favoriteButton.setOnClickListener(v -> {
            // The new flag lives on the AssetImage itself, so the icon stays right when this row
            // is rebound, and saveFavorite writes that same value.
            boolean newState = !asset.isFavorite();
            asset.setFavorite(newState);
            holder.favoriteButton.setImageResource(newState ? DrawableIds.favoriteOn : DrawableIds.favoriteOff);
            saveFavorite(asset, position);
        });
    }

    /**
     * Reads each image's flag by its path; an empty list reads nothing.
     */
    private void restoreFavorites() {
        for (int i = 0; i < images.size(); i++) {
            boolean isFav = favorites.getBoolean(images.get(i).getPath(), false);
            images.get(i).setFavorite(isFav);
        }
    }
}
