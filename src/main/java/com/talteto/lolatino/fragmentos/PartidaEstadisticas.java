/*
 * Shows one summoner's statistics for one match inside a fragment, with detail dialogs for the
 * items bought and links to the match's masteries and runes screens. newInstance stores the
 * summoner and match ids as arguments. onCreateView reads those ids back, fetches the match record
 * through PartidaController and binds every view from it: images load through Picasso from
 * Servicios URLs, and the texts and progress bars are filled with 0 wherever a value is null.
 * Clicking an item image calls showDialogItem, which relies on the oItemController created in
 * onCreateView. The two buttons start MaestriasPartida or RunasPartida with the same set of match
 * extras.
 */
package com.talteto.lolatino.fragmentos;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talteto.lolatino.R;
import com.talteto.lolatino.actividades.MaestriasPartida;
import com.talteto.lolatino.actividades.RunasPartida;
import com.talteto.lolatino.controlador.ItemController;
import com.talteto.lolatino.controlador.PartidaController;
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

/**
 * All work happens while the view is created. The record is fetched once, and the listeners keep a
 * reference to it, so later clicks read the same object.
 */
public class PartidaEstadisticas extends Fragment {
    /**
     * The three controllers are built from the hosting activity each time onCreateView runs. They
     * are used only in that method and in the dialogs it opens.
     */
    private PartidaController partidaController;
    private SpellController oSpellController;
    /**
     * Both ids are copied from the fragment arguments at the start of onCreateView. They are the
     * keys for fetching the match record.
     */
    private Long summonerId;
    private Long matchId;
    private ImageView imgCampeon;
    private ImageView imgSpell1;
    private ImageView imgSpell2;
    private ImageView imgItem0;
    private ImageView imgItem1;
    private ImageView imgItem2;
    private ImageView imgItem3;
    private ImageView imgItem4;
    private ImageView imgItem5;
    private ImageView imgItem6;
    /**
     * Only showDialogItem reads this controller. It must already be set by onCreateView before any
     * item image can be clicked, which holds because the listeners are attached after it is
     * created.
     */
    private ItemController oItemController;
    /**
     * Shows kills, deaths and assists as one text, built in onCreateView.
     */
    private TextView txtKDA;

    private Button btnVerMaestrias;
    private Button btnVerRunas;

    private TextView txtMinionsKilled;
    private TextView txtGoldEarned;

    private TextView txtVictoria;
    private TextView txtFecha;
    private TextView txtNombreCampeon;
    private TextView txtDuracion;


    private TextView txtTotalPI;

    /**
     * This is an instance method and returns a new fragment, not this one. The ids go in the
     * arguments of the returned instance, which keep them when the system builds it again.
     */
    public PartidaEstadisticas newInstance(Long prSummonerId,Long prMatchId){
        PartidaEstadisticas fragment = new PartidaEstadisticas();

        Bundle argumentos = new Bundle();
        // These keys must match the ones that onCreateView reads back. Renaming one side alone
        // would make the read return null, and the fragment would then fetch with a null id.
        argumentos.putSerializable("summonerId", prSummonerId);
        argumentos.putSerializable("matchId", prMatchId);
        fragment.setArguments(argumentos);
        return fragment;
    }


    /**
     * Each of these texts shows the raw number that goes with the progress bar of the matching
     * name below, or "0" when the value is missing.
     */
    private TextView totalDamageDealt;
    private TextView totalDamageDealtToChampions;
    private TextView physicalDamageDealtToChampions;
    private TextView magicDamageDealtToChampions;
    private TextView physicalDamageDealtPlayer;
    private TextView magicDamageDealtPlayer;
    private TextView totalDamageTaken;
    private TextView magicDamageTaken;
    private TextView physicalDamageTaken;
    private TextView wardPlaced;
    private TextView visionWardsBought;
    private TextView wardKilled;
    private TextView barracksKilled;
    private TextView turretsKilled;
    private TextView neutralMinionsKilled;
    private TextView neutralMinionsKilledYourJungle;
    private TextView neutralMinionsKilledEnemyJungle;
    private TextView minionsKilled;

    /**
     * Each bar is paired with the text view of the same name. Its max is either its own value or a
     * total of the same kind, so the bar shows a share of that total.
     */
    private ProgressBar pgbtotalDamageDealt;
    private ProgressBar pgbtotalDamageDealtToChampions;
    private ProgressBar pgbphysicalDamageDealtToChampions;
    private ProgressBar pgbmagicDamageDealtToChampions;
    private ProgressBar pgbphysicalDamageDealtPlayer;
    private ProgressBar pgbmagicDamageDealtPlayer;
    private ProgressBar pgbtotalDamageTaken;
    private ProgressBar pgbmagicDamageTaken;
    private ProgressBar pgbphysicalDamageTaken;
    private ProgressBar pgbwardPlaced;
    private ProgressBar pgbvisionWardsBought;
    private ProgressBar pgbwardKilled;
    private ProgressBar pgbbarracksKilled;
    private ProgressBar pgbturretsKilled;
    private ProgressBar pgbneutralMinionsKilled;
    private ProgressBar pgbneutralMinionsKilledYourJungle;
    private ProgressBar pgbneutralMinionsKilledEnemyJungle;
    private ProgressBar pgbminionsKilled;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // getArguments() is dereferenced without a check, so this fragment has to be created with
        // an arguments bundle, as newInstance does. The casts to Long match the values that
        // newInstance stored.
        summonerId = (Long) getArguments().getSerializable("summonerId");
        matchId = (Long) getArguments().getSerializable("matchId");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Attaching it here as well would add it twice.
        View view = inflater.inflate(R.layout.partida_estadisticas, container, false);

        partidaController = new PartidaController(getActivity());
        oSpellController = new SpellController(getActivity());
        oItemController = new ItemController(getActivity());
        // Each lookup uses an id from the partida_estadisticas layout. findViewById returns null
        // for an id that isn't there, and the later setText or setMax calls on that field would
        // then throw.
        totalDamageDealt = (TextView)view.findViewById(R.id.totalDamageDealt);
        totalDamageDealtToChampions = (TextView)view.findViewById(R.id.totalDamageDealtToChampions);
        physicalDamageDealtToChampions = (TextView)view.findViewById(R.id.physicalDamageDealtToChampions);
        magicDamageDealtToChampions = (TextView)view.findViewById(R.id.magicDamageDealtToChampions);
        physicalDamageDealtPlayer = (TextView)view.findViewById(R.id.physicalDamageDealtPlayer);
        magicDamageDealtPlayer = (TextView)view.findViewById(R.id.magicDamageDealtPlayer);
        totalDamageTaken = (TextView)view.findViewById(R.id.totalDamageTaken);
        magicDamageTaken = (TextView)view.findViewById(R.id.magicDamageTaken);
        physicalDamageTaken = (TextView)view.findViewById(R.id.physicalDamageTaken);
        wardPlaced = (TextView)view.findViewById(R.id.wardPlaced);
        visionWardsBought = (TextView)view.findViewById(R.id.visionWardsBought);
        wardKilled = (TextView)view.findViewById(R.id.wardKilled);
        barracksKilled = (TextView)view.findViewById(R.id.barracksKilled);
        turretsKilled = (TextView)view.findViewById(R.id.turretsKilled);
        neutralMinionsKilled = (TextView)view.findViewById(R.id.neutralMinionsKilled);
        neutralMinionsKilledYourJungle = (TextView)view.findViewById(R.id.neutralMinionsKilledYourJungle);
        neutralMinionsKilledEnemyJungle = (TextView)view.findViewById(R.id.neutralMinionsKilledEnemyJungle);
        minionsKilled = (TextView)view.findViewById(R.id.minionsKilled);
        
        pgbtotalDamageDealt = (ProgressBar)view.findViewById(R.id.pgbtotalDamageDealt);
        pgbtotalDamageDealtToChampions = (ProgressBar)view.findViewById(R.id.pgbtotalDamageDealtToChampions);
        pgbphysicalDamageDealtToChampions = (ProgressBar)view.findViewById(R.id.pgbphysicalDamageDealtToChampions);
        pgbmagicDamageDealtToChampions = (ProgressBar)view.findViewById(R.id.pgbmagicDamageDealtToChampions);
        pgbphysicalDamageDealtPlayer = (ProgressBar)view.findViewById(R.id.pgbphysicalDamageDealtPlayer);
        pgbmagicDamageDealtPlayer = (ProgressBar)view.findViewById(R.id.pgbmagicDamageDealtPlayer);
        pgbtotalDamageTaken = (ProgressBar)view.findViewById(R.id.pgbtotalDamageTaken);
        pgbmagicDamageTaken = (ProgressBar)view.findViewById(R.id.pgbmagicDamageTaken);
        pgbphysicalDamageTaken = (ProgressBar)view.findViewById(R.id.pgbphysicalDamageTaken);
        pgbwardPlaced = (ProgressBar)view.findViewById(R.id.pgbwardPlaced);
        pgbvisionWardsBought = (ProgressBar)view.findViewById(R.id.pgbvisionWardsBought);
        pgbwardKilled = (ProgressBar)view.findViewById(R.id.pgbwardKilled);
        pgbbarracksKilled = (ProgressBar)view.findViewById(R.id.pgbbarracksKilled);
        pgbturretsKilled = (ProgressBar)view.findViewById(R.id.pgbturretsKilled);
        pgbneutralMinionsKilled = (ProgressBar)view.findViewById(R.id.pgbneutralMinionsKilled);
        pgbneutralMinionsKilledYourJungle = (ProgressBar)view.findViewById(R.id.pgbneutralMinionsKilledYourJungle);
        pgbneutralMinionsKilledEnemyJungle = (ProgressBar)view.findViewById(R.id.pgbneutralMinionsKilledEnemyJungle);
        pgbminionsKilled = (ProgressBar)view.findViewById(R.id.pgbminionsKilled);


        imgCampeon = (ImageView)view.findViewById(R.id.imgCampeon);

        txtVictoria = (TextView)view.findViewById(R.id.txtVictoria);
        txtFecha = (TextView)view.findViewById(R.id.txtFecha);
        txtNombreCampeon = (TextView)view.findViewById(R.id.txtNombreCampeon);
        txtKDA = (TextView)view.findViewById(R.id.txtKDA);
        txtMinionsKilled = (TextView)view.findViewById(R.id.txtMinionsKilled);
        txtGoldEarned = (TextView)view.findViewById(R.id.txtGoldEarned);
        txtDuracion = (TextView)view.findViewById(R.id.txtDuracion);
        txtTotalPI = (TextView)view.findViewById(R.id.txtTotalPI);

        imgSpell1= (ImageView)view.findViewById(R.id.imgSpell1);
        imgSpell2= (ImageView)view.findViewById(R.id.imgSpell2);
        imgItem0= (ImageView)view.findViewById(R.id.imgItem0);
        imgItem1= (ImageView)view.findViewById(R.id.imgItem1);
        imgItem2= (ImageView)view.findViewById(R.id.imgItem2);
        imgItem3= (ImageView)view.findViewById(R.id.imgItem3);
        imgItem4= (ImageView)view.findViewById(R.id.imgItem4);
        imgItem5= (ImageView)view.findViewById(R.id.imgItem5);
        imgItem6= (ImageView)view.findViewById(R.id.imgItem6);

        btnVerMaestrias = (Button)view.findViewById(R.id.btnVerMaestrias);
        btnVerRunas = (Button)view.findViewById(R.id.btnVerRunas);

        // The variable is final so that the anonymous click listeners below can capture it. Its
        // result is used without a null check, so the lookup must find the match for this
        // summoner, or the first dereference on the next line throws.
        final Partida partidaInvocador = partidaController.obtenerPartidaInvocador(matchId, summonerId);

        // Picasso loads the image in the background and shows the placeholder until the image
        // arrives or the load fails. getCampeon() must not be null here.
        Picasso.with(getActivity()).load(Servicios.getImagenCampeon(partidaInvocador.getCampeon().getKey()))
                .placeholder(R.drawable.no_champion_image)
                .into(imgCampeon);

        // The spell ids are unboxed with longValue(), so both getSpell1() and getSpell2() must be
        // non-null. Both lookups must also return a Spell, because getKey() is called on the
        // results without a check.
        Spell spell1 = oSpellController.obtenerSpell(partidaInvocador.getSpell1().longValue());
        Spell spell2 = oSpellController.obtenerSpell(partidaInvocador.getSpell2().longValue());


        Picasso.with(getActivity()).load(Servicios.getImagenSpell(spell1.getKey())).placeholder(R.drawable.ic_no_spell_image).into(imgSpell1);
        Picasso.with(getActivity()).load(Servicios.getImagenSpell(spell2.getKey())).placeholder(R.drawable.ic_no_spell_image).into(imgSpell2);

        // A null slot gets the empty-item drawable directly, with no request made. A filled slot
        // builds the image URL from the id as a string. The placeholder is the same drawable, so
        // an empty slot and an image still loading look alike.
        if (partidaInvocador.getItem0() != null){
            Picasso.with(getActivity()).load(Servicios.getImagenItem(partidaInvocador.getItem0().toString())).placeholder(R.drawable.ic_no_item).into(imgItem0);
        }else{
            imgItem0.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_no_item));
        }

        if (partidaInvocador.getItem1() != null){
            Picasso.with(getActivity()).load(Servicios.getImagenItem(partidaInvocador.getItem1().toString())).placeholder(R.drawable.ic_no_item).into(imgItem1);
        }else{
            imgItem1.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_no_item));
        }

        if (partidaInvocador.getItem2() != null){
            Picasso.with(getActivity()).load(Servicios.getImagenItem(partidaInvocador.getItem2().toString())).placeholder(R.drawable.ic_no_item).into(imgItem2);
        }else{
            imgItem2.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_no_item));
        }

        if (partidaInvocador.getItem3() != null){
            Picasso.with(getActivity()).load(Servicios.getImagenItem(partidaInvocador.getItem3().toString())).placeholder(R.drawable.ic_no_item).into(imgItem3);
        }else{
            imgItem3.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_no_item));
        }

        if (partidaInvocador.getItem4() != null){
            Picasso.with(getActivity()).load(Servicios.getImagenItem(partidaInvocador.getItem4().toString())).placeholder(R.drawable.ic_no_item).into(imgItem4);
        }else{
            imgItem4.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_no_item));
        }

        if (partidaInvocador.getItem5() != null){
            Picasso.with(getActivity()).load(Servicios.getImagenItem(partidaInvocador.getItem5().toString())).placeholder(R.drawable.ic_no_item).into(imgItem5);
        }else{
            imgItem5.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_no_item));
        }

        if (partidaInvocador.getItem6() != null){
            Picasso.with(getActivity()).load(Servicios.getImagenItem(partidaInvocador.getItem6().toString())).placeholder(R.drawable.ic_no_item).into(imgItem6);
        }else{
            imgItem6.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_no_item));
        }


        // Each count starts at 0 and takes the record's value only when it isn't null. For
        // example, 5 kills, a null death count and 7 assists give "KDA: 5/0/7".
        int asesinatos = 0, muertes = 0, asistencias = 0;
        if(partidaInvocador.getChampionsKilled() != null){
            asesinatos = partidaInvocador.getChampionsKilled();
        }
        if(partidaInvocador.getNumDeaths() != null){
            muertes = partidaInvocador.getNumDeaths();
        }
        if (partidaInvocador.getAssists() != null){
            asistencias = partidaInvocador.getAssists();
        }

        Calendar cal = Calendar.getInstance(); // creates calendar
        // The creation date is turned into a string and parsed by Fechas. The calendar then shifts
        // the parsed moment, and that shifted value is the one shown.
        cal.setTime(Fechas.DateFromDotNetJSONString(partidaInvocador.getCreateDate().toString())); // sets calendar time/date
        cal.add(Calendar.HOUR_OF_DAY, -7); // shifts the time back 7 hours
        Date dateGame = cal.getTime();

        // Only the shifted date reaches the screen. The record's own create date is left
        // unchanged.
        txtFecha.setText(Fechas.milisecondsToDate(dateGame));
        txtNombreCampeon.setText(partidaInvocador.getCampeon().getName());
        // Seconds to the nearest minute: 1799 shows as 30. getTimePlayed() must be non-null.
        txtDuracion.setText((Math.round(partidaInvocador.getTimePlayed().intValue() / 60f)) + " " + getActivity().getString(R.string.strMinutos));
        txtKDA.setText("KDA: " + asesinatos + "/" + muertes + "/" + asistencias);
        // A null minion count shows as "0", the same fallback the minion bar uses further down.
        txtMinionsKilled.setText(partidaInvocador.getMinionsKilled() != null ? partidaInvocador.getMinionsKilled().toString() : "0");

        // The pattern groups digits in threes and keeps at most two decimals, using the symbols of
        // the default locale. For example, 12345 prints as "12,345" in an English locale. A null
        // gold value is formatted as 0.
        DecimalFormat formatter = new DecimalFormat("##,###.##");
        String goldEarned = formatter.format(partidaInvocador.getGoldEarned() != null ? partidaInvocador.getGoldEarned() : 0);

        txtGoldEarned.setText(goldEarned);
        // Both branches start with a space, so the text after the label keeps the same spacing
        // whether or not the value exists.
        txtTotalPI.setText(partidaInvocador.getIpEarned() != null ? " " + partidaInvocador.getIpEarned().toString() : " 0");

        // getWin() is used directly as the condition. Victory and defeat each set their own string
        // and their own color from resources, so both must be defined.
        if(partidaInvocador.getWin()){
            txtVictoria.setText(getString(R.string.strVictoria));
            txtVictoria.setTextColor(ContextCompat.getColor(getActivity(), R.color.clr_victoria));
        }else{
            txtVictoria.setText(getString(R.string.strDerrota));
            txtVictoria.setTextColor(ContextCompat.getColor(getActivity(), R.color.clr_derrota));
        }

        // Each listener reads its slot's item id only at click time. An empty slot passes null,
        // and showDialogItem then does nothing, so clicking a "no item" image opens no dialog.
        imgItem0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogItem(partidaInvocador.getItem0());
            }
        });

        imgItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogItem(partidaInvocador.getItem1());
            }
        });

        imgItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogItem(partidaInvocador.getItem2());
            }
        });

        imgItem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogItem(partidaInvocador.getItem3());
            }
        });

        imgItem4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogItem(partidaInvocador.getItem4());
            }
        });

        imgItem5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogItem(partidaInvocador.getItem5());
            }
        });

        imgItem6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogItem(partidaInvocador.getItem6());
            }
        });

        // teamId, goldEarned and totalDamageDealt are unboxed with longValue(), so each must be
        // non-null when the button is clicked. The display code above falls back to 0 for gold and
        // damage, but this code does not.
        btnVerMaestrias.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iMaestriasPagina = new Intent(getActivity(),
                        MaestriasPartida.class);
                iMaestriasPagina.putExtra("matchId",partidaInvocador.getGameId() );
                iMaestriasPagina.putExtra("invocadorId",partidaInvocador.getSummonerId() );
                iMaestriasPagina.putExtra("teamId",partidaInvocador.getTeamId().longValue() );
                iMaestriasPagina.putExtra("champId",partidaInvocador.getChampionId() );
                iMaestriasPagina.putExtra("goldEarned",partidaInvocador.getGoldEarned().longValue() );
                iMaestriasPagina.putExtra("totalDamageDealt",partidaInvocador.getTotalDamageDealt().longValue() );
                // The masteries key is sent as an empty string. Whatever MaestriasPartida does
                // with that extra happens in that activity.
                iMaestriasPagina.putExtra("maestrias", "");

                getActivity().startActivity(iMaestriasPagina);
            }
        });

        // The runes button sends the same extras as the masteries button, except that the last key
        // is "runas" in place of "maestrias".
        btnVerRunas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iRunasPagina = new Intent(getActivity(),
                        RunasPartida.class);

                iRunasPagina.putExtra("matchId",partidaInvocador.getGameId() );
                iRunasPagina.putExtra("invocadorId",partidaInvocador.getSummonerId() );
                iRunasPagina.putExtra("teamId",partidaInvocador.getTeamId().longValue() );
                iRunasPagina.putExtra("champId",partidaInvocador.getChampionId() );
                iRunasPagina.putExtra("goldEarned",partidaInvocador.getGoldEarned().longValue() );
                iRunasPagina.putExtra("totalDamageDealt",partidaInvocador.getTotalDamageDealt().longValue() );
                iRunasPagina.putExtra("runas", "");

                getActivity().startActivity(iRunasPagina);
            }
        });


        // Every damage-dealt bar below uses total damage dealt as its max, so each one shows a
        // share of that total. For example, a total of 100000 and 25000 to champions fills a
        // quarter of the bar. A missing total gives a max of 0, as for setProgress.
        pgbtotalDamageDealt.setMax(partidaInvocador.getTotalDamageDealt() != null ? partidaInvocador.getTotalDamageDealt() : 0);
        pgbtotalDamageDealt.setProgress(partidaInvocador.getTotalDamageDealt() != null ? partidaInvocador.getTotalDamageDealt() : 0);
        totalDamageDealt.setText(partidaInvocador.getTotalDamageDealt() != null ? partidaInvocador.getTotalDamageDealt().toString() : "0");

        pgbtotalDamageDealtToChampions.setMax(partidaInvocador.getTotalDamageDealt() != null ? partidaInvocador.getTotalDamageDealt() : 0);
        pgbtotalDamageDealtToChampions.setProgress(partidaInvocador.getTotalDamageDealtToChampions() != null ? partidaInvocador.getTotalDamageDealtToChampions() : 0);
        totalDamageDealtToChampions.setText(partidaInvocador.getTotalDamageDealtToChampions() != null ? partidaInvocador.getTotalDamageDealtToChampions().toString() : "0");

        pgbphysicalDamageDealtToChampions.setMax(partidaInvocador.getTotalDamageDealt() != null ? partidaInvocador.getTotalDamageDealt() : 0);
        pgbphysicalDamageDealtToChampions.setProgress(partidaInvocador.getPhysicalDamageDealtToChampions() != null ? partidaInvocador.getPhysicalDamageDealtToChampions() : 0);
        physicalDamageDealtToChampions.setText(partidaInvocador.getPhysicalDamageDealtToChampions() != null ? partidaInvocador.getPhysicalDamageDealtToChampions().toString() : "0");

        pgbmagicDamageDealtToChampions.setMax(partidaInvocador.getTotalDamageDealt() != null ? partidaInvocador.getTotalDamageDealt() : 0);
        pgbmagicDamageDealtToChampions.setProgress(partidaInvocador.getMagicDamageDealtToChampions() != null ? partidaInvocador.getMagicDamageDealtToChampions() : 0);
        magicDamageDealtToChampions.setText(partidaInvocador.getMagicDamageDealtToChampions() != null ? partidaInvocador.getMagicDamageDealtToChampions().toString() : "0");

        pgbphysicalDamageDealtPlayer.setMax(partidaInvocador.getTotalDamageDealt() != null ? partidaInvocador.getTotalDamageDealt() : 0);
        pgbphysicalDamageDealtPlayer.setProgress(partidaInvocador.getPhysicalDamageDealtPlayer() != null ? partidaInvocador.getPhysicalDamageDealtPlayer() : 0);
        physicalDamageDealtPlayer.setText(partidaInvocador.getPhysicalDamageDealtPlayer() != null ? partidaInvocador.getPhysicalDamageDealtPlayer().toString() : "0");

        pgbmagicDamageDealtPlayer.setMax(partidaInvocador.getTotalDamageDealt() != null ? partidaInvocador.getTotalDamageDealt() : 0);
        pgbmagicDamageDealtPlayer.setProgress(partidaInvocador.getMagicDamageDealtPlayer() != null ? partidaInvocador.getMagicDamageDealtPlayer() : 0);
        magicDamageDealtPlayer.setText(partidaInvocador.getMagicDamageDealtPlayer() != null ? partidaInvocador.getMagicDamageDealtPlayer().toString() : "0");

        // Damage-taken bars use total damage taken as their max, so they show a share of it. For
        // example, 20000 taken with 5000 of it magic fills a quarter of the magic bar.
        pgbtotalDamageTaken.setMax(partidaInvocador.getTotalDamageTaken() != null ? partidaInvocador.getTotalDamageTaken() : 0);
        pgbtotalDamageTaken.setProgress(partidaInvocador.getTotalDamageTaken() != null ? partidaInvocador.getTotalDamageTaken() : 0);
        totalDamageTaken.setText(partidaInvocador.getTotalDamageTaken() != null ? partidaInvocador.getTotalDamageTaken().toString() : "0");

        pgbmagicDamageTaken.setMax(partidaInvocador.getTotalDamageTaken() != null ? partidaInvocador.getTotalDamageTaken() : 0);
        pgbmagicDamageTaken.setProgress(partidaInvocador.getMagicDamageTaken() != null ? partidaInvocador.getMagicDamageTaken() : 0);
        magicDamageTaken.setText(partidaInvocador.getMagicDamageTaken() != null ? partidaInvocador.getMagicDamageTaken().toString() : "0");

        pgbphysicalDamageTaken.setMax(partidaInvocador.getTotalDamageTaken() != null ? partidaInvocador.getTotalDamageTaken() : 0);
        pgbphysicalDamageTaken.setProgress(partidaInvocador.getPhysicalDamageTaken() != null ? partidaInvocador.getPhysicalDamageTaken() : 0);
        physicalDamageTaken.setText(partidaInvocador.getPhysicalDamageTaken() != null ? partidaInvocador.getPhysicalDamageTaken().toString() : "0");

        // The ward-placed bar uses its own value as max, so it is always full unless both values
        // are 0. Like the damage maxes, a missing value gives 0.
        pgbwardPlaced.setMax(partidaInvocador.getWardPlaced() != null ? partidaInvocador.getWardPlaced() : 0);
        pgbwardPlaced.setProgress(partidaInvocador.getWardPlaced() != null ? partidaInvocador.getWardPlaced() : 0);
        wardPlaced.setText(partidaInvocador.getWardPlaced() != null ? partidaInvocador.getWardPlaced().toString() : "0");

        // Vision wards bought is drawn against wards placed. For example, 10 placed and 3 bought
        // fill 30% of the bar. ProgressBar caps progress at max, so buying more than were placed
        // shows a full bar.
        pgbvisionWardsBought.setMax(partidaInvocador.getWardPlaced() != null ? partidaInvocador.getWardPlaced() : 0);
        pgbvisionWardsBought.setProgress(partidaInvocador.getVisionWardsBought() != null ? partidaInvocador.getVisionWardsBought() : 0);
        visionWardsBought.setText(partidaInvocador.getVisionWardsBought() != null ? partidaInvocador.getVisionWardsBought().toString() : "0");

        // Every bar falls back to 0 for a null max. A max of 0 with a progress of 0 leaves the bar
        // empty.
        pgbwardKilled.setMax(partidaInvocador.getWardKilled() != null ? partidaInvocador.getWardKilled() : 0);
        pgbwardKilled.setProgress(partidaInvocador.getWardKilled() != null ? partidaInvocador.getWardKilled() : 0);
        wardKilled.setText(partidaInvocador.getWardKilled() != null ? partidaInvocador.getWardKilled().toString() : "0");

        // The neutral-minions bar uses its own value as max, so it is full whenever the count is
        // above 0.
        pgbneutralMinionsKilled.setMax(partidaInvocador.getNeutralMinionsKilled() != null ? partidaInvocador.getNeutralMinionsKilled() : 0);
        pgbneutralMinionsKilled.setProgress(partidaInvocador.getNeutralMinionsKilled() != null ? partidaInvocador.getNeutralMinionsKilled() : 0);
        neutralMinionsKilled.setText(partidaInvocador.getNeutralMinionsKilled() != null ? partidaInvocador.getNeutralMinionsKilled().toString() : "0");

        // Kills in your own jungle are drawn against all neutral kills. For example, 40 neutral
        // kills with 30 in your own jungle fill three quarters of the bar.
        pgbneutralMinionsKilledYourJungle.setMax(partidaInvocador.getNeutralMinionsKilled() != null ? partidaInvocador.getNeutralMinionsKilled() : 0);
        pgbneutralMinionsKilledYourJungle.setProgress(partidaInvocador.getNeutralMinionsKilledYourJungle() != null ? partidaInvocador.getNeutralMinionsKilledYourJungle() : 0);
        neutralMinionsKilledYourJungle.setText(partidaInvocador.getNeutralMinionsKilledYourJungle() != null ? partidaInvocador.getNeutralMinionsKilledYourJungle().toString() : "0");

        // The minion bar's max falls back to 0, like the text on the lines below.
        pgbminionsKilled.setMax(partidaInvocador.getMinionsKilled() != null ? partidaInvocador.getMinionsKilled() : 0);
        pgbminionsKilled.setProgress(partidaInvocador.getMinionsKilled() != null ? partidaInvocador.getMinionsKilled() : 0);
        minionsKilled.setText(partidaInvocador.getMinionsKilled() != null ? partidaInvocador.getMinionsKilled().toString() : "0");

        // Every view has been bound before the view is returned. Only the Picasso image loads are
        // still running.
        return view;
    }


    /**
     * Opens a dialog describing one item, built from ItemController data. A null id returns
     * without creating a dialog, and that is the case every empty slot relies on.
     */
    private void showDialogItem(Integer prItemId){

        if (prItemId != null) {
            // A new dialog is built on each click. The no-title feature has to be requested before
            // setContentView, because window features can't be changed once content is added.
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_item);
            TextView txtItem = (TextView) dialog.findViewById(R.id.txtItem);
            TextView txtPrecio = (TextView) dialog.findViewById(R.id.txtPrecio);
            TextView txtDescripcion = (TextView) dialog.findViewById(R.id.txtDescripcion);
            ImageView imgItem = (ImageView) dialog.findViewById(R.id.imgItem);

            // These locals have the same names as the fragment's item fields and hide them inside
            // this method. They refer to the dialog's five slots for component items, not to the
            // match's item images.
            ImageView imgItem0 = (ImageView) dialog.findViewById(R.id.imgItem0);
            ImageView imgItem1 = (ImageView) dialog.findViewById(R.id.imgItem1);
            ImageView imgItem2 = (ImageView) dialog.findViewById(R.id.imgItem2);
            ImageView imgItem3 = (ImageView) dialog.findViewById(R.id.imgItem3);
            ImageView imgItem4 = (ImageView) dialog.findViewById(R.id.imgItem4);

            LinearLayout llFrom = (LinearLayout) dialog.findViewById(R.id.llFrom);

            // Five slots for the items this one builds into, matching the five component slots
            // above.
            ImageView imgItemInto0 = (ImageView) dialog.findViewById(R.id.imgItemInto0);
            ImageView imgItemInto1 = (ImageView) dialog.findViewById(R.id.imgItemInto1);
            ImageView imgItemInto2 = (ImageView) dialog.findViewById(R.id.imgItemInto2);
            ImageView imgItemInto3 = (ImageView) dialog.findViewById(R.id.imgItemInto3);
            ImageView imgItemInto4 = (ImageView) dialog.findViewById(R.id.imgItemInto4);

            LinearLayout llInto = (LinearLayout) dialog.findViewById(R.id.llInto);


            // The Integer id is widened to Long for the lookup. A miss returns null, and that case
            // is handled below.
            Item oItem = oItemController.obtenerItem(Long.valueOf(prItemId));

            // When no item is found, nothing is bound, but the dialog is still shown with the
            // views as the layout leaves them.
            if(oItem != null){
                txtItem.setText(oItem.getName());
                // The description is rendered as HTML, so its markup is shown as formatting and
                // not as raw tags. getGold_base() on the next line must be non-null.
                txtDescripcion.setText(Html.fromHtml(oItem.getDescription()));
                txtPrecio.setText(oItem.getGold_base().toString());
                Picasso.with(getActivity()).load(Servicios.getImagenItem(oItem.getId().toString())).
                        placeholder(R.drawable.ic_no_item).into(imgItem);


                // The components row is made visible only when the item has a from list. Its slots
                // are shown one by one below, so any slot without an id stays as the layout leaves
                // it.
                if(oItem.getFrom() != null){
                    llFrom.setVisibility(View.VISIBLE);

                    // The list holds comma-separated item ids. For example, "1001,1028" fills
                    // imgItem0 and imgItem1 and leaves the other three alone.
                    String[] from = oItem.getFrom().split(",");

                    // Both limits apply, so at most five ids are shown and any further ids are
                    // ignored. Each index maps to exactly one slot through the if chain.
                    for (int i = 0; i < from.length && i < 5 ; i++) {
                        if(i == 0){
                            imgItem0.setVisibility(View.VISIBLE);
                            Picasso.with(getActivity()).load(Servicios.getImagenItem(from[i])).
                                    placeholder(R.drawable.ic_no_item).into(imgItem0);
                        }
                        if(i == 1){
                            imgItem1.setVisibility(View.VISIBLE);
                            Picasso.with(getActivity()).load(Servicios.getImagenItem(from[i])).
                                    placeholder(R.drawable.ic_no_item).into(imgItem1);
                        }
                        if(i == 2){
                            imgItem2.setVisibility(View.VISIBLE);
                            Picasso.with(getActivity()).load(Servicios.getImagenItem(from[i])).
                                    placeholder(R.drawable.ic_no_item).into(imgItem2);
                        }
                        if(i == 3){
                            imgItem3.setVisibility(View.VISIBLE);
                            Picasso.with(getActivity()).load(Servicios.getImagenItem(from[i])).
                                    placeholder(R.drawable.ic_no_item).into(imgItem3);
                        }
                        if(i == 4){
                            imgItem4.setVisibility(View.VISIBLE);
                            Picasso.with(getActivity()).load(Servicios.getImagenItem(from[i])).
                                    placeholder(R.drawable.ic_no_item).into(imgItem4);
                        }
                    }
                }

                // The builds-into row follows the same rules as the components row: it is shown
                // only when an into list exists, and it holds at most five slots.
                if(oItem.getInto() != null){
                    llInto.setVisibility(View.VISIBLE);

                    // The ids are separated by commas, in the same way as the from list. Each id
                    // is turned into an image URL through Servicios.
                    String[] into = oItem.getInto().split(",");

                    for (int i = 0; i < into.length && i < 5 ; i++) {
                        if(i == 0){
                            imgItemInto0.setVisibility(View.VISIBLE);
                            Picasso.with(getActivity()).load(Servicios.getImagenItem(into[i])).
                                    placeholder(R.drawable.ic_no_item).into(imgItemInto0);
                        }
                        if(i == 1){
                            imgItemInto1.setVisibility(View.VISIBLE);
                            Picasso.with(getActivity()).load(Servicios.getImagenItem(into[i])).
                                    placeholder(R.drawable.ic_no_item).into(imgItemInto1);
                        }
                        if(i == 2){
                            imgItemInto2.setVisibility(View.VISIBLE);
                            Picasso.with(getActivity()).load(Servicios.getImagenItem(into[i])).
                                    placeholder(R.drawable.ic_no_item).into(imgItemInto2);
                        }
                        if(i == 3){
                            imgItemInto3.setVisibility(View.VISIBLE);
                            Picasso.with(getActivity()).load(Servicios.getImagenItem(into[i])).
                                    placeholder(R.drawable.ic_no_item).into(imgItemInto3);
                        }
                        if(i == 4){
                            imgItemInto4.setVisibility(View.VISIBLE);
                            Picasso.with(getActivity()).load(Servicios.getImagenItem(into[i])).
                                    placeholder(R.drawable.ic_no_item).into(imgItemInto4);
                        }
                    }
                }
            }

            // The dialog is shown after every view has been bound. Images that are still loading
            // replace their placeholders once they arrive.
            dialog.show();
        }
    }
}
