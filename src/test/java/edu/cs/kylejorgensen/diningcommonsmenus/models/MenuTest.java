package edu.cs.kylejorgensen.diningcommonsmenus.models;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MenuTest {

    @BeforeAll
    static void pinLocale() {
        Locale.setDefault(Locale.US);
    }

    @Test
    void textOfTheMenu() {
        Day day = new Day(new GregorianCalendar(2026, 11, 17));
        DiningCommon closed = new DiningCommon("Ortega");
        DiningCommon emptyMeal = new DiningCommon("Portola");
        emptyMeal.addMeal(new Meal("Brunch", "Portola"));
        day.addDiningCommon(closed);
        day.addDiningCommon(emptyMeal);
        assertEquals("Thursday 2026-12-17:\n"
                + "\tOrtega\n\t\tNo meals on this day\n"
                + "\tPortola\n", day.toString());
    }
}
