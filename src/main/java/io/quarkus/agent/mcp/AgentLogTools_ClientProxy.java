/*
 * Stands in for the application-scoped AgentLogTools bean: each public method looks up the current
 * contextual instance through the bean's context and forwards the call to it.
 */
package io.quarkus.agent.mcp;

import io.quarkiverse.mcp.server.ToolResponse;
import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;
import io.quarkus.runtime.StartupEvent;

public class AgentLogTools_ClientProxy extends AgentLogTools implements ClientProxy {

  private final InjectableBean bean;
  private final InjectableContext context;

  public AgentLogTools_ClientProxy(String beanId) {
    ArcContainer container = Arc.requireContainer();
    bean = container.bean(beanId);
    // Takes the first context registered for the bean's scope, which the delegate lookup needs on
    // every call.
    context = (InjectableContext) container.getContexts(bean.getScope()).get(0);
  }

  private AgentLogTools arc$delegate() {
    return (AgentLogTools) ClientProxies.getApplicationScopedDelegate(context, bean);
  }

  public Object arc_contextualInstance() {
    return arc$delegate();
  }

  public InjectableBean arc_bean() {
    return bean;
  }

  public ToolResponse enableLogging() {
    // bean is still null while the AgentLogTools constructor runs, because this class's fields are
    // assigned only after super() returns; calls made then run the inherited body on the proxy
    // itself.
    if (bean == null) {
      return super.enableLogging();
    }
    return arc$delegate().enableLogging();
  }

  public String toString() {
    if (bean == null) {
      return super.toString();
    }
    return arc$delegate().toString();
  }

  public void onStart(StartupEvent event) {
    if (bean == null) {
      super.onStart(event);
      return;
    }
    arc$delegate().onStart(event);
  }

  public ToolResponse disableLogging() {
    if (bean == null) {
      return super.disableLogging();
    }
    return arc$delegate().disableLogging();
  }

  public ToolResponse readLog(Integer lines) {
    if (bean == null) {
      return super.readLog(lines);
    }
    return arc$delegate().readLog(lines);
  }
}
