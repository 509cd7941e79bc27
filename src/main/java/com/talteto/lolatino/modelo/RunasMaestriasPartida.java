package com.talteto.lolatino.modelo;

import de.greenrobot.dao.DaoException;

// KEEP INCLUDES - put your custom includes here
// KEEP INCLUDES END
public class RunasMaestriasPartida {

    /**
     * String key of this row, independent of the game key.
     */
    private String id;
    private String runas;
    private String maestrias;
    /**
     * Foreign key to Partida. getPartida compares it with the recorded key to decide whether to
     * load again.
     */
    private Long gameId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient RunasMaestriasPartidaDao myDao;

    private Partida partida;
    /**
     * The gameId the cached partida was loaded for. While this is null, every getPartida call
     * requires a session and runs the lookup again.
     */
    private Long partida__resolvedKey;

    // KEEP FIELDS - put your custom fields here
    // KEEP FIELDS END

    public RunasMaestriasPartida() {
    }

    public RunasMaestriasPartida(String id) {
        this.id = id;
    }

    public RunasMaestriasPartida(String id, String runas, String maestrias, Long gameId) {
        this.id = id;
        this.runas = runas;
        this.maestrias = maestrias;
        this.gameId = gameId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears the DAO too, so delete, update and refresh throw afterwards.
        myDao = daoSession != null ? daoSession.getRunasMaestriasPartidaDao() : null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRunas() {
        return runas;
    }

    public void setRunas(String runas) {
        this.runas = runas;
    }

    public String getMaestrias() {
        return maestrias;
    }

    public void setMaestrias(String maestrias) {
        this.maestrias = maestrias;
    }

    public Long getGameId() {
        return gameId;
    }

    public void setGameId(Long gameId) {
        this.gameId = gameId;
    }

    /** To-one relationship, resolved on first access. */
    public Partida getPartida() {
        // Read once so the check, the load and the recorded key agree.
        Long __key = this.gameId;
        if (partida__resolvedKey == null || !partida__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PartidaDao targetDao = daoSession.getPartidaDao();
            // Loaded outside the lock. Only the assignment of the object together with its key is
            // synchronized.
            Partida partidaNew = targetDao.load(__key);
            synchronized (this) {
                partida = partidaNew;
            	partida__resolvedKey = __key;
            }
        }
        return partida;
    }

    public void setPartida(Partida partida) {
        synchronized (this) {
            this.partida = partida;
            // Copies the game's key so saving this row keeps the link. A game without a gameId
            // yields null.
            gameId = partida == null ? null : partida.getGameId();
            // Marks the relation as resolved, so getPartida returns this object without a query.
            partida__resolvedKey = gameId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

    // KEEP METHODS - put your custom methods here
    // KEEP METHODS END

}
