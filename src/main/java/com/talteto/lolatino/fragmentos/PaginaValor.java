/*
 * Shows a fixed grid of thirteen mastery icons, six of them with rank labels, and highlights the
 * ones found in a JSON array passed as the fragment argument. onCreateView binds every view and
 * starts loading a gray image into each icon. It then calls cargarMaestrias, which walks the
 * array, adds the ranks of entries whose id lies from 6200 to 6299 into valor, and switches each
 * matching icon to its colored image. Each icon's click handler passes a fixed id to
 * showDialogMaestria, which looks the mastery up through MaestriaController and shows its name,
 * description and image in a dialog. cargarMaestrias must run after the views and the controller
 * are set, because it writes into the views and reads through the controller.
 */
package com.talteto.lolatino.fragmentos;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.talteto.lolatino.R;
import com.talteto.lolatino.controlador.MaestriaController;
import com.talteto.lolatino.modelo.Maestria;
import com.talteto.lolatino.servicios.Servicios;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaginaValor extends Fragment {

    /**
     * Icon views for the thirteen ids that the click handlers pass. Each one starts gray and is
     * recolored by cargarMaestrias when its id appears in the array.
     */
    private ImageView img6211;
    private ImageView img6212;
    private ImageView img6221;
    private ImageView img6223;
    private ImageView img6231;
    private ImageView img6232;
    private ImageView img6241;
    private ImageView img6242;
    private ImageView img6251;
    private ImageView img6252;
    private ImageView img6261;
    private ImageView img6262;
    private ImageView img6263;

    /**
     * Only six of the thirteen ids have a rank label. cargarMaestrias writes "rank/ranks" into
     * these, and the other ids change only their icon.
     */
    private TextView txt6211;
    private TextView txt6212;
    private TextView txt6231;
    private TextView txt6232;
    private TextView txt6251;
    private TextView txt6252;

    private TextView txtValor;

    /**
     * Raw JSON array text read from the arguments on each onCreateView.
     */
    private String maestrias;
    /**
     * Sum of the ranks of in-range entries. It is reset to 0 at the start of cargarMaestrias, so a
     * second call does not add to an earlier total.
     */
    private int valor;

    /**
     * Created in onCreateView and used by both cargarMaestrias and showDialogMaestria to look
     * masteries up by id.
     */
    private MaestriaController maestriaController;

    /**
     * prMaestrias is the JSON array text that cargarMaestrias parses. It is kept in the
     * arguments.
     */
    public static PaginaValor newInstance(String prMaestrias) {
        PaginaValor paginaValor = new PaginaValor();

        Bundle argumentos = new Bundle();
        argumentos.putString("maestrias", prMaestrias);
        paginaValor.setArguments(argumentos);

        return paginaValor;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment must be created through newInstance so that the "maestrias" key is present
        // in its arguments.
        maestrias = getArguments().getString("maestrias");
        View view = inflater.inflate(R.layout.pagina_valor, container, false);

        maestriaController = new MaestriaController(getActivity());

        img6211 = (ImageView)view.findViewById(R.id.img6211);
        // Each icon first loads its gray image, and the bundled gray drawable is shown until the
        // download finishes. cargarMaestrias may replace it for masteries present in the array.
        Picasso.with(getActivity()).load(Servicios.getImagenMaestria("gray_6211")).placeholder(R.drawable.gray_6211).into(img6211);

        img6212 = (ImageView)view.findViewById(R.id.img6212);
        Picasso.with(getActivity()).load(Servicios.getImagenMaestria("gray_6212")).placeholder(R.drawable.gray_6212).into(img6212);

        img6221 = (ImageView)view.findViewById(R.id.img6221);
        Picasso.with(getActivity()).load(Servicios.getImagenMaestria("gray_6221")).placeholder(R.drawable.gray_6221).into(img6221);

        img6223 = (ImageView)view.findViewById(R.id.img6223);
        Picasso.with(getActivity()).load(Servicios.getImagenMaestria("gray_6223")).placeholder(R.drawable.gray_6223).into(img6223);

        img6231 = (ImageView)view.findViewById(R.id.img6231);
        Picasso.with(getActivity()).load(Servicios.getImagenMaestria("gray_6231")).placeholder(R.drawable.gray_6231).into(img6231);

        img6232 = (ImageView)view.findViewById(R.id.img6232);
        Picasso.with(getActivity()).load(Servicios.getImagenMaestria("gray_6232")).placeholder(R.drawable.gray_6232).into(img6232);

        img6241 = (ImageView)view.findViewById(R.id.img6241);
        Picasso.with(getActivity()).load(Servicios.getImagenMaestria("gray_6241")).placeholder(R.drawable.gray_6241).into(img6241);

        img6242 = (ImageView)view.findViewById(R.id.img6242);
        Picasso.with(getActivity()).load(Servicios.getImagenMaestria("gray_6242")).placeholder(R.drawable.gray_6242).into(img6242);

        img6251 = (ImageView)view.findViewById(R.id.img6251);
        Picasso.with(getActivity()).load(Servicios.getImagenMaestria("gray_6251")).placeholder(R.drawable.gray_6251).into(img6251);

        img6252 = (ImageView)view.findViewById(R.id.img6252);
        Picasso.with(getActivity()).load(Servicios.getImagenMaestria("gray_6252")).placeholder(R.drawable.gray_6252).into(img6252);

        img6261 = (ImageView)view.findViewById(R.id.img6261);
        Picasso.with(getActivity()).load(Servicios.getImagenMaestria("gray_6261")).placeholder(R.drawable.gray_6261).into(img6261);

        img6262 = (ImageView)view.findViewById(R.id.img6262);
        Picasso.with(getActivity()).load(Servicios.getImagenMaestria("gray_6262")).placeholder(R.drawable.gray_6262).into(img6262);

        img6263 = (ImageView)view.findViewById(R.id.img6263);
        Picasso.with(getActivity()).load(Servicios.getImagenMaestria("gray_6263")).placeholder(R.drawable.gray_6263).into(img6263);

        txt6211 = (TextView)view.findViewById(R.id.txt6211);
        txt6212 = (TextView)view.findViewById(R.id.txt6212);
        txt6231 = (TextView)view.findViewById(R.id.txt6231);
        txt6232 = (TextView)view.findViewById(R.id.txt6232);
        txt6251 = (TextView)view.findViewById(R.id.txt6251);
        txt6252 = (TextView)view.findViewById(R.id.txt6252);

        txtValor = (TextView)view.findViewById(R.id.txtValor);

        // Called after every view and the controller are bound, because it sets text and images on
        // them directly. The click listeners attached below are not needed by it.
        cargarMaestrias();

        // Each listener passes, as a Long, the id matching its icon's view and drawable names.
        // showDialogMaestria uses that id both for the lookup and to build the placeholder name.
        img6211.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogMaestria(6211L);
            }
        });

        img6212.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogMaestria(6212L);
            }
        });

        img6221.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogMaestria(6221L);
            }
        });

        img6223.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogMaestria(6223L);
            }
        });

        img6231.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogMaestria(6231L);
            }
        });

        img6232.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogMaestria(6232L);
            }
        });

        img6241.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogMaestria(6241L);
            }
        });

        img6242.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogMaestria(6242L);
            }
        });

        img6251.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogMaestria(6251L);
            }
        });

        img6252.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogMaestria(6252L);
            }
        });

        img6261.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogMaestria(6261L);
            }
        });

        img6262.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogMaestria(6262L);
            }
        });

        img6263.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogMaestria(6263L);
            }
        });

        return view;
    }

    /**
     * Each element carries its id under "id" or, failing that, "masteryId", plus a required
     * "rank". For example, [{"id":6211,"rank":1},{"masteryId":6241,"rank":1},{"id":6312,"rank":5}]
     * gives valor 2, because the first two fall in 6200..6299 and 6312 does not. Any exception
     * ends the whole loop in the catch, so icons already updated stay changed and txtValor keeps
     * its earlier text.
     */
    private void cargarMaestrias() {
        int maestriaId = 0;
        int rank = 0;
        Maestria maestria;

        try {
            valor = 0;

            JSONArray masteries = new JSONArray(maestrias);

            for (int j = 0; j < masteries.length(); j++) {
                JSONObject maestriaNivel = masteries.getJSONObject(j);

                // Reset for each entry, so an element with neither key yields 0 instead of the
                // previous entry's id. Since 0 lies outside the range, it adds nothing.
                maestriaId = 0;

                if(maestriaNivel.has("id"))
                    maestriaId = maestriaNivel.getInt("id");
                else if(maestriaNivel.has("masteryId"))
                    maestriaId = maestriaNivel.getInt("masteryId");

                rank = maestriaNivel.getInt("rank");

                // The int becomes a Long through its decimal string for the controller. This
                // lookup happens for every entry, including those outside the range.
                maestria = maestriaController.obtenerMaestria(Long.parseLong(maestriaId + ""));

                // An id in range is counted even if no case below matches it, so such an entry
                // raises valor without changing any view.
                if(maestriaId >= 6200 && maestriaId <= 6299) {
                    valor = valor + rank;

                    switch (maestriaId) {
                        case 6211:
                            txt6211.setTextColor(ContextCompat.getColor(getActivity(), R.color.clr_accent));
                            // Builds text like "1/5" when rank is 1 and getRanks gives 5. Because
                            // the result is a String, setText does not treat the number as a
                            // resource id.
                            txt6211.setText(rank+"/"+maestria.getRanks().toString());
                            // The bundled colored drawable is set at once and is also passed as
                            // Picasso's placeholder. The new Picasso request for the same view
                            // replaces the earlier gray request.
                            img6211.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6211 ));
                            Picasso.with(getActivity()).load(Servicios.getImagenMaestria(maestria.getId().toString())).placeholder(R.drawable.img6211).into(img6211);
                            break;
                        case 6212:
                            txt6212.setTextColor(ContextCompat.getColor(getActivity(), R.color.clr_accent));
                            txt6212.setText(rank+"/"+maestria.getRanks().toString());
                            img6212.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6212 ));
                            Picasso.with(getActivity()).load(Servicios.getImagenMaestria(maestria.getId().toString())).placeholder(R.drawable.img6212).into(img6212);
                            break;
                        case 6221:
                            // Ids without a rank label only switch their icon.
                            img6221.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6221 ));
                            Picasso.with(getActivity()).load(Servicios.getImagenMaestria(maestria.getId().toString())).placeholder(R.drawable.img6221).into(img6221);
                            break;
                        case 6223:
                            img6223.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6223 ));
                            Picasso.with(getActivity()).load(Servicios.getImagenMaestria(maestria.getId().toString())).placeholder(R.drawable.img6223).into(img6223);
                            break;
                        case 6231:
                            txt6231.setTextColor(ContextCompat.getColor(getActivity(), R.color.clr_accent));
                            txt6231.setText(rank+"/"+maestria.getRanks().toString());
                            img6231.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6231 ));
                            Picasso.with(getActivity()).load(Servicios.getImagenMaestria(maestria.getId().toString())).placeholder(R.drawable.img6231).into(img6231);
                            break;
                        case 6232:
                            txt6232.setTextColor(ContextCompat.getColor(getActivity(), R.color.clr_accent));
                            txt6232.setText(rank+"/"+maestria.getRanks().toString());
                            img6232.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6232 ));
                            Picasso.with(getActivity()).load(Servicios.getImagenMaestria(maestria.getId().toString())).placeholder(R.drawable.img6232).into(img6232);
                            break;
                        case 6241:
                            img6241.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6241 ));
                            Picasso.with(getActivity()).load(Servicios.getImagenMaestria(maestria.getId().toString())).placeholder(R.drawable.img6241).into(img6241);
                            break;
                        case 6242:
                            img6242.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6242 ));
                            Picasso.with(getActivity()).load(Servicios.getImagenMaestria(maestria.getId().toString())).placeholder(R.drawable.img6242).into(img6242);
                            break;
                        case 6251:
                            txt6251.setTextColor(ContextCompat.getColor(getActivity(), R.color.clr_accent));
                            txt6251.setText(rank+"/"+maestria.getRanks().toString());
                            img6251.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6251 ));
                            Picasso.with(getActivity()).load(Servicios.getImagenMaestria(maestria.getId().toString())).placeholder(R.drawable.img6251).into(img6251);
                            break;
                        case 6252:
                            txt6252.setTextColor(ContextCompat.getColor(getActivity(), R.color.clr_accent));
                            txt6252.setText(rank+"/"+maestria.getRanks().toString());
                            img6252.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6252 ));
                            Picasso.with(getActivity()).load(Servicios.getImagenMaestria(maestria.getId().toString())).placeholder(R.drawable.img6252).into(img6252);
                            break;
                        case 6261:
                            img6261.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6261 ));
                            Picasso.with(getActivity()).load(Servicios.getImagenMaestria(maestria.getId().toString())).placeholder(R.drawable.img6261).into(img6261);
                            break;
                        case 6262:
                            img6262.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6262 ));
                            Picasso.with(getActivity()).load(Servicios.getImagenMaestria(maestria.getId().toString())).placeholder(R.drawable.img6262).into(img6262);
                            break;
                        case 6263:
                            img6263.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6263 ));
                            Picasso.with(getActivity()).load(Servicios.getImagenMaestria(maestria.getId().toString())).placeholder(R.drawable.img6263).into(img6263);
                            break;
                    }
                }
            }

            // Concatenating with the leading space turns valor into text; passing the int alone
            // would make setText read it as a resource id. For example, valor 2 shows " 2".
            txtValor.setText(" "+valor);
        }
        catch (Exception e) {
            // Only logs, so the page keeps whatever views were updated before the failure.
            Log.e("PaginaValor", "No se leyeron las maestrias", e);
        }
    }

    /**
     * Builds and shows a new dialog on each call, and a null id shows nothing. If the controller
     * returns null, the dialog still opens with the layout's default texts and image.
     */
    private void showDialogMaestria(Long prMaestriaId) {
        Dialog dialog;
        TextView txtMaestria;
        TextView txtDescripcion;
        ImageView imgMaestria;

        Maestria maestria;

        Resources resources;
        int resId;
        Drawable d;

        if(prMaestriaId != null) {
            dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_maestria);

            txtMaestria = (TextView)dialog.findViewById(R.id.txtMaestria);
            txtDescripcion = (TextView)dialog.findViewById(R.id.txtDescripcion);
            imgMaestria = (ImageView)dialog.findViewById(R.id.imgMaestria);

            maestria = maestriaController.obtenerMaestria(prMaestriaId);

            if(maestria != null) {
                txtMaestria.setText(maestria.getName());
                txtDescripcion.setText(maestria.getDescription());

                resources = getResources();

                // The placeholder name is "img" plus the id, so 6231 resolves to drawable img6231.
                // getIdentifier returns 0 when no drawable has that name, so each id passed here
                // needs a matching drawable.
                resId = resources.getIdentifier("img"+prMaestriaId.toString(), "drawable", getActivity().getPackageName());
                d = getActivity().getResources().getDrawable(resId);
                Picasso.with(getActivity()).load(Servicios.getImagenMaestria(maestria.getId().toString())).placeholder(d).into(imgMaestria);
            }

            // Shown whether or not the lookup found a mastery.
            dialog.show();
        }
    }
}
