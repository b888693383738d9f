/*
 * Adapts DocSearchTools.searchDocs to the Invoker interface. get() hands out one shared invoker,
 * and its constructor looks up the bean's reference provider once. Each invoke then obtains a
 * fresh reference under its own creational context and releases that context when the call ends,
 * whether it returns or throws.
 */
package io.quarkus.agent.mcp;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.invoke.Invoker;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

/**
 * Calls searchDocs on a reference obtained from the DocSearchTools bean, passing args[0] as query,
 * args[1] as maxResults, args[2] as projectDir. The bean parameter is not used.
 */
public class DocSearchTools_searchDocs_Invoker_HfHnkqzbR2g_MUUWIu54La1Rmbk implements Invoker {

  private final Supplier instance;

  /**
   * Holds the shared invoker and stays empty until get() first runs.
   */
  private static final AtomicReference INSTANCE = new AtomicReference();

  public DocSearchTools_searchDocs_Invoker_HfHnkqzbR2g_MUUWIu54La1Rmbk() {
    // Needs a running container, and the identifier string selects the DocSearchTools bean.
    instance = (Supplier) Arc.requireContainer().bean("_W3KQUlk-8D3dcCXXd_hQf_SoDo");
  }

  public Object invoke(Object bean, Object[] args) {
    // A root context is made per call, so everything created for this reference is released
    // together in the finally block.
    CreationalContext creationalContext = new CreationalContextImpl(null);
    InjectableReferenceProvider referenceProvider = (InjectableReferenceProvider) instance.get();
    CreationalContextImpl childContext = CreationalContextImpl.child(referenceProvider, creationalContext);
    DocSearchTools tools = (DocSearchTools) referenceProvider.get(childContext);
    try {
      // A wrong argument type throws ClassCastException here, inside the try, so the context is
      // still released.
      String query = (String) args[0];
      Integer maxResults = (Integer) args[1];
      String projectDir = (String) args[2];
      return tools.searchDocs(query, maxResults, projectDir);
    } finally {
      creationalContext.release();
    }
  }

  public static Invoker get() {
    Invoker result = (Invoker) INSTANCE.get();
    // Racing threads may each build an invoker; compareAndSet keeps only the first, and all
    // callers return it.
    if (result == null) {
      INSTANCE.compareAndSet(null, new DocSearchTools_searchDocs_Invoker_HfHnkqzbR2g_MUUWIu54La1Rmbk());
      result = (Invoker) INSTANCE.get();
    }
    return result;
  }
}
