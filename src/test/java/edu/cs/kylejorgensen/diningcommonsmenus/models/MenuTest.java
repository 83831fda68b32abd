/*
 * Serves a small tab-separated menu file from a local HTTP site and points the menu.url property
 * at it, then checks how UcsbMenu fetches, groups, replaces and prints days. The site and the
 * shared UcsbMenu are built once in startSite, and the property must be set before that
 * constructor runs. The failure test changes the property and restores it so that later tests
 * still reach the site.
 */
package edu.cs.kylejorgensen.diningcommonsmenus.models;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.MenuSite;

class MenuTest {
    private static String site;
    private static UcsbMenu menu;

    @BeforeAll
    static void startSite(@TempDir Path dir) throws IOException {
        Locale.setDefault(Locale.US);
        Path data = dir.resolve("menu.tsv");
        // Only the first row is dated today, so of the fetched week only day 0 has a common. The
        // other rows are for Monday 2000-01-03, and Eggs sits between Muffin and Scone to test
        // grouping by category.
        Files.write(data, List.of(
                LocalDate.now() + "\tPortola\tLunch\tSoups\tTomato Bisque",
                "2000-01-03\tCarrillo\tBreakfast\tBakery\tMuffin",
                "2000-01-03\tCarrillo\tBreakfast\tHot Foods\tEggs",
                "2000-01-03\tCarrillo\tBreakfast\tBakery\tScone",
                "2000-01-03\tCarrillo\tLunch\tEntree\tTacos",
                "2000-01-03\tOrtega\tDinner\tGrill\tBurger"));
        int port;
        // Port 0 picks a free loopback port, which is closed again here so that the menu site can
        // bind to it.
        try (ServerSocket free = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        MenuSite.main(new String[] {String.valueOf(port), data.toString()});
        site = "http://localhost:" + port + "/menu";
        System.setProperty("menu.url", site);
        menu = new UcsbMenu();
    }

    @Test
    void weeksMenu() {
        String[] dates = menu.getFormattedDates();
        assertEquals(7, dates.length);
        assertEquals(new SimpleDateFormat("EEEE MMM dd").format(new Date()), dates[0]);
        assertArrayEquals(new String[] {"Portola"}, menu.getDay(0).getCommonNames());
        // Day 1 is tomorrow, and no row carries that date.
        assertEquals(0, menu.getDay(1).getCommonNames().length);
        assertTrue(menu.toString().contains("\tPortola\n\t\tLunch\n\t\t\t--- SOUPS ---:\n\t\t\t\tTomato Bisque\n"));
    }

    @Test
    void oneDatesMenuBrowsed() {
        Day day = menu.buildMenuFromDate(new GregorianCalendar(2000, 0, 3));
        // Commons keep the order of their first rows: Carrillo before Ortega.
        assertArrayEquals(new String[] {"Carrillo", "Ortega"}, day.getCommonNames());
        DiningCommon carrillo = day.getCommon(0);
        assertArrayEquals(new String[] {"Breakfast", "Lunch"}, carrillo.getMealNames());
        Meal breakfast = carrillo.getMeal(0);
        assertEquals("Carrillo", breakfast.getParentCommon());
        // Muffin and Scone share one category even though Eggs comes between them in the file, and
        // each category name comes back upper-cased between dashes.
        assertEquals(Map.of("--- BAKERY ---", List.of("Muffin", "Scone"), "--- HOT FOODS ---", List.of("Eggs")),
                breakfast.getCategories());
        assertEquals("--- ENTREE ---\nTacos\n", carrillo.getMeal(1).getFood());
        assertEquals("Ortega", day.getCommon(1).getMeal(0).getParentCommon());
        assertEquals("--- GRILL ---\nBurger\n", day.getCommon(1).getMeal(0).getFood());
    }

    @Test
    void failedFetchGivesDayWithNoCommons() {
        // Any path other than /menu gets a 404 from the site, so the built day holds only its date
        // header.
        System.setProperty("menu.url", site.replace("/menu", "/missing"));
        try {
            assertEquals("Monday 2000-01-03:\n", menu.buildMenuFromDate(new GregorianCalendar(2000, 0, 3)).toString());
        } finally {
            System.setProperty("menu.url", site);
        }
    }

    @Test
    void placeholderThenRefreshReplaceTheStoredDay() {
        // A separate UcsbMenu keeps these replacements away from the shared menu.
        UcsbMenu week = new UcsbMenu();
        Day placeholder = week.buildEmptyDay(week.getDay(0).getDate());
        week.updateDay(placeholder);
        assertSame(placeholder, week.getDay(0));
        week.updateDay(week.buildMenuFromDate(placeholder.getDate()));
        assertArrayEquals(new String[] {"Portola"}, week.getDay(0).getCommonNames());
        String before = week.toString();
        // A date outside the stored week changes nothing in the printed text.
        week.updateDay(week.buildEmptyDay(new GregorianCalendar(2000, 0, 3)));
        assertEquals(before, week.toString());
    }

    @Test
    void textOfTheMenu() {
        // Calendar months count from 0, so 11 is December.
        Day day = new Day(new GregorianCalendar(2026, 11, 17));
        DiningCommon closed = new DiningCommon("Ortega");
        DiningCommon emptyMeal = new DiningCommon("Portola");
        emptyMeal.addMeal(new Meal("Brunch", "Portola"));
        day.addDiningCommon(closed);
        day.addDiningCommon(emptyMeal);
        // A common with no meals prints a notice, while a meal with no items prints neither its
        // name nor a line for itself.
        assertEquals("Thursday 2026-12-17:\n"
                + "\tOrtega\n\t\tNo meals on this day\n"
                + "\tPortola\n", day.toString());
    }
}
