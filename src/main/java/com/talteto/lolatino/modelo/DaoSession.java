/*
 * Groups the data-access objects for sixteen entity types under one database connection, so
 * callers fetch each table's DAO from a single object. The constructor takes a shared map of
 * per-DAO configs, copies each entry, gives the copy an identity scope of the requested type,
 * builds the DAO on that copy with this session, and registers it under its entity class. The
 * configs must be set up before the DAOs are built, and the DAOs must be built before they are
 * registered. clear() empties every per-session identity cache at once, and the getters hand out
 * the single DAO instances built here.
 */
package com.talteto.lolatino.modelo;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs from the constructor's map; each one owns this session's
     * identity scope for its table, and clear() reaches the caches through these fields.
     */
    private final DaoConfig spellDaoConfig;
    private final DaoConfig itemDaoConfig;
    private final DaoConfig campeonDaoConfig;
    private final DaoConfig runaDaoConfig;
    private final DaoConfig maestriaDaoConfig;
    private final DaoConfig summonerDaoConfig;
    private final DaoConfig ligaDaoConfig;
    private final DaoConfig campeonKDADaoConfig;
    private final DaoConfig partidaDaoConfig;
    private final DaoConfig fellowPlayersDaoConfig;
    private final DaoConfig summonerMasteriesDaoConfig;
    private final DaoConfig summonerRunasDaoConfig;
    private final DaoConfig paginaRunasDaoConfig;
    private final DaoConfig runasMaestriasPartidaDaoConfig;
    private final DaoConfig busquedaRecienteDaoConfig;
    private final DaoConfig amigoDaoConfig;

    /**
     * Built once in the constructor and never replaced, so every getter returns the same DAO for
     * the life of the session.
     */
    private final SpellDao spellDao;
    private final ItemDao itemDao;
    private final CampeonDao campeonDao;
    private final RunaDao runaDao;
    private final MaestriaDao maestriaDao;
    private final SummonerDao summonerDao;
    private final LigaDao ligaDao;
    private final CampeonKDADao campeonKDADao;
    private final PartidaDao partidaDao;
    private final FellowPlayersDao fellowPlayersDao;
    private final SummonerMasteriesDao summonerMasteriesDao;
    private final SummonerRunasDao summonerRunasDao;
    private final PaginaRunasDao paginaRunasDao;
    private final RunasMaestriasPartidaDao runasMaestriasPartidaDao;
    private final BusquedaRecienteDao busquedaRecienteDao;
    private final AmigoDao amigoDao;

    /**
     * The map must hold an entry for each of the sixteen DAO classes looked up below; a missing
     * key makes get return null and the clone call fails. The type argument chooses the kind of
     * identity scope every table in this session uses.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The superclass keeps the database handle that the registered DAOs and any generic
        // session operations work against.
        super(db);

        // Cloning lets this session set up its own identity scope without altering the config in
        // the shared map, so other sessions built from the same map keep separate caches.
        spellDaoConfig = daoConfigMap.get(SpellDao.class).clone();
        spellDaoConfig.initIdentityScope(type);

        itemDaoConfig = daoConfigMap.get(ItemDao.class).clone();
        itemDaoConfig.initIdentityScope(type);

        campeonDaoConfig = daoConfigMap.get(CampeonDao.class).clone();
        campeonDaoConfig.initIdentityScope(type);

        runaDaoConfig = daoConfigMap.get(RunaDao.class).clone();
        runaDaoConfig.initIdentityScope(type);

        maestriaDaoConfig = daoConfigMap.get(MaestriaDao.class).clone();
        maestriaDaoConfig.initIdentityScope(type);

        summonerDaoConfig = daoConfigMap.get(SummonerDao.class).clone();
        summonerDaoConfig.initIdentityScope(type);

        ligaDaoConfig = daoConfigMap.get(LigaDao.class).clone();
        ligaDaoConfig.initIdentityScope(type);

        campeonKDADaoConfig = daoConfigMap.get(CampeonKDADao.class).clone();
        campeonKDADaoConfig.initIdentityScope(type);

        partidaDaoConfig = daoConfigMap.get(PartidaDao.class).clone();
        partidaDaoConfig.initIdentityScope(type);

        fellowPlayersDaoConfig = daoConfigMap.get(FellowPlayersDao.class).clone();
        fellowPlayersDaoConfig.initIdentityScope(type);

        summonerMasteriesDaoConfig = daoConfigMap.get(SummonerMasteriesDao.class).clone();
        summonerMasteriesDaoConfig.initIdentityScope(type);

        summonerRunasDaoConfig = daoConfigMap.get(SummonerRunasDao.class).clone();
        summonerRunasDaoConfig.initIdentityScope(type);

        paginaRunasDaoConfig = daoConfigMap.get(PaginaRunasDao.class).clone();
        paginaRunasDaoConfig.initIdentityScope(type);

        runasMaestriasPartidaDaoConfig = daoConfigMap.get(RunasMaestriasPartidaDao.class).clone();
        runasMaestriasPartidaDaoConfig.initIdentityScope(type);

        busquedaRecienteDaoConfig = daoConfigMap.get(BusquedaRecienteDao.class).clone();
        busquedaRecienteDaoConfig.initIdentityScope(type);

        amigoDaoConfig = daoConfigMap.get(AmigoDao.class).clone();
        amigoDaoConfig.initIdentityScope(type);

        // Each DAO gets this session as well as its config, which lets the DAO hand the session to
        // the entities it loads so they can resolve relations, as PaginaRunas does through
        // getSummonerRunasDao.
        spellDao = new SpellDao(spellDaoConfig, this);
        itemDao = new ItemDao(itemDaoConfig, this);
        campeonDao = new CampeonDao(campeonDaoConfig, this);
        runaDao = new RunaDao(runaDaoConfig, this);
        maestriaDao = new MaestriaDao(maestriaDaoConfig, this);
        summonerDao = new SummonerDao(summonerDaoConfig, this);
        ligaDao = new LigaDao(ligaDaoConfig, this);
        campeonKDADao = new CampeonKDADao(campeonKDADaoConfig, this);
        partidaDao = new PartidaDao(partidaDaoConfig, this);
        fellowPlayersDao = new FellowPlayersDao(fellowPlayersDaoConfig, this);
        summonerMasteriesDao = new SummonerMasteriesDao(summonerMasteriesDaoConfig, this);
        summonerRunasDao = new SummonerRunasDao(summonerRunasDaoConfig, this);
        paginaRunasDao = new PaginaRunasDao(paginaRunasDaoConfig, this);
        runasMaestriasPartidaDao = new RunasMaestriasPartidaDao(runasMaestriasPartidaDaoConfig, this);
        busquedaRecienteDao = new BusquedaRecienteDao(busquedaRecienteDaoConfig, this);
        amigoDao = new AmigoDao(amigoDaoConfig, this);

        // Registration maps each entity class to its DAO, so generic session calls given an entity
        // object can find the right table; each entity class is registered exactly once here.
        registerDao(Spell.class, spellDao);
        registerDao(Item.class, itemDao);
        registerDao(Campeon.class, campeonDao);
        registerDao(Runa.class, runaDao);
        registerDao(Maestria.class, maestriaDao);
        registerDao(Summoner.class, summonerDao);
        registerDao(Liga.class, ligaDao);
        registerDao(CampeonKDA.class, campeonKDADao);
        registerDao(Partida.class, partidaDao);
        registerDao(FellowPlayers.class, fellowPlayersDao);
        registerDao(SummonerMasteries.class, summonerMasteriesDao);
        registerDao(SummonerRunas.class, summonerRunasDao);
        registerDao(PaginaRunas.class, paginaRunasDao);
        registerDao(RunasMaestriasPartida.class, runasMaestriasPartidaDao);
        registerDao(BusquedaReciente.class, busquedaRecienteDao);
        registerDao(Amigo.class, amigoDao);
    }
    
    /**
     * Empties the identity cache of all sixteen tables, so later loads read rows from the database
     * instead of returning instances cached earlier in this session. Entity objects that callers
     * already hold are not changed.
     */
    public void clear() {
        spellDaoConfig.getIdentityScope().clear();
        itemDaoConfig.getIdentityScope().clear();
        campeonDaoConfig.getIdentityScope().clear();
        runaDaoConfig.getIdentityScope().clear();
        maestriaDaoConfig.getIdentityScope().clear();
        summonerDaoConfig.getIdentityScope().clear();
        ligaDaoConfig.getIdentityScope().clear();
        campeonKDADaoConfig.getIdentityScope().clear();
        partidaDaoConfig.getIdentityScope().clear();
        fellowPlayersDaoConfig.getIdentityScope().clear();
        summonerMasteriesDaoConfig.getIdentityScope().clear();
        summonerRunasDaoConfig.getIdentityScope().clear();
        paginaRunasDaoConfig.getIdentityScope().clear();
        runasMaestriasPartidaDaoConfig.getIdentityScope().clear();
        busquedaRecienteDaoConfig.getIdentityScope().clear();
        amigoDaoConfig.getIdentityScope().clear();
    }

    /**
     * Like the other getters below, returns the DAO built in the constructor rather than creating
     * a new one.
     */
    public SpellDao getSpellDao() {
        return spellDao;
    }

    public ItemDao getItemDao() {
        return itemDao;
    }

    public CampeonDao getCampeonDao() {
        return campeonDao;
    }

    public RunaDao getRunaDao() {
        return runaDao;
    }

    public MaestriaDao getMaestriaDao() {
        return maestriaDao;
    }

    public SummonerDao getSummonerDao() {
        return summonerDao;
    }

    public LigaDao getLigaDao() {
        return ligaDao;
    }

    public CampeonKDADao getCampeonKDADao() {
        return campeonKDADao;
    }

    public PartidaDao getPartidaDao() {
        return partidaDao;
    }

    public FellowPlayersDao getFellowPlayersDao() {
        return fellowPlayersDao;
    }

    public SummonerMasteriesDao getSummonerMasteriesDao() {
        return summonerMasteriesDao;
    }

    public SummonerRunasDao getSummonerRunasDao() {
        return summonerRunasDao;
    }

    public PaginaRunasDao getPaginaRunasDao() {
        return paginaRunasDao;
    }

    public RunasMaestriasPartidaDao getRunasMaestriasPartidaDao() {
        return runasMaestriasPartidaDao;
    }

    public BusquedaRecienteDao getBusquedaRecienteDao() {
        return busquedaRecienteDao;
    }

    public AmigoDao getAmigoDao() {
        return amigoDao;
    }

}
