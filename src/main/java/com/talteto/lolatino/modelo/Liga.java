/*
 * Plain holder for one league row, set through the constructor or setters with no checks. A Liga
 * is tied to its Summoner only by summonerId holding the same value as Summoner.getId, and nothing
 * here enforces that link.
 */
package com.talteto.lolatino.modelo;

/**
 * A league entry of a summoner in one queue. Entity stored by LigaDao in table LIGA, keyed by
 * playerOrTeamId.
 */
public class Liga {

    /**
     * Being the table key, this is a String separate from the numeric summonerId. Nothing in this
     * class keeps the two in step.
     */
    private String playerOrTeamId;
    private String queue;
    private String name;
    /**
     * A boxed Integer, like losses and wins, so a value never set reads back as null. Unboxing
     * that null into an int throws NullPointerException.
     */
    private Integer leaguePoints;
    private String division;
    private Integer losses;
    private String playerOrTeamName;
    private Integer wins;
    private String tier;
    /**
     * A Long, the same type as Summoner.getId. Compare the two with equals: == on boxed Long
     * values only matches reliably within the small cached range of -128 to 127.
     */
    private Long summonerId;

    public Liga() {
    }

    /**
     * The argument order matches the column order that LigaDao.readEntity uses.
     */
    public Liga(String playerOrTeamId, String queue, String name, Integer leaguePoints, String division, Integer losses, String playerOrTeamName, Integer wins, String tier, Long summonerId) {
        // Values are stored in argument order with no checks. Swapping two arguments of the same
        // type, such as wins and losses, still compiles and stores the wrong data silently.
        this.playerOrTeamId = playerOrTeamId;
        this.queue = queue;
        this.name = name;
        this.leaguePoints = leaguePoints;
        this.division = division;
        this.losses = losses;
        this.playerOrTeamName = playerOrTeamName;
        this.wins = wins;
        this.tier = tier;
        this.summonerId = summonerId;
    }

    public String getPlayerOrTeamId() {
        return playerOrTeamId;
    }

    public void setPlayerOrTeamId(String playerOrTeamId) {
        this.playerOrTeamId = playerOrTeamId;
    }

    public String getQueue() {
        return queue;
    }

    public void setQueue(String queue) {
        this.queue = queue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getLeaguePoints() {
        return leaguePoints;
    }

    public void setLeaguePoints(Integer leaguePoints) {
        this.leaguePoints = leaguePoints;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public Integer getLosses() {
        return losses;
    }

    public void setLosses(Integer losses) {
        this.losses = losses;
    }

    public String getPlayerOrTeamName() {
        return playerOrTeamName;
    }

    public void setPlayerOrTeamName(String playerOrTeamName) {
        this.playerOrTeamName = playerOrTeamName;
    }

    public Integer getWins() {
        return wins;
    }

    public void setWins(Integer wins) {
        this.wins = wins;
    }

    public String getTier() {
        return tier;
    }

    public void setTier(String tier) {
        this.tier = tier;
    }

    public Long getSummonerId() {
        return summonerId;
    }

    public void setSummonerId(Long summonerId) {
        this.summonerId = summonerId;
    }
}
