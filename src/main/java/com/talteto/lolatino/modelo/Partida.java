/*
 * Holds one game's statistics as a greenDAO entity, with lazily loaded links to a summoner, a
 * champion and a list of fellow players. Plain fields are filled by the constructors or setters.
 * The relation getters read summonerId, championId or gameId and look up the related rows through
 * the DaoSession passed to __setDaoSession. Each to-one link caches the loaded object together
 * with the key it was loaded for, so a changed id causes a fresh lookup; the fellow-player list is
 * loaded once and kept until it is reset. When a lookup is needed, and always for delete, update
 * and refresh, the session must be set first, otherwise a DaoException is thrown.
 */
package com.talteto.lolatino.modelo;

import de.greenrobot.dao.DaoException;

import java.util.List;

// KEEP INCLUDES - put your custom includes here
// KEEP INCLUDES END
public class Partida {

/**
 * Cache for the to-many relation: null means not loaded yet, so getPartidasFellowPlayer will query
 * by gameId; any non-null list, including an empty one, is returned as is without querying again.
 */
private List<FellowPlayers> PartidasFellowPlayer;

/**
 * Replaces the cached list directly, so the next getPartidasFellowPlayer returns this list without
 * touching the database; nothing here writes it back. Passing null makes the next get query again,
 * which needs an attached session.
 */
public void setFellowPLayers(List<FellowPlayers> fellowPlayers){
    this.PartidasFellowPlayer = fellowPlayers;
}

    /**
     * Key of this game; getPartidasFellowPlayer passes it to the fellow-player query.
     */
    private Long gameId;
    private String gameType;
    private Integer ipEarned;
    private Integer spell1;
    private Integer teamId;
    private Integer spell2;
    private String gameMode;
    private Integer mapId;
    private Integer level;
    private Boolean invalid;
    private String subType;
    private Long createDate;
    private Integer totalDamageDealtToChampions;
    private Integer item2;
    private Integer goldEarned;
    private Integer item1;
    private Integer wardPlaced;
    private Integer totalDamageTaken;
    private Integer item0;
    private Integer trueDamageDealtPlayer;
    private Integer physicalDamageDealtPlayer;
    private Integer visionWardsBought;
    private Integer trueDamageDealtToChampions;
    private Integer killingSprees;
    private Integer playerRole;
    private Integer totalUnitsHealed;
    private Integer playerPosition;
    private Integer levelGame;
    private Integer doubleKills;
    private Integer neutralMinionsKilledYourJungle;
    private Integer magicDamageDealtToChampions;
    private Integer magicDamageDealtPlayer;
    private Integer assists;
    private Integer magicDamageTaken;
    private Integer numDeaths;
    private Integer totalTimeCrowdControlDealt;
    private Integer largestMultiKill;
    private Integer physicalDamageTaken;
    private Integer team;
    private Boolean win;
    private Integer totalDamageDealt;
    private Integer largestKillingSpree;
    private Integer totalHeal;
    private Integer item4;
    private Integer item3;
    private Integer item6;
    private Integer item5;
    private Integer minionsKilled;
    private Integer timePlayed;
    private Integer wardKilled;
    private Integer physicalDamageDealtToChampions;
    private Integer championsKilled;
    private Integer trueDamageTaken;
    private Integer goldSpent;
    private Integer neutralMinionsKilled;
    /**
     * Foreign key for getSummoner; it is compared with summoner__resolvedKey to decide whether the
     * cached summoner is still valid.
     */
    private Long summonerId;
    /**
     * Foreign key for getCampeon; it is compared with campeon__resolvedKey in the same way.
     */
    private Long championId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PartidaDao myDao;

    /**
     * Summoner loaded for the key held in summoner__resolvedKey; the pair is only written together
     * inside a synchronized block.
     */
    private Summoner summoner;
    /**
     * Key the cached summoner was loaded for; null means nothing has been resolved, which forces a
     * lookup on the next getSummoner.
     */
    private Long summoner__resolvedKey;

    /**
     * Champion cache, paired with campeon__resolvedKey under the same rules as the summoner pair.
     */
    private Campeon campeon;
    /**
     * Key the cached champion was loaded for; null forces a lookup on the next getCampeon.
     */
    private Long campeon__resolvedKey;

    // KEEP FIELDS - put your custom fields here
    // KEEP FIELDS END

    public Partida() {
    }

    /**
     * Sets only the key; every statistic, foreign key and cache stays null, and relation getters
     * still need __setDaoSession before they can load anything.
     */
    public Partida(Long gameId) {
        this.gameId = gameId;
    }

    /**
     * Takes every column in field order, ending with the two foreign keys. It leaves the session,
     * the relation caches and the fellow-player list unset, so the first relation access performs
     * a lookup.
     */
    public Partida(Long gameId, String gameType, Integer ipEarned, Integer spell1, Integer teamId, Integer spell2, String gameMode, Integer mapId, Integer level, Boolean invalid, String subType, Long createDate, Integer totalDamageDealtToChampions, Integer item2, Integer goldEarned, Integer item1, Integer wardPlaced, Integer totalDamageTaken, Integer item0, Integer trueDamageDealtPlayer, Integer physicalDamageDealtPlayer, Integer visionWardsBought, Integer trueDamageDealtToChampions, Integer killingSprees, Integer playerRole, Integer totalUnitsHealed, Integer playerPosition, Integer levelGame, Integer doubleKills, Integer neutralMinionsKilledYourJungle, Integer magicDamageDealtToChampions, Integer magicDamageDealtPlayer, Integer assists, Integer magicDamageTaken, Integer numDeaths, Integer totalTimeCrowdControlDealt, Integer largestMultiKill, Integer physicalDamageTaken, Integer team, Boolean win, Integer totalDamageDealt, Integer largestKillingSpree, Integer totalHeal, Integer item4, Integer item3, Integer item6, Integer item5, Integer minionsKilled, Integer timePlayed, Integer wardKilled, Integer physicalDamageDealtToChampions, Integer championsKilled, Integer trueDamageTaken, Integer goldSpent, Integer neutralMinionsKilled, Long summonerId, Long championId) {
        this.gameId = gameId;
        this.gameType = gameType;
        this.ipEarned = ipEarned;
        this.spell1 = spell1;
        this.teamId = teamId;
        this.spell2 = spell2;
        this.gameMode = gameMode;
        this.mapId = mapId;
        this.level = level;
        this.invalid = invalid;
        this.subType = subType;
        this.createDate = createDate;
        this.totalDamageDealtToChampions = totalDamageDealtToChampions;
        this.item2 = item2;
        this.goldEarned = goldEarned;
        this.item1 = item1;
        this.wardPlaced = wardPlaced;
        this.totalDamageTaken = totalDamageTaken;
        this.item0 = item0;
        this.trueDamageDealtPlayer = trueDamageDealtPlayer;
        this.physicalDamageDealtPlayer = physicalDamageDealtPlayer;
        this.visionWardsBought = visionWardsBought;
        this.trueDamageDealtToChampions = trueDamageDealtToChampions;
        this.killingSprees = killingSprees;
        this.playerRole = playerRole;
        this.totalUnitsHealed = totalUnitsHealed;
        this.playerPosition = playerPosition;
        this.levelGame = levelGame;
        this.doubleKills = doubleKills;
        this.neutralMinionsKilledYourJungle = neutralMinionsKilledYourJungle;
        this.magicDamageDealtToChampions = magicDamageDealtToChampions;
        this.magicDamageDealtPlayer = magicDamageDealtPlayer;
        this.assists = assists;
        this.magicDamageTaken = magicDamageTaken;
        this.numDeaths = numDeaths;
        this.totalTimeCrowdControlDealt = totalTimeCrowdControlDealt;
        this.largestMultiKill = largestMultiKill;
        this.physicalDamageTaken = physicalDamageTaken;
        this.team = team;
        this.win = win;
        this.totalDamageDealt = totalDamageDealt;
        this.largestKillingSpree = largestKillingSpree;
        this.totalHeal = totalHeal;
        this.item4 = item4;
        this.item3 = item3;
        this.item6 = item6;
        this.item5 = item5;
        this.minionsKilled = minionsKilled;
        this.timePlayed = timePlayed;
        this.wardKilled = wardKilled;
        this.physicalDamageDealtToChampions = physicalDamageDealtToChampions;
        this.championsKilled = championsKilled;
        this.trueDamageTaken = trueDamageTaken;
        this.goldSpent = goldSpent;
        this.neutralMinionsKilled = neutralMinionsKilled;
        this.summonerId = summonerId;
        this.championId = championId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: myDao becomes null too, so delete, update and refresh
        // throw, and so does any relation get that needs a lookup.
        this.daoSession = daoSession;
        // The DAO for this entity type comes from the same session, so the session and the DAO
        // stay consistent with each other.
        myDao = daoSession != null ? daoSession.getPartidaDao() : null;
    }

    public Long getGameId() {
        return gameId;
    }

    /**
     * Changing the key does not clear the cached fellow-player list; call
     * resetPartidasFellowPlayer afterwards, or the old game's list is still returned.
     */
    public void setGameId(Long gameId) {
        this.gameId = gameId;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public Integer getIpEarned() {
        return ipEarned;
    }

    public void setIpEarned(Integer ipEarned) {
        this.ipEarned = ipEarned;
    }

    public Integer getSpell1() {
        return spell1;
    }

    public void setSpell1(Integer spell1) {
        this.spell1 = spell1;
    }

    public Integer getTeamId() {
        return teamId;
    }

    public void setTeamId(Integer teamId) {
        this.teamId = teamId;
    }

    public Integer getSpell2() {
        return spell2;
    }

    public void setSpell2(Integer spell2) {
        this.spell2 = spell2;
    }

    public String getGameMode() {
        return gameMode;
    }

    public void setGameMode(String gameMode) {
        this.gameMode = gameMode;
    }

    public Integer getMapId() {
        return mapId;
    }

    public void setMapId(Integer mapId) {
        this.mapId = mapId;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Boolean getInvalid() {
        return invalid;
    }

    public void setInvalid(Boolean invalid) {
        this.invalid = invalid;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public Integer getTotalDamageDealtToChampions() {
        return totalDamageDealtToChampions;
    }

    public void setTotalDamageDealtToChampions(Integer totalDamageDealtToChampions) {
        this.totalDamageDealtToChampions = totalDamageDealtToChampions;
    }

    public Integer getItem2() {
        return item2;
    }

    public void setItem2(Integer item2) {
        this.item2 = item2;
    }

    public Integer getGoldEarned() {
        return goldEarned;
    }

    public void setGoldEarned(Integer goldEarned) {
        this.goldEarned = goldEarned;
    }

    public Integer getItem1() {
        return item1;
    }

    public void setItem1(Integer item1) {
        this.item1 = item1;
    }

    public Integer getWardPlaced() {
        return wardPlaced;
    }

    public void setWardPlaced(Integer wardPlaced) {
        this.wardPlaced = wardPlaced;
    }

    public Integer getTotalDamageTaken() {
        return totalDamageTaken;
    }

    public void setTotalDamageTaken(Integer totalDamageTaken) {
        this.totalDamageTaken = totalDamageTaken;
    }

    public Integer getItem0() {
        return item0;
    }

    public void setItem0(Integer item0) {
        this.item0 = item0;
    }

    public Integer getTrueDamageDealtPlayer() {
        return trueDamageDealtPlayer;
    }

    public void setTrueDamageDealtPlayer(Integer trueDamageDealtPlayer) {
        this.trueDamageDealtPlayer = trueDamageDealtPlayer;
    }

    public Integer getPhysicalDamageDealtPlayer() {
        return physicalDamageDealtPlayer;
    }

    public void setPhysicalDamageDealtPlayer(Integer physicalDamageDealtPlayer) {
        this.physicalDamageDealtPlayer = physicalDamageDealtPlayer;
    }

    public Integer getVisionWardsBought() {
        return visionWardsBought;
    }

    public void setVisionWardsBought(Integer visionWardsBought) {
        this.visionWardsBought = visionWardsBought;
    }

    public Integer getTrueDamageDealtToChampions() {
        return trueDamageDealtToChampions;
    }

    public void setTrueDamageDealtToChampions(Integer trueDamageDealtToChampions) {
        this.trueDamageDealtToChampions = trueDamageDealtToChampions;
    }

    public Integer getKillingSprees() {
        return killingSprees;
    }

    public void setKillingSprees(Integer killingSprees) {
        this.killingSprees = killingSprees;
    }

    public Integer getPlayerRole() {
        return playerRole;
    }

    public void setPlayerRole(Integer playerRole) {
        this.playerRole = playerRole;
    }

    public Integer getTotalUnitsHealed() {
        return totalUnitsHealed;
    }

    public void setTotalUnitsHealed(Integer totalUnitsHealed) {
        this.totalUnitsHealed = totalUnitsHealed;
    }

    public Integer getPlayerPosition() {
        return playerPosition;
    }

    public void setPlayerPosition(Integer playerPosition) {
        this.playerPosition = playerPosition;
    }

    public Integer getLevelGame() {
        return levelGame;
    }

    public void setLevelGame(Integer levelGame) {
        this.levelGame = levelGame;
    }

    public Integer getDoubleKills() {
        return doubleKills;
    }

    public void setDoubleKills(Integer doubleKills) {
        this.doubleKills = doubleKills;
    }

    public Integer getNeutralMinionsKilledYourJungle() {
        return neutralMinionsKilledYourJungle;
    }

    public void setNeutralMinionsKilledYourJungle(Integer neutralMinionsKilledYourJungle) {
        this.neutralMinionsKilledYourJungle = neutralMinionsKilledYourJungle;
    }

    public Integer getMagicDamageDealtToChampions() {
        return magicDamageDealtToChampions;
    }

    public void setMagicDamageDealtToChampions(Integer magicDamageDealtToChampions) {
        this.magicDamageDealtToChampions = magicDamageDealtToChampions;
    }

    public Integer getMagicDamageDealtPlayer() {
        return magicDamageDealtPlayer;
    }

    public void setMagicDamageDealtPlayer(Integer magicDamageDealtPlayer) {
        this.magicDamageDealtPlayer = magicDamageDealtPlayer;
    }

    public Integer getAssists() {
        return assists;
    }

    public void setAssists(Integer assists) {
        this.assists = assists;
    }

    public Integer getMagicDamageTaken() {
        return magicDamageTaken;
    }

    public void setMagicDamageTaken(Integer magicDamageTaken) {
        this.magicDamageTaken = magicDamageTaken;
    }

    public Integer getNumDeaths() {
        return numDeaths;
    }

    public void setNumDeaths(Integer numDeaths) {
        this.numDeaths = numDeaths;
    }

    public Integer getTotalTimeCrowdControlDealt() {
        return totalTimeCrowdControlDealt;
    }

    public void setTotalTimeCrowdControlDealt(Integer totalTimeCrowdControlDealt) {
        this.totalTimeCrowdControlDealt = totalTimeCrowdControlDealt;
    }

    public Integer getLargestMultiKill() {
        return largestMultiKill;
    }

    public void setLargestMultiKill(Integer largestMultiKill) {
        this.largestMultiKill = largestMultiKill;
    }

    public Integer getPhysicalDamageTaken() {
        return physicalDamageTaken;
    }

    public void setPhysicalDamageTaken(Integer physicalDamageTaken) {
        this.physicalDamageTaken = physicalDamageTaken;
    }

    public Integer getTeam() {
        return team;
    }

    public void setTeam(Integer team) {
        this.team = team;
    }

    public Boolean getWin() {
        return win;
    }

    public void setWin(Boolean win) {
        this.win = win;
    }

    public Integer getTotalDamageDealt() {
        return totalDamageDealt;
    }

    public void setTotalDamageDealt(Integer totalDamageDealt) {
        this.totalDamageDealt = totalDamageDealt;
    }

    public Integer getLargestKillingSpree() {
        return largestKillingSpree;
    }

    public void setLargestKillingSpree(Integer largestKillingSpree) {
        this.largestKillingSpree = largestKillingSpree;
    }

    public Integer getTotalHeal() {
        return totalHeal;
    }

    public void setTotalHeal(Integer totalHeal) {
        this.totalHeal = totalHeal;
    }

    public Integer getItem4() {
        return item4;
    }

    public void setItem4(Integer item4) {
        this.item4 = item4;
    }

    public Integer getItem3() {
        return item3;
    }

    public void setItem3(Integer item3) {
        this.item3 = item3;
    }

    public Integer getItem6() {
        return item6;
    }

    public void setItem6(Integer item6) {
        this.item6 = item6;
    }

    public Integer getItem5() {
        return item5;
    }

    public void setItem5(Integer item5) {
        this.item5 = item5;
    }

    public Integer getMinionsKilled() {
        return minionsKilled;
    }

    public void setMinionsKilled(Integer minionsKilled) {
        this.minionsKilled = minionsKilled;
    }

    public Integer getTimePlayed() {
        return timePlayed;
    }

    public void setTimePlayed(Integer timePlayed) {
        this.timePlayed = timePlayed;
    }

    public Integer getWardKilled() {
        return wardKilled;
    }

    public void setWardKilled(Integer wardKilled) {
        this.wardKilled = wardKilled;
    }

    public Integer getPhysicalDamageDealtToChampions() {
        return physicalDamageDealtToChampions;
    }

    public void setPhysicalDamageDealtToChampions(Integer physicalDamageDealtToChampions) {
        this.physicalDamageDealtToChampions = physicalDamageDealtToChampions;
    }

    public Integer getChampionsKilled() {
        return championsKilled;
    }

    public void setChampionsKilled(Integer championsKilled) {
        this.championsKilled = championsKilled;
    }

    public Integer getTrueDamageTaken() {
        return trueDamageTaken;
    }

    public void setTrueDamageTaken(Integer trueDamageTaken) {
        this.trueDamageTaken = trueDamageTaken;
    }

    public Integer getGoldSpent() {
        return goldSpent;
    }

    public void setGoldSpent(Integer goldSpent) {
        this.goldSpent = goldSpent;
    }

    public Integer getNeutralMinionsKilled() {
        return neutralMinionsKilled;
    }

    public void setNeutralMinionsKilled(Integer neutralMinionsKilled) {
        this.neutralMinionsKilled = neutralMinionsKilled;
    }

    public Long getSummonerId() {
        return summonerId;
    }

    /**
     * Setting a new id invalidates the cached summoner implicitly. For example, after a resolve
     * for 5, setSummonerId(7) makes the next getSummoner see 5 differ from 7 and load again.
     */
    public void setSummonerId(Long summonerId) {
        this.summonerId = summonerId;
    }

    public Long getChampionId() {
        return championId;
    }

    /**
     * Works like setSummonerId: a value different from campeon__resolvedKey makes the next
     * getCampeon load again.
     */
    public void setChampionId(Long championId) {
        this.championId = championId;
    }

    /** To-one relationship, resolved on first access. */
    public Summoner getSummoner() {
        // Reads the key once, so the comparison, the load and the stored resolved key all use the
        // same value even if summonerId changes meanwhile.
        Long __key = this.summonerId;
        // A lookup happens when nothing was resolved or the id changed. While summonerId is null
        // the resolved key stays null, so every call goes through the lookup again and needs a
        // session.
        if (summoner__resolvedKey == null || !summoner__resolvedKey.equals(__key)) {
            // The detached check only applies when a lookup is needed. A summoner assigned with
            // setSummoner and a non-null id is returned even without a session.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SummonerDao targetDao = daoSession.getSummonerDao();
            // The load runs outside the lock, so a slow database read does not block setSummoner
            // on this object.
            Summoner summonerNew = targetDao.load(__key);
            // Publishes the object and its key together, so another thread never sees a summoner
            // paired with the wrong resolved key.
            synchronized (this) {
                summoner = summonerNew;
            	summoner__resolvedKey = __key;
            }
        }
        return summoner;
    }

    /**
     * Keeps the object, summonerId and the resolved key consistent, so the next getSummoner
     * returns this object without a query.
     */
    public void setSummoner(Summoner summoner) {
        synchronized (this) {
            this.summoner = summoner;
            // A null summoner clears summonerId, which also clears the resolved key. The next
            // getSummoner therefore runs a lookup with a null key, and needs a session for it.
            summonerId = summoner == null ? null : summoner.getId();
            summoner__resolvedKey = summonerId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Campeon getCampeon() {
        // Same read-once step as getSummoner, so the key checked and the key recorded are the same
        // value.
        Long __key = this.championId;
        // A lookup happens when nothing was resolved or championId no longer matches the key the
        // cached champion came from.
        if (campeon__resolvedKey == null || !campeon__resolvedKey.equals(__key)) {
            // Only reached when a lookup is needed; a champion set through setCampeon with a
            // non-null id does not require a session.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CampeonDao targetDao = daoSession.getCampeonDao();
            // The load runs outside the lock; only the assignment of the pair below is
            // synchronized.
            Campeon campeonNew = targetDao.load(__key);
            // Writes the champion and its key as one step under this object's lock, matching
            // setCampeon.
            synchronized (this) {
                campeon = campeonNew;
            	campeon__resolvedKey = __key;
            }
        }
        return campeon;
    }

    /**
     * Updates the object, championId and the resolved key together, so getCampeon will not query
     * for a champion that was just assigned.
     */
    public void setCampeon(Campeon campeon) {
        synchronized (this) {
            this.campeon = campeon;
            // A null champion clears championId and the resolved key, so the next getCampeon needs
            // a session to look it up again.
            championId = campeon == null ? null : campeon.getId();
            campeon__resolvedKey = championId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<FellowPlayers> getPartidasFellowPlayer() {
        // The unlocked null check avoids synchronizing on every call once the list is loaded.
        if (PartidasFellowPlayer == null) {
            // Throws only when the list is not cached yet; a list set through setFellowPLayers is
            // returned even when detached.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FellowPlayersDao targetDao = daoSession.getFellowPlayersDao();
            // Fellow players are selected by this game's current gameId; the result is not
            // re-checked later if gameId changes.
            List<FellowPlayers> PartidasFellowPlayerNew = targetDao._queryPartida_PartidasFellowPlayer(gameId);
            // The query ran outside the lock, so another thread may have stored a list meanwhile.
            synchronized (this) {
                // Second check inside the lock: the first stored list wins, so callers never see
                // the list they hold replaced by this load.
                if(PartidasFellowPlayer == null) {
                    PartidasFellowPlayer = PartidasFellowPlayerNew;
                }
            }
        }
        // Returns the shared cached list; callers that change it change what later gets return
        // until a reset.
        return PartidasFellowPlayer;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPartidasFellowPlayer() {
        // Only clears the cache, so the next get runs a fresh query, which needs an attached
        // session.
        PartidasFellowPlayer = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Requires __setDaoSession with a non-null session, because myDao is only set there.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        // The row to delete is chosen by the DAO from this entity; its cached relations and list
        // are left untouched here.
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // Same attachment rule as delete; without a session nothing is written and DaoException is
        // thrown.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        // Sends this entity's current field values to the DAO; changes made to the fellow-player
        // list are not part of this call.
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        // Same attachment rule as delete and update.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        // The DAO reloads this entity's values; the relation caches kept in this object are not
        // cleared by this method.
        myDao.refresh(this);
    }

    // KEEP METHODS - put your custom methods here
    // KEEP METHODS END

}
