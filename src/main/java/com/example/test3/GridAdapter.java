/*
 * Adapts a vector of strings to a grid, one centred TextView per element, and reuses any cell the
 * grid hands back. The vector is held by reference, so changes made to it by the caller reach the
 * grid once the adapter is notified.
 */
package com.example.test3;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Vector;

/**
 * One cell a string: the deck names in MainActivity and WhichPakli.
 */
public class GridAdapter extends BaseAdapter
{
    Context context;
    Vector<String> texts;

    public GridAdapter(Context context, Vector<String> texts)
    {
        this.context=context;
        this.texts=texts;
    }

    @Override
    public int getCount()
    {
        return texts.size();
    }

    @Override
    public Object getItem(int i)
    {
        return texts.elementAt(i);
    }

    @Override
    public long getItemId(int i)
    {
        // The position doubles as the id, so an element's id changes when earlier elements are
        // removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent)
    {
        TextView cell;
        if(convertView==null)
        {
            cell=new TextView(context);
            cell.setGravity(Gravity.CENTER);
            // Converts 60 dp to device pixels. For example, a density of 2.0 gives 120 px; the
            // cast truncates any fraction.
            cell.setMinHeight((int)(60*context.getResources().getDisplayMetrics().density));
            cell.setTextSize(18);
        }
        else
        {
            // A recycled cell keeps the gravity, height and size it was given at creation; only
            // its text is set again below.
            cell=(TextView)convertView;
        }
        cell.setText(texts.elementAt(i));
        return cell;
    }
}
