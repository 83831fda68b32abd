package edu.cs.kylejorgensen.diningcommonsmenus.models;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/*
 * UcsbMenu is the class that is instantiated and represents the menu system for UCSB dining.
 * The UcsbMenu class handles scraping data from a url and providing it to the rest of the app.
 */
public class UcsbMenu {

    ArrayList<Day> dates;

    public UcsbMenu() {
        dates = new ArrayList<>();
        // Builds seven days starting today. Each one is a blocking page fetch, so constructing
        // this does seven network requests.
        for (int i = 0; i < 7; i++) {
            GregorianCalendar temp = new GregorianCalendar();
            // add rolls over month and year boundaries, so a day 30 plus 3 lands in the next
            // month.
            temp.add(Calendar.DATE, i);
            dates.add(buildMenuFromDate(temp));
        }
    }

    /*
     * buildMenuFromDate creates a Day object from a date. The Day object represents a day of the week and
     * contains all the necessary information for the UI to build accordingly.
     *
     * @param date the date used to build the url in order to get menu items from a specific date.
     * @return Day object representing all of the meal objects for every dining common on a specific date.
     */
    public Day buildMenuFromDate(Calendar date) {
        SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");
        String url = System.getProperty("menu.url", "https://appl.housing.ucsb.edu/menu") + "?day=" + yyyyMMdd.format(date.getTime());
        Day newDay = new Day(date);
        // Starts empty so that if the fetch throws IOException, the Day is still returned, just
        // with no commons.
        Elements commons = new Elements();
        try {
            Document doc = Jsoup.connect(url).get();
            commons = doc.select(".col-sm-6"); // the macro with all of the dining commons
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < commons.size(); i++) {
                DiningCommon dc = new DiningCommon(commons.get(i).select("h4").text());
                Elements mealNames = commons.get(i).select(".panel-heading h5"); // these are all of the meal names
                Elements meals = commons.get(i).select(".course-list"); // these are all of the meals served in the dining common
            for (int j = 0; j < meals.size(); j++) {
                // The j-th heading is taken as the name of the j-th course list.
                Meal meal = new Meal(mealNames.get(j).text(), dc.getName());
                Elements categories = meals.get(j).select("dl"); // these are all of the categories within the meals
                    for (int k = 0; k < categories.size(); k++) {
                        // Category names are upper-cased; they are wrapped in dashes below, and
                        // that wrapped form is the key getFood and toString print.
                        String category = categories.get(k).select("dt").text().toUpperCase(); // the category name, ie: ENTREE, GRILL, etc
                        Elements categoryItems = categories.get(k).select("dd"); // all of the items within a specific category
                        List<String> foodItems = new ArrayList<String>();
                        for (int l = 0; l < categoryItems.size(); l++) {
                            foodItems.add(categoryItems.get(l).text());
                        }
                        meal.addCategory("--- " + category + " ---", foodItems);
                    }
                    dc.addMeal(meal);
                }
                newDay.addDiningCommon(dc);
            }
        return newDay;
    }

    /**
     * Builds a Day without any network request; it has no commons.
     */
    public Day buildEmptyDay(Calendar date) {
        return new Day(date);
    }

    public String[] getFormattedDates() {
        String[] days = new String[dates.size()];
        for (int i = 0; i < dates.size(); i++)
            days[i] = dates.get(i).getDateAndName();
        return days;
    }

    public Day getDay(int position) { return dates.get(position); }

    /*
     * Replaces the stored day that has the same date as the given day
     * @param toUpdate is the new version of the day
     */
    public void updateDay(Day toUpdate) {
        // Matching uses Calendar.equals, so time of day and calendar settings must match, not only
        // the date. If nothing matches, the list is left unchanged.
        for (int i = 0; i < dates.size(); i++)
            if (dates.get(i).getDate().equals(toUpdate.getDate()))
                dates.set(i, toUpdate);
    }

    public String toString() {
        StringBuilder result = new StringBuilder();
        for (Day day : dates)
            result.append(day.toString());
        return result.toString();
    }

    public void print() {
        System.out.println(this.toString());
    }
}
