/*
 * Binds the item_white_noise row layout, a LinearLayout holding a radio button and a noise name
 * text view. inflate creates the row and passes it to bind, which requires both children and
 * throws for the first one absent.
 */
package com.cyravex.jjzzsj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyravex.jjzzsj.R;

/**
 * All fields are final and set once by bind through the private constructor.
 */
public final class ItemWhiteNoiseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final TextView tvNoiseName;

    private ItemWhiteNoiseBinding(@NonNull LinearLayout rootView,
            @NonNull RadioButton radioButton, @NonNull TextView tvNoiseName) {
        this.rootView = rootView;
        this.radioButton = radioButton;
        this.tvNoiseName = tvNoiseName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWhiteNoiseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWhiteNoiseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params during inflation. A true attachToParent calls addView
        // on it, so parent must then be non-null.
        View root = inflater.inflate(R.layout.item_white_noise, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWhiteNoiseBinding bind(@NonNull View rootView) {

        int id;
        // If radioButton is missing, tvNoiseName is not looked up, and the error names the
        // radioButton id.
        missingId: {
            id = R.id.radioButton;
            RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
            if (radioButton == null) {
                break missingId;
            }

            id = R.id.tvNoiseName;
            TextView tvNoiseName = ViewBindings.findChildViewById(rootView, id);
            if (tvNoiseName == null) {
                break missingId;
            }

            return new ItemWhiteNoiseBinding((LinearLayout) rootView, radioButton, tvNoiseName);
        }
        // Turns the failed int id into its resource name for the message. getResourceName throws
        // its own exception if the id has no name in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
