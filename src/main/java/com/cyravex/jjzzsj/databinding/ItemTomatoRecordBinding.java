/*
 * Binds the item_tomato_record card layout, exposing text views for completed time, duration and
 * task title. Either inflate overload produces the view tree and passes it to bind. bind resolves
 * the three ids in order and returns the binding, or throws for the first one missing.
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
 * 番茄钟记录项布局
 */
public final class ItemTomatoRecordBinding implements ViewBinding {
    /**
     * Root card of item_tomato_record, returned by getRoot. bind requires the passed root to be a
     * CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView tvCompletedTime;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvTaskTitle;

    private ItemTomatoRecordBinding(@NonNull CardView rootView,
            @NonNull TextView tvCompletedTime, @NonNull TextView tvDuration,
            @NonNull TextView tvTaskTitle) {
        this.rootView = rootView;
        this.tvCompletedTime = tvCompletedTime;
        this.tvDuration = tvDuration;
        this.tvTaskTitle = tvTaskTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTomatoRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root is created detached and without
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTomatoRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but false lets the inflater derive the root's layout params from
        // parent while returning the item root. addView then attaches it, so a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_tomato_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTomatoRecordBinding bind(@NonNull View rootView) {

        int id;
        // Each lookup sets id first and breaks on null. With tv_completed_time present but
        // tv_duration absent, the break leaves id at R.id.tv_duration, and tv_task_title is never
        // searched.
        missingId: {
            id = R.id.tv_completed_time;
            TextView tvCompletedTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCompletedTime == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_task_title;
            TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskTitle == null) {
                break missingId;
            }

            return new ItemTomatoRecordBinding((CardView) rootView, tvCompletedTime, tvDuration,
                    tvTaskTitle);
        }
        // Reports the missing view by resource name, e.g. com.cyravex.jjzzsj:id/tv_duration, as
        // a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
