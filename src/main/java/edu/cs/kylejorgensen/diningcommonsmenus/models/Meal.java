/*
 * Groups a meal's food under category headings, each mapped to a list of items, and remembers
 * which common it belongs to. getFood and toString walk the same map to render it, one plain and
 * one indented.
 */
package edu.cs.kylejorgensen.diningcommonsmenus.models;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Meal {
    private String name;
    private String parentCommon;
    /**
     * Because this is a HashMap, category order in the output follows hashing, not the order
     * categories were added.
     */
    HashMap<String, List<String>> categories;

    public Meal(String mealName, String parentCommonName) {
        name = mealName;
        parentCommon = parentCommonName;
        categories = new HashMap<>();
    }

    public Map<String, List<String>> getCategories() {
        // The live map is returned, so edits through it change this meal.
        return categories;
    }

    public String getName() { return name; }

    public String getFood() {
        StringBuilder result = new StringBuilder();
        for ( Map.Entry<String, List<String>> entry : categories.entrySet() ) {
            result.append(entry.getKey() + "\n");
            for (String item : entry.getValue())
                result.append(item + "\n");
        }
        return result.toString();
    }

    public String getParentCommon() { return parentCommon; }

    public void addCategory(String key, List<String> values) {
        // Adding an existing key replaces its earlier list.
        categories.put(key, values);
    }

    public String toString() {
        StringBuilder result = new StringBuilder("");
        // A meal with no categories renders as an empty string, name included.
        if (!categories.isEmpty()) {
            result.append("\t\t" + name + "\n");                                //add an indented meal name
            for ( Map.Entry<String, List<String>> entry : categories.entrySet() ) {
                result.append("\t\t\t" + entry.getKey() + ":\n");               //add an indented category name
                for (String item : entry.getValue())
                    result.append("\t\t\t\t" + item + "\n");                  //add a further indented food item
            }
        }
        return result.toString();
    }

    public void print() {
        System.out.println(this.toString());
    }
}
