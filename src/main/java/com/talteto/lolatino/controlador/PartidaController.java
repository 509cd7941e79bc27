package com.talteto.lolatino.controlador;

import android.content.Context;
import android.util.Log;

import com.talteto.lolatino.modelo.DaoSession;
import com.talteto.lolatino.modelo.FellowPlayers;
import com.talteto.lolatino.modelo.FellowPlayersDao;
import com.talteto.lolatino.modelo.LeaguersDB;
import com.talteto.lolatino.modelo.Partida;
import com.talteto.lolatino.modelo.PartidaDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Clase PartidaController
 * <p/>
 * Clase controladora de la partida jugada por el invocador analizado
 */
public class PartidaController {

    private static final String TAG = "Partida";
    /**
     * This context is passed to every openDatabase call and to FellowPlayersController. The
     * controller keeps a reference to it for its whole lifetime.
     */
    private Context context;

    // ----------------------------- Constructores -----------------------------

    public PartidaController(Context prContext) {
        context = prContext;
    }

    // ----------------------------- Metodos -----------------------------

    /**
     * Metodo que crea una partida nueva a partir de un objeto JSON recibido como parametro.
     * El metodo se encarga de llenar los atributos de la partida con la nformacion recibida del objeto JSON
     *
     * @param summonerId  Codigo del invocador al que pertenece la partida que sera creada
     * @param jsonObject  El objeto JSON que representa la informacion de la partida como la obtuvo la API
     * @return  Un objeto de tipo Partida con la informacion de la partida que se paso como parametro
     */
    public Partida obtenerPartidaDesdeJson(Long summonerId, JSONObject jsonObject) {

        Partida oPartida;

        try {
            oPartida = new Partida();

            // The summoner id comes from the caller, not from the JSON, and it is set even when
            // null.
            oPartida.setSummonerId(summonerId);

            // A JSON null value passes this check, because org.json stores it as JSONObject.NULL
            // rather than Java null. getInt, getLong and getBoolean then throw, and the whole
            // method returns null. getString returns text for it instead. A key that is absent
            // leaves the field at its default.
            if(jsonObject.has("gameType") && jsonObject.get("gameType") != null)
                oPartida.setGameType(jsonObject.getString("gameType"));

            if(jsonObject.has("gameId") && jsonObject.get("gameId") != null)
                oPartida.setGameId(jsonObject.getLong("gameId"));

            if(jsonObject.has("ipEarned") && jsonObject.get("ipEarned") != null)
                oPartida.setIpEarned(jsonObject.getInt("ipEarned"));

            if(jsonObject.has("spell1") && jsonObject.get("spell1") != null)
                oPartida.setSpell1(jsonObject.getInt("spell1"));

            if(jsonObject.has("teamId") && jsonObject.get("teamId") != null)
                oPartida.setTeamId(jsonObject.getInt("teamId"));

            if(jsonObject.has("spell2") && jsonObject.get("spell2") != null)
                oPartida.setSpell2(jsonObject.getInt("spell2"));

            if(jsonObject.has("gameMode") && jsonObject.get("gameMode") != null)
                oPartida.setGameMode(jsonObject.getString("gameMode"));

            if(jsonObject.has("mapId") && jsonObject.get("mapId") != null)
                oPartida.setMapId(jsonObject.getInt("mapId"));

            if(jsonObject.has("level") && jsonObject.get("level") != null)
                oPartida.setLevel(jsonObject.getInt("level"));

            if(jsonObject.has("invalid") && jsonObject.get("invalid") != null)
                oPartida.setInvalid(jsonObject.getBoolean("invalid"));

            if(jsonObject.has("subType") && jsonObject.get("subType") != null)
                oPartida.setSubType(jsonObject.getString("subType"));

            if(jsonObject.has("createDate") && jsonObject.get("createDate") != null)
                oPartida.setCreateDate(jsonObject.getLong("createDate"));

            if(jsonObject.has("championId") && jsonObject.get("championId") != null)
                oPartida.setChampionId(jsonObject.getLong("championId"));

            // If "stats" is absent, none of these fields are set and the game keeps only the
            // top-level values.
            if(jsonObject.has("stats") && jsonObject.get("stats") != null) {

                JSONObject jsonStatus = jsonObject.getJSONObject("stats");

                if (jsonStatus.has("totalDamageDealtToChampions") && jsonStatus.get("totalDamageDealtToChampions") != null)
                    oPartida.setTotalDamageDealtToChampions(jsonStatus.getInt("totalDamageDealtToChampions"));

                if (jsonStatus.has("item2") && jsonStatus.get("item2") != null)
                    oPartida.setItem2(jsonStatus.getInt("item2"));

                if (jsonStatus.has("goldEarned") && jsonStatus.get("goldEarned") != null)
                    oPartida.setGoldEarned(jsonStatus.getInt("goldEarned"));

                if (jsonStatus.has("item1") && jsonStatus.get("item1") != null)
                    oPartida.setItem1(jsonStatus.getInt("item1"));

                if (jsonStatus.has("wardPlaced") && jsonStatus.get("wardPlaced") != null)
                    oPartida.setWardPlaced(jsonStatus.getInt("wardPlaced"));

                if (jsonStatus.has("totalDamageTaken") && jsonStatus.get("totalDamageTaken") != null)
                    oPartida.setTotalDamageTaken(jsonStatus.getInt("totalDamageTaken"));

                if (jsonStatus.has("item0") && jsonStatus.get("item0") != null)
                    oPartida.setItem0(jsonStatus.getInt("item0"));

                if (jsonStatus.has("trueDamageDealtPlayer") && jsonStatus.get("trueDamageDealtPlayer") != null)
                    oPartida.setTrueDamageDealtPlayer(jsonStatus.getInt("trueDamageDealtPlayer"));

                if (jsonStatus.has("physicalDamageDealtPlayer") && jsonStatus.get("physicalDamageDealtPlayer") != null)
                    oPartida.setPhysicalDamageDealtPlayer(jsonStatus.getInt("physicalDamageDealtPlayer"));

                if (jsonStatus.has("visionWardsBought") && jsonStatus.get("visionWardsBought") != null)
                    oPartida.setVisionWardsBought(jsonStatus.getInt("visionWardsBought"));

                if (jsonStatus.has("trueDamageDealtToChampions") && jsonStatus.get("trueDamageDealtToChampions") != null)
                    oPartida.setTrueDamageDealtToChampions(jsonStatus.getInt("trueDamageDealtToChampions"));

                if (jsonStatus.has("killingSprees") && jsonStatus.get("killingSprees") != null)
                    oPartida.setKillingSprees(jsonStatus.getInt("killingSprees"));

                if (jsonStatus.has("playerRole") && jsonStatus.get("playerRole") != null)
                    oPartida.setPlayerRole(jsonStatus.getInt("playerRole"));

                if (jsonStatus.has("totalUnitsHealed") && jsonStatus.get("totalUnitsHealed") != null)
                    oPartida.setTotalUnitsHealed(jsonStatus.getInt("totalUnitsHealed"));

                if (jsonStatus.has("playerPosition") && jsonStatus.get("playerPosition") != null)
                    oPartida.setPlayerPosition(jsonStatus.getInt("playerPosition"));

                // The "level" key inside "stats" goes to setLevelGame. The top-level "level" key
                // above goes to setLevel, so the two values are kept apart.
                if (jsonStatus.has("level") && jsonStatus.get("level") != null)
                    oPartida.setLevelGame(jsonStatus.getInt("level"));

                if (jsonStatus.has("doubleKills") && jsonStatus.get("doubleKills") != null)
                    oPartida.setDoubleKills(jsonStatus.getInt("doubleKills"));

                if (jsonStatus.has("neutralMinionsKilledYourJungle") && jsonStatus.get("neutralMinionsKilledYourJungle") != null)
                    oPartida.setNeutralMinionsKilledYourJungle(jsonStatus.getInt("neutralMinionsKilledYourJungle"));

                if (jsonStatus.has("magicDamageDealtToChampions") && jsonStatus.get("magicDamageDealtToChampions") != null)
                    oPartida.setMagicDamageDealtToChampions(jsonStatus.getInt("magicDamageDealtToChampions"));

                if (jsonStatus.has("magicDamageDealtPlayer") && jsonStatus.get("magicDamageDealtPlayer") != null)
                    oPartida.setMagicDamageDealtPlayer(jsonStatus.getInt("magicDamageDealtPlayer"));

                if (jsonStatus.has("assists") && jsonStatus.get("assists") != null)
                    oPartida.setAssists(jsonStatus.getInt("assists"));

                if (jsonStatus.has("magicDamageTaken") && jsonStatus.get("magicDamageTaken") != null)
                    oPartida.setMagicDamageTaken(jsonStatus.getInt("magicDamageTaken"));

                if (jsonStatus.has("numDeaths") && jsonStatus.get("numDeaths") != null)
                    oPartida.setNumDeaths(jsonStatus.getInt("numDeaths"));

                if (jsonStatus.has("totalTimeCrowdControlDealt") && jsonStatus.get("totalTimeCrowdControlDealt") != null)
                    oPartida.setTotalTimeCrowdControlDealt(jsonStatus.getInt("totalTimeCrowdControlDealt"));

                if (jsonStatus.has("largestMultiKill") && jsonStatus.get("largestMultiKill") != null)
                    oPartida.setLargestMultiKill(jsonStatus.getInt("largestMultiKill"));

                if (jsonStatus.has("physicalDamageTaken") && jsonStatus.get("physicalDamageTaken") != null)
                    oPartida.setPhysicalDamageTaken(jsonStatus.getInt("physicalDamageTaken"));

                if (jsonStatus.has("team") && jsonStatus.get("team") != null)
                    oPartida.setTeam(jsonStatus.getInt("team"));

                if (jsonStatus.has("win") && jsonStatus.get("win") != null)
                    oPartida.setWin(jsonStatus.getBoolean("win"));

                if (jsonStatus.has("totalDamageDealt") && jsonStatus.get("totalDamageDealt") != null)
                    oPartida.setTotalDamageDealt(jsonStatus.getInt("totalDamageDealt"));

                if (jsonStatus.has("largestKillingSpree") && jsonStatus.get("largestKillingSpree") != null)
                    oPartida.setLargestKillingSpree(jsonStatus.getInt("largestKillingSpree"));

                if (jsonStatus.has("totalHeal") && jsonStatus.get("totalHeal") != null)
                    oPartida.setTotalHeal(jsonStatus.getInt("totalHeal"));

                if (jsonStatus.has("item4") && jsonStatus.get("item4") != null)
                    oPartida.setItem4(jsonStatus.getInt("item4"));

                if (jsonStatus.has("item3") && jsonStatus.get("item3") != null)
                    oPartida.setItem3(jsonStatus.getInt("item3"));

                if (jsonStatus.has("item6") && jsonStatus.get("item6") != null)
                    oPartida.setItem6(jsonStatus.getInt("item6"));

                if (jsonStatus.has("item5") && jsonStatus.get("item5") != null)
                    oPartida.setItem5(jsonStatus.getInt("item5"));

                if (jsonStatus.has("minionsKilled") && jsonStatus.get("minionsKilled") != null)
                    oPartida.setMinionsKilled(jsonStatus.getInt("minionsKilled"));

                if (jsonStatus.has("timePlayed") && jsonStatus.get("timePlayed") != null)
                    oPartida.setTimePlayed(jsonStatus.getInt("timePlayed"));

                if (jsonStatus.has("wardKilled") && jsonStatus.get("wardKilled") != null)
                    oPartida.setWardKilled(jsonStatus.getInt("wardKilled"));

                if (jsonStatus.has("physicalDamageDealtToChampions") && jsonStatus.get("physicalDamageDealtToChampions") != null)
                    oPartida.setPhysicalDamageDealtToChampions(jsonStatus.getInt("physicalDamageDealtToChampions"));

                if (jsonStatus.has("championsKilled") && jsonStatus.get("championsKilled") != null)
                    oPartida.setChampionsKilled(jsonStatus.getInt("championsKilled"));

                if (jsonStatus.has("trueDamageTaken") && jsonStatus.get("trueDamageTaken") != null)
                    oPartida.setTrueDamageTaken(jsonStatus.getInt("trueDamageTaken"));

                if (jsonStatus.has("goldSpent") && jsonStatus.get("goldSpent") != null)
                    oPartida.setGoldSpent(jsonStatus.getInt("goldSpent"));

                if (jsonStatus.has("neutralMinionsKilled") && jsonStatus.get("neutralMinionsKilled") != null)
                    oPartida.setNeutralMinionsKilled(jsonStatus.getInt("neutralMinionsKilled"));
            }

            if (jsonObject.has("fellowPlayers") && jsonObject.get("fellowPlayers") != null) {
                // A new controller is created for each parsed game, and it uses the same context
                // as this one.
                FellowPlayersController oFelloPlayersController = new FellowPlayersController(context);

                JSONArray jsonArray = jsonObject.getJSONArray("fellowPlayers");
                ArrayList<FellowPlayers> fellowPlayerses = new ArrayList<>();
                // An empty array still stores an empty list. A "fellowPlayers" key that is absent
                // leaves the list unset.
                for (int i = 0; i < jsonArray.length(); i++) {
                    // This must stay after the "gameId" block above: each fellow player is built
                    // with oPartida.getGameId(), so the id has to be set before this loop runs or
                    // the players are tied to whatever the field held before.
                    FellowPlayers oFellowPlayers = oFelloPlayersController.obtenerFellowPlayersDesdeJson(oPartida.getGameId(), jsonArray.getJSONObject(i));
                    fellowPlayerses.add(oFellowPlayers);
                }
                oPartida.setFellowPLayers(fellowPlayerses);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            oPartida = null;
        }

        return oPartida;
    }

    /**
     * Metodo que guarda la informacion de una partida en la base de datos. Este metodo es usado para persistir los
     * datos de una partida que se recibe por parametros
     *
     * @param partida Objeto Partida que sera guardado en la base de datos
     *
     * @return  Valor verdadero si la operacion de guardado fue satisfactoria. Falso si ocurrio algun error
     */
    public boolean guardarPartida(Partida partida) {
        // This stays true unless the insert or the open throws. A failure inside closeDatabase is
        // not caught here and propagates to the caller.
        boolean guardado = true;
        try {
            // Every method opens through the LeaguersDB singleton and calls closeDatabase in
            // finally. This keeps each open matched by one close on both the success and the error
            // path.
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            PartidaDao oPartidaDao = oLeaguersDB.getPartidaDao();

            // A plain insert fails when a game with the same key already exists. That case returns
            // false. Use guardarOActualizarPartida to overwrite it.
            oPartidaDao.insert(partida);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            guardado = false;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }

        return guardado;
    }

    /**
     * Metodo que guarda o actualiza (en caso de que la partida ya exista) la informacion de una partida en la base
     * de datos. Este metodo es usado para persistir los datos de una partida que se recibe por parametros
     *
     * @param partida Objeto Partida que sera guardado en la base de datos
     * @return Valor verdadero si la operacion de guardado fue satisfactoria. Falso si ocurrio algun error
     */
    public boolean guardarOActualizarPartida(Partida partida) {
        boolean guardado = true;
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            PartidaDao oPartidaDao = oLeaguersDB.getPartidaDao();

            // Replaces the whole stored row that has the same key, so fields not set on this
            // object are stored as their defaults.
            oPartidaDao.insertOrReplace(partida);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            guardado = false;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }

        return guardado;
    }

    /**
     * Metodo que guarda o actualizacion las partidas que se reciben a manera de una lista de Objeto.
     * Este metodo es usado para persistir los datos de una partida que se reciben por parametros
     *
     * @param partidas Lista de objetos Partidas a guardar
     * @return Valor verdadero si la operacion de guardado fue satisfactoria. Falso si ocurrio algun error
     */
    public boolean guardarOActualizarPartida(ArrayList<Partida> partidas) {
        // This starts false, unlike the single-object overloads, and becomes true only after every
        // game and the whole Partida batch have been written. Any exception part way through
        // returns false.
        boolean guardado = false;
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            PartidaDao oPartidaDao = oLeaguersDB.getPartidaDao();
            // Se reemplazan los jugadores de cada partida antes de guardar las partidas
            FellowPlayersDao oFellowPlayersDao = oLeaguersDB.getFellowPlayersDao();
            // This is reassigned for every game, so only the current game's old players are
            // deleted in each pass.
            List<FellowPlayers> fellowPlayersEliminar = null;

            // Each game's fellow players are replaced, not merged. The old rows for that gameId
            // are deleted before the new list is inserted, so a row carried in both sets is not
            // duplicated. Each deleteInTx and insertInTx is its own transaction, so a failure on a
            // later game leaves the earlier games already rewritten and the Partida rows not yet
            // saved.
            for (Partida temp : partidas) {
                fellowPlayersEliminar = oFellowPlayersDao.queryBuilder()
                                                         .where(FellowPlayersDao.Properties.GameId.eq(temp.getGameId()))
                                                         .list();
                oFellowPlayersDao.deleteInTx(fellowPlayersEliminar);
                oFellowPlayersDao.insertInTx(temp.getPartidasFellowPlayer());
            }
            // The Partida rows are written after all the fellow players, in one transaction for
            // the whole list.
            oPartidaDao.insertOrReplaceInTx(partidas);

            guardado = true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return guardado;
    }

    /*
     * El Metodo encargado de eliminar una entidad de la base de datos
     */
    public boolean eliminarPartida(Partida partida) {
        boolean eliminado = true;
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            PartidaDao oPartidaDao = oLeaguersDB.getPartidaDao();

            oPartidaDao.delete(partida);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            eliminado = false;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }

        return eliminado;
    }

    /*
     * El Metodo encargado de eliminar todas las entidades de la base de datos
     *
     */
    public boolean eliminarTodo() {
        boolean eliminado = true;
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            PartidaDao oPartidaDao = oLeaguersDB.getPartidaDao();

            // Only the Partida table is cleared. FellowPlayers rows are not touched here.
            oPartidaDao.deleteAll();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            eliminado = false;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }

        return eliminado;
    }

    /*
     * El Metodo encargado de retornar todas las entidades de la base de datos
     */
    public List<Partida> obtenerPartida() {
        List<Partida> oPartida = null;
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            PartidaDao oPartidaDao = oLeaguersDB.getPartidaDao();
            // This returns an empty list when there are no games and null only when the read
            // failed.
            oPartida = oPartidaDao.loadAll();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            oPartida = null;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }

        return oPartida;
    }

    /*
     * El Metodo encargado de retornar las entidades especificas de un invocador
     */
    public List<Partida> obtenerPartidasInvocador(Long prSummonerId) {
        List<Partida> oPartida = null;
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            PartidaDao oPartidaDao = oLeaguersDB.getPartidaDao();
            // Games with a null summonerId never match, since the query compares with eq.
            oPartida = oPartidaDao.queryBuilder().where(PartidaDao.Properties.SummonerId.eq(prSummonerId)).list();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            oPartida = null;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }

        return oPartida;
    }

    /*
    * El Metodo encargado de retornar un numero limitado de partidas especificas de un invocador
    */
    public List<Partida> obtenerPartidasInvocadorCompleto(Long summonerId) {
        List<Partida> oPartida = null;
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            PartidaDao oPartidaDao = oLeaguersDB.getPartidaDao();
            // Only the 20 most recent games are returned, newest first by createDate. For example,
            // with 35 stored games the 15 oldest are left out.
            oPartida = oPartidaDao.queryBuilder()
                    .where(PartidaDao.Properties.SummonerId.eq(summonerId))
                    .orderDesc(PartidaDao.Properties.CreateDate)
                    .limit(20)
                    .list();
            // oPartida is non-null here, because list() returns a list even when no rows match.
            for (Partida temp : oPartida) {
                // getCampeon is called and stored back while the session is still open, so the
                // champion is already held by each game once the finally block closes the
                // database.
                temp.setCampeon(temp.getCampeon());
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            oPartida = null;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return oPartida;
    }

    /*
    * El Metodo encargado de retornar un numero limitado de partidas de un invocador jugadas con un campeon especifico
    */
    public List<Partida> obtenerPartidasInvocadorYCampeonCompleto(Long summonerId, Long campeonId) {
        List<Partida> oPartida = null;
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            PartidaDao oPartidaDao = oLeaguersDB.getPartidaDao();
            // Both conditions must hold. This is the same latest-20 window as above, but limited
            // to one champion.
            oPartida = oPartidaDao.queryBuilder()
                    .where(
                            PartidaDao.Properties.SummonerId.eq(summonerId),
                            PartidaDao.Properties.ChampionId.eq(campeonId))
                    .orderDesc(PartidaDao.Properties.CreateDate)
                    .limit(20)
                    .list();
            for (Partida temp: oPartida) {
                temp.setCampeon(temp.getCampeon());
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            oPartida = null;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return oPartida;
    }


    /*
     * El Metodo encargado de retornar una sola entidad de la base de datos
     */
    public Partida obtenerPartida(Long gameId) {
        // The default null is returned both when the id is absent and when the read fails.
        Partida oPartida = null;

        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            PartidaDao oPartidaDao = oLeaguersDB.getPartidaDao();
            // load takes the primary key, so gameId is the key of the Partida table. This is the
            // key that insert in guardarPartida collides on and that insertOrReplace overwrites.
            oPartida = oPartidaDao.load(gameId);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            oPartida = null;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }

        return oPartida;
    }

    /*
    * El Metodo encargado de retornar UNA SOLA partida con el gameID indicado del invocador SummonerID
    */
    public Partida obtenerPartidaInvocador(Long gameId, Long summonerId) {
        Partida oPartida = null;
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            PartidaDao oPartidaDao = oLeaguersDB.getPartidaDao();
            oPartida = oPartidaDao.queryBuilder()
                    .where(
                            PartidaDao.Properties.SummonerId.eq(summonerId),
                            PartidaDao.Properties.GameId.eq(gameId))
                    .unique();
            // If no row matches, unique() gives null and this line throws. The catch turns that
            // into a null return, so "not found" and "database error" look the same to the caller.
            oPartida.setCampeon(oPartida.getCampeon());
            oPartida.setFellowPLayers(oPartida.getPartidasFellowPlayer());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            oPartida = null;
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return oPartida;
    }


    /*
    * El Metodo encargado de retornar la cantidad de partidas de un jugador en una posicion especifica
    */
    public int posicionDelJugador(int playerPosition, long summonerId) {
        int partidasPos = 0;
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            PartidaDao oPartidaDao = oLeaguersDB.getPartidaDao();
            // The matching rows are loaded and then counted. On any error the method returns 0,
            // the same value as a player with no games in that position.
            partidasPos = oPartidaDao.queryBuilder().where(
                                        PartidaDao.Properties.PlayerPosition.eq(playerPosition),
                                        PartidaDao.Properties.SummonerId.eq(summonerId))
                                .list().size();
            Log.d("Partida",partidasPos+""); // El simbolo + da a entender que se necesita un String por lo que ""

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return partidasPos;
    }

    /*
    * El Metodo encargado de retornar la cantidad de partidas de un jugador como support (posicion 4, rol 2)
    */
    public int posicionesSupport(long summonerId) {
        int partidasPos = 0;
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            PartidaDao oPartidaDao = oLeaguersDB.getPartidaDao();
            // Support and ADC share position 4 and differ only by role, so both filters are
            // needed. A game with position 4 and some other role is counted by neither method.
            partidasPos = oPartidaDao.queryBuilder().where(
                            PartidaDao.Properties.PlayerPosition.eq(4),
                            PartidaDao.Properties.PlayerRole.eq(2),
                            PartidaDao.Properties.SummonerId.eq(summonerId))
                    .list().size();
            Log.d("Partida",partidasPos+""); // El simbolo + da a entender que se necesita un String por lo que ""

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return partidasPos;
    }

    /*
    * El Metodo encargado de retornar la cantidad de partidas de un jugador como ADC (posicion 4, rol 3)
    */
    public int posicionesADC(long summonerId) {
        int partidasPos = 0;
        try {
            DaoSession oLeaguersDB = LeaguersDB.getInstance().openDatabase(context);
            PartidaDao oPartidaDao = oLeaguersDB.getPartidaDao();
            partidasPos = oPartidaDao.queryBuilder().where(
                            PartidaDao.Properties.PlayerPosition.eq(4),
                            PartidaDao.Properties.PlayerRole.eq(3),
                            PartidaDao.Properties.SummonerId.eq(summonerId))
                    .list().size();
            Log.d("Partida",partidasPos+""); // El simbolo + da a entender que se necesita un String por lo que ""

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            LeaguersDB.getInstance().closeDatabase();
        }
        return partidasPos;
    }
}
