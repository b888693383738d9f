/*
 * Starts loading the embedding model on a daemon thread when the application starts, and lets
 * callers poll its progress. Both isReady and isFailed are false while loading. isReady turns true
 * on success, and isFailed turns true when a caught failure is recorded.
 */
package io.quarkus.agent.mcp;

import dev.langchain4j.model.embedding.EmbeddingModel;
import dev.langchain4j.model.embedding.onnx.bgesmallenv15q.BgeSmallEnV15QuantizedEmbeddingModel;

import io.quarkus.runtime.StartupEvent;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.event.Observes;

import org.jboss.logging.Logger;

/**
 * Loads the in-process embedding model that documentation queries are embedded with, on a
 * background thread at start-up.
 */
@ApplicationScoped
public class EmbeddingModelLoader {

    private static final Logger LOG = Logger.getLogger(EmbeddingModelLoader.class);

    /**
     * Volatile, so a value written by the loader thread is seen by callers on other threads. It
     * stays null until the load succeeds.
     */
    private volatile EmbeddingModel model;
    private volatile String failureMessage;

    public void onStart(@Observes StartupEvent event) {
        Thread loader = new Thread(() -> {
            try {
                model = new BgeSmallEnV15QuantizedEmbeddingModel();
                LOG.debug("Embedding model loaded");
            } catch (RuntimeException | LinkageError e) {
                LOG.warnf(e, "The embedding model failed to load");
                failureMessage = e.toString();
            }
        }, "embedding-model-loader");
        // Daemon, so a slow load never keeps the JVM from exiting.
        loader.setDaemon(true);
        loader.start();
    }

    public boolean isReady() {
        return model != null;
    }

    public boolean isFailed() {
        return failureMessage != null;
    }

    public String getFailureMessage() {
        return failureMessage;
    }

    public EmbeddingModel getModel() {
        return model;
    }
}
