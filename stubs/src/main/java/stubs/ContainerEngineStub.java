/*
 * Requests go through handle, which drops the API version prefix and dispatches on the path.
 * Containers live in a shared map keyed by id. start only reserves a port and hands database setup
 * and ingestion to a daemon thread. Clients therefore learn of readiness by following the
 * container's log, which streamLogs polls.
 */
package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import dev.langchain4j.data.document.Metadata;
import dev.langchain4j.data.segment.TextSegment;
import dev.langchain4j.model.embedding.EmbeddingModel;
import dev.langchain4j.model.embedding.onnx.bgesmallenv15q.BgeSmallEnV15QuantizedEmbeddingModel;
import dev.langchain4j.store.embedding.pgvector.PgVectorEmbeddingStore;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

/**
 * STAND-IN for a container engine, which these machines don't run. An HTTP server on a loopback
 * port that answers only the engine API calls Testcontainers makes for the documentation database
 * of quarkus_searchDocs (reach it with DOCKER_HOST=tcp://127.0.0.1:PORT and
 * TESTCONTAINERS_RYUK_DISABLED=true). It holds only the images named on its command line; any
 * other image can't be pulled. A "container" of a held image is a real PostgreSQL 15 with pgvector,
 * run as the postgres user on a free port with the user, password and database of the container
 * environment, its port 5432 mapped to that port. Before it logs that the database is ready, it
 * ingests the markdown documents of the docs folder with the same embedding model and the same
 * PgVectorEmbeddingStore table that the server searches, so the vectors are computed, not stored.
 *
 * Usage: ContainerEngineStub PORT DOCS_DIR IMAGE:TAG... (PORT 0 takes a free port; it is printed).
 */
public class ContainerEngineStub {

    /** The table of the documentation images, as the server's DocSearchTools reads it. */
    static final String TABLE = "quarkus_docs";
    static final String PG_BIN = "/usr/lib/postgresql/15/bin/";
    static final ObjectMapper JSON = new ObjectMapper();

    static final Map<String, Container> CONTAINERS = new ConcurrentHashMap<>();
    static Set<String> images;
    static Path docs;
    static EmbeddingModel model;

    public static void main(String[] args) throws IOException {
        docs = Paths.get(args[1]);
        images = new LinkedHashSet<>(List.of(args).subList(2, args.length));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        // a followed log stream holds its connection, so each exchange gets its own thread
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", ContainerEngineStub::handle);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> CONTAINERS.values().forEach(Container::stop)));
        server.start();
        System.out.println("Container engine stand-in listening on port " + server.getAddress().getPort() + ", images " + images);
    }

    private static void handle(HttpExchange exchange) {
        try (exchange) {
            String path = exchange.getRequestURI().getRawPath().replaceFirst("^/v\\d+\\.\\d+", "");
            String method = exchange.getRequestMethod();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String[] parts = path.split("/");
            if (path.equals("/_ping")) {
                send(exchange, 200, "text/plain", "OK");
            } else if (path.equals("/info")) {
                json(exchange, 200, JSON.createObjectNode().put("MemTotal", Runtime.getRuntime().maxMemory())
                        .put("NCPU", Runtime.getRuntime().availableProcessors()).put("OperatingSystem", "container engine stand-in")
                        .put("ServerVersion", "24.0.0"));
            } else if (path.equals("/version")) {
                json(exchange, 200, JSON.createObjectNode().put("Version", "24.0.0").put("ApiVersion", "1.44").put("Os", "linux"));
            } else if (path.equals("/images/json")) {
                // Always an empty list, whatever images are held; a real engine lists its local
                // images here.
                json(exchange, 200, JSON.createArrayNode());
            } else if (path.startsWith("/images/") && path.endsWith("/json")) {
                String image = URLDecoder.decode(path.substring("/images/".length(), path.length() - "/json".length()), StandardCharsets.UTF_8);
                if (held(image)) {
                    // Only an Id, made from the name's hash, where a real engine returns the
                    // image's full details and content digest.
                    json(exchange, 200, JSON.createObjectNode().put("Id", "sha256:" + Integer.toHexString(image.hashCode())));
                } else {
                    json(exchange, 404, JSON.createObjectNode().put("message", "No such image: " + image));
                }
            } else if (path.equals("/images/create")) {
                String image = query.get("fromImage") + ":" + query.getOrDefault("tag", "latest");
                if (held(image)) {
                    // Answers at once with two status lines and fetches nothing; a real pull
                    // streams progress for each layer.
                    send(exchange, 200, "application/json", "{\"status\":\"Pulling from " + query.get("fromImage") + "\"}\n"
                            + "{\"status\":\"Downloaded newer image for " + image + "\"}\n");
                } else {
                    json(exchange, 404, JSON.createObjectNode().put("message", "manifest for " + image + " not found: manifest unknown"));
                }
            } else if (path.equals("/containers/json")) {
                json(exchange, 200, list(query));
            } else if (path.equals("/containers/create") && method.equals("POST")) {
                JsonNode body = JSON.readTree(exchange.getRequestBody());
                // Only Image, Env and Labels are read, and the image is not checked. So a create
                // from an image that is not held succeeds, where a real engine answers 404.
                Container container = new Container(body);
                CONTAINERS.put(container.id, container);
                json(exchange, 201, JSON.createObjectNode().put("Id", container.id).set("Warnings", JSON.createArrayNode()));
            } else if (parts.length >= 3 && parts[1].equals("containers") && CONTAINERS.containsKey(parts[2])) {
                Container container = CONTAINERS.get(parts[2]);
                String action = parts.length > 3 ? parts[3] : "";
                // Removal stops a running container first, whatever the force parameter says; a
                // real engine refuses to remove a running container unless force is set.
                if (method.equals("DELETE")) {
                    container.stop();
                    CONTAINERS.remove(container.id);
                    send(exchange, 204, "text/plain", null);
                } else if (action.equals("start")) {
                    // Answers 204 even when the container is already running, where a real engine
                    // answers 304.
                    container.start();
                    send(exchange, 204, "text/plain", null);
                } else if (action.equals("kill") || action.equals("stop")) {
                    // kill and stop both shut the database down at once and ignore signal and
                    // timeout parameters. Stopping a stopped container also gives 204, not 304 as
                    // on a real engine.
                    container.stop();
                    send(exchange, 204, "text/plain", null);
                } else if (action.equals("json")) {
                    json(exchange, 200, container.inspect());
                } else if (action.equals("logs")) {
                    // Only follow is honoured: tail, since, timestamps and the stdout/stderr
                    // choice are ignored, and every line goes out as stdout.
                    container.streamLogs(exchange, "true".equals(query.get("follow")) || "1".equals(query.get("follow")));
                } else {
                    json(exchange, 404, JSON.createObjectNode().put("message", "not supported by the stand-in: " + method + " " + path));
                }
            } else if (path.matches("/(networks|volumes|images|containers)/prune")) {
                // An empty object, where a real engine reports what it removed and the space
                // reclaimed.
                json(exchange, 200, JSON.createObjectNode());
            } else {
                json(exchange, 404, JSON.createObjectNode().put("message", "not supported by the stand-in: " + method + " " + path));
            }
        } catch (IOException | RuntimeException e) {
            System.err.println("Request failed: " + e);
        }
    }

    private static boolean held(String image) {
        return images.contains(image) || images.contains(image + ":latest");
    }

    /**
     * The containers matching the label and status filters (JSON) of a list request.
     */
    private static ArrayNode list(Map<String, String> query) throws IOException {
        // Only label and status filters apply, and status knows only running and exited; a real
        // engine also filters on name, id, ancestor and more.
        JsonNode filters = JSON.readTree(query.getOrDefault("filters", "{}"));
        boolean all = "true".equals(query.get("all")) || "1".equals(query.get("all"));
        ArrayNode result = JSON.createArrayNode();
        for (Container container : CONTAINERS.values()) {
            boolean matches = all || container.running;
            for (JsonNode label : filters.path("label")) {
                String[] keyValue = label.asText().split("=", 2);
                matches &= keyValue[1].equals(container.labels.get(keyValue[0]));
            }
            for (JsonNode status : filters.path("status")) {
                matches &= status.asText().equals(container.running ? "running" : "exited");
            }
            if (matches) {
                ObjectNode entry = result.addObject().put("Id", container.id).put("Image", container.image)
                        .put("State", container.running ? "running" : "exited");
                entry.putArray("Names").add("/" + container.id.substring(0, 12));
                entry.set("Labels", JSON.valueToTree(container.labels));
            }
        }
        return result;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void json(HttpExchange exchange, int status, JsonNode body) throws IOException {
        send(exchange, status, "application/json", JSON.writeValueAsString(body));
    }

    private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /**
     * A container of a held image: a PostgreSQL server with the documents ingested.
     */
    static class Container {
        final String id = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
        final String image;
        final Map<String, String> env = new HashMap<>();
        final Map<String, String> labels = new HashMap<>();
        final List<String> log = new ArrayList<>();
        volatile boolean running;
        int port;
        Path base;

        Container(JsonNode config) {
            image = config.path("Image").asText();
            config.path("Env").forEach(entry -> {
                String[] keyValue = entry.asText().split("=", 2);
                env.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
            });
            config.path("Labels").fields().forEachRemaining(label -> labels.put(label.getKey(), label.getValue().asText()));
        }

        synchronized void start() throws IOException {
            if (running) {
                return;
            }
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            running = true;
            Thread starter = new Thread(this::runDatabase, "container-" + id.substring(0, 12));
            starter.setDaemon(true);
            starter.start();
        }

        /**
         * initdb, pg_ctl start and createdb as the postgres user, then the documents, then the
         * line the wait strategy looks for, twice as the PostgreSQL images write it.
         */
        private void runDatabase() {
            String user = env.getOrDefault("POSTGRES_USER", "postgres");
            String password = env.getOrDefault("POSTGRES_PASSWORD", "postgres");
            String database = env.getOrDefault("POSTGRES_DB", user);
            try {
                base = Files.createTempDirectory("container-engine-stub-pg-");
                Files.writeString(base.resolve("pwfile"), password);
                if (isRoot()) {
                    exec(List.of("chown", "-R", "postgres:postgres", base.toString()), Map.of());
                }
                exec(List.of(PG_BIN + "initdb", "-D", base.resolve("data").toString(), "-U", user, "--pwfile=" + base.resolve("pwfile"),
                        "--auth-host=scram-sha-256", "--auth-local=trust"), Map.of());
                exec(List.of(PG_BIN + "pg_ctl", "-D", base.resolve("data").toString(), "-l", base.resolve("postgres.log").toString(),
                        "-o", "-p " + port + " -c listen_addresses=127.0.0.1 -k " + base, "-w", "start"), Map.of());
                if (!database.equals("postgres")) {
                    exec(List.of(PG_BIN + "createdb", "-h", "127.0.0.1", "-p", String.valueOf(port), "-U", user, database),
                            Map.of("PGPASSWORD", password));
                }
                int segments = ingest(user, password, database);
                log("ingested " + segments + " documentation segments into " + TABLE);
                log("LOG:  database system is ready to accept connections");
                log("LOG:  database system is ready to accept connections");
            } catch (Exception e) {
                log("FATAL: " + e);
                running = false;
            }
        }

        private int ingest(String user, String password, String database) throws IOException {
            synchronized (ContainerEngineStub.class) {
                if (model == null) {
                    model = new BgeSmallEnV15QuantizedEmbeddingModel();
                }
            }
            PgVectorEmbeddingStore store = PgVectorEmbeddingStore.builder().host("127.0.0.1").port(port).database(database)
                    .user(user).password(password).table(TABLE).dimension(model.dimension()).createTable(true).build();
            List<TextSegment> segments = new ArrayList<>();
            try (Stream<Path> files = Files.list(docs)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".md")).sorted()::iterator) {
                    String text = Files.readString(file);
                    String title = text.lines().filter(line -> line.startsWith("# ")).findFirst().orElse("# " + file).substring(2);
                    // one segment per "## " section, each with the document's title
                    for (String section : text.split("(?m)^(?=## )")) {
                        if (!section.isBlank() && !section.startsWith("# ")) {
                            segments.add(TextSegment.from(title + "\n" + section.trim(),
                                    Metadata.from(Map.of("file", file.getFileName().toString(), "title", title))));
                        }
                    }
                }
            }
            store.addAll(model.embedAll(segments).content(), segments);
            return segments.size();
        }

        synchronized void stop() {
            if (base != null && Files.exists(base.resolve("data"))) {
                try {
                    exec(List.of(PG_BIN + "pg_ctl", "-D", base.resolve("data").toString(), "-m", "fast", "-w", "stop"), Map.of());
                    exec(List.of("rm", "-rf", base.toString()), Map.of());
                } catch (IOException e) {
                    log("stop failed: " + e.getMessage());
                }
            }
            running = false;
        }

        private void exec(List<String> command, Map<String, String> environment) throws IOException {
            List<String> full = new ArrayList<>();
            if (isRoot() && command.get(0).startsWith(PG_BIN)) {
                full.addAll(List.of("runuser", "-u", "postgres", "--"));
            }
            full.addAll(command);
            ProcessBuilder builder = new ProcessBuilder(full).redirectErrorStream(true);
            builder.environment().putAll(environment);
            Process process = builder.start();
            process.getOutputStream().close();
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            output.lines().forEach(this::log);
            try {
                if (process.waitFor() != 0) {
                    throw new IOException(String.join(" ", command) + " failed: " + output);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException(e);
            }
        }

        private static boolean isRoot() {
            return "root".equals(System.getProperty("user.name"));
        }

        private void log(String line) {
            synchronized (log) {
                log.add(line);
            }
        }

        /**
         * The whole log from its start, in the engine's frames (stdout); when followed, new lines
         * as they come until the container stops or the client goes away.
         */
        void streamLogs(HttpExchange exchange, boolean follow) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.docker.raw-stream");
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                int sent = 0;
                while (true) {
                    List<String> lines;
                    synchronized (log) {
                        lines = new ArrayList<>(log.subList(sent, log.size()));
                    }
                    for (String line : lines) {
                        byte[] payload = (line + "\n").getBytes(StandardCharsets.UTF_8);
                        out.write(ByteBuffer.allocate(8).put((byte) 1).position(4).putInt(payload.length).array());
                        out.write(payload);
                    }
                    out.flush();
                    sent += lines.size();
                    if (!follow || !running) {
                        return;
                    }
                    Thread.sleep(200);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        ObjectNode inspect() {
            ObjectNode node = JSON.createObjectNode().put("Id", id).put("Name", "/" + id.substring(0, 12)).put("Image", image)
                    .put("Created", "2026-01-01T00:00:00Z");
            // ExitCode is always 0, even after a FATAL start; a real engine reports the process's
            // exit code.
            node.putObject("State").put("Running", running).put("Status", running ? "running" : "exited").put("ExitCode", 0);
            ObjectNode config = node.putObject("Config").put("Image", image);
            ArrayNode envList = config.putArray("Env");
            env.forEach((key, value) -> envList.add(key + "=" + value));
            config.set("Labels", JSON.valueToTree(labels));
            ObjectNode ports = node.putObject("NetworkSettings").putObject("Ports");
            ports.putArray("5432/tcp").addObject().put("HostIp", "127.0.0.1").put("HostPort", String.valueOf(port));
            return node;
        }
    }
}
