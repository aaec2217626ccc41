/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), which needs Google Play
 * services and a map renderer this machine lacks. Only the members the app calls are here.
 */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * A fragment showing a plain map area; it owns one {@link GoogleMap} and hands it to callers of
 * {@link #getMapAsync}.
 */
public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        layout.setBackgroundColor(Color.rgb(0xDC, 0xED, 0xC8));
        return layout;
    }

    /** Like the real one, the callback always comes later on the main thread. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
