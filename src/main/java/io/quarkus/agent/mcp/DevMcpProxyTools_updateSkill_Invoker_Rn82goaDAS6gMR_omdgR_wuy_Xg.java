/*
 * Runs DevMcpProxyTools.updateSkill for a caller that holds only an Object[] of arguments. One
 * shared instance comes from get(). Its constructor looks up the bean's provider in the container,
 * so it needs a running container. Each invoke then gets a fresh reference under its own
 * creational context and unpacks six Strings. The context is released whether the call returns or
 * throws.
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
 * Calls updateSkill on a reference obtained from the DevMcpProxyTools bean, passing args[0] as
 * projectDir, args[1] as skillName, args[2] as content, args[3] as description, args[4] as
 * categories, args[5] as mode. The bean parameter is not used.
 */
public class DevMcpProxyTools_updateSkill_Invoker_Rn82goaDAS6gMR_omdgR_wuy_Xg implements Invoker {

  private final Supplier instance;

  /**
   * Holds the one shared invoker; it stays empty until get() first runs.
   */
  private static final AtomicReference INSTANCE = new AtomicReference();

  public DevMcpProxyTools_updateSkill_Invoker_Rn82goaDAS6gMR_omdgR_wuy_Xg() {
    instance = (Supplier) Arc.requireContainer().bean("xonR2AWLnjOEwnIMNq07tNa8iHM");
  }

  public Object invoke(Object bean, Object[] args) {
    CreationalContext creationalContext = new CreationalContextImpl(null);
    InjectableReferenceProvider referenceProvider = (InjectableReferenceProvider) instance.get();
    // The child context links whatever is created for this reference to the parent, so releasing
    // the parent in the finally frees those objects too.
    CreationalContextImpl childContext = CreationalContextImpl.child(referenceProvider, creationalContext);
    DevMcpProxyTools tools = (DevMcpProxyTools) referenceProvider.get(childContext);
    try {
      // An array shorter than six or a non-String argument throws here, inside the try, so the
      // context is still released.
      String projectDir = (String) args[0];
      String skillName = (String) args[1];
      String content = (String) args[2];
      String description = (String) args[3];
      String categories = (String) args[4];
      String mode = (String) args[5];
      return tools.updateSkill(projectDir, skillName, content, description, categories, mode);
    } finally {
      creationalContext.release();
    }
  }

  public static Invoker get() {
    Invoker result = (Invoker) INSTANCE.get();
    // Racing threads may each build an invoker; compareAndSet keeps only the first, and all
    // callers return it.
    if (result == null) {
      INSTANCE.compareAndSet(null, new DevMcpProxyTools_updateSkill_Invoker_Rn82goaDAS6gMR_omdgR_wuy_Xg());
      result = (Invoker) INSTANCE.get();
    }
    return result;
  }
}
