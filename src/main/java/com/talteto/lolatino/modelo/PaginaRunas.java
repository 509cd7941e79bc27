/*
 * Holds one row that pairs a rune id and a rune slot id with the SummonerRunas row named by
 * summonerRunasId. The linked SummonerRunas is loaded lazily through the attached session and
 * cached together with the key it was loaded for. delete, update and refresh pass this object to
 * its own DAO. All of these need a session attached first through __setDaoSession, and they throw
 * DaoException without one.
 */
package com.talteto.lolatino.modelo;

import de.greenrobot.dao.DaoException;

public class PaginaRunas {

    private Long id;
    private Long runeId;
    private Long runeSlotId;
    /**
     * Foreign key read by getSummonerRunas; changing it through setSummonerRunasId makes the next
     * get load the new row.
     */
    private Long summonerRunasId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PaginaRunasDao myDao;

    private SummonerRunas summonerRunas;
    /**
     * Key that the cached summonerRunas belongs to; comparing it with summonerRunasId shows
     * whether the cache is stale.
     */
    private Long summonerRunas__resolvedKey;


    public PaginaRunas() {
    }

    public PaginaRunas(Long id) {
        this.id = id;
    }

    public PaginaRunas(Long id, Long runeId, Long runeSlotId, Long summonerRunasId) {
        this.id = id;
        this.runeId = runeId;
        this.runeSlotId = runeSlotId;
        this.summonerRunasId = summonerRunasId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null and the active-entity methods below
        // throw.
        myDao = daoSession != null ? daoSession.getPaginaRunasDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRuneId() {
        return runeId;
    }

    public void setRuneId(Long runeId) {
        this.runeId = runeId;
    }

    public Long getRuneSlotId() {
        return runeSlotId;
    }

    public void setRuneSlotId(Long runeSlotId) {
        this.runeSlotId = runeSlotId;
    }

    public Long getSummonerRunasId() {
        return summonerRunasId;
    }

    public void setSummonerRunasId(Long summonerRunasId) {
        this.summonerRunasId = summonerRunasId;
    }

    /** To-one relationship, resolved on first access. */
    public SummonerRunas getSummonerRunas() {
        Long __key = this.summonerRunasId;
        // Loads again when nothing has been resolved yet or the key has changed. For example,
        // after setSummonerRunasId moves the key from 5 to 7, the stored key 5 does not equal 7,
        // so row 7 is loaded and cached. A null key with no resolved key also takes this branch on
        // each call.
        if (summonerRunas__resolvedKey == null || !summonerRunas__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SummonerRunasDao targetDao = daoSession.getSummonerRunasDao();
            SummonerRunas summonerRunasNew = targetDao.load(__key);
            // Only the assignment is locked, so the cached object and its key change together; the
            // load itself runs unlocked.
            synchronized (this) {
                summonerRunas = summonerRunasNew;
                summonerRunas__resolvedKey = __key;
            }
        }
        return summonerRunas;
    }

    public void setSummonerRunas(SummonerRunas summonerRunas) {
        synchronized (this) {
            this.summonerRunas = summonerRunas;
            // Setting the object also sets the foreign key and the resolved key, so the next get
            // returns this object without a load; null clears all three.
            summonerRunasId = summonerRunas == null ? null : summonerRunas.getId();
            summonerRunas__resolvedKey = summonerRunasId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Like update and refresh below, this needs a session attached through __setDaoSession.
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

}
