/*
 * Adapts the parsed rows to the drug ListView, showing each row's cleaned name in one text view
 * per item.
 */
package com.galvevex.ilacrehberi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.galvevex.ilacrehberi.Models.TarihDetay;

import java.util.List;

public class tarihAdapter extends BaseAdapter implements Filterable {
    public tarihAdapter(List<TarihDetay> tarihler, Context context) {

        this.list = tarihler;
        this.context = context;
        this.filterList = tarihler;
    }

    Context context;
    List<TarihDetay> list;
    List<TarihDetay> filterList;

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0; the row click in MainActivity uses position instead.
        return 0;
    }

    @Override
    public Filter getFilter() {
        // No filter is provided, so null is returned.
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row view is inflated on every call, so convertView is never reused.
        convertView = LayoutInflater.from(context).inflate(R.layout.layout, parent, false);

        TextView ilacAdi=convertView.findViewById(R.id.parserBilgi);
        ilacAdi.setText(list.get(position).getTarihBilgisi());


        return convertView;
    }

}
