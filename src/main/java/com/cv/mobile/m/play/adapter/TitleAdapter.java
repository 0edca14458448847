/*
 * Holds its own copy of a list and shows each item as one platform text row, with the text from
 * the subclass's titleOf. updateData swaps the copy and calls notifyDataSetChanged, so the
 * attached view redraws through getCount and getView.
 */
package com.cv.mobile.m.play.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A grid of items, each shown by its title. */
abstract class TitleAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> items = new ArrayList<>();

    TitleAdapter(Context context) {
        this.context = context;
    }

    /** A null list empties the grid. */
    public void updateData(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Called only for non-null items; see getView.
     */
    abstract String titleOf(T item);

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
        // Items carry no stable id, so the position serves as one.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is offered; otherwise inflates simple_list_item_1, whose
        // root is a TextView, which is what makes the cast hold.
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_1, parent, false));
        T item = getItem(position);
        // A null entry shows an empty row instead of reaching titleOf.
        view.setText(item == null ? null : titleOf(item));
        return view;
    }
}
