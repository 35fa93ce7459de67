/*
 * Binds the item_todo_set layout. Its root card doubles as the cardTodoSet field, alongside a
 * system badge image, a background image, a count text and a name text. bind treats the root
 * specially: it is cast rather than looked up, and only the four children go through the id
 * checks. When all four resolve, the binding is built; otherwise a NullPointerException names the
 * first absent id.
 */
package com.cyravex.jjzzsj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyravex.jjzzsj.R;

/**
 * 待办事项集合项布局ViewBinding类
 */
public final class ItemTodoSetBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Same object as rootView: bind passes the cast root for both, so getRoot() and cardTodoSet
     * refer to one view.
     */
    @NonNull
    public final CardView cardTodoSet;

    @NonNull
    public final ImageView ivSystemBadge;

    @NonNull
    public final ImageView ivTodoSetBackground;

    @NonNull
    public final TextView tvTodoCount;

    @NonNull
    public final TextView tvTodoSetName;

    private ItemTodoSetBinding(@NonNull CardView rootView, @NonNull CardView cardTodoSet,
            @NonNull ImageView ivSystemBadge, @NonNull ImageView ivTodoSetBackground,
            @NonNull TextView tvTodoCount, @NonNull TextView tvTodoSetName) {
        this.rootView = rootView;
        this.cardTodoSet = cardTodoSet;
        this.ivSystemBadge = ivSystemBadge;
        this.ivTodoSetBackground = ivTodoSetBackground;
        this.tvTodoCount = tvTodoCount;
        this.tvTodoSetName = tvTodoSetName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTodoSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTodoSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attachment happens through addView, so parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_todo_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTodoSetBinding bind(@NonNull View rootView) {

        int id;
        missingId: {
            // The root is taken directly instead of searched for, since findChildViewById looks
            // only below the root. This cast runs before any id is set, so a non-CardView root
            // throws ClassCastException rather than the missing-view error.
            CardView cardTodoSet = (CardView) rootView;

            id = R.id.ivSystemBadge;
            ImageView ivSystemBadge = ViewBindings.findChildViewById(rootView, id);
            if (ivSystemBadge == null) {
                break missingId;
            }

            id = R.id.ivTodoSetBackground;
            ImageView ivTodoSetBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivTodoSetBackground == null) {
                break missingId;
            }

            id = R.id.tvTodoCount;
            TextView tvTodoCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTodoCount == null) {
                break missingId;
            }

            id = R.id.tvTodoSetName;
            TextView tvTodoSetName = ViewBindings.findChildViewById(rootView, id);
            if (tvTodoSetName == null) {
                break missingId;
            }

            return new ItemTodoSetBinding((CardView) rootView, cardTodoSet, ivSystemBadge,
                    ivTodoSetBackground, tvTodoCount, tvTodoSetName);
        }
        // Reached only through a break, so id always holds one of the four child ids at this
        // point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
