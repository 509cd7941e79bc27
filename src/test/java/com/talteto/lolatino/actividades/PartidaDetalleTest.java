package com.talteto.lolatino.actividades;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.talteto.lolatino.Prueba;
import com.talteto.lolatino.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PartidaDetalleTest {

    @Test
    public void explorar() throws Exception {
        InvocadorActivity invocador = Recorrido.abrirRayoVerde();
        RecyclerView historial = (RecyclerView) Recorrido.pestana(invocador, 1).findViewById(R.id.mRecyclerView);
        System.out.println("HIST " + historial.getAdapter().getItemCount() + " ch " + historial.getChildCount());
        View fila = Recorrido.fila(historial, 0);
        System.out.println(Prueba.textos(fila));
        fila.findViewById(R.id.crdHistorial).performClick();
        Intent intent = Recorrido.siguiente(invocador);
        System.out.println(intent.getExtras());
        PartidaDetalle detalle = Recorrido.abrir(PartidaDetalle.class, intent);
        System.out.println("EST\n" + Prueba.textos(Recorrido.pestana(detalle, 0)));
        System.out.println("EQ\n" + Prueba.textos(Recorrido.pestana(detalle, 1)));
        ListView uno = (ListView) detalle.findViewById(R.id.lsvEquipoUno);
        System.out.println("uno " + uno.getAdapter().getCount() + " ch " + uno.getChildCount());
    }
}
