/*
 * Tests the summoner screen and its five tabs: profile, history, champions, masteries and runes,
 * at pager indexes 0 to 4. entrarComo reaches the screen the way a user does, through Splash and
 * Login, and accepts the name as main. The tests cover each tab's data for Rayo Verde, the toolbar
 * menu and the friend list with the ad counter, and a summoner with no leagues or statistics. They
 * also cover recreation, and leaving the screen while its requests hang on a socket that never
 * answers.
 */
package com.talteto.lolatino.actividades;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talteto.lolatino.Prueba;
import com.talteto.lolatino.R;
import com.talteto.lolatino.stubs.ServidorApi;
import com.talteto.lolatino.utilerias.Preferencias;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;

import static com.talteto.lolatino.actividades.Recorrido.abrir;
import static com.talteto.lolatino.actividades.Recorrido.esInvocador;
import static com.talteto.lolatino.actividades.Recorrido.lista;
import static com.talteto.lolatino.actividades.Recorrido.pestana;
import static com.talteto.lolatino.actividades.Recorrido.siguiente;
import static com.talteto.lolatino.actividades.Recorrido.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvocadorActivityTest {

    private final Preferencias preferencias = new Preferencias(RuntimeEnvironment.getApplication());

    @Before
    public void iniciar() throws Exception {
        Recorrido.usarLan();
    }

    /** Splash (static data), then Login with the name, accepted as main: the screen it opens, loaded. */
    private static InvocadorActivity entrarComo(String nombre) throws Exception {
        // Login is built from the intent Splash started, so it runs after Splash's static data has
        // loaded.
        Login login = Robolectric.buildActivity(Login.class, siguiente(Recorrido.correrSplash())).setup().get();
        Recorrido.entrar(login, nombre);
        // Accepting the confirmation marks the name as main. The looper is idled so the click's
        // work is done before the started intent is read.
        Recorrido.pregunta().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return abrir(InvocadorActivity.class, siguiente(login));
    }

    /** The count of a tab's list and the texts of its first row. */
    private static String primero(InvocadorActivity actividad, int posicion) {
        RecyclerView lista = lista(actividad, posicion);
        // The first laid-out row is read by getChildAt(0). For an empty list that is null and
        // textos would throw, so only tabs with rows are passed here.
        return lista.getAdapter().getItemCount() + "\n" + Prueba.textos(lista.getChildAt(0));
    }

    private static Menu menu(InvocadorActivity actividad) {
        // These menu items live on the toolbar's own menu.
        return ((Toolbar) actividad.findViewById(R.id.toolbar)).getMenu();
    }

    @Test
    public void cadaPestanaMuestraLosDatosDelInvocador() throws Exception {
        InvocadorActivity actividad = entrarComo("Rayo Verde");

        String perfil = Prueba.textos(pestana(actividad, 0));
        // The league name, tier and points must appear on consecutive lines. The full profile text
        // is the failure message.
        assertTrue(perfil, perfil.contains("Jinx's Sharpshooters\nGOLD I\n64 puntos de liga\n"));
        assertTrue(perfil, perfil.contains("Rayos del Sur\nSILVER II\n"));
        assertEquals("6.08", texto(pestana(actividad, 0), R.id.txtAsesinatos));
        assertEquals("Jinx", texto(pestana(actividad, 0), R.id.txtNombreCampeon1));
        // Six games, newest first; three champions (not the champion-0 totals).
        String historial = primero(actividad, 1);
        assertTrue(historial, historial.startsWith("6\nJinx\n") && historial.contains("\n5/7/6\n"));
        // Jinx's champion row shows the same figures the detail test checks: 57 percent, 30
        // played, 17 won and 13 lost.
        assertTrue(primero(actividad, 2).contains("57\n% Victorias\n30\nJugadas\n17\nGanadas\n13\nPerdidas\n"));
        // Masteries tab: 2 pages, the first named ADC with tree totals of 18, 12 and 0.
        assertTrue(primero(actividad, 3).startsWith("2\nADC\n18\nFerocidad\n12\nAstucia\n0\nValor\n"));
        String runas = primero(actividad, 4);
        // Runes tab: 2 pages, the first named AD, with nine marks and three quintessences.
        assertTrue(runas, runas.startsWith("2\nAD\nGreater Mark of Attack Damage\nx9\n"));
        assertTrue(runas, runas.contains("Greater Quintessence of Attack Damage\nx3\n"));
        // The drawer's header is drawn again once setUp hands over the summoner.
        assertEquals("Rayo Verde", texto(actividad.findViewById(R.id.fragment_drawer), R.id.txtNombreInvocador));

        // Tabs titled by the pager; a tap selects its page.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) actividad.findViewById(R.id.pager_title)).getChildAt(0);
        // The first child of pager_title holds one TextView per tab, so index 4 is the runes tab.
        assertEquals("Runas", ((TextView) tabs.getChildAt(4)).getText().toString());
        tabs.getChildAt(4).performClick();
        // The tap must both move the pager to page 4 and mark that tab as selected.
        assertEquals(4, ((ViewPager) actividad.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(tabs.getChildAt(4).isSelected());
    }

    @Test
    public void unAmigoGuardadoDesdeOtraPantallaSaleEnElMenuYAbreLaSuya() throws Exception {
        InvocadorActivity principal = entrarComo("Rayo Verde");
        // The add-friend item is hidden on the main summoner's own screen.
        assertFalse(menu(principal).findItem(R.id.itmAgregarAmigo).isVisible());

        // performIdentifierAction runs the item's handler as a tap would.
        menu(principal).performIdentifierAction(R.id.itmBuscarInvocador, 0);
        Intent aBuscar = siguiente(principal);
        assertEquals(BuscarInvocador.class.getName(), aBuscar.getComponent().getClassName());
        BuscarInvocador buscar = Robolectric.buildActivity(BuscarInvocador.class, aBuscar).setup().get();
        Intent aOtro = Recorrido.buscar(buscar, "Luna Roja");
        esInvocador(aOtro, 5002L, false);
        InvocadorActivity otro = abrir(InvocadorActivity.class, aOtro);

        // On another summoner's screen the add-friend item is visible.
        assertTrue(menu(otro).findItem(R.id.itmAgregarAmigo).isVisible());
        menu(otro).performIdentifierAction(R.id.itmAgregarAmigo, 0);
        // After the item is used, that screen's friend list holds exactly 1 entry.
        assertEquals(1, ((ListView) otro.findViewById(R.id.lsvAmigos)).getCount());

        // The main summoner's screen, opened again, lists the friend; a tap opens the friend's screen.
        InvocadorActivity denuevo = abrir(InvocadorActivity.class, principal.getIntent());
        ListView amigos = (ListView) denuevo.findViewById(R.id.lsvAmigos);
        assertEquals(1, amigos.getCount());
        // A friend row shows the name, then the server's full name.
        assertEquals("Luna Roja\nLatin America North\n", Prueba.textos(amigos.getChildAt(0)));
        // The search counted once; this is the second, so no interstitial is tried.
        amigos.performItemClick(amigos.getChildAt(0), 0, amigos.getItemIdAtPosition(0));
        esInvocador(siguiente(denuevo), 5002L, false);
        // The counter went from 1 after the search to 2 after this tap.
        assertEquals(2, (int) preferencias.getPublicidad());

        // Every fourth time the interstitial is tried: the stand-in never loads one, so it goes on.
        preferencias.setPublicidad(3);
        // With the counter at 3, this fourth tap wraps it to 0, and the next screen must still be
        // started.
        amigos.performItemClick(amigos.getChildAt(0), 0, amigos.getItemIdAtPosition(0));
        assertEquals(5002L, siguiente(denuevo).getSerializableExtra("invocadorId"));
        assertEquals(0, (int) preferencias.getPublicidad());
    }

    @Test
    public void sinLigasNiEstadisticasMuestraUnrankedYSinResultados() throws Exception {
        // Sol Naciente has no leagues and no champion statistics.
        InvocadorActivity actividad = entrarComo("Sol Naciente");

        View perfil = pestana(actividad, 0);
        // The expected tier text keeps a trailing space.
        assertEquals("UNRANKED ", texto(perfil, R.id.txtGrado));
        // The progress bar is hidden even though nothing was found.
        assertEquals(View.GONE, actividad.findViewById(R.id.progressBarCampeonesKDA).getVisibility());
        assertEquals(actividad.getString(R.string.str_sin_resultados), texto(perfil, R.id.txtSinCampeones));
        assertEquals(0, lista(actividad, 2).getAdapter().getItemCount());
        // The champions tab shows its empty view instead of rows.
        assertEquals(View.VISIBLE, pestana(actividad, 2).findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void recreadaLaPantallaCadaPestanaVuelveACargarLosDatosDelInvocador() throws Exception {
        // The system builds the tabs again with their empty constructors.
        InvocadorActivity actividad = Recorrido.recrear(InvocadorActivity.class, Recorrido.aRayoVerde());

        assertEquals("6.08", texto(pestana(actividad, 0), R.id.txtAsesinatos));
        assertTrue(primero(actividad, 1).startsWith("6\nJinx\n"));
        // The champions tab has 3 rows.
        assertTrue(primero(actividad, 2).startsWith("3\n"));
        assertTrue(primero(actividad, 3).startsWith("2\nADC\n"));
        assertTrue(primero(actividad, 4).startsWith("2\nAD\n"));
    }

    @Test
    public void dejadaAntesDeTerminarSusDescargasLaPantallaNoFalla() throws Exception {
        Intent intent = Recorrido.aRayoVerde();
        // An API that takes the requests and answers none while the screen is open.
        String api = System.getProperty(ServidorApi.PROPIEDAD);
        // Port 0 takes any free port on the loopback address. Connections wait in the socket's
        // backlog but are never read or answered, so every request hangs.
        ServerSocket muda = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        // The property is set before setup so the screen's requests go to the silent socket. The
        // finally block restores the earlier value, so later tests reach the local API again.
        System.setProperty(ServidorApi.PROPIEDAD, "http://127.0.0.1:" + muda.getLocalPort());
        try {
            // Back pressed while the profile's downloads still run.
            Robolectric.buildActivity(InvocadorActivity.class, intent).setup().pause().stop().destroy();
        } finally {
            System.setProperty(ServidorApi.PROPIEDAD, api);
            // Closing the socket drops the waiting connections, which ends the hung downloads with
            // errors.
            muda.close();
        }
        // The closed connections end the downloads: their results come to tabs that are gone.
        Recorrido.esperarDescargas();
    }
}
