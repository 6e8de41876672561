/*
 * Backs a list widget with City rows, each showing only its areaName in the built-in one-line
 * layout with a white background and grey text. setCities swaps the list and redraws. getView
 * reuses recycled rows through a holder kept in the row's tag.
 */
package com.pelnerex.cash.ui.apply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnerex.cash.data.api.model.City;

import java.util.Collections;
import java.util.List;

public class CityAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * Starts empty, so getCount returns 0 until setCities is called. setCities stores the caller's
     * list itself, not a copy.
     */
    public List<City> cities = Collections.emptyList();

    public int listType;

    public CityAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.cities.size();
    }

    @Override
    public City getItem(int position) {
        return getCity(position);
    }

    public City getCity(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so an id names a different city after setCities
        // replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder;
        // Only a freshly inflated row is styled. A recycled row already carries its holder in the
        // tag, so colors are set once per created row.
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, null);
            holder = new CityViewHolder(this);
            holder.text = (TextView) convertView.findViewById(android.R.id.text1);
            holder.text.setBackgroundColor(0xFFFFFFFF);
            holder.text.setTextColor(0xFF4F5F6F);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }
        City city = getCity(position);
        holder.text.setText(city.areaName);
        return convertView;
    }
}
