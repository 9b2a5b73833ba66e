/*
 * A GridLayoutManager with only its context and span-count constructor, adding no behaviour of its
 * own.
 */
package com.eltaria.alert.flashing.phone.call.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class NewGridManager extends GridLayoutManager {
    public NewGridManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
