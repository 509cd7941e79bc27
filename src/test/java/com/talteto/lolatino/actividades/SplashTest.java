/*
 * Checks the three ways Splash can end. On lan with no stored version, it fills the five static
 * tables, stores the version and opens Login. With the version already stored, it downloads
 * nothing and opens the stored summoner as the main one. When the API fails for the region, it
 * stores nothing and still opens Login. contarTablas turns the row counts into one string so that
 * each test compares all five tables at once.
 */
package com.talteto.lolatino.actividades;

import android.content.Context;
import android.content.Intent;

import com.talteto.lolatino.modelo.DaoSession;
import com.talteto.lolatino.modelo.LeaguersDB;
import com.talteto.lolatino.utilerias.Preferencias;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Preferencias preferencias = new Preferencias(context);

    /** Rows of champions, items, runes, masteries and spells. */
    private String contarTablas() {
        // The database is closed in finally, so it is released even when a count throws.
        DaoSession sesion = LeaguersDB.getInstance().openDatabase(context);
        try {
            return sesion.getCampeonDao().count() + " " + sesion.getItemDao().count() + " "
                    + sesion.getRunaDao().count() + " " + sesion.getMaestriaDao().count() + " "
                    + sesion.getSpellDao().count();
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
    }

    @Test
    public void llenaLosDatosEstaticosGuardaLaVersionYAbreLogin() throws Exception {
        Recorrido.usarLan();

        Intent siguiente = Recorrido.siguiente(Recorrido.correrSplash());

        // The order is champions 14, items 17, runes 9, masteries 40 and spells 8.
        assertEquals("14 17 9 40 8", contarTablas());
        assertEquals("6.1.1", preferencias.getVersion());
        assertEquals(Login.class.getName(), siguiente.getComponent().getClassName());
    }

    @Test
    public void conLaVersionGuardadaNoVuelveABajarYAbreAlInvocadorGuardado() throws Exception {
        // This is the same version the first test expects Splash to store, so Splash treats the
        // static data as current.
        preferencias.setVersion("6.1.1");
        preferencias.setInvocador(5001L);

        Intent siguiente = Recorrido.siguiente(Recorrido.correrSplash());

        // All zeros show that Splash downloaded nothing, because each test starts with empty
        // tables.
        assertEquals("0 0 0 0 0", contarTablas());
        Recorrido.esInvocador(siguiente, 5001L, true);
    }

    @Test
    public void siLaApiFallaNoGuardaLaVersionYSigueALogin() throws Exception {
        // A region the API does not serve: the realm answers 404.
        preferencias.setServidor("xx");

        // correrSplash starts the API but does not call usarLan, so the server "xx" set above
        // stays in place.
        Intent siguiente = Recorrido.siguiente(Recorrido.correrSplash());

        // "0" is what getVersion gives when no version has been stored.
        assertEquals("0", preferencias.getVersion());
        assertEquals("0 0 0 0 0", contarTablas());
        assertEquals(Login.class.getName(), siguiente.getComponent().getClassName());
    }
}
