package com.pribenix.pot_painting_ideas;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import adapter.FavoritesAdapter;
import app.settings.LayoutIds;
import app.settings.ViewIds;

/**
 * Shows stored favorite image names in a three column grid.
 */
public class FavoritesActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private FavoritesAdapter adapter;
    private List<String> favoriteImages;

    private void loadFavorites() {
        // Reads a lower-case "favorites" file, a different file from the "Favorites" one the
        // adapters and viewer write to.
        SharedPreferences prefs = getSharedPreferences("favorites", MODE_PRIVATE);
        // Falls back to an empty set, so a first launch shows an empty grid instead of failing.
        Set<String> favoriteSet = prefs.getStringSet("favorite_images", new HashSet<>());
        // Copied into a list because the set from preferences must not be modified and has no
        // fixed order.
        favoriteImages = new ArrayList<>(favoriteSet);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.favoritesLayout);

        recyclerView = findViewById(ViewIds.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        loadFavorites();

        adapter = new FavoritesAdapter(favoriteImages);
        recyclerView.setAdapter(adapter);
    }
}
