/*
 * Shows a match history in a RecyclerView, one card per Partida with champion, summoner spells,
 * seven item slots, kills/deaths/assists, creeps, gold, IP, date and a win or loss colour. Images
 * are loaded by Picasso from URLs built by Servicios, and spell and item records come from
 * controllers created once in the constructor and reused on every bind. Tapping an item slot opens
 * a dialog built by showDialogItem. The two buttons and the card itself start other activities and
 * pass the match's ids as intent extras. The server string given to the constructor is only
 * forwarded to the match detail screen.
 */
package com.talteto.lolatino.adaptadores;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talteto.lolatino.R;
import com.talteto.lolatino.actividades.MaestriasPartida;
import com.talteto.lolatino.actividades.PartidaDetalle;
import com.talteto.lolatino.actividades.RunasPartida;
import com.talteto.lolatino.controlador.ItemController;
import com.talteto.lolatino.controlador.SpellController;
import com.talteto.lolatino.modelo.Item;
import com.talteto.lolatino.modelo.Partida;
import com.talteto.lolatino.modelo.Spell;
import com.talteto.lolatino.servicios.Servicios;
import com.talteto.lolatino.utilerias.Fechas;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HistorialAdapter extends RecyclerView.Adapter<HistorialAdapter.ViewHolder> {

    private List<Partida> items;
    private Context context;
    private SpellController oSpellController;
    private ItemController oItemController;
    private String servidor;

    public HistorialAdapter(Context context, int textViewResourceId, List<Partida> prItems, String prServidor) {
        this.items = prItems;
        this.context = context;
        // Both controllers are built once per adapter and shared by every bind and every item
        // dialog.
        this.oSpellController= new SpellController(context);
        this.oItemController = new ItemController(context);
        this.servidor = prServidor;
    }

    @Override
    public HistorialAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the parent's context and attachToRoot false, because the RecyclerView
        // attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_historial, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final Partida partida = items.get(i);

        // The champion image is fetched by the champion's key, and the placeholder shows while it
        // loads.
        Picasso.with(context).load(Servicios.getImagenCampeon(partida.getCampeon().getKey()))
                 .placeholder(R.drawable.no_champion_image).into(viewHolder.imgCampeon);

        // The numeric spell ids stored on the match are resolved to Spell records so that the
        // image URLs below can use each record's key instead of the id.
        Spell spell1 = oSpellController.obtenerSpell(partida.getSpell1().longValue());
        Spell spell2 = oSpellController.obtenerSpell(partida.getSpell2().longValue());

        Picasso.with(context).load(Servicios.getImagenSpell(spell1.getKey()))
                .placeholder(R.drawable.ic_no_spell_image).into(viewHolder.imgSpell1);
        Picasso.with(context).load(Servicios.getImagenSpell(spell2.getKey()))
                .placeholder(R.drawable.ic_no_spell_image).into(viewHolder.imgSpell2);

        // Each of the seven slots follows the same rule. A non-null item id loads that item's
        // image. A null id sets the empty-slot drawable directly, which also replaces whatever
        // image a recycled holder was still showing from an earlier row.
        if(partida.getItem0() != null){
            Picasso.with(context).load(Servicios.getImagenItem(partida.getItem0().toString()))
                    .placeholder(R.drawable.ic_no_item).into(viewHolder.imgItem0);
        }
        else {
            viewHolder.imgItem0.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_no_item));
        }

        if(partida.getItem1() != null){
            Picasso.with(context).load(Servicios.getImagenItem(partida.getItem1().toString()))
                    .placeholder(R.drawable.ic_no_item).into(viewHolder.imgItem1);
        }else{
            viewHolder.imgItem1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_no_item));
        }

        if(partida.getItem2() != null){
            Picasso.with(context).load(Servicios.getImagenItem(partida.getItem2().toString()))
                    .placeholder(R.drawable.ic_no_item).into(viewHolder.imgItem2);
        }else{
            viewHolder.imgItem2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_no_item));
        }

        if(partida.getItem3() != null){
            Picasso.with(context).load(Servicios.getImagenItem(partida.getItem3().toString()))
                    .placeholder(R.drawable.ic_no_item).into(viewHolder.imgItem3);
        }else{
            viewHolder.imgItem3.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_no_item));
        }

        if(partida.getItem4() != null){
            Picasso.with(context).load(Servicios.getImagenItem(partida.getItem4().toString()))
                    .placeholder(R.drawable.ic_no_item).into(viewHolder.imgItem4);
        }else{
            viewHolder.imgItem4.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_no_item));
        }

        if(partida.getItem5() != null){
            Picasso.with(context).load(Servicios.getImagenItem(partida.getItem5().toString()))
                    .placeholder(R.drawable.ic_no_item).into(viewHolder.imgItem5);
        }else{
            viewHolder.imgItem5.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_no_item));
        }

        if(partida.getItem6() != null){
            Picasso.with(context).load(Servicios.getImagenItem(partida.getItem6().toString()))
                    .placeholder(R.drawable.ic_no_item).into(viewHolder.imgItem6);
        }else{
            viewHolder.imgItem6.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_no_item));
        }

        // Null kill, death and assist counts fall back to 0, so the text is always three numbers:
        // kills null, deaths 3 and assists 7 give "0/3/7".
        int asesinatos;
        if(partida.getChampionsKilled() != null)
            asesinatos = partida.getChampionsKilled();
        else
            asesinatos = 0;

        int muertes;
        if(partida.getNumDeaths() != null)
            muertes = partida.getNumDeaths();
        else
            muertes = 0;

        int asistencias;
        if(partida.getAssists() != null)
            asistencias = partida.getAssists();
        else
            asistencias = 0;

        Calendar cal = Calendar.getInstance();
        // The creation date is turned into a string, parsed as a .NET JSON date by Fechas, then
        // moved back a fixed 7 hours before formatting. The shift is the same for every device
        // time zone and every servidor.
        cal.setTime(Fechas.DateFromDotNetJSONString(partida.getCreateDate().toString()));
        cal.add(Calendar.HOUR_OF_DAY, -7);
        Date dateGame = cal.getTime();

        viewHolder.txtFecha.setText(Fechas.milisecondsToDate(dateGame));
        viewHolder.txtNombreCampeon.setText(partida.getCampeon().getName());
        // Underscores in the sub-type become spaces, and the time played is divided by 60 to show
        // minutes, so 1800 gives "30".
        viewHolder.txtTipoJuego.setText(partida.getSubType().replace("_", " ") + " (" + Math.round(partida.getTimePlayed() / 60) + " " + context.getString(R.string.strMinutos) + ")");
        viewHolder.txtKDA.setText(asesinatos + "/" + muertes + "/" + asistencias);
        viewHolder.txtMinionsKilled.setText(partida.getMinionsKilled() != null ? partida.getMinionsKilled().toString() : "0");
        // The pattern groups thousands and keeps at most two decimals: 12345 is shown as "12,345"
        // with the default locale's grouping symbol, and null gold is shown as 0.
        DecimalFormat formatter = new DecimalFormat("##,###.##");
        String goldEarned = formatter.format(partida.getGoldEarned() != null ? partida.getGoldEarned() : 0);
        viewHolder.txtGoldEarned.setText(goldEarned);
        // Both branches start with a space, so a null IP value shows as " 0".
        viewHolder.txtTotalPI.setText(partida.getIpEarned() != null ? " " + partida.getIpEarned().toString() : " 0");


        // The colour of the result strip is chosen from the match's win flag alone.
        if(partida.getWin())
            viewHolder.llResultado.setBackgroundColor(ContextCompat.getColor(context, R.color.clr_victoria));
        else
            viewHolder.llResultado.setBackgroundColor(ContextCompat.getColor(context, R.color.clr_derrota));

        // Listeners are set again on every bind, so a recycled holder's clicks always refer to the
        // partida captured for this position. A null slot id is passed through, and showDialogItem
        // ignores it.
        viewHolder.imgItem0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogItem(partida.getItem0());
            }
        });

        viewHolder.imgItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogItem(partida.getItem1());
            }
        });

        viewHolder.imgItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogItem(partida.getItem2());
            }
        });

        viewHolder.imgItem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogItem(partida.getItem3());
            }
        });

        viewHolder.imgItem4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogItem(partida.getItem4());
            }
        });

        viewHolder.imgItem5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogItem(partida.getItem5());
            }
        });

        viewHolder.imgItem6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogItem(partida.getItem6());
            }
        });

        // Gold and total damage are unboxed with longValue here, so unlike the gold text above
        // they must be non-null when the button is tapped. The masteries extra is sent as an empty
        // string.
        viewHolder.btnVerMaestrias.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent iMaestriasPagina = new Intent (context, MaestriasPartida.class);
                iMaestriasPagina.putExtra("matchId", partida.getGameId());
                iMaestriasPagina.putExtra("invocadorId", partida.getSummonerId());
                iMaestriasPagina.putExtra("teamId", partida.getTeamId().longValue());
                iMaestriasPagina.putExtra("champId", partida.getChampionId());
                iMaestriasPagina.putExtra("goldEarned", partida.getGoldEarned().longValue());
                iMaestriasPagina.putExtra("totalDamageDealt", partida.getTotalDamageDealt().longValue());
                iMaestriasPagina.putExtra("maestrias", "");
                context.startActivity(iMaestriasPagina);
            }
        });

        // Sends the same extras as the masteries button, with an empty "runas" extra in place of
        // "maestrias".
        viewHolder.btnVerRunas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent iRunasPagina = new Intent (context, RunasPartida.class);
                iRunasPagina.putExtra("matchId", partida.getGameId());
                iRunasPagina.putExtra("invocadorId", partida.getSummonerId());
                iRunasPagina.putExtra("teamId", partida.getTeamId().longValue());
                iRunasPagina.putExtra("champId", partida.getChampionId());
                iRunasPagina.putExtra("goldEarned", partida.getGoldEarned().longValue());
                iRunasPagina.putExtra("totalDamageDealt", partida.getTotalDamageDealt().longValue());
                iRunasPagina.putExtra("runas", "");
                context.startActivity(iRunasPagina);
            }
        });

        // A tap on the card opens the match detail with the summoner id, the match id, the
        // sub-type with spaces in place of underscores, and the server kept by the adapter.
        viewHolder.crdHistorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iPartidaDetalle = new Intent (context, PartidaDetalle.class);
                iPartidaDetalle.putExtra("summonerId", partida.getSummonerId());
                iPartidaDetalle.putExtra("matchId", partida.getGameId());
                iPartidaDetalle.putExtra("matchName", partida.getSubType().replace("_", " "));
                iPartidaDetalle.putExtra("servidor", HistorialAdapter.this.servidor);
                context.startActivity(iPartidaDetalle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null id does nothing. Otherwise every tap builds a new Dialog, fills it from the item
     * record when one is found, and shows it.
     */
    private void showDialogItem(Integer prItemId) {
        if(prItemId != null) {
            Dialog dialog = new Dialog(context);
            // The no-title feature has to be requested before setContentView, because Android
            // rejects window features once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_item);

            TextView txtItem = (TextView)dialog.findViewById(R.id.txtItem);
            TextView txtPrecio = (TextView)dialog.findViewById(R.id.txtPrecio);
            TextView txtDescripcion = (TextView)dialog.findViewById(R.id.txtDescripcion);
            ImageView imgItem = (ImageView)dialog.findViewById(R.id.imgItem);
            ImageView imgItem0 = (ImageView)dialog.findViewById(R.id.imgItem0);
            ImageView imgItem1 = (ImageView)dialog.findViewById(R.id.imgItem1);
            ImageView imgItem2 = (ImageView)dialog.findViewById(R.id.imgItem2);
            ImageView imgItem3 = (ImageView)dialog.findViewById(R.id.imgItem3);
            ImageView imgItem4 = (ImageView)dialog.findViewById(R.id.imgItem4);
            LinearLayout llFrom = (LinearLayout) dialog.findViewById(R.id.llFrom);

            ImageView imgItemInto0 = (ImageView)dialog.findViewById(R.id.imgItemInto0);
            ImageView imgItemInto1 = (ImageView)dialog.findViewById(R.id.imgItemInto1);
            ImageView imgItemInto2 = (ImageView)dialog.findViewById(R.id.imgItemInto2);
            ImageView imgItemInto3 = (ImageView)dialog.findViewById(R.id.imgItemInto3);
            ImageView imgItemInto4 = (ImageView)dialog.findViewById(R.id.imgItemInto4);
            LinearLayout llInto = (LinearLayout) dialog.findViewById(R.id.llInto);

            // The Integer id is widened to long for the controller lookup. If the lookup finds
            // nothing, every view keeps its layout state, but the dialog is still shown below.
            Item oItem = oItemController.obtenerItem(prItemId.longValue());

            if(oItem != null) {
                txtItem.setText(oItem.getName());
                // The description holds HTML markup, so it is converted to styled text before
                // display.
                txtDescripcion.setText(Html.fromHtml(oItem.getDescription()));
                txtPrecio.setText(oItem.getGold_base().toString());
                Picasso.with(context).load(Servicios.getImagenItem(oItem.getId().toString()))
                        .placeholder(R.drawable.ic_no_item).into(imgItem);

                // The "from" value is a comma-separated list of item ids. Slot i is made visible
                // only when the list has an i-th id, so "1001,1036" shows imgItem0 and imgItem1
                // and leaves the other three as the layout defines them.
                if(oItem.getFrom() != null) {
                    llFrom.setVisibility(View.VISIBLE);
                    String from[] = oItem.getFrom().split(",");

                    // The bound of 5 matches the five image views, so any ids after the fifth are
                    // dropped.
                    for(int i=0; i<from.length && i<5; i++) {
                        if(i==0){
                            imgItem0.setVisibility(View.VISIBLE);
                            Picasso.with(context).load(Servicios.getImagenItem(from[i]))
                                    .placeholder(R.drawable.ic_no_item).into(imgItem0);
                        }

                        if(i==1){
                            imgItem1.setVisibility(View.VISIBLE);
                            Picasso.with(context).load(Servicios.getImagenItem(from[i]))
                                    .placeholder(R.drawable.ic_no_item).into(imgItem1);
                        }

                        if(i==2){
                            imgItem2.setVisibility(View.VISIBLE);
                            Picasso.with(context).load(Servicios.getImagenItem(from[i]))
                                    .placeholder(R.drawable.ic_no_item).into(imgItem2);
                        }

                        if(i==3){
                            imgItem3.setVisibility(View.VISIBLE);
                            Picasso.with(context).load(Servicios.getImagenItem(from[i]))
                                    .placeholder(R.drawable.ic_no_item).into(imgItem3);
                        }

                        if(i==4){
                            imgItem4.setVisibility(View.VISIBLE);
                            Picasso.with(context).load(Servicios.getImagenItem(from[i]))
                                    .placeholder(R.drawable.ic_no_item).into(imgItem4);
                        }
                    }
                }

                // The "into" list is handled the same way as "from": at most five comma-separated
                // ids, each shown in the slot with the same index.
                if(oItem.getInto() != null) {
                    llInto.setVisibility(View.VISIBLE);
                    String into[] = oItem.getInto().split(",");

                    for(int i = 0; i < into.length && i < 5; i++) {
                        if(i == 0) {
                            imgItemInto0.setVisibility(View.VISIBLE);
                            Picasso.with(context).load(Servicios.getImagenItem(into[i]))
                                    .placeholder(R.drawable.ic_no_item).into(imgItemInto0);
                        }

                        if(i == 1) {
                            imgItemInto1.setVisibility(View.VISIBLE);
                            Picasso.with(context).load(Servicios.getImagenItem(into[i]))
                                    .placeholder(R.drawable.ic_no_item).into(imgItemInto1);
                        }

                        if(i == 2) {
                            imgItemInto2.setVisibility(View.VISIBLE);
                            Picasso.with(context).load(Servicios.getImagenItem(into[i]))
                                    .placeholder(R.drawable.ic_no_item).into(imgItemInto2);
                        }

                        if(i == 3) {
                            imgItemInto3.setVisibility(View.VISIBLE);
                            Picasso.with(context).load(Servicios.getImagenItem(into[i]))
                                    .placeholder(R.drawable.ic_no_item).into(imgItemInto3);
                        }

                        if(i == 4) {
                            imgItemInto4.setVisibility(View.VISIBLE);
                            Picasso.with(context).load(Servicios.getImagenItem(into[i]))
                                    .placeholder(R.drawable.ic_no_item).into(imgItemInto4);
                        }
                    }
                }
            }
            // This runs whether or not an item was found, so an unknown id shows the dialog with
            // its layout defaults.
            dialog.show();
        }
    }

    /**
     * Holds the lookups of every view in one row, done once when the row is inflated, so later
     * binds do not search the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgCampeon;
        private TextView txtTipoJuego;
        private TextView txtFecha;
        private TextView txtNombreCampeon;
        private TextView txtKDA;
        private TextView txtMinionsKilled;
        private TextView txtGoldEarned;
        private TextView txtTotalPI;

        private ImageView imgSpell1;
        private ImageView imgSpell2;

        private ImageView imgItem0;
        private ImageView imgItem1;
        private ImageView imgItem2;
        private ImageView imgItem3;
        private ImageView imgItem4;
        private ImageView imgItem5;
        private ImageView imgItem6;

        private LinearLayout llResultado;
        private Button btnVerMaestrias;
        private Button btnVerRunas;
        private CardView crdHistorial;

        public ViewHolder(View itemView) {
            super(itemView);

            imgCampeon = (ImageView) itemView.findViewById(R.id.imgCampeon);
            txtTipoJuego = (TextView) itemView.findViewById(R.id.txtTipoJuego);
            txtFecha = (TextView) itemView.findViewById(R.id.txtFecha);
            txtNombreCampeon = (TextView) itemView.findViewById(R.id.txtNombreCampeon);
            txtKDA = (TextView) itemView.findViewById(R.id.txtKDA);
            txtMinionsKilled = (TextView) itemView.findViewById(R.id.txtMinionsKilled);
            txtGoldEarned = (TextView) itemView.findViewById(R.id.txtGoldEarned);
            txtTotalPI = (TextView) itemView.findViewById(R.id.txtTotalPI);

            imgSpell1 = (ImageView) itemView.findViewById(R.id.imgSpell1);
            imgSpell2 = (ImageView) itemView.findViewById(R.id.imgSpell2);

            imgItem0 = (ImageView) itemView.findViewById(R.id.imgItem0);
            imgItem1 = (ImageView) itemView.findViewById(R.id.imgItem1);
            imgItem2 = (ImageView) itemView.findViewById(R.id.imgItem2);
            imgItem3 = (ImageView) itemView.findViewById(R.id.imgItem3);
            imgItem4 = (ImageView) itemView.findViewById(R.id.imgItem4);
            imgItem5 = (ImageView) itemView.findViewById(R.id.imgItem5);
            imgItem6 = (ImageView) itemView.findViewById(R.id.imgItem6);

            llResultado = (LinearLayout) itemView.findViewById(R.id.llResultado);
            btnVerMaestrias = (Button) itemView.findViewById(R.id.btnVerMaestrias);
            btnVerRunas = (Button) itemView.findViewById(R.id.btnVerRunas);
            crdHistorial = (CardView) itemView.findViewById(R.id.crdHistorial);
        }
    }
}
