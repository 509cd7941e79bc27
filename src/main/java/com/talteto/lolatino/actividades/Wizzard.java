package com.talteto.lolatino.actividades;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.Gson;
import com.talteto.lolatino.R;
import com.talteto.lolatino.adaptadores.IdiomasAdapter;
import com.talteto.lolatino.adaptadores.ServidoresAdapter;
import com.talteto.lolatino.clases.Idiomas;
import com.talteto.lolatino.clases.Servidores;
import com.talteto.lolatino.utilerias.JsonUtileria;
import com.talteto.lolatino.utilerias.Preferencias;

public class Wizzard extends AppCompatActivity {

    /*Componentes de la interfaz*/
    private ViewFlipper viewFlipper;
    private TextView txtSubtitulo;
    private ImageButton btnSiguiente;
    private ImageButton btnAnterior;
    private Button btnContinuar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wizzard);

        /*Inicializando componentes de la interfaz*/
        viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
        txtSubtitulo = (TextView) findViewById(R.id.txtSubtitulo);
        btnSiguiente = (ImageButton)findViewById(R.id.btnSiguiente);
        btnAnterior = (ImageButton)findViewById(R.id.btnAnterior);
        btnContinuar = (Button)findViewById(R.id.btnContinuar);

        /*Objeto gson para transformar un string JSON a objeto POJO*/
        final Gson gson = new Gson();

        /*Inicializando objeto de SharedPreferences*/
        final Preferencias preferencias = new Preferencias(this);

        /*ListViews y adaptador para cada ListView*/
        final ListView lsvServidores, lsvIdioma;
        final ServidoresAdapter servidoresAdapter;
        final IdiomasAdapter idiomasAdapter;

        /*Inicializando componentes de la interfaz*/
        lsvServidores = (ListView) findViewById(R.id.lsvServidores);
        lsvIdioma = (ListView) findViewById(R.id.lsvIdiomas);

        /*Si el asistente se terminó no se muestra*/
        if(preferencias.getWizzard()) {
            Intent iSplash = new Intent(this, Splash.class);
            startActivity(iSplash);
            finish();
        }

        /*Obteniendo datos de los servidores*/
        final Servidores servidores = gson.fromJson(JsonUtileria.obtenerJSONAssets(this, "servidores.txt"), Servidores.class);

        /*Creando adaptador*/
        servidoresAdapter = new ServidoresAdapter(this, R.layout.item_wizzard, servidores.getServidores());

        /*Modo para la selección, en este caso solo se seleccionará un servidor*/
        lsvServidores.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        /*Estableciendo adaptador*/
        lsvServidores.setAdapter(servidoresAdapter);

        /*Colocando a true para que aparezca como seleccionado el primer servidor*/
        lsvServidores.setItemChecked(0, true);

        lsvServidores.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /*Obteniendo item seleccionado*/
                Servidores.Servidor item = (Servidores.Servidor)parent.getItemAtPosition(position);

                /*Estableciendo servidor seleccionado*/
                preferencias.setServidor(item.getValor());

                // The value and the display name are stored together so the two never refer to
                // different servers.
                preferencias.setNombreServidor(item.getNombre());
            }
        });

        /*Obteniendo datos de los idiomas*/
        final Idiomas idiomas = gson.fromJson(JsonUtileria.obtenerJSONAssets(this, "idiomas.txt"), Idiomas.class);

        /*Creando adaptador*/
        idiomasAdapter = new IdiomasAdapter(this, R.layout.item_wizzard, idiomas.getIdiomas());

        /*Modo para la selección, en este caso solo se seleccionará un idioma*/
        lsvIdioma.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        /*Estableciendo adaptador*/
        lsvIdioma.setAdapter(idiomasAdapter);

        /*Colocando a true para que aparezca como seleccionado el primer idioma*/
        lsvIdioma.setItemChecked(0, true);

        lsvIdioma.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /*Obteniendo item seleccionado*/
                Idiomas.Idioma item = (Idiomas.Idioma)parent.getItemAtPosition(position);

                /*Estableciendo idioma seleccionado*/
                preferencias.setIdioma(item.getValor());
            }
        });

        /*Implementando click para el botón de siguiente*/
        btnSiguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.setInAnimation(inFromRightAnimation());
                viewFlipper.setOutAnimation(outToLeftAnimation());
                // Both buttons call showPrevious, which switches between the two pages only while
                // the flipper holds exactly two children.
                viewFlipper.showPrevious();
                txtSubtitulo.setText(getString(R.string.strWizzardSeleccionaIdioma));
                // INVISIBLE keeps each button's layout space, so the other buttons do not shift
                // when visibility toggles.
                btnSiguiente.setVisibility(View.INVISIBLE);
                btnAnterior.setVisibility(View.VISIBLE);
                btnContinuar.setVisibility(View.VISIBLE);
            }
        });

        /*Implementando click para el botón de anterior*/
        btnAnterior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.setInAnimation(inFromLeftAnimation());
                viewFlipper.setOutAnimation(outToRightAnimation());
                viewFlipper.showPrevious();
                txtSubtitulo.setText(getString(R.string.strWizzardSeleccionaServidor));
                btnSiguiente.setVisibility(View.VISIBLE);
                btnAnterior.setVisibility(View.INVISIBLE);
                btnContinuar.setVisibility(View.INVISIBLE);
            }
        });

        /*Implementando click para el botón de continuar*/
        btnContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*Estableciendo que el wizzard se terminó de mostrar*/
                preferencias.setWizzard(true);

                /*Método para cambiar de actividad*/
                Intent iSplash = new Intent(Wizzard.this, Splash.class);
                startActivity(iSplash);
                // Finishing removes the wizard from the back stack, so Back from Splash does not
                // return here.
                finish();
            }
        });
    }

    /*Método para obtener animación con movimiento hacia la izquierda*/
    private Animation inFromRightAnimation() {
        Animation inFromRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        );
        inFromRight.setDuration(300);
        inFromRight.setInterpolator(new AccelerateInterpolator());
        return inFromRight;
    }

    /**
     * This moves the outgoing page from 0 to one parent width to the left, matching
     * inFromRightAnimation.
     */
    private Animation outToLeftAnimation() {
        Animation outtoLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        );
        outtoLeft.setDuration(300);
        outtoLeft.setInterpolator(new AccelerateInterpolator());
        return outtoLeft;
    }

    /*Método para obtener animación con movimiento hacia la derecha*/
    private Animation inFromLeftAnimation() {
        Animation inFromLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        );
        inFromLeft.setDuration(300);
        inFromLeft.setInterpolator(new AccelerateInterpolator());
        return inFromLeft;
    }

    /**
     * This moves the outgoing page from 0 to one parent width to the right, matching
     * inFromLeftAnimation.
     */
    private Animation outToRightAnimation() {
        Animation outtoRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, +1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        );
        outtoRight.setDuration(300);
        outtoRight.setInterpolator(new AccelerateInterpolator());
        return outtoRight;
    }
}
