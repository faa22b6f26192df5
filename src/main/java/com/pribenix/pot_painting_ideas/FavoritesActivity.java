/*
 * Shows, in a three-column grid, the image paths whose flag is true in the "Favorites"
 * preferences. onCreate sets up the RecyclerView, then loadFavorites fills favoriteImages, which
 * has to happen before that list is handed to FavoritesAdapter as plain path strings.
 */
package com.pribenix.pot_painting_ideas;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import adapter.FavoritesAdapter;
import app.settings.LayoutIds;
import app.settings.ViewIds;

public class FavoritesActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private FavoritesAdapter adapter;
    /**
     * Stays null until loadFavorites runs; holds preference keys, which are image paths.
     */
    private List<String> favoriteImages;

    private void loadFavorites() {
        // The "Favorites" file the adapters and viewer write to: image path to favorite flag.
        SharedPreferences prefs = getSharedPreferences("Favorites", MODE_PRIVATE);
        // Only the names whose flag is true; a first launch shows an empty grid.
        favoriteImages = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet())
            if (Boolean.TRUE.equals(entry.getValue()))
                favoriteImages.add(entry.getKey());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.favoritesLayout);

        recyclerView = findViewById(ViewIds.recyclerView);
        // Three columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        loadFavorites();

        adapter = new FavoritesAdapter(favoriteImages);
        recyclerView.setAdapter(adapter);
    }
}
