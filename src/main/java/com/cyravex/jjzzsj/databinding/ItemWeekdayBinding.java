/*
 * Binds the item_weekday layout: a LinearLayout row with text views for the weekday label, its
 * number and its focus time, plus an indicator view. inflate creates the row and calls bind, which
 * finds the four children and builds the binding. If one is missing, bind throws, naming it. The
 * fields are final and set once, so a binding always points at the same views.
 */
package com.cyravex.jjzzsj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyravex.jjzzsj.R;

/**
 * 星期显示项
 */
public final class ItemWeekdayBinding implements ViewBinding {
    /**
     * Root row returned by getRoot. bind casts the given view to LinearLayout, so the layout root
     * must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvWeekday;

    @NonNull
    public final TextView tvWeekdayFocusTime;

    @NonNull
    public final TextView tvWeekdayNumber;

    @NonNull
    public final View viewWeekdayIndicator;

    private ItemWeekdayBinding(@NonNull LinearLayout rootView, @NonNull TextView tvWeekday,
            @NonNull TextView tvWeekdayFocusTime, @NonNull TextView tvWeekdayNumber,
            @NonNull View viewWeekdayIndicator) {
        this.rootView = rootView;
        this.tvWeekday = tvWeekday;
        this.tvWeekdayFocusTime = tvWeekdayFocusTime;
        this.tvWeekdayNumber = tvWeekdayNumber;
        this.viewWeekdayIndicator = viewWeekdayIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWeekdayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWeekdayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root parent-derived layout params without
        // adding it. The later addView call requires parent to be non-null whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.item_weekday, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWeekdayBinding bind(@NonNull View rootView) {

        int id;
        // Lookups run tv_weekday, tv_weekday_focus_time, tv_weekday_number, then
        // view_weekday_indicator; the first null ends the search.
        missingId: {
            id = R.id.tv_weekday;
            TextView tvWeekday = ViewBindings.findChildViewById(rootView, id);
            if (tvWeekday == null) {
                break missingId;
            }

            id = R.id.tv_weekday_focus_time;
            TextView tvWeekdayFocusTime = ViewBindings.findChildViewById(rootView, id);
            if (tvWeekdayFocusTime == null) {
                break missingId;
            }

            id = R.id.tv_weekday_number;
            TextView tvWeekdayNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvWeekdayNumber == null) {
                break missingId;
            }

            id = R.id.view_weekday_indicator;
            // Fetched as a plain View, so any view type carrying view_weekday_indicator satisfies
            // the check.
            View viewWeekdayIndicator = ViewBindings.findChildViewById(rootView, id);
            if (viewWeekdayIndicator == null) {
                break missingId;
            }

            return new ItemWeekdayBinding((LinearLayout) rootView, tvWeekday, tvWeekdayFocusTime,
                    tvWeekdayNumber, viewWeekdayIndicator);
        }
        // The message carries the full name, e.g. com.cyravex.jjzzsj:id/tv_weekday_number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
