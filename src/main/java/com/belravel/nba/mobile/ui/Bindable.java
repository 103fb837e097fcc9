/*
 * A recycler view holder that binds annotated view fields from its item view when constructed;
 * bind(T) does nothing unless a subclass overrides it.
 */
package com.belravel.nba.mobile.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class Bindable<T> extends RecyclerView.ViewHolder {

    public Bindable(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

    public void bind(T data){

    }
}
