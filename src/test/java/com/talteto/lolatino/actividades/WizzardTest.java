/*
 * Checks the setup wizard. On a first run, a server is picked from one list, a button leads to the
 * language list, and a second button stores the server code, server name and language, sets the
 * done flag, starts Splash and finishes. When the done flag is already set, the wizard goes
 * straight to Splash.
 */
package com.talteto.lolatino.actividades;

import android.content.Intent;
import android.widget.ListView;

import com.talteto.lolatino.R;
import com.talteto.lolatino.utilerias.Preferencias;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WizzardTest {

    @Test
    public void guardaServidorEIdiomaElegidosYAbreSplash() {
        Wizzard wizzard = Robolectric.buildActivity(Wizzard.class).setup().get();

        ListView servidores = (ListView) wizzard.findViewById(R.id.lsvServidores);
        // The server is chosen by its visible text, so this fails if that label changes.
        shadowOf(servidores).clickFirstItemContainingText("Latin America North");
        wizzard.findViewById(R.id.btnSiguiente).performClick();
        // The language list is looked up only after btnSiguiente has moved on to it.
        ListView idiomas = (ListView) wizzard.findViewById(R.id.lsvIdiomas);
        shadowOf(idiomas).clickFirstItemContainingText("Español (México)");
        wizzard.findViewById(R.id.btnContinuar).performClick();

        Preferencias preferencias = new Preferencias(wizzard);
        assertEquals("lan", preferencias.getServidor());
        assertEquals("Latin America North", preferencias.getNombreServidor());
        assertEquals("es_MX", preferencias.getIdioma());
        // This is the flag the second test sets in advance.
        assertTrue(preferencias.getWizzard());
        assertEquals(Splash.class.getName(), shadowOf(wizzard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(wizzard.isFinishing());
    }

    @Test
    public void terminadoElAsistentePasaDirectoASplash() {
        // The flag is set before the activity is built, so the wizard sees it while it is being
        // created.
        new Preferencias(RuntimeEnvironment.getApplication()).setWizzard(true);

        Wizzard wizzard = Robolectric.buildActivity(Wizzard.class).setup().get();

        Intent siguiente = shadowOf(wizzard).getNextStartedActivity();
        assertEquals(Splash.class.getName(), siguiente.getComponent().getClassName());
        assertTrue(wizzard.isFinishing());
    }
}
