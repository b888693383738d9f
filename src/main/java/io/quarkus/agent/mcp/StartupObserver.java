/*
 * Observes the Quarkus startup event and calls ContainerManager.warmUpDefaultAsync, so the warm-up
 * runs without holding up the startup observer chain.
 */
package io.quarkus.agent.mcp;

import io.quarkus.runtime.StartupEvent;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.event.Observes;
import jakarta.inject.Inject;

/**
 * Starts the documentation database when the server starts, so that the first search does not
 * wait for it.
 */
@ApplicationScoped
public class StartupObserver {

    @Inject
    ContainerManager containerManager;

    public void onStart(@Observes StartupEvent event) {
        containerManager.warmUpDefaultAsync();
    }
}
