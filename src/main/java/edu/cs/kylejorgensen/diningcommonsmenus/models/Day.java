/*
 * Models one calendar day of menus: the date, its weekday name, and the dining commons added to it
 * in order. The display helpers turn the date into labels, and toString nests each common's text
 * under a dated heading line.
 */
package edu.cs.kylejorgensen.diningcommonsmenus.models;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class Day {
    private String name;
    private Calendar date;
    private ArrayList<DiningCommon> diningCommons;

    public Day(Calendar someDate) {
        date = someDate;
        diningCommons = new ArrayList<>();
        // The weekday name is read once here, in the default locale, so it is fixed at
        // construction.
        name = date.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
    }

    public String getName() {
        return name;
    }
    public Calendar getDate() { return date; }

    public String getDateAndName() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE MMM dd");
        return dateFormat.format(date.getTime());
    }

    public String[] getCommonNames() {
        // Names keep insertion order, so index i here matches getCommon(i).
        String[] commons = new String[diningCommons.size()];
        for (int i = 0; i < diningCommons.size(); i++)
            commons[i] = diningCommons.get(i).getName();
        return commons;
    }

    public void addDiningCommon(DiningCommon dc) {
        diningCommons.add(dc);
    }

    public DiningCommon getCommon(int position) { return diningCommons.get(position); }

    public String toString() {
        String s = "";
        SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");
        s += name + " " + yyyyMMdd.format(date.getTime()) + ":\n";
        for (DiningCommon dc : diningCommons)
            s += dc;
        return s;
    }

    public void print() {
        System.out.println(this.toString());
    }
}
