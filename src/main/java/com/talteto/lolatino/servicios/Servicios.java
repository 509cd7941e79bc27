/*
 * Builds request URLs as strings for a game data web API and its image CDN, without sending any
 * request. Static-data calls use the global host with a region path segment, most per-summoner and
 * match calls use the lan host, and image calls carry a fixed CDN release in the path. The
 * spectator call first maps region codes to platform ids. Every builder ends by passing its URL
 * through destino, so one system property can repoint all of them.
 */
package com.talteto.lolatino.servicios;

import com.talteto.lolatino.utilerias.Preferencias;

public class Servicios {

    public static Preferencias preferencias;

    // Set to a base such as http://127.0.0.1:8080, it takes the place of the scheme and host of
    // every URL built here; unset, the URLs stay as they are.
    private static String destino(String url) {
        // The property is read again on each call, so setting or clearing it at runtime affects
        // every URL built afterwards.
        String base = System.getProperty("lolatino.api");
        return base == null ? url : url.replaceFirst("^https?://[^/]+", base);
    }

    public static String getServicioRealm(String servidor, String apiKey) {
        String url = "https://global.api.pvp.net/api/lol/static-data/" + servidor + "/v1.2/realm?api_key="
                + apiKey;

        return destino(url);
    }

    public static String getCampeones(String servidor, String idioma, String key) {
        String url = "https://global.api.pvp.net/api/lol/static-data/" + servidor + "/v1.2/champion?locale="
                + idioma
                + "&champData=lore,image&api_key=" + key;

        return destino(url);
    }

    public static String getItems(String servidor, String idioma, String key) {
        String url = "https://global.api.pvp.net/api/lol/static-data/" + servidor + "/v1.2/item?locale="
                + idioma + "&itemListData=gold,colloq,into,from,image"
                + "&api_key=" + key;

        return destino(url);
    }

    public static String getRunas(String servidor, String idioma, String key) {
        String url = "https://global.api.pvp.net/api/lol/static-data/" + servidor + "/v1.2/rune?locale="
                + idioma + "&runeListData=image&api_key=" + key;

        return destino(url);
    }

    public static String getMaestrias(String servidor, String idioma, String key) {
        String url = "https://global.api.pvp.net/api/lol/static-data/" + servidor + "/v1.2/mastery?locale="
                + idioma + "&masteryListData=image,ranks,prereq&api_key=" + key;

        return destino(url);

    }

    public static String getSummoner(String servidor, String nombreInvocador, String key) {
        // nombreInvocador goes into the path exactly as given; nothing here encodes spaces or
        // other reserved characters.
        String url = "https://lan.api.pvp.net/api/lol/" + servidor + "/v1.4/summoner/by-name/"
                + nombreInvocador + "?api_key=" + key;

        return destino(url);
    }

    public static String getSummonerById(String servidor, String summonerId, String key) {


        String url = "https://lan.api.pvp.net/api/lol/" + servidor + "/v1.4/summoner/"
                + summonerId + "?api_key=" + key;

        return destino(url);
    }

    public static String getProfileIcon(String imagen) {

        // The CDN release 5.23.1 is fixed in the path, as in getImagenCampeon, while item and
        // spell images use 5.24.2 and mastery and rune images use 6.1.1.
        String url = "http://ddragon.leagueoflegends.com/cdn/5.23.1/img/profileicon/"
                + imagen
                + ".png";
        return destino(url);
    }

    public static String getLigas(String servidor, String summonerId, String key) {

        String url = "https://lan.api.pvp.net/api/lol/" + servidor + "/v2.5/league/by-summoner/"
                + summonerId + "/entry?api_key=" + key;

        return destino(url);

    }

    public static String getCampeonKDA(String servidor, String summonerId, String key) {

        // The ranked stats query is pinned to SEASON2016 whatever arguments are passed.
        String url = "https://lan.api.pvp.net/api/lol/" + servidor + "/v1.3/stats/by-summoner/"
                + summonerId
                + "/ranked?season=SEASON2016&api_key=" + key;

        return destino(url);
    }

    public static String getImagenCampeon(String championKey) {

        String url = "http://ddragon.leagueoflegends.com/cdn/5.23.1/img/champion/" + championKey + ".png";

        return destino(url);

    }

    public static String getMatches(String servidor, String summonerId, String key) {

        String url = "https://lan.api.pvp.net/api/lol/" + servidor + "/v1.3/game/by-summoner/"
                + summonerId + "/recent?api_key=" + key;


        return destino(url);
    }

    public static String getImagenItem(String itemId) {

        String url = "http://ddragon.leagueoflegends.com/cdn/5.24.2/img/item/" + itemId + ".png";

        return destino(url);

    }

    public static String getImagenSpell(String spellName) {

        String url = "http://ddragon.leagueoflegends.com/cdn/5.24.2/img/spell/" + spellName + ".png";

        return destino(url);

    }

    public static String getImagenMaestria(String maestriaId) {
        String url = "http://ddragon.leagueoflegends.com/cdn/6.1.1/img/mastery/"
                + maestriaId + ".png";

        return destino(url);

    }

    public static String getSummonerSpell(String servidor, String idioma, String key) {
        String url = "https://global.api.pvp.net/api/lol/static-data/" + servidor + "/v1.2/summoner-spell?locale="
                + idioma
                + "&api_key=" + key;

        return destino(url);
    }

    public static String getSummonerMasteries(String servidor, String summonerId, String key) {
        String url = "https://lan.api.pvp.net/api/lol/" + servidor + "/v1.4/summoner/"
                + summonerId + "/masteries?api_key=" + key;


        return destino(url);
    }

    public static String getSummonerRunes(String servidor, String summonerId, String key) {
        String url = "https://lan.api.pvp.net/api/lol/" + servidor + "/v1.4/summoner/"
                + summonerId + "/runes?api_key=" + key;


        return destino(url);
    }


    public static String getImagenRuna(String runaId) {
        // Unlike the other image builders, no .png suffix is appended, so the whole file name
        // after the rune folder comes from runaId.
        String url ="http://ddragon.leagueoflegends.com/cdn/6.1.1/img/rune/" +  runaId;

        return destino(url);


    }
    
    
    public static String getMatchInfo(String servidor, String matchId, String key) {

        String url = "https://lan.api.pvp.net/api/lol/" + servidor + "/v2.2/match/" + matchId + "?api_key=" + key;
        return destino(url);

    }
    
    
    public static String getSearchSummoner(String server, String summonerName, String key) {
        // Gives the same URL as getSummoner for identical arguments.
        String url = "https://lan.api.pvp.net/api/lol/" + server + "/v1.4/summoner/by-name/"+ summonerName + "?api_key=" + key;

        return destino(url);
        
    }


	/**
	 * Each check runs even after a match, but the codes are lowercase, the mapped ids uppercase
	 * and equals is case-sensitive, so at most one assignment applies. Codes not listed, such as
	 * jp, pass through unchanged, and a null server throws NullPointerException at the first
	 * equals.
	 */
	public static String getCurrentGame(String server, String summonerId,
			String key) {
			
			// Map the region code to the platform id used by the spectator service
			if(server.equals("na"))
				server = "NA1";
			if(server.equals("br"))
				server = "BR1";
			if(server.equals("lan"))
				server = "LA1";
			if(server.equals("las"))
				server = "LA2";
			if(server.equals("oce"))
				server = "OC1";
			if(server.equals("eune"))
				server = "EUN1";
			if(server.equals("tr"))
				server = "TR1";
			if(server.equals("ru"))
				server = "RU";
			if(server.equals("euw"))
				server = "EUW1";
			if(server.equals("kr"))
				server = "KR";
			
	        // The host stays las.api.pvp.net for every region and only the platform segment
	        // varies: server lan and summonerId 123 give .../getSpectatorGameInfo/LA1/123?api_key=
	        // followed by the key.
	        String url = "https://las.api.pvp.net/observer-mode/rest/consumer/getSpectatorGameInfo/" + server + "/" + summonerId + "?api_key=" + key;
			return destino(url);
		}
	

}
