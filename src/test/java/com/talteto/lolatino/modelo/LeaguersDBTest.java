/*
 * Checks that LeaguersDB counts its opens. Every open returns the same DaoSession, the database
 * closes only at the close that matches the last open, and a close with nothing open is ignored.
 */
package com.talteto.lolatino.modelo;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LeaguersDBTest {

    @Test
    public void laBaseSeCierraConElUltimoCierreYUnCierreDeMasNoCuenta() {
        Context context = RuntimeEnvironment.getApplication();
        // The same shared instance is returned on every call, so the open count carries across
        // calls.
        LeaguersDB leaguersDB = LeaguersDB.getInstance();

        DaoSession primera = leaguersDB.openDatabase(context);
        assertSame(primera, leaguersDB.openDatabase(context));
        leaguersDB.closeDatabase();
        assertTrue(primera.getDatabase().isOpen());
        leaguersDB.closeDatabase();
        // The second close matches the second open, and only it shuts the database.
        assertFalse(primera.getDatabase().isOpen());

        // A close with nothing open neither throws nor leaves a debt for the next opens.
        leaguersDB.closeDatabase();
        DaoSession segunda = leaguersDB.openDatabase(context);
        leaguersDB.openDatabase(context);
        leaguersDB.closeDatabase();
        // Two opens and one close leave the database open. That holds only because the stray close
        // above was not counted against these opens.
        assertTrue(segunda.getDatabase().isOpen());
        leaguersDB.closeDatabase();
        assertFalse(segunda.getDatabase().isOpen());
    }
}
