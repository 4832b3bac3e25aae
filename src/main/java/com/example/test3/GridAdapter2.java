package com.example.test3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Vector;

/**
 * The lines of a deck in Main2Activity. Questions and answers alternate, so the answers get their
 * own background.
 */
public class GridAdapter2 extends GridAdapter
{
    public GridAdapter2(Context context, Vector<String> texts)
    {
        super(context, texts);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent)
    {
        View cell=super.getView(i, convertView, parent);
        if(i%2==0)
        {
            cell.setBackgroundResource(R.drawable.memory_card);
        }
        else
        {
            cell.setBackgroundResource(R.drawable.text_area);
        }
        return cell;
    }
}
