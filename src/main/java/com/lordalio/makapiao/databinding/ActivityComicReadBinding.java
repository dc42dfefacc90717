package com.lordalio.makapiao.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lordalio.makapiao.R;
import com.lordalio.makapiao.mvvm.view.widget.ComicReadRecyclerView;
import com.lordalio.makapiao.mvvm.view.widget.DragFloatActionView;

public final class ActivityComicReadBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    public final ComicReadRecyclerView recyclerView;
    public final DragFloatActionView floatingView;

    private ActivityComicReadBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        recyclerView = rootView.findViewById(R.id.recyclerView);
        floatingView = rootView.findViewById(R.id.floatingView);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityComicReadBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityComicReadBinding((FrameLayout) inflater.inflate(R.layout.activity_comic_read, null, false));
    }
}
