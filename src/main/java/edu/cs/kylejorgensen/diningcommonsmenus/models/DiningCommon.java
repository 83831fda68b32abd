/*
 * Holds a dining common's name and its meals in the order added; toString indents the name one tab
 * and appends each meal's own text.
 */
package edu.cs.kylejorgensen.diningcommonsmenus.models;

import java.util.ArrayList;

public class DiningCommon {
    private String name;
    private ArrayList<Meal> meals;

    public DiningCommon(String newName) {
        name = newName;
        meals = new ArrayList<>();
    }

    public String getName() { return name; }

    public Meal getMeal(int position) { return meals.get(position); }

    public void addMeal(Meal toAdd) {
        meals.add(toAdd);
    }

    public String[] getMealNames() {
        String[] names = new String[meals.size()];
        // Index i in the result matches getMeal(i).
        for (int i = 0; i < meals.size(); i++)
            names[i] = meals.get(i).getName();
        return names;
    }

    public String toString() {
        String s = "";
        s += ("\t" + name + "\n");
        // A common with no meals still prints a placeholder line rather than nothing.
        if (meals.isEmpty())
            s += ("\t\tNo meals on this day\n");
        else
            for (Meal meal : meals)
                s += meal;
        return s;
    }

    public void print() {
        System.out.println(this.toString());
    }
}
