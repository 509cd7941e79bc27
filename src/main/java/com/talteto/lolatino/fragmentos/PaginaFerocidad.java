/*
 * Shows a page of mastery icons for ids 6111 to 6164 and totals the ranks of the listed masteries
 * whose ids fall in 6100–6199. newInstance stores a JSON array string in the fragment arguments.
 * onCreateView reads it back, binds every view, starts each icon on its gray image and then calls
 * cargarMaestrias. That method parses the array, colors the icons of listed masteries, writes
 * "rank/max" for the six ids that have text views, and shows the rank total. Each icon's click
 * listener opens showDialogMaestria with a fixed id, which reads the name and description through
 * MaestriaController.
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
import android.view.View.OnClickListener;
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
 * Fragmento ferocidad
 */
public class PaginaFerocidad extends Fragment {

    /**
     * Created again on each onCreateView; both cargarMaestrias and showDialogMaestria look
     * masteries up through it.
     */
    private MaestriaController      maestriaController;

    /**
     * One icon per mastery id on the page; each starts gray and is swapped to its colored image
     * only when its id appears in the JSON.
     */
    private ImageView               img6111, img6114;
    private ImageView               img6121, img6122;
    private ImageView               img6131, img6134;
    private ImageView               img6141, img6142;
    private ImageView               img6151, img6154;
    private ImageView               img6161, img6162, img6164;
    /**
     * Only six of the masteries have a rank label; the others signal selection through the icon
     * alone.
     */
    private TextView                txt6111, txt6114;
    private TextView                txt6131, txt6134;
    private TextView                txt6151, txt6154;
    private TextView                txtFerocidad;

    /**
     * Sum of the ranks of all parsed entries with ids 6100–6199; cargarMaestrias resets it to 0
     * before summing, so a reload does not double-count.
     */
    private int                     ferocidad;

    /**
     * Raw JSON array string taken from the arguments in onCreateView and parsed by
     * cargarMaestrias.
     */
    private String                  maestrias;

    /**
     * The JSON string is kept in the arguments. onCreateView reads it back for cargarMaestrias.
     */
    public static PaginaFerocidad newInstance(String prMaestrias) {
        PaginaFerocidad pageFragment = new PaginaFerocidad();
        Bundle argumentos = new Bundle();
        // The key "maestrias" must match the one read back with getArguments().getString in
        // onCreateView.
        argumentos.putString("maestrias", prMaestrias);
        pageFragment.setArguments(argumentos);
        return pageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relies on newInstance having set the arguments; getString returns null if the key is
        // absent, and cargarMaestrias catches the resulting parse failure.
        maestrias = getArguments().getString("maestrias");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View root = inflater.inflate(R.layout.pagina_ferocidad, container, false);

        maestriaController = new MaestriaController(getActivity());

        // Each icon first requests the gray remote image with the bundled gray drawable as
        // placeholder; when cargarMaestrias later calls Picasso into the same ImageView, Picasso
        // cancels this pending request, so a late gray image cannot overwrite the colored one.
        img6111 = (ImageView) root.findViewById(R.id.img6111);
        Picasso.with(getActivity()).load(Servicios.getImagenMaestria("gray_6111")).placeholder(R.drawable.gray_6111).into(img6111);
        img6114 = (ImageView) root.findViewById(R.id.img6114);
        Picasso.with(getActivity()).load(Servicios.getImagenMaestria("gray_6114")).placeholder(R.drawable.gray_6114).into(img6114);

        img6121 = (ImageView) root.findViewById(R.id.img6121);
        Picasso.with(getActivity()).load(Servicios.getImagenMaestria("gray_6121")).placeholder(R.drawable.gray_6121).into(img6121);
        img6122 = (ImageView) root.findViewById(R.id.img6122);
        Picasso.with(getActivity()).load(Servicios.getImagenMaestria("gray_6122")).placeholder(R.drawable.gray_6122).into(img6122);

        img6131 = (ImageView) root.findViewById(R.id.img6131);
        Picasso.with(getActivity()).load(Servicios.getImagenMaestria("gray_6131")).placeholder(R.drawable.gray_6131).into(img6131);
        img6134 = (ImageView) root.findViewById(R.id.img6134);
        Picasso.with(getActivity()).load(Servicios.getImagenMaestria("gray_6134")).placeholder(R.drawable.gray_6134).into(img6134);

        img6141 = (ImageView) root.findViewById(R.id.img6141);
        Picasso.with(getActivity()).load(Servicios.getImagenMaestria("gray_6141")).placeholder(R.drawable.gray_6141).into(img6141);
        img6142 = (ImageView) root.findViewById(R.id.img6142);
        Picasso.with(getActivity()).load(Servicios.getImagenMaestria("gray_6142")).placeholder(R.drawable.gray_6142).into(img6142);

        img6151 = (ImageView) root.findViewById(R.id.img6151);
        Picasso.with(getActivity()).load(Servicios.getImagenMaestria("gray_6151")).placeholder(R.drawable.gray_6151).into(img6151);
        img6154 = (ImageView) root.findViewById(R.id.img6154);
        Picasso.with(getActivity()).load(Servicios.getImagenMaestria("gray_6154")).placeholder(R.drawable.gray_6154).into(img6154);

        img6161 = (ImageView) root.findViewById(R.id.img6161);
        Picasso.with(getActivity()).load(Servicios.getImagenMaestria("gray_6161")).placeholder(R.drawable.gray_6161).into(img6161);
        img6162 = (ImageView) root.findViewById(R.id.img6162);
        Picasso.with(getActivity()).load(Servicios.getImagenMaestria("gray_6162")).placeholder(R.drawable.gray_6162).into(img6162);
        img6164 = (ImageView) root.findViewById(R.id.img6164);
        Picasso.with(getActivity()).load(Servicios.getImagenMaestria("gray_6164")).placeholder(R.drawable.gray_6164).into(img6164);

        // Labels exist only for 6111, 6114, 6131, 6134, 6151 and 6154, matching the switch cases
        // in cargarMaestrias that write text.
        txt6111 = (TextView) root.findViewById(R.id.txt6111);
        txt6114 = (TextView) root.findViewById(R.id.txt6114);

        txt6131 = (TextView) root.findViewById(R.id.txt6131);
        txt6134 = (TextView) root.findViewById(R.id.txt6134);

        txt6151 = (TextView) root.findViewById(R.id.txt6151);
        txt6154 = (TextView) root.findViewById(R.id.txt6154);

        txtFerocidad = (TextView) root.findViewById(R.id.txtFerocidad);

        // Must run after every findViewById above, because it writes to these views; a missing
        // view would throw inside its try and stop the loop early.
        cargarMaestrias();

        // Each listener passes its own fixed id as a long literal, autoboxed to the Long that
        // showDialogMaestria expects.
        img6111.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogMaestria(6111l);
            }
        });
        img6114.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogMaestria(6114l);
            }
        });

        img6121.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogMaestria(6121l);
            }
        });
        img6122.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogMaestria(6122l);
            }
        });

        img6131.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogMaestria(6131l);
            }
        });
        img6134.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogMaestria(6134l);
            }
        });

        img6141.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogMaestria(6141l);
            }
        });
        img6142.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogMaestria(6142l);
            }
        });

        img6151.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogMaestria(6151l);
            }
        });
        img6154.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogMaestria(6154l);
            }
        });

        img6161.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogMaestria(6161l);
            }
        });
        img6162.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogMaestria(6162l);
            }
        });
        img6164.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogMaestria(6164l);
            }
        });

        return root;
    }

    private void cargarMaestrias() {
        try {
            int maestria ;
            int rank ;
            Maestria maestriaBd;
            // Reset here so that each call recomputes the total from the JSON alone.
            ferocidad = 0;

            // maestrias comes from newInstance's arguments. If it is null or not a JSON array, this throws
            // and every icon stays gray.
            JSONArray jsMaestrias = new JSONArray(maestrias);
            // Example: [{"id":6111,"rank":3},{"masteryId":6122,"rank":1},{"id":6311,"rank":5}]
            // gives ferocidad 4; 6111 gets a label and a colored icon, 6122 only a colored icon,
            // and 6311 is looked up but otherwise ignored.
            for (int i = 0; i < jsMaestrias.length(); i++) {
                JSONObject jsMaestria = jsMaestrias.getJSONObject(i);
                // If the entry has neither "id" nor "masteryId", the id stays 0 and falls outside
                // the range check, so only its lookup runs; "rank" is required, and getInt throws
                // JSONException when it is missing, which ends the whole loop.
                maestria = 0;
                if (jsMaestria.has("id")) {
                    maestria = jsMaestria.getInt("id");
                } else if (jsMaestria.has("masteryId")) {
                    maestria = jsMaestria.getInt("masteryId");
                }
                rank = jsMaestria.getInt("rank");
                // The lookup runs for every entry before the range check; the string round trip
                // yields the same value as widening the int to long. Its result is used only in
                // the six labeled cases, where a null result would throw on getRanks and be caught
                // below.
                maestriaBd = maestriaController.obtenerMaestria(Long.parseLong("" + maestria));
                // Any id from 6100 to 6199 adds to the total even without a matching case; for
                // example 6112 with rank 2 adds 2 but changes no view.
                if (maestria >= 6100 && maestria <= 6199) {
                    ferocidad += rank;
                    switch (maestria) {
                        case 6111:
                            // A labeled mastery gets the accent color and "rank/max"; for example
                            // rank 3 with getRanks() of 5 shows "3/5".
                            txt6111.setTextColor(ContextCompat.getColor(getActivity(), R.color.clr_accent));
                            txt6111.setText(rank + "/" + maestriaBd.getRanks().toString());
                            // The local colored drawable is set first for an immediate swap; the
                            // Picasso call then replaces the gray request with the colored remote
                            // image, keeping the same drawable as placeholder.
                            img6111.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6111));
                            Picasso.with(getActivity()).load(Servicios.getImagenMaestria("6111")).placeholder(R.drawable.img6111).into(img6111);
                            break;
                        case 6114:
                            txt6114.setTextColor(ContextCompat.getColor(getActivity(), R.color.clr_accent));
                            txt6114.setText(rank + "/" + maestriaBd.getRanks().toString());
                            img6114.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6114));
                            Picasso.with(getActivity()).load(Servicios.getImagenMaestria("6114")).placeholder(R.drawable.img6114).into(img6114);
                            break;
                        case 6121:
                            // Masteries without a label only swap their icon to the colored
                            // version.
                            img6121.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6121));
                            Picasso.with(getActivity()).load(Servicios.getImagenMaestria("6121")).placeholder(R.drawable.img6121).into(img6121);
                            break;
                        case 6122:
                            img6122.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6122));
                            Picasso.with(getActivity()).load(Servicios.getImagenMaestria("6122")).placeholder(R.drawable.img6122).into(img6122);
                            break;
                        case 6131:
                            txt6131.setTextColor(ContextCompat.getColor(getActivity(), R.color.clr_accent));
                            txt6131.setText(rank + "/" + maestriaBd.getRanks().toString());
                            img6131.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6131));
                            Picasso.with(getActivity()).load(Servicios.getImagenMaestria("6131")).placeholder(R.drawable.img6131).into(img6131);
                            break;
                        case 6134:
                            txt6134.setTextColor(ContextCompat.getColor(getActivity(), R.color.clr_accent));
                            txt6134.setText(rank + "/" + maestriaBd.getRanks().toString());
                            img6134.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6134));
                            Picasso.with(getActivity()).load(Servicios.getImagenMaestria("6134")).placeholder(R.drawable.img6134).into(img6134);
                            break;
                        case 6141:
                            img6141.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6141));
                            Picasso.with(getActivity()).load(Servicios.getImagenMaestria("6141")).placeholder(R.drawable.img6141).into(img6141);
                            break;
                        case 6142:
                            img6142.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6142));
                            Picasso.with(getActivity()).load(Servicios.getImagenMaestria("6142")).placeholder(R.drawable.img6142).into(img6142);
                            break;
                        case 6151:
                            txt6151.setTextColor(ContextCompat.getColor(getActivity(), R.color.clr_accent));
                            txt6151.setText(rank + "/" + maestriaBd.getRanks().toString());
                            img6151.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6151));
                            Picasso.with(getActivity()).load(Servicios.getImagenMaestria("6151")).placeholder(R.drawable.img6151).into(img6151);
                            break;
                        case 6154:
                            txt6154.setTextColor(ContextCompat.getColor(getActivity(), R.color.clr_accent));
                            txt6154.setText(rank + "/" + maestriaBd.getRanks().toString());
                            img6154.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6154));
                            Picasso.with(getActivity()).load(Servicios.getImagenMaestria("6154")).placeholder(R.drawable.img6154).into(img6154);
                            break;
                        case 6161:
                            img6161.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6161));
                            Picasso.with(getActivity()).load(Servicios.getImagenMaestria("6161")).placeholder(R.drawable.img6161).into(img6161);
                            break;
                        case 6162:
                            img6162.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6162));
                            Picasso.with(getActivity()).load(Servicios.getImagenMaestria("6162")).placeholder(R.drawable.img6162).into(img6162);
                            break;
                        case 6164:
                            img6164.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img6164));
                            Picasso.with(getActivity()).load(Servicios.getImagenMaestria("6164")).placeholder(R.drawable.img6164).into(img6164);
                            break;
                    }
                }
            }
            // Written only after the whole loop completes, with a leading space; if any entry
            // throws, the total label keeps its layout value.
            txtFerocidad.setText(" " + ferocidad);
        } catch (Exception e) {
            // Failures are logged, and the page keeps whatever state it reached before the
            // exception.
            Log.e("PaginaFerocidad", "No se leyeron las maestrias", e);
        }
    }

    /**
     * A new Dialog is built on every click and is not kept in a field; a null id shows nothing.
     */
    private void showDialogMaestria(Long prMaestriaId) {
        if (prMaestriaId != null) {
            final Dialog dialogMaestria = new Dialog(getActivity());
            // Android requires the window feature to be requested before setContentView, so these
            // two calls cannot be swapped.
            dialogMaestria.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogMaestria.setContentView(R.layout.dialog_maestria);

            TextView txtMaestria = (TextView) dialogMaestria.findViewById(R.id.txtMaestria);
            TextView txtDescripcion = (TextView) dialogMaestria.findViewById(R.id.txtDescripcion);
            ImageView imgMaestria = (ImageView) dialogMaestria.findViewById(R.id.imgMaestria);

            // If the lookup returns null, the dialog still opens with the layout's default text
            // and image.
            Maestria maestria = maestriaController.obtenerMaestria(prMaestriaId);
            if (maestria != null) {
                txtMaestria.setText(maestria.getName());
                txtDescripcion.setText(maestria.getDescription());
                // Builds the drawable name from the id, for example 6111 becomes "img6111"; each
                // id passed by the listeners has such a drawable, as the switch in cargarMaestrias
                // references R.drawable.img for all thirteen.
                int resId = getResources().getIdentifier("img" + prMaestriaId.toString(), "drawable", getActivity().getPackageName());
                Drawable d = getActivity().getResources().getDrawable(resId);
                // The remote image is keyed by the stored mastery's own id, and the local drawable
                // serves as the placeholder until it loads.
                Picasso.with(getActivity()).load(Servicios.getImagenMaestria(maestria.getId().toString())).placeholder(d).into(imgMaestria);
            }

            // Called whether or not the mastery was found, so a click always opens a dialog.
            dialogMaestria.show();
        }
    }
}
