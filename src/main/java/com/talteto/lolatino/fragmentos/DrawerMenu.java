/*
 * Navigation drawer fragment that shows the current summoner's name, level, server and profile
 * icon, plus a list of stored friends. The host activity calls setUp to attach an
 * ActionBarDrawerToggle and pass the summoner id, and onCreateView then fills the header and
 * friend list from SummonerController and AmigoController. Picking a friend closes the drawer and
 * hands that friend's summoner id to the InvocadorActivity host. invalidarMenu lets the activity
 * hide a menu item while the drawer is open.
 */
package com.talteto.lolatino.fragmentos;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.talteto.lolatino.R;
import com.talteto.lolatino.actividades.InvocadorActivity;
import com.talteto.lolatino.adaptadores.AmigoAdapter;
import com.talteto.lolatino.controlador.AmigoController;
import com.talteto.lolatino.controlador.SummonerController;
import com.talteto.lolatino.modelo.Amigo;
import com.talteto.lolatino.modelo.Summoner;
import com.talteto.lolatino.servicios.Servicios;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class DrawerMenu extends Fragment {

    /**
     * Drives the toolbar drawer icon and receives the drawer's open, close and slide events.
     */
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private SummonerController oSummonerController;
    /**
     * Drawer view found in the activity by the id given to setUp; invalidarMenu asks the layout
     * whether this view is open.
     */
    private View mContainer;
    /**
     * Set only by setUp and read by mostrarInvocador during onCreateView, so setUp must run before
     * the view is created or the summoner lookup is passed null.
     */
    private Long invocadorId;

    //Views
    private CircleImageView imgPerfilUsuario;
    private TextView txtNombreInvocador;
    private TextView txtServidor;
    private ListView lsvAmigos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        oSummonerController = new SummonerController(getActivity());
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar, final ActionBar actionBar, Long prInvocadorId){
        mContainer = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        invocadorId = prInvocadorId;

        mDrawerToggle = new ActionBarDrawerToggle( getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close)
        {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                Log.d("DRAWER", "onDrawerOpened");
                // Makes the activity rebuild its options menu, so its menu callback can call
                // invalidarMenu and hide items while the drawer is open.
                getActivity().supportInvalidateOptionsMenu();
                actionBar.setTitle(getString(R.string.str_menu));
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                Log.d("DRAWER", "onDrawerClosed");
                // On close the fragment's menu is enabled and the options menu is rebuilt, so
                // items hidden while open come back.
                setHasOptionsMenu(true);
                getActivity().supportInvalidateOptionsMenu();
                actionBar.setTitle(getString(R.string.app_name));
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }
        };

        // setDrawerListener replaces any earlier listener on the layout with this toggle.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // syncState is posted, not called at once, so it runs after the current setup finishes and
        // aligns the toolbar icon with the drawer's actual open state.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
    }

    /**
     * Meant for the activity's menu preparation: shows the item with idMenu when the drawer is
     * closed and hides it when open. setUp must already have run, since both mDrawerLayout and
     * mContainer are assigned there.
     */
    public void invalidarMenu(Menu menu, int idMenu)
    {
        final boolean drawerOpen = mDrawerLayout.isDrawerOpen(mContainer);
        menu.findItem(idMenu).setVisible(!drawerOpen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.drawer_menu, container, false);

        imgPerfilUsuario = view.findViewById(R.id.imgPerfilUsuario);
        txtNombreInvocador = view.findViewById(R.id.txtNombreInvocador);
        txtServidor = view.findViewById(R.id.txtServidor);

        lsvAmigos = view.findViewById(R.id.lsvAmigos);

        mostrarInvocador();
        mostrarAmigos();

        return view;
    }

    public void mostrarInvocador()
    {
        Summoner invocador = oSummonerController.obtenerSummoner(invocadorId);

        // When nothing is stored for the id, the header keeps its layout defaults.
        if(invocador != null)
        {
            txtNombreInvocador.setText(invocador.getName());
            // The line joins the level label, the level number, a space and the server name; if
            // the label were "Level ", level 30 on server "X" would give "Level 30 X".
            txtServidor.setText(getString(R.string.strLevel) +invocador.getSummonerLevel() +" "+ invocador.getNombreServidor());

            // Picasso loads the icon URL asynchronously and shows the placeholder drawable until
            // the image arrives.
            Picasso.with(getActivity()).load(Servicios.getProfileIcon(invocador.getProfileIconId().toString())).placeholder(R.drawable.profile_placeholder).into(imgPerfilUsuario);
        }
    }

    public void mostrarAmigos()
    {
        AmigoController amigoController = new AmigoController(getActivity());
        // The friend list is read once, when the view is created; later changes appear only when
        // the view is rebuilt.
        AmigoAdapter amigoAdapter = new AmigoAdapter(getActivity(), R.layout.item_amigo, amigoController.obtenerAmigo());

        lsvAmigos.setAdapter(amigoAdapter);

        lsvAmigos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                mDrawerLayout.closeDrawers();
                // The host must be an InvocadorActivity: the clicked friend's summoner id is
                // handed to it through a cast, and then its advertising method is called.
                Amigo oAmigo = (Amigo)parent.getItemAtPosition(position);
                ((InvocadorActivity)getActivity()).setInvocadorIdAmigo(oAmigo.getSummonerId());
                ((InvocadorActivity)getActivity()).mostrarPublicidad();
            }
        });
    }
}
