/*
 * Backs a list widget with Selection rows, each showing its text followed by an optional suffix,
 * in the built-in one-line layout with a white background and grey text. Recycled rows reuse their
 * SelectionViewHolder from the view tag, so styling happens once per created row. setItems swaps
 * the list and suffix together and redraws.
 */
package com.pelnerex.cash.ui.apply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnerex.cash.data.api.model.Selection;

import java.util.Collections;
import java.util.List;

public class SelectionAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Starts empty, so the list shows no rows until setItems is called.
     */
    public List<Selection> items = Collections.emptyList();

    public int listType;

    private String suffix;

    public SelectionAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.suffix = "";
    }

    public void setItems(List<Selection> items) {
        // The one-argument form also resets any earlier suffix to empty.
        setItems(items, "");
    }

    /**
     * Stores the caller's list itself, not a copy, and redraws. An empty list shows no rows.
     */
    public void setItems(List<Selection> items, String suffix) {
        this.items = items;
        this.suffix = suffix;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Selection getItem(int position) {
        return getSelection(position);
    }

    public Selection getSelection(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectionViewHolder holder;
        // Only a fresh row is inflated and styled. A recycled row already holds its holder in the
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, null);
            holder = new SelectionViewHolder(this);
            holder.text = (TextView) convertView.findViewById(android.R.id.text1);
            holder.text.setBackgroundColor(0xFFFFFFFF);
            holder.text.setTextColor(0xFF4F5F6F);
            convertView.setTag(holder);
        } else {
            holder = (SelectionViewHolder) convertView.getTag();
        }
        Selection selection = getSelection(position);
        // With text 12 and an empty suffix the row shows 12. A suffix passed to setItems is
        // appended to every row.
        holder.text.setText(selection.text + suffix);
        return convertView;
    }
}
