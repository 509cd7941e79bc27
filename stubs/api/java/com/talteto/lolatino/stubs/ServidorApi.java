package com.talteto.lolatino.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the game's web API that servicios/Servicios builds its URLs for (static data,
 * summoners, leagues, ranked stats, recent games, games by id, the live game). A small HTTP server
 * on 127.0.0.1 that answers the path of each of those URLs by looking it up in the JSON data set of
 * stubs/api/datos (read from the class path), and answers 404 where nothing matches, as the real
 * one does: an unknown name or id, a summoner with no league, a summoner not in a game. Images
 * (and any other path) get 404 too. The query (api_key, locale, ...) is not read.
 *
 * The app is pointed at it with the system property {@link #PROPIEDAD} set to {@link #iniciar()}'s
 * base URL.
 */
public class ServidorApi {

    /** The system property that Servicios reads: the base URL that replaces the real hosts. */
    public static final String PROPIEDAD = "lolatino.api";

    // Region of the path -> platform id of the live-game path, as Servicios.getCurrentGame maps them.
    private static final String[][] PLATAFORMAS = {{"na", "NA1"}, {"br", "BR1"}, {"lan", "LA1"}, {"las", "LA2"},
            {"oce", "OC1"}, {"eune", "EUN1"}, {"tr", "TR1"}, {"ru", "RU"}, {"euw", "EUW1"}, {"kr", "KR"}};

    private static final Pattern ESTATICOS = Pattern.compile(
            "/api/lol/static-data/([a-z]+)/v1\\.2/(realm|champion|item|rune|mastery|summoner-spell)");
    private static final Pattern POR_NOMBRE = Pattern.compile("/api/lol/([a-z]+)/v1\\.4/summoner/by-name/([^/]+)");
    private static final Pattern POR_ID = Pattern.compile("/api/lol/([a-z]+)/v1\\.4/summoner/([0-9,]+)(/masteries|/runes)?");
    private static final Pattern LIGAS = Pattern.compile("/api/lol/([a-z]+)/v2\\.5/league/by-summoner/([0-9,]+)/entry");
    private static final Pattern RANKED = Pattern.compile("/api/lol/([a-z]+)/v1\\.3/stats/by-summoner/([0-9]+)/ranked");
    private static final Pattern RECIENTES = Pattern.compile("/api/lol/([a-z]+)/v1\\.3/game/by-summoner/([0-9]+)/recent");
    private static final Pattern PARTIDA = Pattern.compile("/api/lol/([a-z]+)/v2\\.2/match/([0-9]+)");
    private static final Pattern EN_JUEGO = Pattern.compile(
            "/observer-mode/rest/consumer/getSpectatorGameInfo/([A-Z0-9]+)/([0-9]+)");

    private static HttpServer servidor;
    private static ExecutorService hilos;
    private static String url;

    private final Map<String, JsonElement> datos = new HashMap<String, JsonElement>();

    private ServidorApi() {
        String[] archivos = {"realm", "campeones", "items", "runas", "maestrias", "hechizos", "invocadores", "ligas",
                "estadisticas", "recientes", "partidas", "paginas_maestrias", "paginas_runas", "en_juego"};
        for (String archivo : archivos) {
            datos.put(archivo, leer(archivo + ".json"));
        }
    }

    /** Starts the server on a free port, once; returns its base URL, "http://127.0.0.1:PORT". */
    public static String iniciar() throws IOException {
        return iniciar(0);
    }

    /** Starts the server on the port given (0: a free one), once; returns its base URL. */
    public static synchronized String iniciar(int puerto) throws IOException {
        if (servidor == null) {
            final ServidorApi api = new ServidorApi();
            InetAddress local = InetAddress.getByName("127.0.0.1");
            servidor = HttpServer.create(new InetSocketAddress(local, puerto), 0);
            servidor.createContext("/", http -> api.atender(http));
            hilos = Executors.newCachedThreadPool(tarea -> {
                Thread hilo = new Thread(tarea, "servidor-api");
                hilo.setDaemon(true);
                return hilo;
            });
            servidor.setExecutor(hilos);
            servidor.start();
            url = "http://127.0.0.1:" + servidor.getAddress().getPort();
        }
        return url;
    }

    public static synchronized void detener() {
        if (servidor != null) {
            servidor.stop(0);
            hilos.shutdownNow();
            servidor = null;
            url = null;
        }
    }

    /** Runs the server alone: {@code ServidorApi [port]}; prints its base URL and serves until killed. */
    public static void main(String[] args) throws Exception {
        System.out.println(iniciar(args.length > 0 ? Integer.parseInt(args[0]) : 0));
        Thread.currentThread().join();
    }

    private void atender(HttpExchange http) throws IOException {
        JsonElement respuesta;
        try {
            respuesta = "GET".equals(http.getRequestMethod()) ? responder(http.getRequestURI().getPath()) : null;
        } catch (RuntimeException e) {
            respuesta = null;
        }
        int estado = respuesta == null ? 404 : 200;
        if (respuesta == null) {
            JsonObject error = new JsonObject();
            error.addProperty("message", "Not Found");
            error.addProperty("status_code", 404);
            respuesta = new JsonObject();
            respuesta.getAsJsonObject().add("status", error);
        }
        byte[] cuerpo = respuesta.toString().getBytes(StandardCharsets.UTF_8);
        http.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        http.sendResponseHeaders(estado, cuerpo.length);
        try (OutputStream salida = http.getResponseBody()) {
            salida.write(cuerpo);
        }
    }

    /** The JSON answer for a path, or null where nothing matches (404). */
    JsonElement responder(String ruta) {
        Matcher m;
        if ((m = ESTATICOS.matcher(ruta)).matches()) {
            if (plataforma(m.group(1)) == null) {
                return null;
            }
            switch (m.group(2)) {
                case "realm": return datos.get("realm");
                case "champion": return datos.get("campeones");
                case "item": return datos.get("items");
                case "rune": return datos.get("runas");
                case "mastery": return datos.get("maestrias");
                default: return datos.get("hechizos");
            }
        }
        if ((m = POR_NOMBRE.matcher(ruta)).matches()) {
            return invocadoresPorNombre(m.group(1), m.group(2));
        }
        if ((m = POR_ID.matcher(ruta)).matches()) {
            if (m.group(3) == null) {
                return invocadoresPorId(m.group(1), m.group(2));
            }
            return porIds(m.group(3).equals("/masteries") ? "paginas_maestrias" : "paginas_runas", m.group(1), m.group(2));
        }
        if ((m = LIGAS.matcher(ruta)).matches()) {
            return porIds("ligas", m.group(1), m.group(2));
        }
        if ((m = RANKED.matcher(ruta)).matches()) {
            return buscar("estadisticas", m.group(1), m.group(2));
        }
        if ((m = RECIENTES.matcher(ruta)).matches()) {
            return buscar("recientes", m.group(1), m.group(2));
        }
        if ((m = PARTIDA.matcher(ruta)).matches()) {
            return buscar("partidas", m.group(1), m.group(2));
        }
        if ((m = EN_JUEGO.matcher(ruta)).matches()) {
            return partidaEnJuego(m.group(1), Long.parseLong(m.group(2)));
        }
        return null;
    }

    /** Summoners by name, comma-separated, keyed by the name in lower case without spaces. */
    private JsonElement invocadoresPorNombre(String region, String nombres) {
        JsonArray invocadores = arreglo("invocadores", region);
        JsonObject resultado = new JsonObject();
        for (String nombre : nombres.split(",")) {
            String clave = normalizar(nombre);
            for (JsonElement invocador : invocadores) {
                if (normalizar(invocador.getAsJsonObject().get("name").getAsString()).equals(clave)) {
                    resultado.add(clave, invocador);
                }
            }
        }
        return resultado.size() == 0 ? null : resultado;
    }

    /** Summoners by id, comma-separated, keyed by the id. */
    private JsonElement invocadoresPorId(String region, String ids) {
        JsonArray invocadores = arreglo("invocadores", region);
        JsonObject resultado = new JsonObject();
        for (String id : ids.split(",")) {
            for (JsonElement invocador : invocadores) {
                if (invocador.getAsJsonObject().get("id").getAsString().equals(id)) {
                    resultado.add(id, invocador);
                }
            }
        }
        return resultado.size() == 0 ? null : resultado;
    }

    /** The entries of a data set of a region for each id asked for that it has, keyed by the id. */
    private JsonElement porIds(String archivo, String region, String ids) {
        JsonObject resultado = new JsonObject();
        for (String id : ids.split(",")) {
            JsonElement valor = buscar(archivo, region, id);
            if (valor != null) {
                resultado.add(id, valor);
            }
        }
        return resultado.size() == 0 ? null : resultado;
    }

    /** The live game on a platform that has the summoner among its participants. */
    private JsonElement partidaEnJuego(String plataforma, long summonerId) {
        JsonObject porPlataforma = datos.get("en_juego").getAsJsonObject();
        if (!porPlataforma.has(plataforma)) {
            return null;
        }
        for (JsonElement partida : porPlataforma.getAsJsonArray(plataforma)) {
            for (JsonElement participante : partida.getAsJsonObject().getAsJsonArray("participants")) {
                if (participante.getAsJsonObject().get("summonerId").getAsLong() == summonerId) {
                    return partida;
                }
            }
        }
        return null;
    }

    private JsonElement buscar(String archivo, String region, String clave) {
        JsonObject porRegion = datos.get(archivo).getAsJsonObject();
        if (!porRegion.has(region)) {
            return null;
        }
        return porRegion.getAsJsonObject(region).get(clave);
    }

    private JsonArray arreglo(String archivo, String region) {
        JsonObject porRegion = datos.get(archivo).getAsJsonObject();
        return porRegion.has(region) ? porRegion.getAsJsonArray(region) : new JsonArray();
    }

    private static String plataforma(String region) {
        for (String[] par : PLATAFORMAS) {
            if (par[0].equals(region)) {
                return par[1];
            }
        }
        return null;
    }

    private static String normalizar(String nombre) {
        return nombre.replace(" ", "").toLowerCase(Locale.ROOT);
    }

    private static JsonElement leer(String archivo) {
        try (InputStream entrada = ServidorApi.class.getResourceAsStream("/" + archivo)) {
            if (entrada == null) {
                throw new IllegalStateException("Missing data file on the class path: " + archivo);
            }
            return JsonParser.parseReader(new InputStreamReader(entrada, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Unreadable data file: " + archivo, e);
        }
    }
}
