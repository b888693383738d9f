/*
 * Stands in for the QuarkusProcessManager bean, so callers can hold one reference while the real
 * instance comes from its scope's context. The constructor binds the bean and a context; each
 * overridden method then fetches the instance through delegate() and forwards its arguments and
 * result unchanged, including the starting, stopping, restarting and lookup of per-project
 * instances. When the bean field is null, a method runs the inherited implementation on the proxy
 * itself.
 */
package io.quarkus.agent.mcp;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

import java.util.Map;

/**
 * Client proxy that forwards every call to the application scoped
 * QuarkusProcessManager instance, or to the parent when no bean is bound.
 */
public class QuarkusProcessManager_ClientProxy extends QuarkusProcessManager
		implements ClientProxy {
	private final InjectableBean bean;
	private final InjectableContext context;

	public QuarkusProcessManager_ClientProxy(String beanId) {
		ArcContainer container = Arc.requireContainer();
		InjectableBean bean = container.bean(beanId);
		this.bean = bean;
		// Picks the first context registered for the bean's scope; the container must already be
		// running or requireContainer throws.
		this.context = (InjectableContext) container.getContexts(bean.getScope())
				.get(0);
	}

	private QuarkusProcessManager delegate() {
		// Looks the instance up through the context on each call rather than holding it, so every
		// forwarded method reaches the instance the context currently has.
		return (QuarkusProcessManager) ClientProxies
				.getApplicationScopedDelegate(context, bean);
	}

	public Object arc_contextualInstance() {
		return delegate();
	}

	public InjectableBean arc_bean() {
		return bean;
	}

	public void stop(String projectDir) {
		if (bean == null) {
			super.stop(projectDir);
			return;
		}
		delegate().stop(projectDir);
	}

	public Map listInstances() {
		if (bean == null) {
			return super.listInstances();
		}
		return delegate().listInstances();
	}

	public void restart(String projectDir) {
		if (bean == null) {
			super.restart(projectDir);
			return;
		}
		delegate().restart(projectDir);
	}

	public void stopAll() {
		if (bean == null) {
			super.stopAll();
			return;
		}
		delegate().stopAll();
	}

	public QuarkusInstance getInstance(String projectDir) {
		if (bean == null) {
			return super.getInstance(projectDir);
		}
		return delegate().getInstance(projectDir);
	}

	public String toString() {
		if (bean == null) {
			return super.toString();
		}
		return delegate().toString();
	}

	public Integer start(String projectDir, String runCommand, Integer port) {
		if (bean == null) {
			return super.start(projectDir, runCommand, port);
		}
		return delegate().start(projectDir, runCommand, port);
	}
}
