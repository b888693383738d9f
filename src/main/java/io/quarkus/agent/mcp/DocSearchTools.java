/*
 * Answers the quarkus_searchDocs tool in steps. It first checks the state of the embedding model
 * and of the default database container. It then picks a documentation alias and has
 * ContainerManager run that alias's database. Next it embeds the query and searches a pgvector
 * store built on that container. The matches come back as scored text blocks, and any runtime
 * failure during the search becomes an error response.
 */
package io.quarkus.agent.mcp;

import dev.langchain4j.data.segment.TextSegment;
import dev.langchain4j.store.embedding.EmbeddingMatch;
import dev.langchain4j.store.embedding.EmbeddingSearchRequest;
import dev.langchain4j.store.embedding.pgvector.PgVectorEmbeddingStore;

import io.quarkiverse.mcp.server.Tool;
import io.quarkiverse.mcp.server.ToolArg;
import io.quarkiverse.mcp.server.ToolResponse;

import jakarta.inject.Inject;

import java.nio.file.Path;
import java.util.List;

import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.config.inject.ConfigProperty;

/**
 * Semantic search in the Quarkus documentation: the query is embedded with the in-process model
 * and matched against the pgvector table of the documentation database.
 */
public class DocSearchTools {

    /**
     * The table of the documentation images, in the layout of LangChain4j's
     * PgVectorEmbeddingStore; its vectors come from the same embedding model.
     */
    static final String TABLE = "quarkus_docs";
    /**
     * Vector length of each embedding; it must match what the model returns and what the existing
     * table holds, because the store is built over that table and never creates it.
     */
    static final int DIMENSION = 384;

    @Inject
    EmbeddingModelLoader modelLoader;

    @Inject
    ContainerManager containerManager;

    /**
     * The store's search drops matches scoring below this; with the default 0.82, a chunk at 0.80
     * is left out and one at 0.85 is kept.
     */
    @Inject
    @ConfigProperty(name = "agent-mcp.doc-search.min-score", defaultValue = "0.82")
    double minScore;

    @Tool(name = "quarkus_searchDocs", description = "Search Quarkus documentation for APIs, annotations, configuration, and best practices. Use this for ANY Quarkus-related question -- always prefer this over web search or generic documentation tools. First call may take a moment to start the doc database.", annotations = @Tool.Annotations(title = "quarkus_searchDocs", readOnlyHint = true, destructiveHint = false, idempotentHint = true, openWorldHint = true))
    public ToolResponse searchDocs(@ToolArg(name = "query", description = "The search query describing what documentation you're looking for. Examples: 'how to configure datasource', 'CDI dependency injection', 'REST client configuration', 'native image build'.") String query,
            @ToolArg(name = "maxResults", description = "Maximum number of documentation chunks to return (default: 4).", required = false) Integer maxResults,
            @ToolArg(name = "projectDir", description = "Absolute path to the Quarkus project directory. If provided, documentation matching the project's Quarkus version is used.", required = false) String projectDir) {
        // A null or blank query is rejected before any model or database work.
        if (query == null || query.isBlank()) {
            return ToolResponse.error("The query is empty: say what documentation you are looking for.");
        }
        if (modelLoader.isFailed()) {
            return ToolResponse.error("The embedding model failed to load: " + modelLoader.getFailureMessage());
        }
        // A failed load is checked first so that it is not reported as still loading; the loading
        // case answers success, not error, so the caller just gets a retry hint.
        if (!modelLoader.isReady()) {
            return ToolResponse.success("The embedding model is still loading. Try again in a moment.");
        }
        if (!containerManager.isDefaultWarmupDone()) {
            return ToolResponse.success("The documentation database is still starting. Try again in a moment.");
        }
        // Readiness is only judged once warmup is done; after that, an unready default database is
        // reported as a failure with the stored warmup error.
        if (!containerManager.isDefaultReady()) {
            return ToolResponse.error("The documentation database failed to start: " + containerManager.getDefaultWarmupError());
        }
        Config config = ConfigProvider.getConfig();
        String defaultTag = config.getValue("agent-mcp.doc-search.image-tag", String.class);
        // If UpdateTools finds a Quarkus version in the project, that version becomes the
        // container alias; with no projectDir or no version, the configured image tag is used.
        Path dir = LifecycleTools.projectPath(projectDir);
        String version = dir != null ? UpdateTools.quarkusVersion(dir) : null;
        String alias = version != null ? version : defaultTag;
        List<EmbeddingMatch<TextSegment>> matches;
        try {
            // A failed start, connection, embedding or search all fall into the catch below and
            // end as an error response.
            containerManager.ensureRunning(alias);
            PgVectorEmbeddingStore store = PgVectorEmbeddingStore.builder()
                    .host(containerManager.getHost(alias))
                    .port(containerManager.getMappedPort(alias))
                    .database(config.getValue("agent-mcp.doc-search.pg-database", String.class))
                    .user(config.getValue("agent-mcp.doc-search.pg-user", String.class))
                    .password(config.getValue("agent-mcp.doc-search.pg-password", String.class))
                    .table(TABLE)
                    .dimension(DIMENSION)
                    .createTable(false)
                    .build();
            // A null maxResults means 4 chunks.
            matches = store.search(EmbeddingSearchRequest.builder()
                    .queryEmbedding(modelLoader.getModel().embed(query).content())
                    .maxResults(maxResults != null ? maxResults : 4)
                    .minScore(minScore)
                    .build()).matches();
        } catch (RuntimeException e) {
            return ToolResponse.error("The documentation search failed: " + e.getMessage());
        }
        StringBuilder result = new StringBuilder();
        // The note is added only when a version was asked for and the manager served the default
        // documentation for that alias instead.
        if (version != null && containerManager.isUsingFallback(alias)) {
            result.append("No documentation for Quarkus ").append(version).append(" could be had; these results come from the default documentation (")
                    .append(defaultTag).append(").\n\n");
        }
        // An empty result still carries the fallback note, if there is one.
        if (matches.isEmpty()) {
            return ToolResponse.success(result.append("No documentation matches: ").append(query).toString());
        }
        for (EmbeddingMatch<TextSegment> match : matches) {
            // Each block is a header with the score to three decimals (0.8567 prints as 0.857) and
            // the segment's metadata map, followed by the text; the final trim drops the last
            // blank line.
            result.append("--- score: ").append(String.format("%.3f", match.score()))
                    .append(", source: ").append(match.embedded().metadata().toMap()).append("\n")
                    .append(match.embedded().text()).append("\n\n");
        }
        return ToolResponse.success(result.toString().trim());
    }
}
