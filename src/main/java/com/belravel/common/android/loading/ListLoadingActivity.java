/*
 * populateViews first runs the parent's populateViews, then builds a new list on every call. It
 * sets the adapter from getAdapter, makes this activity the click listener and makes the list the
 * whole content view. Subclasses supply the adapter and override onItemClick, which does nothing
 * here.
 */
package com.belravel.common.android.loading;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belravel.common.android.ui.ArrayListAdapter;

/** A loading screen whose content is one list, filled by the adapter getAdapter() gives. */
public abstract class ListLoadingActivity<T> extends LoadingActivity implements AdapterView.OnItemClickListener {

    protected ArrayListAdapter<T> listAdapter;
    protected ListView list;

    @Override
    protected void populateViews() {
        super.populateViews();
        list = new ListView(this);
        listAdapter = getAdapter();
        list.setAdapter(listAdapter);
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    protected abstract ArrayListAdapter<T> getAdapter();

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
