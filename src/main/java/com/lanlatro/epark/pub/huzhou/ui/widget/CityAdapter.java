/*
 * ListView adapter for cities that also serves as a SectionIndexer for A–Z fast scroll. Each row's
 * letter is the upper-cased first character of getItemForIndex, and a header shows on the first
 * row of each letter run. The section methods map between letters and row positions. The
 * constructor's sort is what keeps rows with the same letter together.
 */
package com.lanlatro.epark.pub.huzhou.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lanlatro.epark.pub.huzhou.R;

import java.util.Collections;
import java.util.List;

/**
 * City rows with an A-Z letter header above the first city of each letter (hidden in search mode).
 * The given list is sorted by pinyin in place, because the activity reads clicks from that list.
 */
public class CityAdapter extends ArrayAdapter<ContactItemInterface> implements SectionIndexer {
    static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private int resource;
    private boolean inSearchMode = false;

    public CityAdapter(Context context, int resource, List<ContactItemInterface> items) {
        super(context, resource, items);
        this.resource = resource;
        // Sorting must happen before any row is drawn, so that equal letters sit next to each
        // other. Both the headers and getPositionForSection rely on this.
        Collections.sort(items, new ContactItemComparator());
    }

    public void setInSearchMode(boolean inSearchMode) {
        this.inSearchMode = inSearchMode;
        notifyDataSetChanged();
    }

    private char letterAt(int position) {
        String index = getItem(position).getItemForIndex();
        // An empty index string yields '#', which is not in LETTERS.
        return index.isEmpty() ? '#' : Character.toUpperCase(index.charAt(0));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        TextView section = (TextView) convertView.findViewById(R.id.cityitem_section);
        TextView name = (TextView) convertView.findViewById(R.id.cityitem_name);
        char letter = letterAt(position);
        // For example, rows with letters A, A, B get headers on rows 0 and 2.
        boolean first = position == 0 || letterAt(position - 1) != letter;
        section.setVisibility(!inSearchMode && first ? View.VISIBLE : View.GONE);
        // The text is set even when the header is hidden, so a recycled view never keeps a stale
        // letter.
        section.setText(String.valueOf(letter));
        name.setText(getItem(position).getDisplayInfo());
        return convertView;
    }

    @Override
    public Object[] getSections() {
        String[] sections = new String[LETTERS.length()];
        for (int i = 0; i < sections.length; i++)
            sections[i] = String.valueOf(LETTERS.charAt(i));
        return sections;
    }

    /** First row whose letter is at or after the section's letter. */
    @Override
    public int getPositionForSection(int section) {
        // Out-of-range sections are clamped: -1 acts as A and 30 as Z. With rows A, A, C, section
        // 1 (B) returns row 2.
        char letter = LETTERS.charAt(Math.max(0, Math.min(section, LETTERS.length() - 1)));
        for (int i = 0; i < getCount(); i++) {
            if (letterAt(i) >= letter)
                return i;
        }
        // When no row reaches the letter, the last row is used. An empty list gives 0.
        return Math.max(0, getCount() - 1);
    }

    @Override
    public int getSectionForPosition(int position) {
        // '#' and other non-letters map to section 0, because indexOf returns -1 for them.
        return Math.max(0, LETTERS.indexOf(letterAt(position)));
    }
}
