/*
 * Adapts a list to an AdapterView. The count, items and ids come from the list, and each row
 * request is passed to the subclass's getView with its item already looked up; inflate and format
 * are there for subclasses building rows.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/** A list adapter over an ArrayList whose rows the subclass builds in getView(convertView, item, position). */
public abstract class ArrayListAdapter<T> extends BaseAdapter {

    protected LayoutInflater inflate;
    protected ViewFormatter format = new ViewFormatter();
    /**
     * The list is held as given, not copied, so changes made to it directly show only after
     * notifyDataSetChanged.
     */
    protected ArrayList<T> items;

    public ArrayListAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public ArrayListAdapter(Context context, ArrayList<T> items) {
        this.inflate = LayoutInflater.from(context);
        this.items = items;
    }

    public void setItems(ArrayList<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(convertView, items.get(position), position);
    }

    protected abstract View getView(View convertView, T item, int position);
}
