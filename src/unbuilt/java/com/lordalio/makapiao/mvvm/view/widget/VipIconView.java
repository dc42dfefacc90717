/*
 * Inflates the icon item layout, adds it as this layout's only child, then fills its icon, title
 * and tip from XML attributes.
 */
package com.lordalio.makapiao.mvvm.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordalio.makapiao.R;
import com.lordalio.makapiao.databinding.ItemVipIconBinding;

public final class VipIconView extends LinearLayout {
    public ItemVipIconBinding binding;

    public VipIconView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The context is cast to Activity to get its inflater, so this view can only be built with
        // an Activity context.
        ItemVipIconBinding inflate = ItemVipIconBinding.inflate(((Activity) context).getLayoutInflater(), null, false);
        this.binding = inflate;
        addView(inflate.getRoot());
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.VipIconView);
        ImageView imageView = this.binding.ivIcon;
        // Attribute 0 is the icon resource, 2 the title and 1 the tip. An unset icon gives
        // resource 0, and unset texts give null.
        imageView.setImageResource(obtainStyledAttributes.getResourceId(0, 0));
        TextView textView = this.binding.tvTitle;
        textView.setText(obtainStyledAttributes.getString(2));
        TextView textView2 = this.binding.tvTip;
        textView2.setText(obtainStyledAttributes.getString(1));
    }
}
