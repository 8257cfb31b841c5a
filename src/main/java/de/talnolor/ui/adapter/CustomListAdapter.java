/*
 * An abstract source of rows for a container: it gives an item count, a view for each position and
 * an optional header view.
 */
package de.talnolor.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gives the rows of a list that its container lays out: an optional header, then the items.
 */
public abstract class CustomListAdapter {

    public abstract int getItemCount();

    public abstract View getItemView(int position, ViewGroup container);

    /**
     * @return the header, or null when there is none
     */
    public abstract View getHeaderView(ViewGroup container);
}
