package com.talteto.lolatino.modelo;

/**
 * Another player of a game. Entity stored by FellowPlayersDao in table FELLOW_PLAYERS; the id is
 * the row id SQLite gives on insert.
 */
public class FellowPlayers {

    private Long id;
    private Long gameId;
    private Long championId;
    private Long teamId;
    private Long summonerId;

    public FellowPlayers() {
    }

    /**
     * The argument order matches the column order that FellowPlayersDao.readEntity uses.
     */
    public FellowPlayers(Long id, Long gameId, Long championId, Long teamId, Long summonerId) {
        this.id = id;
        this.gameId = gameId;
        this.championId = championId;
        this.teamId = teamId;
        this.summonerId = summonerId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getGameId() {
        return gameId;
    }

    public void setGameId(Long gameId) {
        this.gameId = gameId;
    }

    public Long getChampionId() {
        return championId;
    }

    public void setChampionId(Long championId) {
        this.championId = championId;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public Long getSummonerId() {
        return summonerId;
    }

    public void setSummonerId(Long summonerId) {
        this.summonerId = summonerId;
    }
}
