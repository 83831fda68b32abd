package edu.cs.kylejorgensen.diningcommonsmenus;

import edu.cs.kylejorgensen.diningcommonsmenus.models.UcsbMenu;

/*
 * Prints the week's menu from the site that the menu.url system property names.
 */
public class WeekMenuExample {

    public static void main(String[] args) {
        UcsbMenu menu = new UcsbMenu();
        for (String date : menu.getFormattedDates())
            System.out.println(date);
        menu.print();
    }
}
