/*
 * Holds one row of a summoner's per-champion stats: a string key, the champion and summoner ids,
 * thirty-four boxed integer counters, and a lazily loaded link to the matching Campeon. The full
 * constructor and the setters only copy values; nothing here computes, checks or defaults a stat.
 * getCampeon needs a DAO session set through __setDaoSession first; it then loads the Campeon
 * whose key is championId and caches it together with the key it was loaded for, so a later change
 * of championId makes the next call load again.
 */
package com.talteto.lolatino.modelo;

import de.greenrobot.dao.DaoException;

/**
 * Ranked stats of a summoner with one champion (champion 0 holds the totals). Entity stored by
 * CampeonKDADao in table CAMPEON_KDA, keyed by summonerId and championId concatenated.
 */
public class CampeonKDA {

    /**
     * The key is stored as given; neither the constructor nor setChampionId nor setSummonerId
     * rebuilds it, so code that changes either id must also set this key to keep the row
     * consistent.
     */
    private String id;
    /**
     * Besides identifying the champion, this is the key getCampeon loads with, so changing it
     * through setChampionId makes the cached Campeon stale and the next getCampeon call reloads.
     */
    private Long championId;
    private Long summonerId;
    /**
     * Each counter from here down is a boxed Integer, so a value that was never set stays null
     * rather than 0; reading one into an int unboxes it and throws a NullPointerException when it
     * is null.
     */
    private Integer botGamesPlayed;
    private Integer killingSpree;
    private Integer maxChampionsKilled;
    private Integer maxLargestCriticalStrike;
    private Integer maxLargestKillingSpree;
    private Integer maxNumDeaths;
    private Integer maxTimePlayed;
    private Integer maxTimeSpentLiving;
    private Integer mostChampionKillsPerSession;
    private Integer mostSpellsCast;
    private Integer normalGamesPlayed;
    private Integer rankedPremadeGamesPlayed;
    private Integer rankedSoloGamesPlayed;
    private Integer totalAssists;
    private Integer totalChampionKills;
    private Integer totalDamageDealt;
    private Integer totalDamageTaken;
    private Integer totalDeathsPerSession;
    private Integer totalDoubleKills;
    private Integer totalFirstBlood;
    private Integer totalGoldEarned;
    private Integer totalHeal;
    private Integer totalMagicDamageDealt;
    private Integer totalMinionKills;
    private Integer totalNeutralMinionsKilled;
    private Integer totalPentaKills;
    private Integer totalPhysicalDamageDealt;
    private Integer totalQuadraKills;
    private Integer totalSessionsLost;
    private Integer totalSessionsPlayed;
    private Integer totalSessionsWon;
    private Integer totalTripleKills;
    private Integer totalTurretsKilled;
    private Integer totalUnrealKills;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * The cached related champion, valid only while campeon__resolvedKey equals the current
     * championId.
     */
    private Campeon campeon;
    /**
     * The championId the cached campeon was loaded for; null until the first load, so the first
     * getCampeon call always goes to the DAO.
     */
    private Long campeon__resolvedKey;

    /**
     * Leaves every field null, including daoSession, so getCampeon throws until a session is set.
     */
    public CampeonKDA() {
    }

    /**
     * The argument order matches the column order that CampeonKDADao.readEntity uses.
     */
    public CampeonKDA(String id, Long championId, Long summonerId, Integer botGamesPlayed, Integer killingSpree, Integer maxChampionsKilled, Integer maxLargestCriticalStrike, Integer maxLargestKillingSpree, Integer maxNumDeaths, Integer maxTimePlayed, Integer maxTimeSpentLiving, Integer mostChampionKillsPerSession, Integer mostSpellsCast, Integer normalGamesPlayed, Integer rankedPremadeGamesPlayed, Integer rankedSoloGamesPlayed, Integer totalAssists, Integer totalChampionKills, Integer totalDamageDealt, Integer totalDamageTaken, Integer totalDeathsPerSession, Integer totalDoubleKills, Integer totalFirstBlood, Integer totalGoldEarned, Integer totalHeal, Integer totalMagicDamageDealt, Integer totalMinionKills, Integer totalNeutralMinionsKilled, Integer totalPentaKills, Integer totalPhysicalDamageDealt, Integer totalQuadraKills, Integer totalSessionsLost, Integer totalSessionsPlayed, Integer totalSessionsWon, Integer totalTripleKills, Integer totalTurretsKilled, Integer totalUnrealKills) {
        // Copies each argument into its field unchecked; daoSession is not set here, so an object
        // built this way cannot resolve its champion until __setDaoSession is called.
        this.id = id;
        this.championId = championId;
        this.summonerId = summonerId;
        this.botGamesPlayed = botGamesPlayed;
        this.killingSpree = killingSpree;
        this.maxChampionsKilled = maxChampionsKilled;
        this.maxLargestCriticalStrike = maxLargestCriticalStrike;
        this.maxLargestKillingSpree = maxLargestKillingSpree;
        this.maxNumDeaths = maxNumDeaths;
        this.maxTimePlayed = maxTimePlayed;
        this.maxTimeSpentLiving = maxTimeSpentLiving;
        this.mostChampionKillsPerSession = mostChampionKillsPerSession;
        this.mostSpellsCast = mostSpellsCast;
        this.normalGamesPlayed = normalGamesPlayed;
        this.rankedPremadeGamesPlayed = rankedPremadeGamesPlayed;
        this.rankedSoloGamesPlayed = rankedSoloGamesPlayed;
        this.totalAssists = totalAssists;
        this.totalChampionKills = totalChampionKills;
        this.totalDamageDealt = totalDamageDealt;
        this.totalDamageTaken = totalDamageTaken;
        this.totalDeathsPerSession = totalDeathsPerSession;
        this.totalDoubleKills = totalDoubleKills;
        this.totalFirstBlood = totalFirstBlood;
        this.totalGoldEarned = totalGoldEarned;
        this.totalHeal = totalHeal;
        this.totalMagicDamageDealt = totalMagicDamageDealt;
        this.totalMinionKills = totalMinionKills;
        this.totalNeutralMinionsKilled = totalNeutralMinionsKilled;
        this.totalPentaKills = totalPentaKills;
        this.totalPhysicalDamageDealt = totalPhysicalDamageDealt;
        this.totalQuadraKills = totalQuadraKills;
        this.totalSessionsLost = totalSessionsLost;
        this.totalSessionsPlayed = totalSessionsPlayed;
        this.totalSessionsWon = totalSessionsWon;
        this.totalTripleKills = totalTripleKills;
        this.totalTurretsKilled = totalTurretsKilled;
        this.totalUnrealKills = totalUnrealKills;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // getCampeon reads this session to reach the CampeonDao; the field is transient, so it is
        // skipped when the object is serialized and must be set again afterwards.
        this.daoSession = daoSession;
    }

    public String getId() {
        return id;
    }

    /**
     * Setting the key alone does not update championId or summonerId, nor does setting them update
     * this key.
     */
    public void setId(String id) {
        this.id = id;
    }

    public Long getChampionId() {
        return championId;
    }

    /**
     * Does not clear the cache; getCampeon detects the change by comparing this value with
     * campeon__resolvedKey.
     */
    public void setChampionId(Long championId) {
        this.championId = championId;
    }

    public Long getSummonerId() {
        return summonerId;
    }

    public void setSummonerId(Long summonerId) {
        this.summonerId = summonerId;
    }

    /**
     * Every getter below returns its stored boxed value as it is, null included, and every setter
     * stores its argument without checking range or sign.
     */
    public Integer getBotGamesPlayed() {
        return botGamesPlayed;
    }

    public void setBotGamesPlayed(Integer botGamesPlayed) {
        this.botGamesPlayed = botGamesPlayed;
    }

    public Integer getKillingSpree() {
        return killingSpree;
    }

    public void setKillingSpree(Integer killingSpree) {
        this.killingSpree = killingSpree;
    }

    public Integer getMaxChampionsKilled() {
        return maxChampionsKilled;
    }

    public void setMaxChampionsKilled(Integer maxChampionsKilled) {
        this.maxChampionsKilled = maxChampionsKilled;
    }

    public Integer getMaxLargestCriticalStrike() {
        return maxLargestCriticalStrike;
    }

    public void setMaxLargestCriticalStrike(Integer maxLargestCriticalStrike) {
        this.maxLargestCriticalStrike = maxLargestCriticalStrike;
    }

    public Integer getMaxLargestKillingSpree() {
        return maxLargestKillingSpree;
    }

    public void setMaxLargestKillingSpree(Integer maxLargestKillingSpree) {
        this.maxLargestKillingSpree = maxLargestKillingSpree;
    }

    public Integer getMaxNumDeaths() {
        return maxNumDeaths;
    }

    public void setMaxNumDeaths(Integer maxNumDeaths) {
        this.maxNumDeaths = maxNumDeaths;
    }

    public Integer getMaxTimePlayed() {
        return maxTimePlayed;
    }

    public void setMaxTimePlayed(Integer maxTimePlayed) {
        this.maxTimePlayed = maxTimePlayed;
    }

    public Integer getMaxTimeSpentLiving() {
        return maxTimeSpentLiving;
    }

    public void setMaxTimeSpentLiving(Integer maxTimeSpentLiving) {
        this.maxTimeSpentLiving = maxTimeSpentLiving;
    }

    public Integer getMostChampionKillsPerSession() {
        return mostChampionKillsPerSession;
    }

    public void setMostChampionKillsPerSession(Integer mostChampionKillsPerSession) {
        this.mostChampionKillsPerSession = mostChampionKillsPerSession;
    }

    public Integer getMostSpellsCast() {
        return mostSpellsCast;
    }

    public void setMostSpellsCast(Integer mostSpellsCast) {
        this.mostSpellsCast = mostSpellsCast;
    }

    public Integer getNormalGamesPlayed() {
        return normalGamesPlayed;
    }

    public void setNormalGamesPlayed(Integer normalGamesPlayed) {
        this.normalGamesPlayed = normalGamesPlayed;
    }

    public Integer getRankedPremadeGamesPlayed() {
        return rankedPremadeGamesPlayed;
    }

    public void setRankedPremadeGamesPlayed(Integer rankedPremadeGamesPlayed) {
        this.rankedPremadeGamesPlayed = rankedPremadeGamesPlayed;
    }

    public Integer getRankedSoloGamesPlayed() {
        return rankedSoloGamesPlayed;
    }

    public void setRankedSoloGamesPlayed(Integer rankedSoloGamesPlayed) {
        this.rankedSoloGamesPlayed = rankedSoloGamesPlayed;
    }

    public Integer getTotalAssists() {
        return totalAssists;
    }

    public void setTotalAssists(Integer totalAssists) {
        this.totalAssists = totalAssists;
    }

    public Integer getTotalChampionKills() {
        return totalChampionKills;
    }

    public void setTotalChampionKills(Integer totalChampionKills) {
        this.totalChampionKills = totalChampionKills;
    }

    public Integer getTotalDamageDealt() {
        return totalDamageDealt;
    }

    public void setTotalDamageDealt(Integer totalDamageDealt) {
        this.totalDamageDealt = totalDamageDealt;
    }

    public Integer getTotalDamageTaken() {
        return totalDamageTaken;
    }

    public void setTotalDamageTaken(Integer totalDamageTaken) {
        this.totalDamageTaken = totalDamageTaken;
    }

    public Integer getTotalDeathsPerSession() {
        return totalDeathsPerSession;
    }

    public void setTotalDeathsPerSession(Integer totalDeathsPerSession) {
        this.totalDeathsPerSession = totalDeathsPerSession;
    }

    public Integer getTotalDoubleKills() {
        return totalDoubleKills;
    }

    public void setTotalDoubleKills(Integer totalDoubleKills) {
        this.totalDoubleKills = totalDoubleKills;
    }

    public Integer getTotalFirstBlood() {
        return totalFirstBlood;
    }

    public void setTotalFirstBlood(Integer totalFirstBlood) {
        this.totalFirstBlood = totalFirstBlood;
    }

    public Integer getTotalGoldEarned() {
        return totalGoldEarned;
    }

    public void setTotalGoldEarned(Integer totalGoldEarned) {
        this.totalGoldEarned = totalGoldEarned;
    }

    public Integer getTotalHeal() {
        return totalHeal;
    }

    public void setTotalHeal(Integer totalHeal) {
        this.totalHeal = totalHeal;
    }

    public Integer getTotalMagicDamageDealt() {
        return totalMagicDamageDealt;
    }

    public void setTotalMagicDamageDealt(Integer totalMagicDamageDealt) {
        this.totalMagicDamageDealt = totalMagicDamageDealt;
    }

    public Integer getTotalMinionKills() {
        return totalMinionKills;
    }

    public void setTotalMinionKills(Integer totalMinionKills) {
        this.totalMinionKills = totalMinionKills;
    }

    public Integer getTotalNeutralMinionsKilled() {
        return totalNeutralMinionsKilled;
    }

    public void setTotalNeutralMinionsKilled(Integer totalNeutralMinionsKilled) {
        this.totalNeutralMinionsKilled = totalNeutralMinionsKilled;
    }

    public Integer getTotalPentaKills() {
        return totalPentaKills;
    }

    public void setTotalPentaKills(Integer totalPentaKills) {
        this.totalPentaKills = totalPentaKills;
    }

    public Integer getTotalPhysicalDamageDealt() {
        return totalPhysicalDamageDealt;
    }

    public void setTotalPhysicalDamageDealt(Integer totalPhysicalDamageDealt) {
        this.totalPhysicalDamageDealt = totalPhysicalDamageDealt;
    }

    public Integer getTotalQuadraKills() {
        return totalQuadraKills;
    }

    public void setTotalQuadraKills(Integer totalQuadraKills) {
        this.totalQuadraKills = totalQuadraKills;
    }

    public Integer getTotalSessionsLost() {
        return totalSessionsLost;
    }

    public void setTotalSessionsLost(Integer totalSessionsLost) {
        this.totalSessionsLost = totalSessionsLost;
    }

    public Integer getTotalSessionsPlayed() {
        return totalSessionsPlayed;
    }

    public void setTotalSessionsPlayed(Integer totalSessionsPlayed) {
        this.totalSessionsPlayed = totalSessionsPlayed;
    }

    public Integer getTotalSessionsWon() {
        return totalSessionsWon;
    }

    /**
     * As with the other counters, nothing ties the session counts to each other; won plus lost is
     * not checked against played.
     */
    public void setTotalSessionsWon(Integer totalSessionsWon) {
        this.totalSessionsWon = totalSessionsWon;
    }

    public Integer getTotalTripleKills() {
        return totalTripleKills;
    }

    public void setTotalTripleKills(Integer totalTripleKills) {
        this.totalTripleKills = totalTripleKills;
    }

    public Integer getTotalTurretsKilled() {
        return totalTurretsKilled;
    }

    public void setTotalTurretsKilled(Integer totalTurretsKilled) {
        this.totalTurretsKilled = totalTurretsKilled;
    }

    public Integer getTotalUnrealKills() {
        return totalUnrealKills;
    }

    /**
     * Like every setter, this only stores the value; the object holds no derived totals to
     * refresh.
     */
    public void setTotalUnrealKills(Integer totalUnrealKills) {
        this.totalUnrealKills = totalUnrealKills;
    }

    /** To-one relationship, resolved on first access. */
    public Campeon getCampeon() {
        Long __key = this.championId;
        // A reload happens when nothing was loaded yet or the key changed: with championId 103 the
        // first call loads 103 and later calls return the cache; after setChampionId(104) the next
        // call loads 104. A null championId leaves the resolved key null, so every call repeats
        // the load.
        if (campeon__resolvedKey == null || !campeon__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                // Thrown before any load when no session was set, for example on an object built
                // with a constructor.
                throw new DaoException("Entity is detached from DAO context");
            }
            CampeonDao targetDao = daoSession.getCampeonDao();
            // The load runs outside the lock, so two threads calling at once may both load; only
            // the two field writes below are made together.
            Campeon campeonNew = targetDao.load(__key);
            // Writes the champion and its key under the object's lock, so the cache and the key it
            // belongs to are set as one step.
            synchronized (this) {
                campeon = campeonNew;
                campeon__resolvedKey = __key;
            }
        }
        return campeon;
    }
}
