/*
 * Binds the item_stats card layout, exposing the item name and stats text views and the progress
 * view as final fields. inflate builds the tree and delegates to bind. bind looks up the three
 * children in a fixed order and constructs the binding only when all are present; otherwise it
 * throws for the first one missing.
 */
package com.cyravex.jjzzsj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyravex.jjzzsj.R;

/**
 * 统计信息项布局
 */
public final class ItemStatsBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView tvItemName;

    @NonNull
    public final TextView tvItemStats;

    @NonNull
    public final View viewProgress;

    private ItemStatsBinding(@NonNull CardView rootView, @NonNull TextView tvItemName,
            @NonNull TextView tvItemStats, @NonNull View viewProgress) {
        this.rootView = rootView;
        this.tvItemName = tvItemName;
        this.tvItemStats = tvItemStats;
        this.viewProgress = viewProgress;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStatsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with null and false: the root is created detached, and
        // parent layout params are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStatsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only so the inflater can produce layout params for the root. Attaching
        // is done separately, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_stats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStatsBinding bind(@NonNull View rootView) {

        // The checks run in field order, so if both tv_item_stats and view_progress were missing,
        // the message would name tv_item_stats only.
        int id;
        missingId: {
            id = R.id.tv_item_name;
            TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemName == null) {
                break missingId;
            }

            id = R.id.tv_item_stats;
            TextView tvItemStats = ViewBindings.findChildViewById(rootView, id);
            if (tvItemStats == null) {
                break missingId;
            }

            id = R.id.view_progress;
            View viewProgress = ViewBindings.findChildViewById(rootView, id);
            if (viewProgress == null) {
                break missingId;
            }

            return new ItemStatsBinding((CardView) rootView, tvItemName, tvItemStats,
                    viewProgress);
        }
        // The message names the missing view by full resource name, e.g.
        // com.cyravex.jjzzsj:id/view_progress.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
