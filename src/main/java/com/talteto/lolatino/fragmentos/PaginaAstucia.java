/*
 * Draws a fixed grid of masteries with ids in the 6300–6399 block from JSON text passed as an
 * argument, and opens a detail dialog when one is tapped. onCreateView first shows every icon in
 * its gray form, then binds the rank labels, then calls cargarMaestrias. That call switches each
 * mastery present in the JSON to its colored icon, writes "rank/max" where a label exists and sums
 * all ranks in the block into a total. Click listeners are attached last; each passes its own id
 * to showDialogMaestria. That method looks the mastery up in MaestriaController and fills a
 * title-less dialog.
 */
package com.talteto.lolatino.fragmentos;

import android.app.Dialog;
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

/**
 * Fragment donde se presentan las maestrias de tipo 'Astucia'
 */
public class PaginaAstucia extends Fragment {

    /**
     * One icon per mastery id handled by the switch; each view id repeats the mastery number.
     */
    private ImageView img6311, img6312, img6321, img6322, img6323, img6331, img6332, img6342, img6343, img6351, img6352, img6361, img6362, img6363;
    /**
     * Only six masteries have a rank label; txtAstucia shows the block total.
     */
    private TextView txt6311, txt6312, txt6331, txt6332, txt6351, txt6352, txtAstucia;

    /**
     * Created in onCreateView before cargarMaestrias runs, because both the loading and the dialog
     * look masteries up through it.
     */
    private MaestriaController maestriaController;

    /**
     * Raw JSON array text taken from the arguments; it is parsed again on every cargarMaestrias
     * call.
     */
    private String maestrias;
    /**
     * Running sum of ranks for ids 6300–6399, rebuilt from zero on each load.
     */
    private int astucia;

    /**
     * The text goes in the arguments; onCreateView reads it back. prMaestrias is JSON array text of
     * objects carrying "id" or "masteryId" plus "rank".
     */
    public static PaginaAstucia newInstance(String prMaestrias) {
        PaginaAstucia paginaAstucia = new PaginaAstucia();

        // Datos enviados al Fragment
        Bundle argumentos = new Bundle();
        argumentos.putString("maestrias", prMaestrias);
        paginaAstucia.setArguments(argumentos);

        return paginaAstucia;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments always exist for instances made by newInstance.
        maestrias = getArguments().getString("maestrias");
        View mainView = inflater.inflate(R.layout.pagina_astucia, container, false);

        // The controller must exist before cargarMaestrias, which dereferences it for every entry.
        maestriaController = new MaestriaController(getActivity());

        // 6311
        img6311 = (ImageView) mainView.findViewById(R.id.img6311);
        // Each icon starts gray: the bundled drawable shows at once as the placeholder, and
        // Picasso then loads the remote gray image from Servicios. The same pattern repeats for
        // all fourteen icons below.
        Picasso.with(getActivity())
                .load(Servicios.getImagenMaestria("gray_6311"))
                .placeholder(R.drawable.gray_6311)
                .into(img6311);
        // 6312
        img6312 = (ImageView) mainView.findViewById(R.id.img6312);
        Picasso.with(getActivity())
                .load(Servicios.getImagenMaestria("gray_6312"))
                .placeholder(R.drawable.gray_6312)
                .into(img6312);
        // 6321
        img6321 = (ImageView) mainView.findViewById(R.id.img6321);
        Picasso.with(getActivity())
                .load(Servicios.getImagenMaestria("gray_6321"))
                .placeholder(R.drawable.gray_6321)
                .into(img6321);
        // 6322
        img6322 = (ImageView) mainView.findViewById(R.id.img6322);
        Picasso.with(getActivity())
                .load(Servicios.getImagenMaestria("gray_6322"))
                .placeholder(R.drawable.gray_6322)
                .into(img6322);
        // 6323
        img6323 = (ImageView) mainView.findViewById(R.id.img6323);
        Picasso.with(getActivity())
                .load(Servicios.getImagenMaestria("gray_6323"))
                .placeholder(R.drawable.gray_6323)
                .into(img6323);
        // 6331
        img6331 = (ImageView) mainView.findViewById(R.id.img6331);
        Picasso.with(getActivity())
                .load(Servicios.getImagenMaestria("gray_6331"))
                .placeholder(R.drawable.gray_6331)
                .into(img6331);
        // 6332
        img6332 = (ImageView) mainView.findViewById(R.id.img6332);
        Picasso.with(getActivity())
                .load(Servicios.getImagenMaestria("gray_6332"))
                .placeholder(R.drawable.gray_6332)
                .into(img6332);
        // 6342
        img6342 = (ImageView) mainView.findViewById(R.id.img6342);
        Picasso.with(getActivity())
                .load(Servicios.getImagenMaestria("gray_6342"))
                .placeholder(R.drawable.gray_6342)
                .into(img6342);
        // 6343
        img6343 = (ImageView) mainView.findViewById(R.id.img6343);
        Picasso.with(getActivity())
                .load(Servicios.getImagenMaestria("gray_6343"))
                .placeholder(R.drawable.gray_6343)
                .into(img6343);
        // 6351
        img6351 = (ImageView) mainView.findViewById(R.id.img6351);
        Picasso.with(getActivity())
                .load(Servicios.getImagenMaestria("gray_6351"))
                .placeholder(R.drawable.gray_6351)
                .into(img6351);
        // 6352
        img6352 = (ImageView) mainView.findViewById(R.id.img6352);
        Picasso.with(getActivity())
                .load(Servicios.getImagenMaestria("gray_6352"))
                .placeholder(R.drawable.gray_6352)
                .into(img6352);
        // 6361
        img6361 = (ImageView) mainView.findViewById(R.id.img6361);
        Picasso.with(getActivity())
                .load(Servicios.getImagenMaestria("gray_6361"))
                .placeholder(R.drawable.gray_6361)
                .into(img6361);
        // 6362
        img6362 = (ImageView) mainView.findViewById(R.id.img6362);
        Picasso.with(getActivity())
                .load(Servicios.getImagenMaestria("gray_6362"))
                .placeholder(R.drawable.gray_6362)
                .into(img6362);
        // 6363
        img6363 = (ImageView) mainView.findViewById(R.id.img6363);
        Picasso.with(getActivity())
                .load(Servicios.getImagenMaestria("gray_6363"))
                .placeholder(R.drawable.gray_6363)
                .into(img6363);
        // Textos
        txt6311 = (TextView) mainView.findViewById(R.id.txt6311);
        txt6312 = (TextView) mainView.findViewById(R.id.txt6312);
        txt6331 = (TextView) mainView.findViewById(R.id.txt6331);
        txt6332 = (TextView) mainView.findViewById(R.id.txt6332);
        txt6351 = (TextView) mainView.findViewById(R.id.txt6351);
        txt6352 = (TextView) mainView.findViewById(R.id.txt6352);

        // Every view is bound before cargarMaestrias, because the switch writes straight into
        // these fields.
        txtAstucia = (TextView) mainView.findViewById(R.id.txtAstucia);

        // Se cargan las maestrias de astucia
        cargarMaestrias();

        // Eventos click
        // 6311
        img6311.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each listener passes a fixed Long that matches its icon, so the dialog shows
                // that mastery whether or not it was ranked.
                showDialogMaestria(6311L);
            }
        });
        // 6312
        img6312.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogMaestria(6312L);
            }
        });
        // 6321
        img6321.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogMaestria(6321L);
            }
        });
        // 6322
        img6322.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogMaestria(6322L);
            }
        });
        // 6323
        img6323.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogMaestria(6323L);
            }
        });
        // 6331
        img6331.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogMaestria(6331L);
            }
        });
        // 6332
        img6332.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogMaestria(6332L);
            }
        });
        // 6342
        img6342.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogMaestria(6342L);
            }
        });
        // 6343
        img6343.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogMaestria(6343L);
            }
        });
        // 6351
        img6351.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogMaestria(6351L);
            }
        });
        // 6352
        img6352.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogMaestria(6352L);
            }
        });
        // 6361
        img6361.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogMaestria(6361L);
            }
        });
        // 6362
        img6362.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogMaestria(6362L);
            }
        });
        // 6363
        img6363.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogMaestria(6363L);
            }
        });

        return mainView;
    }

    /**
     * Se cargan las maestrias de astucia
     */
    private void cargarMaestrias() {
        // One try covers the whole loop, so the first failing entry stops the rest. The total is
        // then not written.
        try {
            // Resetting matters because onCreateView, and with it this method, runs again whenever
            // the view is recreated.
            astucia = 0;

            // Text that is not a JSON array throws here and goes straight to the log.
            JSONArray masteries = new JSONArray(maestrias);
            for (int j = 0; j < masteries.length(); j++) {
                JSONObject maestriaNivel = masteries.getJSONObject(j);
                // An entry with neither "id" nor "masteryId" keeps id 0. That falls outside the
                // range test, so it adds nothing.
                int id = 0;
                if (maestriaNivel.has("id")) {
                    id = maestriaNivel.getInt("id");
                } else if (maestriaNivel.has("masteryId")) {
                    id = maestriaNivel.getInt("masteryId");
                }
                // "rank" is required; an entry without it throws a JSONException and ends the
                // load.
                int rank = maestriaNivel.getInt("rank");
                // The lookup runs for every entry, including ids outside this block. The result is
                // dereferenced only in cases that write a label; a null there throws and ends the
                // load.
                Maestria maestria = maestriaController.obtenerMaestria(Long.parseLong("" + id));

                // Si se trata de una astucia
                if (id >= 6300 && id <= 6399) {
                    astucia += rank;

                    switch (id) {
                        case 6311: {
                            // A ranked label switches to the accent color and reads rank over the
                            // maximum from the controller, e.g. "3/5".
                            txt6311.setTextColor(ContextCompat.getColor(getActivity(), R.color.clr_accent));
                            txt6311.setText(rank + "/" + maestria.getRanks().toString());
                            // The colored drawable is set at once, then Picasso loads the remote
                            // colored image. The new into() on the same ImageView replaces the
                            // earlier gray request.
                            img6311.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6311));
                            Picasso.with(getActivity())
                                    .load(Servicios.getImagenMaestria("6311"))
                                    .placeholder(R.drawable.img6311)
                                    .into(img6311);
                        }
                        break;
                        case 6312: {
                            txt6312.setTextColor(ContextCompat.getColor(getActivity(), R.color.clr_accent));
                            txt6312.setText(rank + "/" + maestria.getRanks().toString());
                            img6312.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6312));
                            Picasso.with(getActivity())
                                    .load(Servicios.getImagenMaestria("6312"))
                                    .placeholder(R.drawable.img6312)
                                    .into(img6312);
                        }
                        break;
                        case 6321: {
                            // Cases without a label only swap the icon to its colored form.
                            img6321.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6321));
                            Picasso.with(getActivity())
                                    .load(Servicios.getImagenMaestria("6321"))
                                    .placeholder(R.drawable.img6321)
                                    .into(img6321);
                        }
                        break;
                        case 6322: {
                            img6322.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6322));
                            Picasso.with(getActivity())
                                    .load(Servicios.getImagenMaestria("6322"))
                                    .placeholder(R.drawable.img6322)
                                    .into(img6322);
                        }
                        break;
                        case 6323: {
                            img6323.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6323));
                            Picasso.with(getActivity())
                                    .load(Servicios.getImagenMaestria("6323"))
                                    .placeholder(R.drawable.img6323)
                                    .into(img6323);
                        }
                        break;
                        case 6331: {
                            txt6331.setTextColor(ContextCompat.getColor(getActivity(), R.color.clr_accent));
                            txt6331.setText(rank + "/" + maestria.getRanks().toString());
                            img6331.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6331));
                            Picasso.with(getActivity())
                                    .load(Servicios.getImagenMaestria("6331"))
                                    .placeholder(R.drawable.img6331)
                                    .into(img6331);
                        }
                        break;
                        case 6332: {
                            txt6332.setTextColor(ContextCompat.getColor(getActivity(), R.color.clr_accent));
                            txt6332.setText(rank + "/" + maestria.getRanks().toString());
                            img6332.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6332));
                            Picasso.with(getActivity())
                                    .load(Servicios.getImagenMaestria("6332"))
                                    .placeholder(R.drawable.img6332)
                                    .into(img6332);
                        }
                        break;
                        case 6342: {
                            img6342.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6342));
                            Picasso.with(getActivity())
                                    .load(Servicios.getImagenMaestria("6342"))
                                    .placeholder(R.drawable.img6342)
                                    .into(img6342);
                        }
                        break;
                        case 6343: {
                            img6343.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6343));
                            Picasso.with(getActivity())
                                    .load(Servicios.getImagenMaestria("6343"))
                                    .placeholder(R.drawable.img6343)
                                    .into(img6343);
                        }
                        break;
                        case 6351: {
                            txt6351.setTextColor(ContextCompat.getColor(getActivity(), R.color.clr_accent));
                            txt6351.setText(rank + "/" + maestria.getRanks().toString());
                            img6351.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6351));
                            Picasso.with(getActivity())
                                    .load(Servicios.getImagenMaestria("6351"))
                                    .placeholder(R.drawable.img6351)
                                    .into(img6351);
                        }
                        break;
                        case 6352: {
                            txt6352.setTextColor(ContextCompat.getColor(getActivity(), R.color.clr_accent));
                            txt6352.setText(rank + "/" + maestria.getRanks().toString());
                            img6352.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6352));
                            Picasso.with(getActivity())
                                    .load(Servicios.getImagenMaestria("6352"))
                                    .placeholder(R.drawable.img6352)
                                    .into(img6352);
                        }
                        break;
                        case 6361: {
                            img6361.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6361));
                            Picasso.with(getActivity())
                                    .load(Servicios.getImagenMaestria("6361"))
                                    .placeholder(R.drawable.img6361)
                                    .into(img6361);
                        }
                        break;
                        case 6362: {
                            img6362.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6362));
                            Picasso.with(getActivity())
                                    .load(Servicios.getImagenMaestria("6362"))
                                    .placeholder(R.drawable.img6362)
                                    .into(img6362);
                        }
                        break;
                        case 6363: {
                            img6363.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6363));
                            Picasso.with(getActivity())
                                    .load(Servicios.getImagenMaestria("6363"))
                                    .placeholder(R.drawable.img6363)
                                    .into(img6363);
                        }
                        break;
                    }
                }
            }

            // The leading space is part of the text; a total of 4 shows as " 4".
            txtAstucia.setText(" " + astucia);

        } catch (Exception e) {
            // Failures are only logged; icons and labels already updated stay as they are.
            Log.e("PaginaAstucia", "No se leyeron las maestrias", e);
        }
    }

    private void showDialogMaestria(Long prMaestriaId) {
        // The listeners always pass a constant, so the null branch guards only other callers.
        if (prMaestriaId != null) {
            final Dialog dialog = new Dialog(getActivity());
            // The no-title feature has to be requested before setContentView, or Android rejects
            // it.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_maestria);

            TextView txtMaestria = (TextView) dialog.findViewById(R.id.txtMaestria);
            TextView txtDescripcion = (TextView) dialog.findViewById(R.id.txtDescripcion);
            ImageView imgMaestria = (ImageView) dialog.findViewById(R.id.imgMaestria);

            // When the lookup returns null, the dialog is still shown with the layout's own
            // default text and image.
            Maestria maestria = maestriaController.obtenerMaestria(prMaestriaId);
            if (maestria != null) {
                txtMaestria.setText(maestria.getName());
                txtDescripcion.setText(maestria.getDescription());
                // The drawable name is built from the id; for example, 6311 gives "img6311".
                // getIdentifier returns 0 when no drawable has that name, and getDrawable then
                // throws.
                int resId = getResources().getIdentifier("img" + prMaestriaId.toString(), "drawable", getActivity().getPackageName());
                Drawable d = getActivity().getResources().getDrawable(resId);
                // The URL comes from the looked-up mastery's id, while the placeholder is the
                // local colored drawable found above.
                Picasso.with(getActivity())
                        .load(Servicios.getImagenMaestria(maestria.getId().toString()))
                        .placeholder(d)
                        .into(imgMaestria);
            }

            dialog.show();
        }
    }
}
